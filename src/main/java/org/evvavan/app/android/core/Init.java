/*
 * Runs once per process as the Application subclass. It activates AppMetrica with
 * Config.YAM_API_KEY and turns on automatic activity tracking. It then installs a ViewPump with a
 * Calligraphy interceptor, so inflated views use fonts/default-regular.ttf unless their fontPath
 * attribute names another file.
 */
package org.evvavan.app.android.core;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.evvavan.app.android.R;

public class Init extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(Config.YAM_API_KEY).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/default-regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                        .build());
    }
}
