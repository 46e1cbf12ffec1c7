/*
 * Shows a web page whose URL and optional title come from the navigation bundle, inside a WebView
 * with a JavaScript bridge and a client built for that URL. Messages from the page can close the
 * screen, hide the preloader, or open another instance of this activity on a new URL. File inputs
 * in the page are handled by requesting permissions with Dexter and then opening the system image
 * picker. The one pending chooser callback is kept in a field and is answered exactly once per
 * request.
 */
package org.evvavan.app.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evvavan.app.android.core.Web;
import org.evvavan.app.android.databinding.ActivityWebBinding;
import org.evvavan.app.android.event.EventWeb;
import org.evvavan.app.android.ui.activity.base.ActivityBase;

public class ActivityWeb extends ActivityBase {
    private ActivityWebBinding view;
    /**
     * Holds the WebView callback for the chooser that is open; it is set in onShowFileChooser and
     * set back to null once it has been answered.
     */
    private ValueCallback<Uri[]> chooseFilePathCallback;

    public View view() {
        view = ActivityWebBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    public void start() {
        EventBus.getDefault().register(this);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWeb event) {
        switch (event.getEvent()) {
            // close request
            case EventWeb.BACK:
                finish();
                break;
            // page loaded
            case EventWeb.PAGE_READY:
                view.preloader.setVisibility(View.GONE);
                break;
            // open url in a new web screen
            case EventWeb.LOAD_EDITOR_CHAPTER:
                // The nested screen gets no nb__title, so its toolbar is hidden and the page fills
                // the screen.
                startActivity(new Intent(this, ActivityWeb.class)
                        .putExtra("nb__url", event.getData())
                );
                break;
        }
    }

    public void create() {
        if (getNavigateBundle().containsKey("nb__title")) {
            view.toolbarBack.setOnClickListener(view -> finish());
            view.toolbarTitle.setText(getNavigateBundle().getString("nb__title"));
        } else {
            // Without a title the toolbar is removed, and the WebView gets new match-parent params
            // so it takes the space the toolbar used.
            view.toolbar.setVisibility(View.GONE);
            view.web.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }

        // Cookies are set up before loadUrl, so the first request already carries them.
        getApp().setupCookies();
        view.web.getSettings().setJavaScriptEnabled(true);
        view.web.getSettings().setUserAgentString("Dalvik/2.1.0 (Linux; U; Android 11; Nexus S Build/RQ3A.210605.005)");
        view.web.addJavascriptInterface(new Web(getApp()), "web");
        // The client is built from the same URL that is loaded below.
        view.web.setWebViewClient(Web.sameHostClient(getNavigateBundle().getString("nb__url")));
        view.web.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser request that is still open is cancelled with null before the new
                // callback replaces it, so no request is left unanswered.
                if (chooseFilePathCallback != null) {
                    chooseFilePathCallback.onReceiveValue(null);
                }

                chooseFilePathCallback = filePathCallback;

                Dexter
                        .withContext(getApp().getContext())
                        .withPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                ? new String[] {Manifest.permission.CAMERA}
                                : new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    launchActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), result -> {
                                        Uri[] data = null;

                                        // Only an OK result that has a data string gives a
                                        // one-element Uri array; a cancel or an empty result
                                        // leaves data null, which tells the page nothing was
                                        // picked.
                                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                                            String dataString = result.getData().getDataString();

                                            if (dataString != null) {
                                                data = new Uri[] { Uri.parse(dataString) };
                                            }
                                        }

                                        chooseFilePathCallback.onReceiveValue(data);
                                        chooseFilePathCallback = null;
                                    });
                                } else if (chooseFilePathCallback != null) {
                                    chooseFilePathCallback.onReceiveValue(null);
                                    chooseFilePathCallback = null;
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // No rationale is shown; the request simply continues.
                                token.continuePermissionRequest();
                            }
                        }).check();

                // Returning true tells the WebView that this code handles the chooser and will
                // invoke the callback itself.
                return true;
            }
        });
        view.web.loadUrl(getNavigateBundle().getString("nb__url"));
    }
}
