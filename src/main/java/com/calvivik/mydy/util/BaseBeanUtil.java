/*
 * Parses a JSON response envelope with code, msg and data fields into a BaseEntity, and turns the
 * data object into an instance of cls with fastjson.
 */
package com.calvivik.mydy.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvivik.mydy.entity.BaseEntity;

import java.util.Iterator;

public class BaseBeanUtil {

    public static <T> BaseEntity<T> getInstanceFromStr(String str, Class<T> cls){
        // Stays "-100" when code is absent, is neither a String nor an Integer, or parsing fails
        // before it is read.
        String code = "-100";
        String msg = "";
        T t = null;
        try {
            JSONObject jsStr = JSONObject.parseObject(str);

            Iterator it = jsStr.keySet().iterator();

            while (it.hasNext()) {
                String key = (String) it.next();
                switch (key){
                    case "code":
                        if(jsStr.get(key) instanceof String){
                            code = (String) jsStr.get(key);
                        } else if(jsStr.get(key) instanceof Integer){
                            code = String.valueOf((Integer)jsStr.get(key));
                        }
                        break;
                    case "msg":
                        msg = (String) jsStr.get(key);
                        break;
                    case "data":
                        // data is serialized back to a string and parsed again as cls. A null or
                        // empty value leaves t null.
                        str = jsStr.getString(key);
                        if (!StringUtils.isEmpty(str)) {
                            t = JSON.parseObject(str, cls);
                        }
                        break;
                }
                System.out.println("key为" + key + "值为" + jsStr.get(key));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because the return sits in finally, a caught exception never escapes. Callers always
            // get an entity holding whatever fields were read before the failure.
            return new BaseEntity<T>(""+code,msg,t);
        }
    }
}
