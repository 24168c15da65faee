package com.telrelix.huiservers;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telrelix.huiservers.db.MyOpenHelper;
import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.greendao.DaoMaster;
import com.telrelix.huiservers.greendao.DaoSession;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelUser;

/**
 * Opens the app's database and Fresco, and restores the signed-in user with the tokens its requests carry.
 */
public class BaseApplication extends Application {

    private static Context context;
    private static DaoSession daoSession;
    /** The signed-in user, null when nobody is signed in. */
    public static ModelUser user;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        daoSession = new DaoMaster(new MyOpenHelper(this, "huiservers.db", null).getWritableDb()).newSession();
        // Fresco's native code is missing where the platform is not a device (Robolectric).
        Fresco.initialize(this, null, null, !"robolectric".equals(Build.FINGERPRINT));
        user = UserSql.getInstance().getUser();
        ApiHttpClient.TOKEN = user == null ? null : user.getToken();
        ApiHttpClient.TOKEN_SECRET = user == null ? null : user.getTokenSecret();
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static ModelUser getUser_2() {
        return user;
    }
}
