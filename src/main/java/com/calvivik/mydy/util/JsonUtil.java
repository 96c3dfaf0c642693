/*
 * Checks, without parsing, whether a string looks like a JSON object or array by its first and
 * last non-blank characters. Null, empty or blank input is false, while "{ bad }" is true.
 */
package com.calvivik.mydy.util;

public class JsonUtil {
    /**
     * 判断传进来的字符串是JSONObject 或者JSONArray
     * @param content
     * @return 是返回true，不是返回false
     */
    public static boolean isJSONType(String content){
        if(content == null || content.length() <= 0){
           return false;
        }

        String firstChar = content.trim();
        if((firstChar.startsWith("{") && firstChar.endsWith("}")) || (firstChar.startsWith("[") && firstChar.endsWith("]"))){
            return true;
        }
        return false;
    }
}
