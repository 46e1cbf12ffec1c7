// Stand-in for Qonversion's QonversionErrorCode (the billing service can't be had here).
package com.qonversion.android.sdk.dto;

public enum QonversionErrorCode {
    CanceledPurchase,
    BillingUnavailable,
    ProductNotFound
}
