/*
 * Holds one function entry: an id, an icon resource id and a display name, read by
 * MyFunctionAdapter to fill each row.
 */
package com.calvivik.ui.bean;

public class MyFunctionBean {

    private int functionId;
    /**
     * Passed to ImageView.setImageResource, so it must be a drawable resource id.
     */
    private int functionRes;
    private String functionName;

    public MyFunctionBean(int id, int res, String name){
        this.functionId = id;
        this.functionRes = res;
        this.functionName = name;
    }

    public int getFunctionId(){
        return functionId;
    }

    public void setFunctionId(int id){
        this.functionId = id;
    }

    public int getFunctionRes(){
        return functionRes;
    }

    public void setFunctionRes(int res){
        this.functionRes = res;
    }

    public String getFunctionName(){
        return functionName;
    }

    public void setFunctionName(String name){
        this.functionName = name;
    }

}
