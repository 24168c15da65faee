/*
 * Carries one status string over EventBus between the medicine-box screens; the constants name the
 * bind, unbind and reset cases.
 */
package com.telrelix.huiservers.ui.medicalbox;

public class BoxEvent {
    /**
     * 绑定
     */
    public static String STATU_BIND = "bind";
    /**
     * 解绑
     */
    public static String STATU_UNBIND = "unbind";

    /**
     * 重置
     */
    public static String STATU_RESET = "reset";
    String statu;

    public BoxEvent(String statu) {
        this.statu = statu;
    }

    public BoxEvent() {
    }
}
