// Stand-in for Yandex auth SDK's YandexAuthLoginOptions (the service can't be had here).
package com.yandex.authsdk;

public class YandexAuthLoginOptions {

    public static class Builder {
        public YandexAuthLoginOptions build() {
            return new YandexAuthLoginOptions();
        }
    }
}
