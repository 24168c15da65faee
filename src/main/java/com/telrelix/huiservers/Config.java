/*
 * Holds upload settings for an object storage client and builds dated object keys for uploads. The
 * system property huiservers.server, read once when the class loads, replaces both the credential
 * URL and the storage endpoint when set; otherwise the fixed defaults apply.
 */
package com.telrelix.huiservers;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Config {

    private static final String SERVER = System.getProperty("huiservers.server");
    public static String stsServer = SERVER == null ? "https://commonapi.lifeservice.example//Uplode/upOss" : SERVER + "/Uplode/upOss";
    public static String endpoint = SERVER == null ? "https://oss-cn-beijing.aliyuncs.com" : SERVER;
    public static String bucket = "imghuishenghuo";
    public static String url_redwuye = "zhihuiwuye/redwuye/";
    public static String url_fitHouse = "telrelix_property/fitHouse/";
    public static String Dir_Deliver="telrelix_property/deliverHouseAnswer/";

    public static String Dir_Card = "telrelix_property/property/owner/IDcard/";

    /**
     * Returns folder, then a yy/MM/dd/ date path, then the current milliseconds, then the name's
     * suffix from its first dot: folder "x/" and name "a.tar.gz" give "x/" + date path + millis +
     * ".tar.gz". A name without a dot gets no suffix, and name must be non-null.
     */
    public static String getUrl(String floder,String name){
        String defTemp = "yy/MM/dd/";
        String dateFormat = new SimpleDateFormat(defTemp).format(new Date());
        String endName="";
        if(name.contains(".")){
            endName=name.substring(name.indexOf("."));
        }
        String r = floder + dateFormat + System.currentTimeMillis()+endName;
        Log.d("oss","r:" + r);
        return r;
    }
}
