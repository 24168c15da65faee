package com.telrelix.huiservers.ui.renovation;

import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.index.property.PropertyTest;

import org.junit.Before;

/** Renovation tests: one house (community 3, room 7, company 2) as the house screens hand it on. */
public abstract class RenovationTest extends PropertyTest {

    protected HouseBean house;

    @Before
    public void aHouse() {
        house = new com.google.gson.Gson().fromJson("{\"community_id\":\"3\",\"room_id\":\"7\",\"company_id\":\"2\",\"address\":\"幸福里1栋101\",\"ownerName\":\"张三\"}", HouseBean.class);
    }
}
