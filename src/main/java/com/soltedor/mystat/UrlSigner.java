/*
 * Signs request URLs with the static appId and secret. It appends an AppID query, hashes the
 * secret, the URL path and query, optional flattened JSON and a second-based timestamp with MD5,
 * and then appends Sign and an encoded timestamp TT. signJsonUrl turns a JSON body into a sorted
 * key-value string before handing it to the same signing path. Both static fields must be assigned
 * first, since a null one is concatenated as the text "null".
 */
package com.soltedor.mystat;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlSigner
{
    public static String appId;
    public static String secret;

    /**
     * Reads four bytes little-endian starting at index: value[index] is the lowest byte and
     * value[index + 3] the highest.
     */
    public static int bytesToInt(byte[] value, int index)
    {
        return (value[index] & 0xFF) | ((value[index + 1] & 0xFF) << 8) | ((value[index + 2] & 0xFF) << 16) | ((value[index + 3] & 0xFF) << 24);
    }

    public static String signUrl(String url, int serverTimeDelta)
    {
        return signUrlWithParam(url, null, serverTimeDelta);
    }

    public static String appendQuery(String url, String query)
    {
        if (url != null && !url.contains("?" + query) && !url.contains("&" + query))
        {
            int index = url.lastIndexOf("?");
            if (index == -1)
                url = url + "?";
            else
                url = url + "&";
            url = url + query;
        }
        return url;
    }

    private static String signUrlWithParam(String requestUrl, String param, int serverTimeDelta)
    {
        if (requestUrl != null)
        {
            String newQuery = "AppID=" + appId;

            try
            {
                URL url = new URL(appendQuery(requestUrl, newQuery));

                String host = url.getHost();

                // getFile returns the path plus query, which always contains "?" after
                // appendQuery, so "&Sign=" below joins the existing query correctly.
                String requestPath = url.getFile();

                // Seconds since the epoch shifted by serverTimeDelta, so the timestamp follows the
                // server's clock rather than the device's.
                int timeStampInWord = (int) (System.currentTimeMillis() / 1000L) + serverTimeDelta;

                String signBlock = secret + requestPath + (param == null ? "" : param) + timeStampInWord;

                String sign = DeviceInfo2.md5(signBlock);

                byte[] timeBytes = longToBytes(timeStampInWord);

                byte[] obfTimeBytes = new byte[4];
                // Each byte keeps its low nibble plus 1 (mod 16) and its inverted high nibble, and
                // the byte order is reversed. Example: time 0x12345678 gives timeBytes 78 56 34
                // 12, obfTimeBytes E3 C5 A7 89, and tt 0x89A7C5E3, which is negative as an int.
                for (int i = 0; i < 4; i++)
                {
                    int bb = timeBytes[i] & 0x0f; // 获得低四位
                    int hb = timeBytes[i] & 0xf0; // 获得高四位
                    bb = (bb + 1) & 0xf; // 将低4位加1，得到新的字节
                    obfTimeBytes[4 - i - 1] = (byte) (hb ^ 0xf0 | bb);
                }
                int tt = bytesToInt(obfTimeBytes, 0);

                // Rebuilds the URL from protocol, host, optional explicit port and
                // path-with-query, so any #fragment of the input is not carried over.
                String signedUrl = url.getProtocol() + "://" + host + (url.getPort() != -1 ? ":" + url.getPort() : "") + requestPath + "&Sign=" + sign + "&TT=" + tt;
                return signedUrl;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached for a null URL or any failure such as a malformed URL, and the input is then
        // returned unsigned.
        return requestUrl;
    }

    /**
     * Example: {"b":1,"a":{"d":2,"c":3}} flattens to "b1" and "ac3d2", which sort and join to
     * "ac3d2b1". That string is signed together with the path.
     */
    public static String signJsonUrl(String url, JSONObject jsonObject, int serverTimeDelta)
    {
        try
        {
            List<String> keyList = new ArrayList<String>();
            flattenJson(jsonObject, keyList);

            int size = keyList.size();
            String[] keys = new String[size];
            keyList.toArray(keys);
            keyList.clear();

            Arrays.sort(keys);

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < size; i++)
            {
                stringBuffer.append(keys[i]);
            }

            String jstr = stringBuffer.toString();
            String signedUrl = signUrlWithParam(url, jstr, serverTimeDelta);
            return signedUrl;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // If flattening fails, the URL is still signed, only without the JSON part.
        return signUrl(url, serverTimeDelta);
    }

    private static String concatList(List<String> list)
    {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
        {
            stringBuffer.append(list.get(i));
        }
        return stringBuffer.toString();
    }

    /**
     * Produces one "name+value" string per key. Nested objects contribute their name followed by
     * their own sorted, joined entries. Arrays contribute their name followed by each element's
     * sorted entries, kept in array order. Array elements must be objects, or getJSONObject
     * throws.
     */
    private static void flattenJson(JSONObject jsonObject, List<String> resultList) throws JSONException
    {
        JSONArray nameArray = jsonObject.names();

        int len = nameArray.length();
        for (int i = 0; i < len; i++)
        {
            String name = nameArray.getString(i);

            Object val = jsonObject.get(name);

            if (val instanceof JSONObject)
            {//如果是JSONObject类型，将后面的键值按照字典顺序排列组合成字符串
                List<String> intermediaList = new ArrayList<String>();
                flattenJson(jsonObject.getJSONObject(name), intermediaList);
                Collections.sort(intermediaList);
                String str = name + concatList(intermediaList);
                resultList.add(str);
            }
            else if (val instanceof JSONArray)
            {
                JSONArray jsonArray = jsonObject.getJSONArray(name);
                List<String> arrayResultList = new ArrayList<String>();
                for (int j = 0; j < jsonArray.length(); j++)
                {
                    List<String> intermediaList = new ArrayList<String>();
                    flattenJson(jsonArray.getJSONObject(j), intermediaList);
                    Collections.sort(intermediaList);
                    arrayResultList.add(concatList(intermediaList));
                }
                String str = name + concatList(arrayResultList);
                resultList.add(str);
            }
            else
            {
                String str = name + jsonObject.getString(name);
                resultList.add(str);
            }
        }
    }

    /**
     * Keeps only the low 32 bits, stored little-endian with buffer[0] holding the lowest byte,
     * which is the order bytesToInt reads back.
     */
    public static byte[] longToBytes(long x)
    {
        byte[] buffer = new byte[4];
        buffer[3] = (byte) (x >> 24 & 0xFF);
        buffer[2] = (byte) (x >> 16 & 0xFF); //由高位到低位
        buffer[1] = (byte) (x >> 8 & 0xFF);
        buffer[0] = (byte) (x & 0xFF);
        return buffer;
    }
}
