// Stand-in for Yandex auth SDK's YandexAuthException (the service can't be had here).
package com.yandex.authsdk;

public class YandexAuthException extends Exception {
    public YandexAuthException(String message) {
        super(message);
    }
}
