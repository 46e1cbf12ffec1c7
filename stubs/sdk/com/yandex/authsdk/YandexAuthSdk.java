// Stand-in for Yandex auth SDK's YandexAuthSdk (the service can't be had here): the login Intent is
// the sign-in to start for result; on RESULT_OK extractToken gives a token ("yandex:<account>") for
// the device's account, on RESULT_CANCELED null, and it throws on any other result.
package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sdkstandin.DeviceAccount;

public class YandexAuthSdk {

    public static final String ACTION_LOGIN = "sdkstandin.yandex.LOGIN";

    private final Context context;

    public YandexAuthSdk(Context context, YandexAuthOptions options) {
        this.context = options.context;
    }

    public Intent createLoginIntent(YandexAuthLoginOptions options) {
        return new Intent(ACTION_LOGIN);
    }

    public YandexAuthToken extractToken(int resultCode, Intent data) throws YandexAuthException {
        if (resultCode == Activity.RESULT_OK) return new YandexAuthToken(DeviceAccount.token(context, "yandex"));
        if (resultCode == Activity.RESULT_CANCELED) return null;
        throw new YandexAuthException("Login failed, result " + resultCode);
    }

} // YandexAuthSdk
