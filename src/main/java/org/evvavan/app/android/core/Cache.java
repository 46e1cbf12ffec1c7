/*
 * Keeps string entries in the private SharedPreferences file "cache", where an empty string means
 * absent. Each write also records Config.VERSION_API under key + "_version", so isVersionMatch can
 * reject entries written under another API version.
 */
package org.evvavan.app.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class Cache {

    Context context;
    SharedPreferences preferences;

    public Cache(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        // Each entry is stored together with the API version it was written under
        preferences.edit().putString(key + "_version", Config.VERSION_API).apply();
        preferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public boolean has(String key) {
        return !get(key).equals("");
    }

    /**
     * Writes "" instead of removing the entry, so has() turns false and the version stamp is
     * refreshed.
     */
    public void clear(String key) {
        set(key, "");
    }

    public boolean isVersionMatch(String key) {
        return preferences.getString(key + "_version", "").equals(Config.VERSION_API);
    }

    public void setJSON(String key, JSONObject json) {
        // Removes the "login" member from the caller's own object before storing.
        if (json.has("login")) {
            json.remove("login");
        }
        set(key, json.toString());
    }

    public JSONObject getJSON(String key) {
        JSONObject json = null;
        try {
            // A cleared or never-set key yields "", which fails to parse, so null is returned.
            json = new JSONObject(get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
