// Stand-in for Yandex auth SDK's YandexAuthToken (the service can't be had here).
package com.yandex.authsdk;

public class YandexAuthToken {

    private final String value;

    public YandexAuthToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
