// Stand-in for Google Identity's Identity entry point (the service can't be had here).
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public class Identity {
    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context.getApplicationContext());
    }
}
