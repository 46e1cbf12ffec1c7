/*
 * Loads the PRO offering from Qonversion, refreshes the logged-in user, then renders three plan
 * cards (monthly, yearly, six months) with prices, bonus text and, for a subscriber, the current
 * plan's expiry. Tapping a card stores its product ID in selectedProductID and highlights it. The
 * purchase button either buys that product or, when the user already holds a plan with a product
 * ID, switches from that plan to it. After a successful payment the server is told, the user is
 * refreshed and updateView redraws everything, so updateView is reached only once the three
 * products are loaded.
 */
package org.evvavan.app.android.ui.activity.purchase;

import android.view.View;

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
import org.evvavan.app.android.databinding.ActivityPurchaseProBinding;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.widget.Progress;

/**
 * Shows the PRO plans from the offering "evvavan_pro_default" and buys or switches the selected
 * one through Qonversion.
 */
public class ActivityPurchasePRO extends ActivityBase {

  /**
   * Set in view(); every other method reads the widgets through it, so none of them works before
   * view() has run.
   */
  private ActivityPurchaseProBinding view;
  /**
   * Created only after a successful purchase and hidden at the end of updateView, so it stays null
   * on the first render.
   */
  private Progress progress;

  /**
   * Filled from the offering in create(); updateView reads prices from all three, so it runs only
   * after they are assigned.
   */
  private QProduct proMonthly;
  private QProduct proYearly;
  private QProduct proSixmonths;
  /**
   * Product that purchaseProduct buys or switches to; it starts as the yearly ID and every
   * updateView resets it to that ID.
   */
  private String selectedProductID = "evvavan_pro_yearly";

  @Override
  public View view() {
    view = ActivityPurchaseProBinding.inflate(getLayoutInflater());
    return view.getRoot();
  }

  @Override
  public void create() {
    // The preloader stays visible until updateView finishes drawing the cards.
    view.preloader.setVisibility(View.VISIBLE);
    view.toolbarBack.setOnClickListener(view->finish());
    Qonversion.getSharedInstance().offerings(new QonversionOfferingsCallback() {
      @Override
      public void onSuccess (QOfferings offerings) {
        // Only the offering with this ID is used; if it is absent the user sees the generic error
        // instead of the plans.
        QOffering current = offerings.offeringForID("evvavan_pro_default");
        if (current != null) {
          proMonthly = current.productForID("evvavan_pro_monthly");
          proYearly = current.productForID("evvavan_pro_yearly");
          proSixmonths = current.productForID("evvavan_pro_sixmonths");
          // Refreshes the user before drawing, because updateView reads the PRO state, plan,
          // expiry and bonus texts from the login.
          getApp().getLogin().update(newUser->updateView());
        }
        else getApp().showError(1, "general_error_unknown");
      }
      @Override
      public void onError (QonversionError error) {
        getApp().showError(1, "general_error_unknown");
      }
    });
  }

