// Stand-in for AppMetrica's YandexMetricaConfig (the service can't be had here).
package com.yandex.metrica;

public class YandexMetricaConfig {

    final String apiKey;

    private YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Keeps only the API key; AppMetrica's builder takes more settings.
         */
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }

} // YandexMetricaConfig
