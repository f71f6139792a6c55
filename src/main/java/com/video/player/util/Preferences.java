/*
 * Stores and reads string values by key in the "status_app" SharedPreferences file. One editor,
 * made at construction, is reused for every write.
 */
package com.video.player.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    Context context;
    SharedPreferences preferences;
    /**
     * Only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;


    public Preferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("status_app", PRIVATE_MODE);
        editor = preferences.edit();
    }

    public String getValue(String key) {
        String value = null;
        // An absent key yields an empty string, never null.
        if(preferences.contains(key)){
            value = preferences.getString(key,null);
        }else {
            value ="";
        }
        return value;
    }

    public void setValue(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }
}