  /**
   * Rebuilds every card from scratch, so it can run again after a purchase and leave no state from
   * the previous render.
   */
  private void updateView () {
    /*
    QProduct.getSkuDetail().getOriginalPriceAmountMicros() — price without discounts;
    QProduct.getSkuDetail().getPriceAmountMicros() — price including discounts;
    QProduct.getSkuDetail().getPriceCurrencyCode() — ISO 4217 code of currency.
    */
    String proCurrency = proMonthly.getSkuDetail().getPriceCurrencyCode();
        // Prices use the original, undiscounted amount in micros, divided by 1,000,000 to get
        // currency units; the currency code is taken from the monthly product only, and
        // String.format uses the default locale, so the decimal separator may be a comma.
        String proMonthlyPrice = proCurrency+" "+String.format("%.2f", proMonthly.getSkuDetail().getOriginalPriceAmountMicros() / 1000000f);
        // Longer plans are shown as a per-month figure: a yearly price of 47,990,000 micros gives
        // 47,990,000 / 12 / 1,000,000 ≈ 3.999, shown as 4.00.
        String proYearlyPrice = proCurrency+" "+String.format("%.2f", (proYearly.getSkuDetail().getOriginalPriceAmountMicros() / 12f) / 1000000f);
        String proSixmonthsPrice = proCurrency+" "+String.format("%.2f", (proSixmonths.getSkuDetail().getOriginalPriceAmountMicros() / 6f) / 1000000f);
        /* Set Info */
        view.planMonthlyInfo.setText(getResources().getString(R.string.pro_plan_add_neo_text).replace("%s", getApp().getLogin().getPRO().getBonus().getMonthly().replaceAll("\\s", ",")));
        // Each card's bonus text replaces %s in the shared template, with every whitespace
        // character turned into a comma, so a bonus of "a b" becomes "a,b".
        view.planYearlyInfo.setText(getResources().getString(R.string.pro_plan_add_neo_text).replace("%s", getApp().getLogin().getPRO().getBonus().getYearly().replaceAll("\\s", ",")));
        view.planSixmonthsInfo.setText(getResources().getString(R.string.pro_plan_add_neo_text).replace("%s", getApp().getLogin().getPRO().getBonus().getSixmonths().replaceAll("\\s", ",")));
        /* Set Price */
        view.planMonthlyPrice.setText(proMonthlyPrice);
        view.planYearlyPrice.setText(proYearlyPrice);
        view.planSixmonthsPrice.setText(proSixmonthsPrice);
        /* Set Status */
        view.planMonthlyButton.setVisibility(View.VISIBLE);
        view.planMonthlyPrice.setVisibility(View.VISIBLE);
        view.planMonthlyCurrency.setVisibility(View.VISIBLE);
        view.planYearlyButton.setVisibility(View.VISIBLE);
        view.planYearlyPrice.setVisibility(View.VISIBLE);
        view.planYearlyCurrency.setVisibility(View.VISIBLE);
        view.planSixmonthsButton.setVisibility(View.VISIBLE);
        view.planSixmonthsPrice.setVisibility(View.VISIBLE);
        view.planSixmonthsCurrency.setVisibility(View.VISIBLE);
        // Clears listeners left by a previous render, so the status check below decides alone
        // which cards can be tapped.
        view.planMonthlyButton.setOnClickListener(null);
        view.planYearlyButton.setOnClickListener(null);
        view.planSixmonthsButton.setOnClickListener(null);
        view.planPurchaseButton.setVisibility(View.VISIBLE);
        // Reads selectedProductID at tap time, so it buys whichever card was selected last.
        view.planPurchaseButton.setOnClickListener(ignore->purchaseProduct());
        /* Default Select */
        selectProduct("evvavan_pro_yearly");
        /* Check User */
        if (getApp().getLogin().getPRO().has()) {
          // Plan ID 1 puts the expiry in the monthly card and leaves that card untappable while
          // yearly and six months can be picked; ID 2 leaves only the yearly card, without price
          // and with no purchase button; ID 3 hides monthly, shows the expiry in the six-month
          // card and lets only yearly be tapped. Any other ID attaches no listeners, so only the
          // default yearly selection can be bought.
          switch (getApp().getLogin().getPRO().getPlan().getID()) {
            case "1":
              view.planMonthlyInfo.setText(getString(R.string.pro_plan_expiry_to)+" "+getApp().getLogin().getPRO().getExpiry().getDate());
              view.planMonthlyPrice.setVisibility(View.GONE);
              view.planMonthlyCurrency.setVisibility(View.GONE);
            view.planYearlyButton.setOnClickListener(firstTapSecond->selectProduct("evvavan_pro_yearly"));
            view.planSixmonthsButton.setOnClickListener(anyTap->selectProduct("evvavan_pro_sixmonths"));
            break;
            case "2":
              view.planMonthlyButton.setVisibility(View.GONE);
              view.planSixmonthsButton.setVisibility(View.GONE);
              // Overrides the highlight that the default selection just gave the yearly card.
              view.planYearlyButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
              view.planYearlyInfo.setText(getString(R.string.pro_plan_expiry_to)+" "+getApp().getLogin().getPRO().getExpiry().getDate());
              view.planYearlyPrice.setVisibility(View.GONE);
              view.planYearlyCurrency.setVisibility(View.GONE);
              view.planPurchaseButton.setVisibility(View.GONE);
            break;
            case "3":
              view.planMonthlyButton.setVisibility(View.GONE);
              view.planSixmonthsInfo.setText(getString(R.string.pro_plan_expiry_to)+" "+getApp().getLogin().getPRO().getExpiry().getDate());
              view.planSixmonthsPrice.setVisibility(View.GONE);
              view.planSixmonthsCurrency.setVisibility(View.GONE);
              view.planYearlyButton.setOnClickListener(firstTapSecond->selectProduct("evvavan_pro_yearly"));
            break;
          }
        } else {
          view.planMonthlyButton.setOnClickListener(firstTapSecond->selectProduct("evvavan_pro_monthly"));
          view.planYearlyButton.setOnClickListener(firstTapSecond->selectProduct("evvavan_pro_yearly"));
          view.planSixmonthsButton.setOnClickListener(anyTap->selectProduct("evvavan_pro_sixmonths"));
        }
        /* Preloader */
        view.preloader.setVisibility(View.GONE);
        // Hides the progress dialog shown after a successful purchase once the refreshed user has
        // been drawn.
        if (progress != null) progress.hide();
      }

