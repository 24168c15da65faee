package com.telrelix.huiservers.ui.common;

import java.util.List;

/**
 * A province, city or county with the regions under it.
 */
public class Region {
    private String name;
    private List<Region> list;

    public String getName() {
        return name;
    }

    public List<Region> getList() {
        return list;
    }
}
