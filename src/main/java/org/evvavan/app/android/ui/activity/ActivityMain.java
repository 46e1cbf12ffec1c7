/*
 * Runs the main signed-in screen. With no login it sends the user to the welcome screen. Otherwise
 * it fetches meta data once, then sets up bottom navigation, the user model, the push token and
 * three bottom-sheet menus. The menus are built on short staggered delays, so their show methods
 * return quietly until their dialog and binding exist. Account actions open a web page or a
 * purchase screen, and on return refresh the login data, the account sheet and the user model. The
 * promo flow shares one dialog field: showDialogPromo creates it and fills it with methods, and
 * buyPromo reuses it, so buyPromo must run after it.
 */
package org.evvavan.app.android.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.databinding.ActivityMainBinding;
import org.evvavan.app.android.databinding.BsMenuAccountBinding;
import org.evvavan.app.android.databinding.BsMenuCreateBinding;
import org.evvavan.app.android.databinding.BsMenuInfoBinding;
import org.evvavan.app.android.event.EventBackPressed;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelUser;
import org.evvavan.app.android.model.ModelPromoMethod;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchaseNEO;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchasePRO;

/**
 * Implements InterfaceRefreshModelUser so that the ModelUser created in load() can call back into
 * onRefreshModelUser() after it refreshes.
 */
public class ActivityMain extends ActivityBase implements InterfaceRefreshModelUser {

    /**
     * Set in view(); every later method reaches child views through it, so none of them may run
     * before view() has inflated the layout.
     */
    private ActivityMainBinding view;
    /**
     * Replaced on every showDialogPromo() call; buyPromo() and the response callbacks act on
     * whichever dialog was stored last.
     */
    private org.evvavan.app.android.ui.widget.Dialog dialogPromo;
    /**
     * Null until load() runs; the refresh lambdas in the account sheet and the promo dialog call
     * me.refresh() on it.
     */
    private ModelUser me;
    /**
     * Each dialog/binding pair stays null until its prepare method runs from a delayed handler in
     * load(); the show methods test both for null.
     */
    private Dialog bsMenuInfo;
    private BsMenuInfoBinding bsMenuInfoView;
    private Dialog bsMenuAccount;
    private BsMenuAccountBinding bsMenuAccountView;
    private Dialog bsMenuCreate;
    private BsMenuCreateBinding bsMenuCreateView;

    @Override
    public View view() {
        // Keeps the binding in the field before returning its root, because the rest of the class
        // reads child views through it.
        view = ActivityMainBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }


    @Override
    public void onRefreshModelUser() {
        // Callback from ModelUser; it only redraws the account sheet, which is a no-op while that
        // sheet is not built yet.
        updateMenuAccountView();
    }

    @Override
    public void destroy() {
        // Clears the status flag that create() sets to "active", so other code reading the cache
        // can tell whether this screen is alive.
        getApp().getCache().set("activity_main_status", "inactive");
    }

    @Override
    public void create() {
        // Without a stored login the welcome screen is started and this one finished, so Back
        // cannot return here; the return skips all loading.
        if (!getApp().getLogin().has()) {
            startActivity(new Intent(this, ActivityWelcome.class));
            finish();
            return;
        } else {
            getApp().getCache().set("activity_main_status", "active");
            // Load the meta data once before the first start
            if (getApp().getCache().has("model_login_update_1_8")) {
                load();
            } else {
                getApp().getApiResourceGeneral().getMeta(response -> {
                    getApp().getCache().set("model_login_update_1_8", "1");
                    load();
                });
            }
        }
    }

