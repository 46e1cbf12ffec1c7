// Stand-in for Yandex auth SDK's YandexAuthOptions (the service can't be had here).
package com.yandex.authsdk;

import android.content.Context;

public class YandexAuthOptions {

    final Context context;

    public YandexAuthOptions(Context context) {
        this.context = context.getApplicationContext();
    }
}
