/*
 * Event type that HandoverActivity subscribes to; it carries an info status that defaults to -1
 * and a room status that defaults to 0.
 */
package com.telrelix.huiservers.handover;

public class HandoverStatuEvent {
    private int infoStatu = -1;
    private int roomStatu;

    public int getInfoStatu() {
        return infoStatu;
    }

    public void setInfoStatu(int infoStatu) {
        this.infoStatu = infoStatu;
    }

    public int getRoomStatu() {
        return roomStatu;
    }

    public void setRoomStatu(int roomStatu) {
        this.roomStatu = roomStatu;
    }
}
