/*
 * A lazily created singleton DAO for ModelUser rows, built on the application context, which can
 * wipe the table or read its first stored user.
 */
package com.telrelix.huiservers.db;

import android.content.Context;

import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.model.ModelUser;

import java.util.List;

public class UserSql extends BaseDao<ModelUser> {

    public UserSql(Context context) {
        super(context);
    }

    private static volatile UserSql userSql;

    public static UserSql getInstance() {
        // The volatile field makes an instance published inside the lock visible to other threads.
        // The inner null check stops two threads that both passed this one from each building an
        // instance.
        if (userSql == null) {
            synchronized (UserSql.class) {
                if (userSql == null) {
                    userSql = new UserSql(BaseApplication.getContext());
                }
            }
        }
        return userSql;
    }

    public void clear() {
        deleteAll(ModelUser.class);
    }

    public ModelUser getUser(){
        List<ModelUser> list = QueryAll(ModelUser.class);
        // A null or empty result means no user is stored. Otherwise only the first row is
        // returned, and any further rows are ignored.
        if(list == null || list.size()<=0){
            return null;
        }else{
            return  list.get(0);
        }
    }
}
