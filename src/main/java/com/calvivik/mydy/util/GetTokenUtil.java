/*
 * Builds a token string from the caller's text and the stored tsh_memberId.
 */
package com.calvivik.mydy.util;

import com.calvivik.mydy.app.util.AppSPManager;

public class GetTokenUtil {


    public String getToken(String printFildMessage){

        String memberIdStr = AppSPManager.getInstance().getString("tsh_memberId","");
        // The layout before encoding is a getRandomNum(1000, 9999) value, then the argument, then
        // the member id (empty if unset), then another such value. The Base64 result later gets
        // four getRandomStr characters in front.
        String sourceStr = (StringUtils.getRandomNum(1000,9999)) + printFildMessage +memberIdStr + StringUtils.getRandomNum(1000,9999);

        String resultStr = Base64Utils.encodeToString(sourceStr);

        String token = StringUtils.getRandomStr(4)+resultStr;

        return token;
    }
}
