// Stand-in for Qonversion's Qonversion entry point (the billing service can't be had here): lists the
// NEO packs and PRO plans with prices from its own table; every purchase answers unpaid
// (BillingUnavailable). Only test code may set paidForTests or canceledForTests.
package com.qonversion.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qonversion.android.sdk.dto.QEntitlement;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.QonversionErrorCode;
import com.qonversion.android.sdk.dto.offerings.QOffering;
import com.qonversion.android.sdk.dto.offerings.QOfferings;
import com.qonversion.android.sdk.dto.products.QProduct;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Qonversion {

    /** For tests only: purchases succeed. The app never sets this. */
    public static boolean paidForTests = false;
    /** For tests only: purchases are cancelled by the user. The app never sets this. */
    public static boolean canceledForTests = false;

    // offering, entitlement, product, price in micros (USD)
    private static final String[][] PRODUCTS = {
        {"evvavan_purchase_neo", "neo", "evvavan_purchase_100neo", "990000"},
        {"evvavan_purchase_neo", "neo", "evvavan_purchase_500neo", "4490000"},
        {"evvavan_purchase_neo", "neo", "evvavan_purchase_1000neo", "7990000"},
        {"evvavan_purchase_neo", "neo", "evvavan_purchase_5000neo", "34990000"},
        {"evvavan_purchase_neo", "neo", "evvavan_purchase_10000neo", "64990000"},
        {"evvavan_pro_default", "pro", "evvavan_pro_monthly", "4990000"},
        {"evvavan_pro_default", "pro", "evvavan_pro_sixmonths", "24990000"},
        {"evvavan_pro_default", "pro", "evvavan_pro_yearly", "39990000"},
    };

    private static final Qonversion instance = new Qonversion();

    public static Qonversion getSharedInstance() {
        return instance;
    }

    /**
     * Offerings come from the fixed PRODUCTS table, not from the service, and are grouped by
     * offering id in no set order.
     */
    public void offerings(QonversionOfferingsCallback callback) {
        Map<String, List<QProduct>> products = new HashMap<>();
        for (String[] row : PRODUCTS) {
            if (!products.containsKey(row[0])) products.put(row[0], new ArrayList<>());
            products.get(row[0]).add(new QProduct(row[2], Long.parseLong(row[3]), "USD"));
        }
        List<QOffering> offerings = new ArrayList<>();
        for (Map.Entry<String, List<QProduct>> entry : products.entrySet())
            offerings.add(new QOffering(entry.getKey(), entry.getValue()));
        post(() -> callback.onSuccess(new QOfferings(offerings)));
    }

    /**
     * The activity is ignored and no store is contacted. An unknown id gives ProductNotFound;
     * otherwise canceledForTests is checked before paidForTests.
     */
    public void purchase(Activity activity, String productId, QonversionEntitlementsCallback callback) {
        String entitlement = null;
        for (String[] row : PRODUCTS)
            if (row[2].equals(productId)) entitlement = row[1];
        if (entitlement == null) {
            post(() -> callback.onError(new QonversionError(QonversionErrorCode.ProductNotFound)));
        } else if (canceledForTests) {
            post(() -> callback.onError(new QonversionError(QonversionErrorCode.CanceledPurchase)));
        } else if (paidForTests) {
            Map<String, QEntitlement> entitlements = new HashMap<>();
            entitlements.put(entitlement, new QEntitlement(entitlement, productId));
            post(() -> callback.onSuccess(entitlements));
        } else {
            post(() -> callback.onError(new QonversionError(QonversionErrorCode.BillingUnavailable)));
        }
    }

    /**
     * oldProductId is ignored, so an update is the same as a new purchase of productId.
     */
    public void updatePurchase(Activity activity, String productId, String oldProductId, QonversionEntitlementsCallback callback) {
        purchase(activity, productId, callback);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

} // Qonversion
