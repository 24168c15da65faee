/*
 * Opens the greenDAO database through DaoMaster and, on a schema version change, hands the user
 * table to MigrationHelper.
 */
package com.telrelix.huiservers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telrelix.huiservers.greendao.DaoMaster;
import com.telrelix.huiservers.greendao.ModelUserDao;

import org.greenrobot.greendao.database.Database;

/**
 * 继承自DaoMaster.OpenHelper，覆写onUpgrade()，并传入需要升级的Dao，实现greenDao数据库自动迁移
 */

public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        //比该版本高表示有更新，就要调用更新
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
            // ModelUserDao is the only DAO passed, so migrate is asked to handle that entity's
            // table alone.
            MigrationHelper.getInstance().migrate(db, ModelUserDao.class);
        }
    }
}
