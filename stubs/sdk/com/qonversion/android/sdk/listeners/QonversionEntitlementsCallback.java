// Stand-in for Qonversion's QonversionEntitlementsCallback (the billing service can't be had here).
package com.qonversion.android.sdk.listeners;

import com.qonversion.android.sdk.dto.QEntitlement;
import com.qonversion.android.sdk.dto.QonversionError;

import java.util.Map;

public interface QonversionEntitlementsCallback {
    void onSuccess(Map<String, QEntitlement> entitlements);

    void onError(QonversionError error);
}
