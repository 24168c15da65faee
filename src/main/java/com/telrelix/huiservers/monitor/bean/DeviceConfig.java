/*
 * Plain string holder with the same fields and accessors as AlertInfo: an id, a uid, five push
 * fields and an add time. The two types share no code and nothing here converts between them, so a
 * change to one does not carry over to the other.
 */
package com.telrelix.huiservers.monitor.bean;

public class DeviceConfig {

    private String id;
    private String uid;
    /**
     * Push values are kept as strings, so any comparison or parsing is left to the code that reads
     * them.
     */
    private String ai_push;
    private String call_push;
    private String water_push;
    private String smoke_push;
    private String gas_push;
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAi_push() {
        return ai_push;
    }

    public void setAi_push(String ai_push) {
        this.ai_push = ai_push;
    }

    public String getCall_push() {
        return call_push;
    }

    public void setCall_push(String call_push) {
        this.call_push = call_push;
    }

    public String getWater_push() {
        return water_push;
    }

    public void setWater_push(String water_push) {
        this.water_push = water_push;
    }

    public String getSmoke_push() {
        return smoke_push;
    }

    public void setSmoke_push(String smoke_push) {
        this.smoke_push = smoke_push;
    }

    public String getGas_push() {
        return gas_push;
    }

    public void setGas_push(String gas_push) {
        this.gas_push = gas_push;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
