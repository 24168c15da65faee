package com.telrelix.huiservers.db;

import android.content.Context;

import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.greendao.DaoSession;

import java.util.List;

/** Stores entities of one greenDAO class in the app's database (BaseApplication's session). */
public class BaseDao<T> {

    public BaseDao(Context context) {
    }

    private DaoSession session() {
        return BaseApplication.getDaoSession();
    }

    /** Inserts the object, or replaces the stored one with the same key. */
    public void insertObject(T object) {
        session().insertOrReplace(object);
    }

    public void updateObject(T object) {
        session().update(object);
    }

    public void deleteAll(Class<T> clss) {
        session().deleteAll(clss);
    }

    public List<T> QueryAll(Class<T> clss) {
        return session().loadAll(clss);
    }
}
