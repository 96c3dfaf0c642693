/*
 * Turns WeChat Pay XML replies into beans using an XmlPullParser; one method reads the reply to
 * placing an order, the other the reply to an order query. Both walk the events until
 * END_DOCUMENT. At each start tag whose name is listed, they copy that element's text into the
 * matching setter, and any other tag, including the root, is passed over. Parser errors are thrown
 * to the caller, which in MKWechartPayFinish turns them into a failure toast.
 */
package com.calvivik.mydy.activities.dypark.pay.wxapi;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.calvivik.mydy.wxapi.MKWechartOrderFromNet;
import com.calvivik.mydy.wxapi.MKWechartOrderQuery;

/**
 * 微信支付结果解析
 */
public class MKWechartTool {



    /**
     * 使用 PULL 方式解析支付成功下单返回值 prepay_id （微信支付）
     */
    public static MKWechartOrderFromNet parseXMLWithPull(String xmlData) throws Exception {

        // Fields whose tag never appears keep whatever value a new MKWechartOrderFromNet has.
        MKWechartOrderFromNet mkWechartOrderFromNet=new MKWechartOrderFromNet();

        // A new parser is made for each call, so no parser state is shared between calls.
        XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {

            // getName is read on every event but is used only for START_TAG events, where it holds
            // the tag's name.
            String nodeName = xmlPullParser.getName();
            switch (eventType) {
                // 开始解析某个结点
                case XmlPullParser.START_TAG: {
                    // Tags are matched by name at any depth, and if a name appears twice the later
                    // text overwrites the earlier. For example,
                    // <xml><return_code>SUCCESS</return_code><foo>x</foo></xml> sets only
                    // return_code, to SUCCESS.
                    switch (nodeName){
                        case "return_code":
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so the next call to next moves past the element.
                            mkWechartOrderFromNet.setReturn_code(xmlPullParser.nextText());
                            break;
                        case "return_msg":
                            mkWechartOrderFromNet.setReturn_msg(xmlPullParser.nextText());
                            break;
                        case "appid":
                            mkWechartOrderFromNet.setAppid(xmlPullParser.nextText());
                            break;
                        case "mch_id":
                            mkWechartOrderFromNet.setMch_id(xmlPullParser.nextText());
                            break;
                        case "nonce_str":
                            mkWechartOrderFromNet.setNonce_str(xmlPullParser.nextText());
                            break;
                        case "sign":
                            mkWechartOrderFromNet.setSign(xmlPullParser.nextText());
                            break;
                        case "result_code":
                            mkWechartOrderFromNet.setResult_code(xmlPullParser.nextText());
                            break;
                        case "prepay_id":
                            mkWechartOrderFromNet.setPrepay_id(xmlPullParser.nextText());
                            break;
                        case "trade_type":
                            mkWechartOrderFromNet.setTrade_type(xmlPullParser.nextText());
                            break;
                    }
                }
            }
            // Advancing here, after any nextText, keeps the loop from reading the same element
            // twice; the loop stops at END_DOCUMENT.
            eventType = xmlPullParser.next();
        }

        return mkWechartOrderFromNet;
    }


    /**
     * 使用 PULL 方式解析 微信订单查询结果
     */
    public static MKWechartOrderQuery parseXMLWithPull_orderQuery(String xmlData) throws Exception {

        // Same walk as parseXMLWithPull, but it collects the fields of an order-query reply.
        MKWechartOrderQuery mkWechartOrderQuery=new MKWechartOrderQuery();

        XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {

            String nodeName = xmlPullParser.getName();
            switch (eventType) {
                // 开始解析某个结点
                case XmlPullParser.START_TAG: {
                    // Only these eight tags are kept; every other field in the reply is dropped.
                    switch (nodeName){
                        case "return_code":
                            mkWechartOrderQuery.setReturn_code(xmlPullParser.nextText());
                            break;
                        case "return_msg":
                            mkWechartOrderQuery.setReturn_msg(xmlPullParser.nextText());
                            break;
                        case "result_code":
                            mkWechartOrderQuery.setResult_code(xmlPullParser.nextText());
                            break;
                        case "transaction_id":
                            mkWechartOrderQuery.setTransaction_id(xmlPullParser.nextText());
                            break;
                        case "attach":
                            mkWechartOrderQuery.setAttach(xmlPullParser.nextText());
                            break;
                        case "time_end":
                            mkWechartOrderQuery.setTime_end(xmlPullParser.nextText());
                            break;
                        case "trade_state":
                            mkWechartOrderQuery.setTrade_state(xmlPullParser.nextText());
                            break;
                        case "total_fee":
                            mkWechartOrderQuery.setTotal_fee(xmlPullParser.nextText());
                            break;
                    }
                }
            }
            eventType = xmlPullParser.next();
        }

        return mkWechartOrderQuery;
    }


}
