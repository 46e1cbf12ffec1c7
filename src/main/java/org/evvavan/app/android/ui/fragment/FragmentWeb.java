/*
 * Shows a web page in a WebView, loading the URL passed in the navigation bundle, with an optional
 * titled toolbar. It reacts to page events that arrive through EventBus on the main thread.
 * create() sets up cookies, JavaScript, a "web" script bridge and the page clients. The chrome
 * client answers page file inputs by requesting camera permission (plus storage permission before
 * Android 13) through Dexter, then opening an image picker. The chooser's pending callback sits in
 * a field until it is answered and cleared.
 */
package org.evvavan.app.android.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evvavan.app.android.core.Web;
import org.evvavan.app.android.databinding.FragmentWebBinding;
import org.evvavan.app.android.event.EventWeb;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class FragmentWeb extends FragmentBase {

    /**
     * Binding set in view(); create() and onMessageEvent dereference it, so both rely on view()
     * having run first.
     */
    private FragmentWebBinding view;

    /**
     * Pending answer for the page's file input; it is set when a chooser opens and reset to null
     * once answered.
     */
    private ValueCallback<Uri[]> chooseFilePathCallback;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        this.view = FragmentWebBinding.inflate(inflater, container, false);
        return this.view.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWeb event) {
        // 0: go back, 3: page finished loading, 10: open a user
        switch (event.getEvent()) {
            case EventWeb.BACK:
                this.navigateBack();
                break;
            case EventWeb.LOAD_USER:
                // The page hands over a user id, so the username stays empty until the profile loads.
                this.navigateUser(new NavigateBundleUser(event.getData(), "").get());
                break;
            // Hides the loading overlay once the page reports it is ready.
            case EventWeb.PAGE_READY:
                this.view.preloader.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void create() {
        // A title in the bundle shows the toolbar with a back button; without one the toolbar is
        // hidden and the WebView gets MATCH_PARENT params so it fills its parent.
        if(this.getNavigateBundle().containsKey("nb__title")) {
            this.view.toolbarBack.setOnClickListener(v -> {this.navigateBack();});
            this.view.toolbarTitle.setText(this.getNavigateBundle().getString("nb__title"));
        }
        else {
            this.view.toolbar.setVisibility(View.GONE);
            this.view.web.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Cookies are set up before the page load at the end of this method, so the first request
        // can use them.
        this.getApp().setupCookies();
        this.view.web.getSettings().setJavaScriptEnabled(true);
        this.view.web.getSettings().setUserAgentString("Dalvik/2.1.0 (Linux; U; Android 11; Nexus S Build/RQ3A.210605.005)");
        // Page scripts reach the Web object under the name "web", which needs the JavaScript
        // setting just above.
        this.view.web.addJavascriptInterface(new Web(this.getApp()), "web");
        // The client is built from the same start URL that is loaded below.
        this.view.web.setWebViewClient(Web.sameHostClient(this.getNavigateBundle().getString("nb__url")));
        this.view.web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A new chooser may open while one is still pending, so the old callback is
                // answered with null to cancel it before being replaced.
                if(FragmentWeb.this.chooseFilePathCallback != null) {
                    FragmentWeb.this.chooseFilePathCallback.onReceiveValue(null);
                }
                FragmentWeb.this.chooseFilePathCallback = filePathCallback;
                Dexter.withContext(FragmentWeb.this.getApp().getContext())
                        .withPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? new String[] {Manifest.permission.CAMERA}
                                : new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    FragmentWeb.this.launchActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), result -> {
                                        // Stays null on cancel, a non-OK result or a missing data
                                        // string, and the page then sees no file chosen.
                                        Uri result_uri[] = null;
                                        if(result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                            String result_string = result.getData().getDataString();
                                            if(result_string != null) {
                                                result_uri = new Uri[] {Uri.parse(result_string)};
                                            }
                                        }
                                        FragmentWeb.this.chooseFilePathCallback.onReceiveValue(result_uri);
                                        // Clearing after answering lets the next chooser start
                                        // without cancelling this finished one.
                                        FragmentWeb.this.chooseFilePathCallback = null;
                                    });
                                }
                                else {
                                    // If any permission is denied, the chooser is cancelled with
                                    // null.
                                    FragmentWeb.this.chooseFilePathCallback.onReceiveValue(null);
                                    FragmentWeb.this.chooseFilePathCallback = null;
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Goes straight on to the system permission dialog without showing
                                // a rationale first.
                                token.continuePermissionRequest();
                            }
                        }).check();
                // Returning true tells WebView that this code handles the chooser and will answer
                // the callback later.
                return true;
            }
        });
        // Loaded last, after the settings, bridge and clients are in place.
        this.view.web.loadUrl(this.getNavigateBundle().getString("nb__url"));
    }
}
