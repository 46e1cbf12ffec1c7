// Stand-in for the Facebook SDK's FacebookSdk (the service can't be had here): keeps the app context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context context;

    public static void sdkInitialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return context;
    }
}
