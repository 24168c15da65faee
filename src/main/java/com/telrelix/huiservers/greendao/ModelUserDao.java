package com.telrelix.huiservers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.telrelix.huiservers.model.ModelUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MODEL_USER", in the form greenDAO's generator gives it (written by hand: no generator here).
 */
public class ModelUserDao extends AbstractDao<ModelUser, Long> {

    public static final String TABLENAME = "MODEL_USER";

    /**
     * Properties of entity ModelUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatars = new Property(3, String.class, "avatars", false, "AVATARS");
        public final static Property Is_vip = new Property(4, String.class, "is_vip", false, "IS_VIP");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property TokenSecret = new Property(6, String.class, "tokenSecret", false, "TOKEN_SECRET");
    }


    public ModelUserDao(DaoConfig config) {
        super(config);
    }

    public ModelUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MODEL_USER\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + // 0: uid
                "\"USERNAME\" TEXT," + // 1: username
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"AVATARS\" TEXT," + // 3: avatars
                "\"IS_VIP\" TEXT," + // 4: is_vip
                "\"TOKEN\" TEXT," + // 5: token
                "\"TOKEN_SECRET\" TEXT);"); // 6: tokenSecret
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MODEL_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModelUser entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String avatars = entity.getAvatars();
        if (avatars != null) {
            stmt.bindString(4, avatars);
        }

        String is_vip = entity.getIs_vip();
        if (is_vip != null) {
            stmt.bindString(5, is_vip);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }

        String tokenSecret = entity.getTokenSecret();
        if (tokenSecret != null) {
            stmt.bindString(7, tokenSecret);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ModelUser entity) {
        stmt.clearBindings();

        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }

        String avatars = entity.getAvatars();
        if (avatars != null) {
            stmt.bindString(4, avatars);
        }

        String is_vip = entity.getIs_vip();
        if (is_vip != null) {
            stmt.bindString(5, is_vip);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }

        String tokenSecret = entity.getTokenSecret();
        if (tokenSecret != null) {
            stmt.bindString(7, tokenSecret);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ModelUser readEntity(Cursor cursor, int offset) {
        ModelUser entity = new ModelUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatars
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // is_vip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // tokenSecret
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ModelUser entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatars(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIs_vip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTokenSecret(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ModelUser entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ModelUser entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ModelUser entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
