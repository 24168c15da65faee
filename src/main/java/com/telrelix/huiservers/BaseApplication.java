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
 * Opens the app's database and Fresco, restores the signed-in user with the tokens its requests carry, and
 * initialises the SDKs when the user agreed to the privacy policy.
 */
public class BaseApplication extends Application {

    private static Context context;
    private static DaoSession daoSession;
    /** The signed-in user, null when nobody is signed in. */
    public static ModelUser user;
    /** Preferences of the app, and the key under which the answer to the consent dialog is stored. */
    public static final String PREFS = "huiservers";
    public static final String CONSENT = "privacy_agreed";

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
        PrivacyAgreedInitializer.initIfAgreed(this, getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(CONSENT, false));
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
