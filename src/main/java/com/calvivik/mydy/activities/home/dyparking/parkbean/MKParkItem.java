/*
 * Holds one parking lot's details as text fields, and turns its free and total space counts into a
 * map marker state. checkParkState parses the two counts and grades availability into a numeric
 * code, a label and the free count, joined with semicolons. getBitmap_Normal and getBitmap_Select
 * each re-run it and use only the code to pick an icon from a list the caller supplies. The state
 * is recomputed on every call, so values passed to setFreeParkingSpace or setTotalParkingSpace
 * show up in the next icon lookup.
 */
package com.calvivik.mydy.activities.home.dyparking.parkbean;

import com.baidu.mapapi.map.BitmapDescriptor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @des 停车场详情信息
 */
public class MKParkItem implements Serializable{

    private String parkCode;
    private String longitude;
    private String latitude;
    private String freeParkingSpace;
    private String totalParkingSpace;
    private String parkName;
    private String parkAddress;
    private String feeInstruction;
    private String chargeInstruction;
    private String parkLeft;//车位使用情况
    private String showPhoto;//停车场展示的照片

    private String parkId;

    /**
     * 检查停车场车位状态
     * @return 状态;文字;剩余车位，默认 4;未知;0
     */
    public String checkParkState() {
        int totalLot = 0;
        int nowLot = 0;
        double accountLot =0;

        // These defaults come back unchanged when either count is null, either fails to parse, or
        // the total is zero or negative.
        String top="4";
        String center="未知";
        String below="0";
        if(freeParkingSpace!=null&&totalParkingSpace!=null){
            try {
                // A parse failure here or on the next line is swallowed by the empty catch. top,
                // center and below are only assigned after both parses succeed, so the result
                // stays at the defaults.
                nowLot =Integer.valueOf(freeParkingSpace);
                totalLot = Integer.valueOf(totalParkingSpace);
                if (totalLot > 0) {
                    // A negative free count is clamped to zero, which then grades as crowded with
                    // a count of 0.
                    if (nowLot < 0) {
                        nowLot = 0;
                    }
                    // Integer division truncates before the value is widened to double: 7 free of
                    // 40 gives 700/40 = 17, not 17.5.
                    accountLot = nowLot * 100 / totalLot;
                    //剩余车位充足
                    if (nowLot >= 10 || accountLot >= 30) {
                        // Ten or more free, or at least 30 percent free, counts as ample. For
                        // example, 4 of 10 gives 40 and is ample despite the small count.
                        top="1";
                        below=nowLot+"";
                        center="充足";
                    } else if (nowLot <= 5 && accountLot < 30) {
                        // 拥挤
                        top="3";
                        // Five or fewer free and under 30 percent is crowded, and here center
                        // carries the count itself instead of a word: 3 of 20 gives 15 percent and
                        // returns 3;3;3.
                        below=nowLot+"";
                        center=nowLot+"";
                    } else {
                        // 紧张
                        top="2";
                        // This remaining case covers six to nine free under 30 percent: 7 of 40
                        // gives code 2 with the tight label and 7.
                        below=nowLot+"";
                        center="紧张";
                    }
                }
            }catch (Exception e){

            }
        }
        return top+";"+ center+";"+below;
    }

    /**
     * 正常的按钮背景
     */
    public BitmapDescriptor getBitmap_Normal(ArrayList<BitmapDescriptor> bitmaps) {
        // The list needs at least three entries, ordered for codes 1, 2 and 3. Code 4 (unknown)
        // shares index 0 with code 1, and an empty list throws before the state is checked.
        BitmapDescriptor descriptor=bitmaps.get(0);
        String top=checkParkState().split(";")[0];
        switch (top){
            case "1":
                descriptor=bitmaps.get(0);
                break;
            case "2":
                descriptor=bitmaps.get(1);
                break;
            case "3":
                descriptor=bitmaps.get(2);
                break;
            case "4":
                descriptor=bitmaps.get(0);
                break;

        }

       return descriptor;

    }

    /**
     * 选中的按钮背景
     */
    public BitmapDescriptor getBitmap_Select(ArrayList<BitmapDescriptor> bitmaps) {
        // Uses entries 3 to 5 of the same list, so the list needs at least six entries. Index 3
        // serves code 1 and the unknown state, 4 serves code 2, and 5 serves code 3.
        BitmapDescriptor descriptor=bitmaps.get(3);
        String top=checkParkState().split(";")[0];
        switch (top){
            case "1":
                descriptor=bitmaps.get(3);
                break;
            case "2":
                descriptor=bitmaps.get(4);
                break;
            case "3":
                descriptor=bitmaps.get(5);
                break;
            case "4":
                descriptor=bitmaps.get(3);
                break;

        }
        return descriptor;
    }

    public String getParkLeft() {
        return parkLeft;
    }

    public void setParkLeft(String parkLeft) {
        this.parkLeft = parkLeft;
    }

    public String getShowPhoto() {
        return showPhoto;
    }

    public void setShowPhoto(String showPhoto) {
        this.showPhoto = showPhoto;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getFreeParkingSpace() {
        return freeParkingSpace;
    }

    public void setFreeParkingSpace(String freeParkingSpace) {
        this.freeParkingSpace = freeParkingSpace;
    }

    public String getTotalParkingSpace() {
        return totalParkingSpace;
    }

    public void setTotalParkingSpace(String totalParkingSpace) {
        this.totalParkingSpace = totalParkingSpace;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public String getFeeInstruction() {
        return feeInstruction;
    }

    public void setFeeInstruction(String feeInstruction) {
        this.feeInstruction = feeInstruction;
    }

    public String getChargeInstruction() {
        return chargeInstruction;
    }

    public void setChargeInstruction(String chargeInstruction) {
        this.chargeInstruction = chargeInstruction;
    }

    @Override
    public String toString() {
        return "MKParkItem{" + "parkCode='" + parkCode + '\'' + ", longitude='" + longitude + '\'' + ", latitude='" + latitude + '\'' + ", freeParkingSpace='" + freeParkingSpace + '\'' + ", totalParkingSpace='" + totalParkingSpace + '\'' + ", parkName='" + parkName + '\'' + ", parkAddress='" + parkAddress + '\'' + ", feeInstruction='" + feeInstruction + '\'' + '}';
    }
}
