/*
 * Holds the text values of one door-opening record as a mutable bean. Eleven String fields each
 * have a plain getter and setter with no checks, conversion or defaults, so every field stays null
 * until its setter runs.
 */
package com.telrelix.huiservers.ui.index.openDoor;

public class DoorCode {
    /**
     * These fields have no access modifier, so any class in the same package can read or assign
     * them directly and skip the setters.
     */
    String qrCodePath;
    String passWord;
    String doorCode;
    String community;
    String building;
    String room_code;
    String dynamicCode;
    String visitorCode;
    /**
     * The end time is kept as raw text; nothing here parses it or compares it as a time.
     */
    String endTime;
    /**
     * Each message field is separate from the code value beside it, so setting one never changes
     * the other.
     */
    String qrcodeMsg;
    String passwordMsg;

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getDoorCode() {
        return doorCode;
    }

    public void setDoorCode(String doorCode) {
        this.doorCode = doorCode;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * This getter and its setter keep the field's underscore form instead of camel case.
     */
    public String getRoom_code() {
        return room_code;
    }

    public void setRoom_code(String room_code) {
        this.room_code = room_code;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public String getVisitorCode() {
        return visitorCode;
    }

    public void setVisitorCode(String visitorCode) {
        this.visitorCode = visitorCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQrcodeMsg() {
        return qrcodeMsg;
    }

    public void setQrcodeMsg(String qrcodeMsg) {
        this.qrcodeMsg = qrcodeMsg;
    }

    public String getPasswordMsg() {
        return passwordMsg;
    }

    public void setPasswordMsg(String passwordMsg) {
        this.passwordMsg = passwordMsg;
    }
}
