package com.telrelix.huiservers.model;

import java.io.Serializable;

/** One socket of an e-bike pile: status 0 free, else taken. */
public class ModelChargeGrid implements Serializable {
    private int status;
    private boolean select;

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
