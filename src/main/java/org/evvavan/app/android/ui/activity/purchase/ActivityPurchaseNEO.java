/*
 * Sells five tiers of NEO. It loads a Qonversion offering, reads five products from it, shows
 * their store prices and attaches a buy button to each. A completed store purchase is reported to
 * the app's payment API, and a confirmation dialog then shows the amount bought. The order is
 * create(), the offerings callback, updateView(), purchaseProduct(), the API callback and finally
 * the dialog. A preloader covers the screen until the products are loaded.
 */
package org.evvavan.app.android.ui.activity.purchase;

import android.view.View;

import androidx.annotation.NonNull;

import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.dto.QEntitlement;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.QonversionErrorCode;
import com.qonversion.android.sdk.dto.offerings.QOffering;
import com.qonversion.android.sdk.dto.offerings.QOfferings;
import com.qonversion.android.sdk.dto.products.QProduct;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback;

import java.util.Map;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.databinding.ActivityPurchaseNeoBinding;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.widget.Dialog;
import org.evvavan.app.android.ui.widget.Progress;

public class ActivityPurchaseNEO extends ActivityBase {

    private ActivityPurchaseNeoBinding view;
    /**
     * Shown while the purchase is being reported to the server and hidden in the API callback.
     */
    private Progress progress;

    /**
     * These stay null until the offerings callback sets them, and updateView() reads them only
     * after that.
     */
    private QProduct purchase100NEO;
    private QProduct purchase500NEO;
    private QProduct purchase1000NEO;
    private QProduct purchase5000NEO;
    private QProduct purchase10000NEO;

    @Override
    public View view() {
        view = ActivityPurchaseNeoBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        progress = new Progress(getApp());
        // Hidden only in updateView(), so it stays visible if the offering or its request fails.
        view.preloader.setVisibility(View.VISIBLE);
        view.toolbarBack.setOnClickListener(v -> finish());
        Qonversion.getSharedInstance().offerings(new QonversionOfferingsCallback() {
            @Override
            public void onSuccess(@NonNull QOfferings offerings) {
                // A missing offering shows the generic error with code 1 and leaves the buttons
                // without listeners.
                QOffering offering = offerings.offeringForID("evvavan_purchase_neo");
                if (offering != null) {
                    purchase100NEO = offering.productForID("evvavan_purchase_100neo");
                    purchase500NEO = offering.productForID("evvavan_purchase_500neo");
                    purchase1000NEO = offering.productForID("evvavan_purchase_1000neo");
                    purchase5000NEO = offering.productForID("evvavan_purchase_5000neo");
                    purchase10000NEO = offering.productForID("evvavan_purchase_10000neo");
                    updateView();
                } else {
                    getApp().showError(1, "general_error_unknown");
                }
            }
            @Override
            public void onError(@NonNull QonversionError error) {
                // An SDK or network failure gets the same generic error as a missing offering.
                getApp().showError(1, "general_error_unknown");
            }
        });
    }

    private void updateView() {
        // getPrettyPrice() gives the store's price string, formatted for display.
        view.level1price.setText(purchase100NEO.getPrettyPrice());
        view.level2price.setText(purchase500NEO.getPrettyPrice());
        view.level3price.setText(purchase1000NEO.getPrettyPrice());
        view.level4price.setText(purchase5000NEO.getPrettyPrice());
        view.level5price.setText(purchase10000NEO.getPrettyPrice());

        // Buttons get listeners only here, so taps before the offerings load do nothing. Each
        // listener passes the same product ID that was used for lookup in create().
        view.level1buy.setOnClickListener(v -> purchaseProduct("evvavan_purchase_100neo"));
        view.level2buy.setOnClickListener(v -> purchaseProduct("evvavan_purchase_500neo"));
        view.level3buy.setOnClickListener(v -> purchaseProduct("evvavan_purchase_1000neo"));
        view.level4buy.setOnClickListener(v -> purchaseProduct("evvavan_purchase_5000neo"));
        view.level5buy.setOnClickListener(v -> purchaseProduct("evvavan_purchase_10000neo"));

        // Removed last, after every price and listener is in place.
        view.preloader.setVisibility(View.GONE);
    }

    private void purchaseProduct(String productID) {
        // Opens the store purchase flow for the ID. The callback below receives the resulting
        // entitlements.
        Qonversion.getSharedInstance().purchase(this, productID, new QonversionEntitlementsCallback() {
            @Override
            public void onSuccess(@NonNull Map<String, QEntitlement> entitlements) {
                // The entitlements map is not examined. Reaching onSuccess alone triggers the
                // server report with event_name "purchase_paid" and the product ID.
                progress.show();
                API api = new API(getApp());
                api.resource("payment");
                api.action("qonversion");
                api.set("event_name", "purchase_paid");
                api.set("product_id", productID);
                // The callback does not examine the response. It hides the progress and builds the
                // confirmation dialog.
                api.get(response -> {
                    progress.hide();
                    Dialog dialog = new Dialog(getApp());
                    dialog.setTitle("Success");
                    // Adds the amount for the product to the success text, so
                    // "evvavan_purchase_5000neo" produces the text followed by " 5,000 NEO". An ID
                    // that matches no case leaves the message unset.
                    switch (productID) {
                        case "evvavan_purchase_100neo": {
                            dialog.setMessage(getString(R.string.general_purchase_neo_success) + " 100 NEO");
                            break;
                        }
                        case "evvavan_purchase_500neo": {
                            dialog.setMessage(getString(R.string.general_purchase_neo_success) + " 500 NEO");
                            break;
                        }
                        case "evvavan_purchase_1000neo": {
                            dialog.setMessage(getString(R.string.general_purchase_neo_success) + " 1,000 NEO");
                            break;
                        }
                        case "evvavan_purchase_5000neo": {
                            dialog.setMessage(getString(R.string.general_purchase_neo_success) + " 5,000 NEO");
                            break;
                        }
                        case "evvavan_purchase_10000neo": {
                            dialog.setMessage(getString(R.string.general_purchase_neo_success) + " 10,000 NEO");
                            break;
                        }
                    }
                    // The button only hides the dialog. The screen stays open for further
                    // purchases.
                    dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
            }
            @Override
            public void onError(@NonNull QonversionError error) {
                // A purchase the user cancelled closes silently, and any other error code shows
                // the generic error.
                if (error.getCode() != QonversionErrorCode.CanceledPurchase) {
                    getApp().showError(1, "general_error_unknown");
                }
            }
        });

    }

}
