/*
 * Holds eight String fields with getter and setter pairs. They are set either all at once through
 * the eight-argument constructor or one by one after the empty constructor. Every field is a
 * String, so none is parsed, compared or converted here. The class implements Serializable, and
 * since all its fields are Strings they serialize with it.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;

public class VersionInfoEntity implements Serializable {

    /**
     * Typed as a String rather than a boolean, so the accepted spellings of its value are not
     * fixed by this class; iosForcedUpdate is the same.
     */
    private String androidForcedUpdate;
    private String iosForcedUpdate;
    private String iosVersion;
    /**
     * Kept as text with no parsing here, and a plain String comparison would put "10" before "9".
     */
    private String androidVersion;
    private String androidDownloadUrl;
    private String androidVersionInfo;
    private String JPush;
    private String gongjiMode;

    /**
     * Leaves all eight fields null until their setters are called.
     */
    public VersionInfoEntity() {
    }

    /**
     * Assigns the arguments in the same order as the fields are declared; since all eight are
     * Strings, the compiler cannot catch two swapped arguments.
     */
    public VersionInfoEntity(String androidForcedUpdate, String iosForcedUpdate, String iosVersion, String androidVersion, String androidDownloadUrl, String androidVersionInfo, String JPush, String gongjiMode) {
        this.androidForcedUpdate = androidForcedUpdate;
        this.iosForcedUpdate = iosForcedUpdate;
        this.iosVersion = iosVersion;
        this.androidVersion = androidVersion;
        this.androidDownloadUrl = androidDownloadUrl;
        this.androidVersionInfo = androidVersionInfo;
        this.JPush = JPush;
        this.gongjiMode = gongjiMode;
    }

    public String getAndroidVersionInfo() {
        return androidVersionInfo;
    }

    public void setAndroidVersionInfo(String androidVersionInfo) {
        this.androidVersionInfo = androidVersionInfo;
    }

    public String getAndroidForcedUpdate() {
        return androidForcedUpdate;
    }

    public void setAndroidForcedUpdate(String androidForcedUpdate) {
        this.androidForcedUpdate = androidForcedUpdate;
    }

    public String getIosForcedUpdate() {
        return iosForcedUpdate;
    }

    public void setIosForcedUpdate(String iosForcedUpdate) {
        this.iosForcedUpdate = iosForcedUpdate;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public void setAndroidDownloadUrl(String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public String getJPush() {
        return JPush;
    }

    public void setJPush(String JPush) {
        this.JPush = JPush;
    }

    public String getGongjiMode() {
        return gongjiMode;
    }

    public void setGongjiMode(String gongjiMode) {
        this.gongjiMode = gongjiMode;
    }

    @Override
    public String toString() {
        // Labels the output VersionBean and prints each field in single quotes, so a null appears
        // as 'null'.
        return "VersionBean{" +
                "androidForcedUpdate='" + androidForcedUpdate + '\'' +
                ", iosForcedUpdate='" + iosForcedUpdate + '\'' +
                ", iosVersion='" + iosVersion + '\'' +
                ", androidVersion='" + androidVersion + '\'' +
                ", androidDownloadUrl='" + androidDownloadUrl + '\'' +
                ", androidVersionInfo='" + androidVersionInfo + '\'' +
                ", JPush='" + JPush + '\'' +
                ", gongjiMode='" + gongjiMode + '\'' +
                '}';
    }
}
