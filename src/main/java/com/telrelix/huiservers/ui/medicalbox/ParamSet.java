/*
 * Holds one device's settings and status as strings, filled from the get_information response in
 * ParamSetActivity. That screen reads date_format, time_format, volume and the three
 * do-not-disturb fields. Every field has a plain getter and setter with no checks or conversion.
 */
package com.telrelix.huiservers.ui.medicalbox;

public class ParamSet {
    private String language;//语言
    private String time_zone_district;//时区
    /**
     * setData shows "0" as 年-月-日, "1" as 日-月-年 and any other value as 月-日-年.
     * ParamDateFormatActivity sends these same three codes.
     */
    private String date_format;//日期格式
    /**
     * setData shows "0" as 24小时 and any other value as 12小时.
     */
    private String time_format;//时间格式
    private String time_out;//休眠时间
    private String omitting;// 漏服次数
    /**
     * setData shows "1" as 大, "2" as 中 and "3" as 小. Any other value, including "0", shows as 静音.
     */
    private String volume;//声音
    /**
     * ParamSetActivity shows "1" as 关 and any other value as 开. It also passes this value
     * unchanged as the "unfazed" extra.
     */
    private String unfazed_switch;//勿扰模式 0开启 1关闭
    /**
     * Passed unchanged as the "start_time" extra, and unfazed_end as "end_time", when the
     * do-not-disturb screen opens.
     */
    private String unfazed_start;// 勿扰开始时间
    private String unfazed_end;// 勿扰结束时间
    private String battery;// 电池电量
    private String battery_volume;//电池电压
    private String rotate;
    private String uncap;// 是否揭药盖
    private String wifi;
    private String gsm;
    private String current_ceil_id;// 当前格子坐标
    private String ceil_remaining;// 当前格子药量剩余
    private String firmware_version;//固件版本

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTime_zone_district() {
        return time_zone_district;
    }

    public void setTime_zone_district(String time_zone_district) {
        this.time_zone_district = time_zone_district;
    }

    /**
     * setData calls equals on this result, so it must be non-null whenever a response is
     * displayed. The same holds for getTime_format, getVolume and getUnfazed_switch.
     */
    public String getDate_format() {
        return date_format;
    }

    public void setDate_format(String date_format) {
        this.date_format = date_format;
    }

    public String getTime_format() {
        return time_format;
    }

    public void setTime_format(String time_format) {
        this.time_format = time_format;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }

    public String getOmitting() {
        return omitting;
    }

    public void setOmitting(String omitting) {
        this.omitting = omitting;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getUnfazed_switch() {
        return unfazed_switch;
    }

    public void setUnfazed_switch(String unfazed_switch) {
        this.unfazed_switch = unfazed_switch;
    }

    public String getUnfazed_start() {
        return unfazed_start;
    }

    public void setUnfazed_start(String unfazed_start) {
        this.unfazed_start = unfazed_start;
    }

    public String getUnfazed_end() {
        return unfazed_end;
    }

    public void setUnfazed_end(String unfazed_end) {
        this.unfazed_end = unfazed_end;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getBattery_volume() {
        return battery_volume;
    }

    public void setBattery_volume(String battery_volume) {
        this.battery_volume = battery_volume;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getUncap() {
        return uncap;
    }

    public void setUncap(String uncap) {
        this.uncap = uncap;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getGsm() {
        return gsm;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public String getCurrent_ceil_id() {
        return current_ceil_id;
    }

    public void setCurrent_ceil_id(String current_ceil_id) {
        this.current_ceil_id = current_ceil_id;
    }

    public String getCeil_remaining() {
        return ceil_remaining;
    }

    public void setCeil_remaining(String ceil_remaining) {
        this.ceil_remaining = ceil_remaining;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(String firmware_version) {
        this.firmware_version = firmware_version;
    }
}