  /**
   * All three cards are reset to the plain border first, so exactly one card carries the attention
   * border, or none for an unknown ID.
   */
  private void selectProduct (String productID) {
    selectedProductID = productID;
    view.planMonthlyButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
    view.planYearlyButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
    view.planSixmonthsButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
    switch (productID) {
      case "evvavan_pro_monthly":
        view.planMonthlyButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg_secondary__border_attention, getApp().getActivity().getTheme()));
      break;
      case "evvavan_pro_yearly":
        view.planYearlyButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg_secondary__border_attention, getApp().getActivity().getTheme()));
      break;
      case "evvavan_pro_sixmonths":
        view.planSixmonthsButton.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg_secondary__border_attention, getApp().getActivity().getTheme()));
      break;
    }
  }

  /**
   * Charges the product in selectedProductID, choosing between a plan switch and a new purchase
   * from the user's current PRO state.
   */
  private void purchaseProduct () {
    /* User Has Plan */
    if (getApp().getLogin().getPRO().has() && !getApp().getLogin().getPRO().getPlan().getProductID().equals("")) {
      // With an active plan that has a product ID, the current subscription is replaced by the
      // selected one, passing the old product ID as the one to switch from.
      Qonversion.getSharedInstance().updatePurchase(this, selectedProductID, getApp().getLogin().getPRO().getPlan().getProductID(), new QonversionEntitlementsCallback() {
        @Override
        public void onSuccess(Map<String, QEntitlement> entitlements) {
          // The progress dialog covers the server report and the user refresh; updateView hides it
          // when the refresh returns.
          progress = new Progress(getApp());
          progress.show();
          /* Report Payment, Refresh User */
          API api = new API(getApp());
          api.resource("payment");
          api.action("qonversion");
          api.set("event_name", "subscription_paid");
          api.set("product_id",  selectedProductID);
          // The response list is ignored; the call only triggers the user refresh and the redraw
          // of the cards.
          api.get(apiList->getApp().getLogin().update(newUser->updateView()));
        }
        @Override
        public void onError(QonversionError error) {
          // A purchase the user cancelled ends silently; every other error shows the generic
          // message.
          if (error.getCode() != QonversionErrorCode.CanceledPurchase) {
            getApp().showError(1, "general_error_unknown");
          }
        }
      });
    }
    /* User Has No Plan */
    else {
      // Without a plan, or when its product ID is empty, a plain purchase of the selected product
      // is made; the success and error handling match the switch branch above.
      Qonversion.getSharedInstance().purchase(this, selectedProductID, new QonversionEntitlementsCallback() {
        @Override
        public void onSuccess(Map<String, QEntitlement> entitlements) {
          progress = new Progress(getApp());
          progress.show();
          /* Report Payment, Refresh User */
          API api = new API(getApp());
          api.resource("payment");
          api.action("qonversion");
          api.set("event_name", "subscription_paid");
          api.set("product_id",  selectedProductID);
          api.get(apiList->getApp().getLogin().update(newUser->updateView()));
        }
        @Override
        public void onError(QonversionError error) {
          if (error.getCode() != QonversionErrorCode.CanceledPurchase) {
            getApp().showError(1, "general_error_unknown");
          }
        }
      });
    }
  }

}
