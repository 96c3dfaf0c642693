/*
 * Describes one parking lot with text fields and derives its occupancy level for map display.
 * checkParkState parses the free and total space counts into a "state;label;count" string. Both
 * bitmap methods split that string and use its first part to pick an icon from a list the caller
 * supplies. The state is recomputed on every call from the current field values and is neither
 * cached nor written back to any field.
 */
package com.calvivik.mydy.entity.parking.park;

import com.baidu.mapapi.map.BitmapDescriptor;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingItemEntity implements Serializable {

    // 车位余量
    private String parkLeft;
    private String showPhoto;

    private String parkCode;
    private String longitude;
    private String latitude;
    private String freeParkingSpace;
    private String totalParkingSpace;
    private String parkName;
    private String parkAddress;
    private String feeInstruction;
    private String parkId;
    private String chargeInstruction;

    /**
     * Returns state 1, 2, 3 or 4, a label and the clamped free count, joined by semicolons. State
     * 4 with label "未知" and count 0 covers null counts, non-numeric text (Integer.valueOf throws
     * NumberFormatException, caught below) and a total of zero or less, which also avoids dividing
     * by zero.
     */
    public String checkParkState() {
        int parkState;
        String strParkLeft = "未知";
        int intTemp = 0;
        if (freeParkingSpace != null && totalParkingSpace != null) {
            try {
                int intFreeParkingSpace = Integer.valueOf(freeParkingSpace);
                int intTotalParkingSpace = Integer.valueOf(totalParkingSpace);
                if (intTotalParkingSpace > 0) {
                    // A negative free count is treated as zero so the percentage cannot go
                    // negative.
                    intFreeParkingSpace = Math.max(intFreeParkingSpace,0);
                    // State 1 if at least 10 spaces or at least 30% are free, else 3 if 5 or fewer
                    // are free, else 2; the under-30% test in the second branch always holds when
                    // it is reached. The multiplication only runs when free is below 10, so
                    // free*100 cannot overflow. Examples: 3 free of 5 is 60%, state 1; 8 of 100 is
                    // 8%, state 2; 3 of 50 is 6%, state 3.
                    int result = intFreeParkingSpace >= 10 || (intFreeParkingSpace * 100 / intTotalParkingSpace >= 30) ? 1 : (intFreeParkingSpace <= 5 && intFreeParkingSpace * 100 / intTotalParkingSpace < 30) ? 3 : 2;
                    if (result == 1) {
                        parkState = 1;
                        strParkLeft = "充足";
                        intTemp = intFreeParkingSpace;
                    } else if (result == 2) {
                        parkState = 2;
                        strParkLeft = "紧张";
                        intTemp = intFreeParkingSpace;
                    } else {
                        parkState = 3;
                        // For state 3 the label is the number itself, for example "3;3;3" for
                        // three free spaces.
                        strParkLeft = "" + intFreeParkingSpace;
                        intTemp = intFreeParkingSpace;
                    }
                } else {
                    parkState = 4;
                }
            } catch (Exception e) {
                parkState = 4;
            }
        } else {
            parkState = 4;
        }
        return parkState + ";" + strParkLeft + ";" + intTemp;
    }

    /**
     * States 1, 2 and 3 pick indexes 0, 1 and 2. State 4 and any other value fall back to index 0,
     * so the list needs at least three entries and a lot in state 4 shares the state-1 icon.
     */
    public BitmapDescriptor getBitmap_Normal(ArrayList<BitmapDescriptor> bitmapDescriptorArrayList){
        int index;
        String[] strings = checkParkState().split(";");
        switch (strings[0]) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "4":
                index = 0;
                break;
            default:
                index = 0;
                break;
        }
        return bitmapDescriptorArrayList.get(index);
    }

    /**
     * Maps states 1, 2 and 3 to indexes 0, 1 and 2 and state 4 to 3. The second switch then shifts
     * these to 3, 4 and 5, with 3 for state 4 and any other value. The list therefore needs at
     * least six entries, with the icons used here at positions 3 to 5.
     */
    public BitmapDescriptor getBitmap_Select(ArrayList<BitmapDescriptor> bitmapDescriptorArrayList){
        int index;
        String[] strings = checkParkState().split(";");

        switch (strings[0]) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "4":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                index = 3;
                break;
            case 1:
                index = 4;
                break;
            case 2:
                index = 5;
                break;
            case 3:
                index = 3;
                break;
            default:
                index = 3;
                break;
        }
        return bitmapDescriptorArrayList.get(index);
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

    /**
     * Leaves out parkLeft, showPhoto, parkId and chargeInstruction.
     */
    @Override
    public String toString() {
        return "MKParkItem{" +
                "parkCode='" + parkCode + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", freeParkingSpace='" + freeParkingSpace + '\'' +
                ", totalParkingSpace='" + totalParkingSpace + '\'' +
                ", parkName='" + parkName + '\'' +
                ", parkAddress='" + parkAddress + '\'' +
                ", feeInstruction='" + feeInstruction + '\'' +
                '}';
    }
}
