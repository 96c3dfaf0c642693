/*
 * Holds a vehicle plate, a licence image path, a review status and rejection text, with isApproved
 * turning the raw status string into a boolean.
 */
package com.calvivik.mydy.entity.parking.license;

import java.io.Serializable;

public class LicenseItemEntity implements Serializable {
    private String plateNo;
    private String driverLicensePath;
    private String approveStatus;
    private String rejectInfo;

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getDriverLicensePath() {
        return driverLicensePath;
    }

    public void setDriverLicensePath(String driverLicensePath) {
        this.driverLicensePath = driverLicensePath;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    /**
     * Only the exact string "2" counts as approved; null, "" and every other value give false. The
     * null test is what prevents a NullPointerException, since equals on "" already returns false.
     */
    public boolean isApproved(){
        if(approveStatus!=null&&!approveStatus.equals("")){
            return approveStatus.equals("2");
        }
        return false;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getRejectInfo() {
        return rejectInfo;
    }

    public void setRejectInfo(String rejectInfo) {
        this.rejectInfo = rejectInfo;
    }
}
