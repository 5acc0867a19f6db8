/*
 * Serializable update-check result whose fields Gson maps from the response; up decides whether
 * the remote build is newer than the installed app.
 */
package com.dalvodor.m.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.utilities.AppUtils;

import java.io.Serializable;

public class CheckResponse implements Serializable {
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "internal_version")
    public String code;
    @SerializedName(value = "url")
    public String url;
    @SerializedName(value = "describe")
    public String describe;

    public boolean force;
    public int is_online;

    /**
     * Compares only when is_online is positive, using the integer parsed from code against the
     * installed versionCode; a null or unparsable code leaves remote at 0, so false. Example: code
     * "12" against versionCode 11 returns true.
     */
    public boolean up(Context context) {
        DalvodorConfig.getDebug();
        if (is_online > 0) {
            int current = AppUtils.getPackageInfo(context).versionCode;
            int remote = 0;
            try {
                remote = Integer.parseInt(code);
            } catch (Exception e) {

            }
            return remote > current;
        }
        return false;
    }
}
