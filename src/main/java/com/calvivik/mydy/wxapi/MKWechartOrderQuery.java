/*
 * Holds the fields of an order query answer as raw strings. There are only setters, so once
 * filled, the content is read back only through toString.
 */
package com.calvivik.mydy.wxapi;

/**
 * WeChat orderquery answer, filled from its XML by MKWechartTool.
 */
public class MKWechartOrderQuery {
    private String return_code;
    private String return_msg;
    private String result_code;
    private String transaction_id;
    private String trade_state;
    private String time_end;
    /**
     * Kept as text as received; nothing here turns it into a number or an amount.
     */
    private String total_fee;
    private String attach;

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    @Override
    public String toString() {
        // Elements missing from the answer stay null and show up as "null" here, listed in
        // declaration order.
        return "MKWechartOrderQuery{" +
                "return_code=" + return_code +
                ", return_msg=" + return_msg +
                ", result_code=" + result_code +
                ", transaction_id=" + transaction_id +
                ", trade_state=" + trade_state +
                ", time_end=" + time_end +
                ", total_fee=" + total_fee +
                ", attach=" + attach +
                "}";
    }
}
