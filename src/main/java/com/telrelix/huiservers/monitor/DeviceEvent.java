package com.telrelix.huiservers.monitor;

/**
 * Posted on EventBus when a device was bound, deleted (plain event) or modified (TYPE_MODIFY).
 */
public class DeviceEvent {
    public static final int TYPE_MODIFY = 1;

    private int type;

    public DeviceEvent() {
    }

    public DeviceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
