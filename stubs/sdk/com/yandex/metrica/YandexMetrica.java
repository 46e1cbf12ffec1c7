// Stand-in for AppMetrica's YandexMetrica (the service can't be had here): takes the config and
// records nothing outside the app.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {

    private static YandexMetricaConfig config;

    public static void activate(Context context, YandexMetricaConfig yandexMetricaConfig) {
        config = yandexMetricaConfig;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static boolean isActivated() {
        return config != null;
    }

} // YandexMetrica
