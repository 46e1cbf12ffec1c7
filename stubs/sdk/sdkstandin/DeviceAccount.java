// Stand-in helper shared by the sign-in and push SDK stand-ins (their services can't be had here):
// the device's one account, an e-mail-like id generated once per install and kept in the stand-in's
// own preferences. A sign-in token is "<provider>:<account>", the form the server stand-in accepts.
package sdkstandin;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceAccount {

    /**
     * The value under key in the stand-in's preferences, first set to prefix + a random part.
     */
    public static String kept(Context context, String key, String prefix) {
        SharedPreferences preferences = context.getSharedPreferences("sdk_standin", Context.MODE_PRIVATE);
        String value = preferences.getString(key, null);
        if (value == null) {
            value = prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            preferences.edit().putString(key, value).apply();
        }
        return value;
    }

    public static String email(Context context) {
        String id = kept(context, "account", "device-");
        return id + "@example.test";
    }

    public static String token(Context context, String provider) {
        return provider + ":" + email(context);
    }

    /**
     * For the SDK calls that are given no Context.
     */
    public static Context application() {
        return ActivityThread.currentApplication();
    }

} // DeviceAccount
