/*
 * Each factory builds a finished OkHttp Request and wraps it, and callers read it back through
 * getRequest. MKParams feed the GET query, the form body and the form headers. The JSON variants
 * serialize a map with one shared Gson instance.
 */
package com.calvivik.mydy.request.http.httpRequest.request;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the requests that MyHttpClient sends: a GET with the parameters in the query string, a
 * form POST, a JSON POST and an XML POST.
 */
public class MKRequest {
    /**
     * Both media types declare UTF-8, and OkHttp uses that charset when it encodes a String body
     * passed to RequestBody.create.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");
    private static final Gson GSON = new Gson();

    private final Request request;

    private MKRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * 带参数的 get 请求，参数拼接在 url 后面
     */
    public static MKRequest createGetRequest(String url, MKParams params) {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a malformed
        // url fails here rather than when the call is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                // addQueryParameter percent-encodes keys and values; an empty value from MKParams
                // still adds the key, as in ?q=.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new MKRequest(new Request.Builder().url(urlBuilder.build()).get().build());
    }

    /**
     * 表单 post 请求
     */
    public static MKRequest createPostRequest(String url, MKParams params) {
        return createPostRequest(url, null, params);
    }

    /**
     * 表单 post 请求，headers 中的键值作为请求头发送
     */
    public static MKRequest createPostRequest(String url, MKParams headers, MKParams params) {
        // FormBody sends url-encoded fields in MKParams order; with no params the body is empty
        // but the method is still POST.
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // add appends rather than replaces, and a header name or value with characters OkHttp does
        // not allow throws IllegalArgumentException here.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.getUrlParams().entrySet()) {
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        return new MKRequest(new Request.Builder().url(url).headers(headerBuilder.build())
                .post(body.build()).build());
    }

    /**
     * json post 请求，map 转为 json 对象作为请求体
     */
    public static MKRequest createPostJSONRequest(String url, Map<String, ?> params) {
        // Gson writes the map as one JSON object; a null map becomes the literal body null.
        return new MKRequest(new Request.Builder().url(url)
                .post(RequestBody.create(JSON, GSON.toJson(params))).build());
    }

    /**
     * json post 请求，值可以是数字等非字符串类型
     */
    public static MKRequest myPostJSONRequest(String url, Map<String, Object> params) {
        return createPostJSONRequest(url, params);
    }

    /**
     * 问政类 json post 请求，附带客户端 ip 请求头 cip
     */
    public static MKRequest affairPostRequest(String url, Map<String, String> params, String cip) {
        // header replaces any earlier cip value, and a null cip is sent as an empty value rather
        // than left out.
        return new MKRequest(new Request.Builder().url(url)
                .header("cip", cip == null ? "" : cip)
                .post(RequestBody.create(JSON, GSON.toJson(params))).build());
    }

    /**
     * xml post 请求
     */
    public static MKRequest createPostXMLRequest(String url, String xml) {
        // A null xml string is sent as an empty body, so the request is still a POST.
        return new MKRequest(new Request.Builder().url(url)
                .post(RequestBody.create(XML, xml == null ? "" : xml)).build());
    }
}