    private void load() {
        // Navigation must be wired before the tab photo and menus, because setupNavigation() also
        // draws the first tab highlight.
        setupNavigation();
        /*** USER AND PUSH ***/
        // USER
        me = new ModelUser(getApp(), getApp().getLogin().getUser().getID());
        me.setOnRefreshListener(this);
        // PUSH
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String token = task.getResult();
                getApp().getCache().set("token_push", token);
            }
        });
        /*** NAVIGATION ***/
        Picasso.get().load(getApp().getLogin().getUser().getPhoto()).into(view.tabUserPhotoImg);
        // Builds the info, account and create sheets 50, 100 and 150 ms after load(), in that
        // order; a tap before then finds null fields and shows nothing.
        new Handler().postDelayed(this::prepareMenuInfo, 50);
        new Handler().postDelayed(this::prepareMenuAccount, 100);
        new Handler().postDelayed(this::prepareMenuCreate, 150);
    }

    public ModelUser getMe() {
        return me;
    }

    public NavController getNavigator() {
        // Looks the controller up from the host fragment on every call instead of caching it.
        return Navigation.findNavController(this, R.id.mainNavigationFragment);
    }

    @Override
    public void onBackPressed() {
        // If anything subscribes to EventBackPressed, the event is posted and nothing else
        // happens. Otherwise the navigator goes up, and the activity finishes when there is no
        // destination to go up to.
        if (EventBus.getDefault().hasSubscriberForEvent(EventBackPressed.class)) {
            EventBus.getDefault().post(new EventBackPressed());
        } else if (!getNavigator().navigateUp()) {
            finish();
        }
    }

    /**
     * The custom tab views do not navigate by themselves; each forwards to selectTab(), which
     * clicks the matching item of the system bar.
     */
    public void setupNavigation() {
        // Listeners
        view.tabHome.setOnClickListener(v -> selectTab("home"));
        view.tabSearch.setOnClickListener(v -> selectTab("search"));
        view.tabLibrary.setOnClickListener(v -> selectTab("library"));
        view.tabUser.setOnClickListener(v -> selectTab("user"));
        view.create.setOnClickListener(v -> showMenuCreate());
        // Setup
        NavController navController = Navigation.findNavController(this, R.id.mainNavigationFragment);
        // Binds the system bottom bar to the controller, so clicks on its items change the shown
        // fragment and its selected item.
        NavigationUI.setupWithNavController(view.systemNavigationBottomBar, navController);
        // Draws the first highlight from whatever item the bar already marks as selected.
        highlightActiveTab();
    }

    public void selectTab(String value) {
        // Each check is separate and needs an exact match, so an unknown value clicks nothing but
        // still re-runs the highlight.
        if (value.equals("home")) view.systemNavigationBottomBar.findViewById(R.id.fragmentHome).performClick();
        if (value.equals("search")) view.systemNavigationBottomBar.findViewById(R.id.fragmentSearch).performClick();
        if (value.equals("library"))
            view.systemNavigationBottomBar.findViewById(R.id.fragmentLibrary).performClick();
        if (value.equals("user")) view.systemNavigationBottomBar.findViewById(R.id.fragmentUser).performClick();
        // Reads the bar's selected item after the click, so the highlight follows the bar's state,
        // not the string passed in.
        highlightActiveTab();
    }

    private void highlightActiveTab() {
        // Set all icons to default
        view.tabHomeIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_home, getTheme()));
        view.tabSearchIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_search, getTheme()));
        view.tabLibraryIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_library, getTheme()));
        view.tabUserPhotoWrapper.setBackground(getResources().getDrawable(R.drawable.bg__rd__content_border, getTheme()));
        // Active icons
        switch (view.systemNavigationBottomBar.getMenu().findItem(view.systemNavigationBottomBar.getSelectedItemId()).getItemId()) {
            case R.id.fragmentHome:
                view.tabHomeIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_home_filled, getTheme()));
                // The filled icon is also tinted with the theme's primary text colour, resolved
                // through the settings helper.
                view.tabHomeIcon.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
                break;
            case R.id.fragmentSearch:
                view.tabSearchIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_search_filled, getTheme()));
                view.tabSearchIcon.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
                break;
            case R.id.fragmentLibrary:
                view.tabLibraryIcon.setImageDrawable(getResources().getDrawable(R.drawable.nb_icon_library_filled, getTheme()));
                view.tabLibraryIcon.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
                break;
            case R.id.fragmentUser:
                // The user tab has a photo instead of an icon, so it is marked by swapping the
                // border drawable around the photo.
                view.tabUserPhotoWrapper.setBackground(getResources().getDrawable(R.drawable.bg__rd__text, getTheme()));
                break;
            default:
                break;
        }
    }

    public void showBottomBar() {
        view.navigationBottomBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Reserves 46 units, converted to pixels by getPx, at the bottom of the fragment wrapper
        // so content is not drawn under the visible bar.
        layoutParams.setMargins(0, 0, 0, getApp().getSettings().getPx(46));
        view.mainNavigationFragmentWrapper.setLayoutParams(layoutParams);
    }

    public void hideBottomBar() {
        view.navigationBottomBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // With the bar gone, the bottom margin drops to zero so the fragment fills the whole
        // height.
        layoutParams.setMargins(0, 0, 0, 0);
        view.mainNavigationFragmentWrapper.setLayoutParams(layoutParams);
    }

    /*** INFO MENU *********************************************************************************/

    public void prepareMenuInfo() {
        // Builds the sheet with the application context from getApp(); each button opens a web
        // address with ACTION_VIEW in an outside app.
        bsMenuInfo = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);
        bsMenuInfoView = BsMenuInfoBinding.inflate(LayoutInflater.from(getApp().getContext()));
        // Buttons
        bsMenuInfoView.btnSupport.setOnClickListener(ts ->{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bookverse.example/support/"));
            startActivity(intent);
        });
        bsMenuInfoView.btnTerms.setOnClickListener(ts ->{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bookverse.example/legal/terms/"));
                    startActivity(intent);
        });
        bsMenuInfoView.btnDataProtection.setOnClickListener(ts -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bookverse.example/legal/data-protection/"));
                    startActivity(intent);
        });
        bsMenuInfoView.btnContactEmail.setOnClickListener(ts -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://bookverse.example/support/"));
                    startActivity(intent);
        });
        // App version
        bsMenuInfoView.appVersion.setText("version 1.11.2");
    }

    public void showMenuInfo() {
        // Needs a loaded user; without one only a generic error toast appears and the sheet is not
        // shown.
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }
        // Returns silently if prepareMenuInfo() has not run yet.
        if (bsMenuInfo == null || bsMenuInfoView == null) return;
        // Sets the same root view again on each show, reusing one dialog and binding for the life
        // of the activity.
        bsMenuInfo.setContentView(bsMenuInfoView.getRoot());
        bsMenuInfo.setCancelable(true);
        bsMenuInfo.show();
    }

    /*** CREATE MENU *******************************************************************************/

    public void prepareMenuCreate() {
        // Each create button opens ActivityWeb with its editor address in the "nb__url" extra.
        bsMenuCreate = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);
        bsMenuCreateView = BsMenuCreateBinding.inflate(LayoutInflater.from(getApp().getContext()));

        // BOOK
        bsMenuCreateView.btnCreateBook.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityMain.this, ActivityWeb.class);
            intent.putExtra("nb__url", "https://bookverse.example/edit/post/book/");
            startActivity(intent);
            // Dismisses the sheet one second after the launch, not at once; the null check guards
            // the field inside the delayed task.
            new Handler().postDelayed(() -> {
                if (bsMenuCreate != null) bsMenuCreate.dismiss();
            }, 1000);
        });

        // POEM
        bsMenuCreateView.btnCreatePoem.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityMain.this, ActivityWeb.class);
            intent.putExtra("nb__url", "https://bookverse.example/edit/post/poem/");
            startActivity(intent);
            new Handler().postDelayed(() -> {
                if (bsMenuCreate != null) bsMenuCreate.dismiss();
            }, 1000);
        });

        // BLOG
        bsMenuCreateView.btnCreateBlog.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityMain.this, ActivityWeb.class);
            intent.putExtra("nb__url", "https://bookverse.example/edit/post/blog/");
            startActivity(intent);
            new Handler().postDelayed(() -> {
                if (bsMenuCreate != null) bsMenuCreate.dismiss();
            }, 1000);
        });
    }

    public void showMenuCreate() {
        // Same guards as showMenuInfo(): a user must be loaded and the sheet must already be
        // built.
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }
        if (bsMenuCreate == null || bsMenuCreateView == null) return;
        bsMenuCreate.setContentView(bsMenuCreateView.getRoot());
        bsMenuCreate.setCancelable(true);
        bsMenuCreate.show();
    }

    /*** ACCOUNT MENU ***/

    public void prepareMenuAccount() {
        // Account actions that change balance or subscription are started with launchActivity;
        // their result callback refreshes the login, then the sheet and the user model.
        bsMenuAccount = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);
        bsMenuAccountView = BsMenuAccountBinding.inflate(LayoutInflater.from(getApp().getContext()));

        // NEO
        bsMenuAccountView.userBalanceNeoPayin.setOnClickListener(v -> {
            // cis() picks the route. When it is true, deposits go through a web page; otherwise
            // through the native ActivityPurchaseNEO screen. Both routes refresh the same way on
            // return.
            if(getApp().getLogin().cis()){
                Intent i = new Intent(this, ActivityWeb.class);
                i.putExtra("nb__title", getString(R.string.general_deposit_title));
                i.putExtra("nb__url", "https://bookverse.example/account/deposit/");
                // me is dereferenced here; it is set in load() before the delayed prepare call
                // that builds this sheet, so it is not null when the button is used.
                launchActivity(i, ar -> getApp().getLogin().update(response -> {
                    updateMenuAccountView();
                    me.refresh(getApp());
                }));
            }
            else {
                launchActivity(new Intent(this, ActivityPurchaseNEO.class), ar -> getApp().getLogin().update(response -> {
                    updateMenuAccountView();
                    me.refresh(getApp());
                }));
            }
        });
        bsMenuAccountView.userBalanceNeoHelp.setOnClickListener(v -> {
            // Each help button closes the sheet first so the explanation dialog is not stacked on
            // it; its single positive button only hides the dialog.
            bsMenuAccount.dismiss();
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.general_balance_neo_help_title));
            dialog.setMessage(getString(R.string.general_balance_neo_help_message));
            dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> dialog.hide());
            dialog.show();
        });
        // REAL
        bsMenuAccountView.userBalanceRealPayout.setOnClickListener(v -> {
            Intent i = new Intent(this, ActivityWeb.class);
            i.putExtra("nb__title", getString(R.string.payout_title));
            i.putExtra("nb__url", "https://bookverse.example/account/payout/");
            launchActivity(i, ar -> getApp().getLogin().update(response -> {
                updateMenuAccountView();
                me.refresh(getApp());
            }));
        });
        bsMenuAccountView.userBalanceRealHelp.setOnClickListener(v -> {
            bsMenuAccount.dismiss();
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.general_balance_real_help_title));
            dialog.setMessage(getString(R.string.general_balance_real_help_message));
            dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> dialog.hide());
            dialog.show();
        });
        // Decided once when the sheet is built: without cis() the real-balance row stays hidden
        // for the life of this sheet.
        if (!getApp().getLogin().cis()) {
            bsMenuAccountView.userBalanceRealView.setVisibility(View.GONE);
        }
        // PRO
        bsMenuAccountView.btnPRO.setOnClickListener(v -> {
            if(getApp().getLogin().cis()){
                Intent i = new Intent(this, ActivityWeb.class);
                i.putExtra("nb__title", getString(R.string.pro_manager_title));
                i.putExtra("nb__url", "https://bookverse.example/account/subscription/");
                // The web branch only refreshes the user model after the login update, while the
                // purchase branch below also redraws the sheet.
                launchActivity(i, ar -> getApp().getLogin().update(response -> me.refresh(getApp())));
            }
            else {
                launchActivity(new Intent(this, ActivityPurchasePRO.class), ar -> getApp().getLogin().update(response -> {
                    updateMenuAccountView();
                    me.refresh(getApp());
                }));
            }
        });
        // COPY LINK
        bsMenuAccountView.btnCopyLink.setOnClickListener(v -> {
            // The clipboard service comes from the activity returned by getApp(); the copied link
            // is the site root plus the username and a trailing slash, with an empty clip label.
            ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", "https://bookverse.example/" + getApp().getLogin().getUser().getUsername() + "/");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
        });
        // STATS
        bsMenuAccountView.btnStats.setOnClickListener(v -> {
            // Uses plain startActivity, so nothing is refreshed when the user returns from the
            // statistics page.
            Intent i = new Intent(this, ActivityWeb.class);
            i.putExtra("nb__title", getString(R.string.stats_title));
            i.putExtra("nb__url", "https://bookverse.example/account/insights/");
            startActivity(i);
        });
        // SETTINGS
        bsMenuAccountView.btnSettings.setOnClickListener(v -> {
            Intent i = new Intent(this, ActivityWeb.class);
            i.putExtra("nb__title", getString(R.string.header_profile_action_settings));
            i.putExtra("nb__url", "https://bookverse.example/account/settings/");
            launchActivity(i, ar -> getApp().getLogin().update(response -> {
                updateMenuAccountView();
                me.refresh(getApp());
            }));
        });
        // LOGOUT
        bsMenuAccountView.btnLogout.setOnClickListener(ts -> {
            bsMenuAccount.dismiss();
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.authorization_logout_dialog_title));
            dialog.setMessage(getString(R.string.authorization_logout_dialog_message));
            // Only the positive button, with style code 2, logs out; cancel merely hides the
            // dialog.
            dialog.setPositiveButton(getString(R.string.header_profile_action_logout), 2, () -> getApp().getLogin().logout());
            dialog.setNegativeButton(getString(R.string.general_cancel), () -> dialog.hide());
            dialog.show();
        });
    }

    public void updateMenuAccountView() {
        // Returns until prepareMenuAccount() has built the binding, which makes early refresh
        // callbacks harmless.
        if (bsMenuAccountView == null) return;
        // USER
        Picasso.get().load(getApp().getLogin().getUser().getPhoto()).noFade().into(bsMenuAccountView.userPhoto);
        bsMenuAccountView.userFirstnameLastname.setText(getApp().getLogin().getUser().getFullname());
        bsMenuAccountView.userUsername.setText("@" + getApp().getLogin().getUser().getUsername());
        // BALANCE
        bsMenuAccountView.userBalanceNeoValue.setText(getApp().getLogin().getUser().getBalance().getNeo().getFormatted());
        bsMenuAccountView.userBalanceRealValue.setText(getApp().getLogin().getUser().getBalance().getReal().getFormatted());
        // FOOTER
        Time time = new Time("GMT+8");
        time.setToNow();
        int year = time.year;
        String value = "\u00a9 " + year + " Bookverse, version 1.11.2";
        bsMenuAccountView.footer.setText(value);
    }

    public void showMenuAccount() {
        // Unlike the other sheets this one does not check for a loaded user; it refills its
        // contents before each show so the balances are current.
        if (bsMenuAccount == null || bsMenuAccountView == null) return;
        updateMenuAccountView();
        bsMenuAccount.setContentView(bsMenuAccountView.getRoot());
        bsMenuAccount.setCancelable(true);
        bsMenuAccount.show();
    }


    /*** PROMO METHODS *****************************************************************************/

    public void showDialogPromoProfile() {
        // The post ID "0" marks a profile promotion; showDialogPromo() and buyPromo() both branch
        // on this value to pick their texts.
        showDialogPromo("0");
    }

    public void showDialogPromoContent(String postID) {
        showDialogPromo(postID);
    }

    /**
     * A plain information dialog whose only button, OK, is wired as the negative button and hides
     * it.
     */
    public void showDialogPromoInfo() {
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }
        org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
        dialog.setTitle(getString(R.string.general_promo_add_info_title));
        dialog.setMessage(getString(R.string.general_promo_add_info_message));
        dialog.setNegativeButton(getString(R.string.general_ok), () -> dialog.hide());
        dialog.show();
    }

    public void showDialogPromo(String postID) {
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }
        // A new dialog replaces the field on every call and shows a progress indicator while the
        // methods load.
        dialogPromo = new org.evvavan.app.android.ui.widget.Dialog(getApp());
        if (postID.equals("0")) {
            dialogPromo.setTitle(getApp().getContext().getString(R.string.general_promo_profile));
            dialogPromo.setMessage(getApp().getContext().getString(R.string.general_promo_profile_label));
        } else {
            dialogPromo.setTitle(getApp().getContext().getString(R.string.general_promo_publication));
            dialogPromo.setMessage(getApp().getContext().getString(R.string.general_promo_publication_label));
        }
        dialogPromo.addProgress();
        dialogPromo.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> dialogPromo.hide());
        dialogPromo.show();
        // Requests the payment resource's promo methods for the given post ID; the answer arrives
        // in the callback below.
        API api = new API(getApp());
        api.resource("payment");
        api.action("get_promo_methods");
        api.set("post_id", postID);
        api.get(response -> {
            // The response is dropped when the dialog has already been destroyed, so a late reply
            // does not touch a closed dialog.
            if(dialogPromo.isDestroyed()) return;
            try {
                // Status 1 with at least one method replaces the progress with one row per method,
                // and each row buys with that method's ID. An empty list hides the dialog with
                // error code 2 and a generic message. Any other status shows the server's "error"
                // text with code 1.
                if (response.getInt("status") == 1) {
                    if (response.getJSONArray("methods").length() > 0) {
                        dialogPromo.removeProgress();
                        for (int i = 0; i < response.getJSONArray("methods").length(); i++) {
                            ModelPromoMethod method = new ModelPromoMethod(response.getJSONArray("methods").getJSONObject(i));
                            dialogPromo.addPromoMethod(method, () -> buyPromo(postID, method.getID()));
                        }
                        // The button label joins the buy and currency strings with a space; the
                        // button uses style code 3 and follows the same cis() deposit-or-purchase
                        // split as the account sheet.
                        String action = getString(R.string.general_buy) + " " + getString(R.string.general_currency);
                        dialogPromo.addAction(action, 3, () -> {
                            if(getApp().getLogin().cis()){
                                Intent i = new Intent(this, ActivityWeb.class);
                                i.putExtra("nb__title", getString(R.string.general_deposit_title));
                                i.putExtra("nb__url", "https://bookverse.example/account/deposit/");
                                // Named response1 because Java does not let a lambda parameter
                                // reuse the name of the enclosing callback's response parameter.
                                launchActivity(i, ar -> getApp().getLogin().update(response1 -> {
                                    updateMenuAccountView();
                                    me.refresh(getApp());
                                }));
                            }
                            else {
                                launchActivity(new Intent(this, ActivityPurchaseNEO.class), ar -> getApp().getLogin().update(response1 -> {
                                    updateMenuAccountView();
                                    me.refresh(getApp());
                                }));
                            }
                        });
                    } else {
                        dialogPromo.hide();
                        getApp().showError(2, getApp().getContext().getString(R.string.general_error));
                    }
                } else {
                    dialogPromo.hide();
                    getApp().showError(1, response.getString("error"));
                }
            } catch (Exception e) {
                // A JSON error is only printed; the dialog stays open with whatever it held at
                // that point.
                e.printStackTrace();
            }
        });
    }


    /**
     * Uses the dialogPromo left by showDialogPromo(), so calling this first would dereference a
     * null field.
     */
    public void buyPromo(String postID, String methodID) {
        dialogPromo.addProgress();
        API api = new API(getApp());
        api.resource("payment");
        api.action("buy_promo");
        api.set("post_id", postID);
        api.set("promo_method_id", methodID);
        api.get(response -> {
            // The promo dialog is hidden as soon as any response arrives, whether the purchase
            // succeeded or not.
            dialogPromo.hide();
            try {
                if (response.getInt("status") == 1) {
                    org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
                    dialog.setTitle(getString(R.string.general_success));
                    // For post ID "0" the success message names the profile; any other ID names
                    // the publication.
                    if (postID.equals("0")) {
                        dialog.setMessage(getString(R.string.general_promo_profile_success));
                    } else {
                        dialog.setMessage(getString(R.string.general_promo_publication_success));
                    }
                    dialog.setNegativeButton(getString(R.string.general_ok), () -> dialog.hide());
                    dialog.show();
                    // Reloads the login after a purchase and then redraws the account sheet, so it
                    // shows the updated balance.
                    getApp().getLogin().update(r -> updateMenuAccountView());
                } else {
                    getApp().showError(1, response.getString("error"));
                }
            } catch (Exception e) {
                // On a parsing error the dialog is already hidden and the error is only printed,
                // so nothing further is shown.
                e.printStackTrace();
            }
        });
    }
}
