/*
 * Turns WeChat pay XML replies into order objects with an XmlPullParser: parseXMLWithPull fills an
 * MKWechartOrderFromNet from an order-placement reply, and parseXMLWithPull_orderQuery fills an
 * MKWechartOrderQuery from an order-query reply. Both walk every event of the document, copy the
 * text of each recognised element into the matching setter, and ignore all other elements. Each
 * call builds its own parser, so the methods keep no shared state.
 */
package com.calvivik.mydy.wxapi;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MKWechartTool
{
    /**
     * pull解析下单支付  xml信息, 返回含prepay_id的订单
     */
    public static MKWechartOrderFromNet parseXMLWithPull(String xmlData)
            throws Exception
    {
        MKWechartOrderFromNet orderFromNet = new MKWechartOrderFromNet();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        // Parsing starts on START_DOCUMENT; malformed XML makes next() or nextText() throw, and
        // the exception goes to the caller, as in MKWechartPayFinish, which catches it.
        int eventType = xmlPullParser.getEventType();

        String nodeName = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events, but nodeName is only switched on
            // inside the START_TAG case, where it always holds the element name.
            nodeName = xmlPullParser.getName();
            switch (eventType) {
                // Start parsing xml
                case XmlPullParser.START_TAG:
                    // Elements are matched by name at any depth, so the wrapping xml element and
                    // unknown tags fall through; if a name appears twice, the later text
                    // overwrites the earlier one, and a missing element leaves its field unset.
                    switch (nodeName) {
                        case "return_code":
                            // nextText returns the element's text, with CDATA sections read as
                            // plain text, and leaves the parser on the matching END_TAG; for
                            // example <return_code><![CDATA[SUCCESS]]></return_code> yields
                            // SUCCESS, and the next() below then moves past that end tag.
                            orderFromNet.setReturn_code(xmlPullParser.nextText());
                            break;
                        case "return_msg":
                            orderFromNet.setReturn_msg(xmlPullParser.nextText());
                            break;
                        case "appid":
                            orderFromNet.setAppid(xmlPullParser.nextText());
                            break;
                        case "mch_id":
                            orderFromNet.setMch_id(xmlPullParser.nextText());
                            break;
                        case "nonce_str":
                            orderFromNet.setNonce_str(xmlPullParser.nextText());
                            break;
                        case "sign":
                            orderFromNet.setSign(xmlPullParser.nextText());
                            break;
                        case "result_code":
                            orderFromNet.setResult_code(xmlPullParser.nextText());
                            break;
                        case "prepay_id":
                            orderFromNet.setPrepay_id(xmlPullParser.nextText());
                            break;
                        case "trade_type":
                            orderFromNet.setTrade_type(xmlPullParser.nextText());
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            eventType = xmlPullParser.next();
        }

        return orderFromNet;
    }

    /**
     * pull解析查询订单  xml信息
     */
    public static MKWechartOrderQuery parseXMLWithPull_orderQuery(String xmlData)
            throws Exception
    {
        // The local keeps the name orderFromNet, though here it holds an MKWechartOrderQuery.
        MKWechartOrderQuery orderFromNet = new MKWechartOrderQuery();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlData));
        int eventType = xmlPullParser.getEventType();

        String nodeName = "";
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            nodeName = xmlPullParser.getName();
            switch (eventType)
            {
                // Start parsing xml
                case XmlPullParser.START_TAG:
                    // Only status, transaction and payment fields are read; appid, mch_id,
                    // nonce_str and sign in a query reply are skipped, unlike in parseXMLWithPull.
                    switch (nodeName)
                    {
                        case "return_code":
                            orderFromNet.setReturn_code(xmlPullParser.nextText());
                            break;
                        case "return_msg":
                            orderFromNet.setReturn_msg(xmlPullParser.nextText());
                            break;
                        case "result_code":
                            orderFromNet.setResult_code(xmlPullParser.nextText());
                            break;
                        case "transaction_id":
                            orderFromNet.setTransaction_id(xmlPullParser.nextText());
                            break;
                        case "trade_state":
                            orderFromNet.setTrade_state(xmlPullParser.nextText());
                            break;
                        case "time_end":
                            orderFromNet.setTime_end(xmlPullParser.nextText());
                            break;
                        case "total_fee":
                            orderFromNet.setTotal_fee(xmlPullParser.nextText());
                            break;
                        case "attach":
                            orderFromNet.setAttach(xmlPullParser.nextText());
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
        return orderFromNet;
    }
}
