package com.telrelix.huiservers.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** The signed-in user, stored by greenDAO (greendao.ModelUserDao) and parsed from the server's JSON. */
@Entity
public class ModelUser {
    @Id
    private Long uid;
    private String username;
    private String nickname;
    private String avatars;
    private String is_vip;
    private String token;
    private String tokenSecret;

    @Generated
    public ModelUser(Long uid, String username, String nickname, String avatars, String is_vip, String token,
            String tokenSecret) {
        this.uid = uid;
        this.username = username;
        this.nickname = nickname;
        this.avatars = avatars;
        this.is_vip = is_vip;
        this.token = token;
        this.tokenSecret = tokenSecret;
    }

    @Generated
    public ModelUser() {
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatars() {
        return this.avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getIs_vip() {
        return this.is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenSecret() {
        return this.tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
