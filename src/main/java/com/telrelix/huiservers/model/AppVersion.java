/*
 * Plain holder of six string fields, each with a getter and setter that neither converts nor
 * checks the value, so each stays null until set. Numeric-looking values in the sample above, such
 * as version and compel, are kept as text and must be parsed by the caller.
 */
package com.telrelix.huiservers.model;

public class AppVersion {

    /**
     * version : 2
     * compel : 1
     * msg : 新版本修复bug，增加体验。
     */

    private String version;
    private String path;
    private String compel;
    private String msg;
    /**
     * mgs is its own field, apart from msg; setting one never changes the other.
     */
    private String mgs;
    private String secret_string;

    public String getMgs() {
        return mgs;
    }

    public void setMgs(String mgs) {
        this.mgs = mgs;
    }

    public String getCompel() {
        return compel;
    }

    public void setCompel(String compel) {
        this.compel = compel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSecret_string() {
        return secret_string;
    }

    public void setSecret_string(String secret_string) {
        this.secret_string = secret_string;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
