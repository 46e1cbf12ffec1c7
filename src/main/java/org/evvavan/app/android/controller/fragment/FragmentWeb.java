/*
 * Hosts a WebView for reader.example pages and routes links, image picks, downloads and
 * page-script calls. create reads the URL and optional title from the navigation bundle,
 * configures the WebView and loads the page. Reader HTTPS links stay in the view, while other
 * links and downloads go to external apps through ACTION_VIEW. Page scripts reach an anonymous
 * WebInterface under the name "web", whose callbacks open new FragmentWeb or FragmentUser screens
 * through navigate. The url and isLoaded fields are shared by resume and the ready callback to
 * keep the back button disabled on loaded editor pages, and pause restores it along with the
 * bottom bar.
 */
package org.evvavan.app.android.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.databinding.FragmentWebBinding;

public class FragmentWeb extends FragmentBase {
    /*
    VIEW
     */
    private FragmentWebBinding view;
    /*
    VARIABLES
     */
    private ValueCallback<Uri[]> chooseFilePathCallback = null;
    private String url;
    /**
     * Set only by ready once an editor URL has loaded. resume uses it to disable the back button
     * again when the user returns to that page.
     */
    private boolean isLoaded = false;



    /**
     * VIEW
     */
    @Override
    public View view(final LayoutInflater inflater, final ViewGroup container) {
        view = FragmentWebBinding.inflate(inflater, container, false);
        return view.getRoot();
    }



    /**
     * RESUME
     */
    @Override
    public void resume() {
        // Editor URLs, those containing "reader.example/edit", disable the back button only after
        // ready has set isLoaded. Every page hides the bottom bar while this fragment is resumed.
        if (url.contains("reader.example/edit") && isLoaded) {
            getActivityMain().disableBackButton();
        }
        getActivityMain().hideBottomBar();
    }



    /**
     * PAUSE
     */
    @Override
    public void pause() {
        // Undoes resume, so the back button and bottom bar come back when another fragment takes
        // over.
        getActivityMain().enableBackButton();
        getActivityMain().showBottomBar();
    }



    /**
     * CREATE
     */
    @Override
    public void create() {
        url = getNavigateBundle().getString("nb__url");
        // A title in the bundle shows the toolbar with a back action. Without a title the toolbar
        // is hidden and the WebView gets match-parent layout params so it fills the layout.
        if (getNavigateBundle().containsKey("nb__title")) {
            view.toolbarBack.setOnClickListener(view -> {
                navigateBack();
            });
            view.toolbarTitle.setText(getNavigateBundle().getString("nb__title"));
        } else {
            view.toolbar.setVisibility(View.GONE);
            view.web.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Called before loadUrl below, so any cookies it sets are in place for the first request.
        getApp().setupCookies();
        view.web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        view.web.getSettings().setJavaScriptEnabled(true);
        view.web.getSettings().setDomStorageEnabled(true);
        view.web.getSettings().setUserAgentString("Dalvik/2.1.0 (Linux; U; Android 11; Nexus S Build/RQ3A.210605.005)");
        // Exposes the WebInterface to page JavaScript as the global object "web", which depends on
        // JavaScript being enabled above.
        view.web.addJavascriptInterface(getWebInterface(), "web");
        view.web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                // Returning false lets the WebView load reader HTTPS URLs itself. Any other URL is
                // offered to another app, and true is returned even when no app handles it, so the
                // WebView never loads that URL.
                if (isReaderUrl(requestUrl)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        view.web.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser that is still pending gets null, so its request is finished before the
                // new callback replaces it.
                if (chooseFilePathCallback != null) {
                    chooseFilePathCallback.onReceiveValue(null);
                }
                chooseFilePathCallback = filePathCallback;
                String permission = null;
                // From Android 13 (TIRAMISU) reading images needs READ_MEDIA_IMAGES; earlier
                // versions ask for WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                Dexter.withContext(getApp().getContext()).withPermissions(
                    permission
                ).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            launchActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), result -> {
                                // results stays null when the pick is cancelled or returns no data
                                // string; otherwise it holds the single picked image URI. In both
                                // cases the callback is answered and then cleared.
                                Uri[] results = null;
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    if (result.getData() != null) {
                                        String resultString = result.getData().getDataString();
                                        if (resultString != null) {
                                            results = new Uri[] {
                                                Uri.parse(resultString)
                                            };
                                        }
                                    }
                                }
                                chooseFilePathCallback.onReceiveValue(results);
                                chooseFilePathCallback = null;
                            });
                        } else if (chooseFilePathCallback != null) {
                            chooseFilePathCallback.onReceiveValue(null);
                            chooseFilePathCallback = null;
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues the request at once without showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
                // Returning true tells the WebView the app handles this chooser and will answer
                // through the saved callback.
                return true;
            }
        });
        // The lambda's url is the download URL, not the fragment's field. It is opened with
        // ACTION_VIEW and silently dropped if no app can handle it.
        view.web.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        });
        view.web.loadUrl(url);
    }



    /**
     * WEB INTERFACE
     */
    private WebInterface getWebInterface() {
        return new WebInterface(getApp()) {
            /**
             * DID READY
             */
            @Override
            public void ready() {
                // The page script calls this when it is ready. It hides the preloader, and on
                // editor URLs it sets isLoaded so that later resumes keep the back button
                // disabled.
                view.preloader.setVisibility(View.GONE);
                if (url.contains("reader.example/edit")) {
                    isLoaded = true;
                    getActivityMain().disableBackButton();
                }
            }
            /**
             * BACK
             *
             * @param message
             */
            @Override
            public void back(final String message) {
                navigateBack();
            }
            /**
             * FORWARD
             *
             * @param url
             */
            @Override
            public void forward(final String url) {
                // Here url is the parameter from the page, not the field. The literal "123" maps
                // to the authors-terms page, reader URLs open in a new FragmentWeb titled "Link",
                // and any other URL goes to an external app.
                if (url.equals("123")) {
                    navigate(FragmentWeb.getBundle("https://reader.example/legal/authors-terms/", "Link"));
                } else if (isReaderUrl(url)) {
                    navigate(FragmentWeb.getBundle(url, "Link"));
                } else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
            /**
             * LOAD USER
             *
             * @param userID
             */
            @Override
            public void loadUser(final String userID) {
                navigate(FragmentUser.getBundle(userID));
            }
            /**
             * LOAD EDITOR CHAPTER
             *
             * @param postID
             */
            @Override
            public void loadEditorChapter(final String postID) {
                // The argument may be a full reader URL, which is opened untitled as given, or a
                // post id, which getBundleForEditor turns into an editor URL.
                if (isReaderUrl(postID)) {
                    navigate(FragmentWeb.getBundle(postID));
                } else {
                    navigate(FragmentWeb.getBundleForEditor(postID));
                }
            }
            /**
             * BUY NEO
             */
            @Override
            public void buyNeo() {
                // buyPro and the AI loaders below follow the same pattern: they open a fixed
                // reader page in a titled FragmentWeb and give navigate a callback that refreshes
                // the login with an empty completion.
                navigate(FragmentWeb.getBundle("https://reader.example/account/deposit/", getString(R.string.general_buy_coins)), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
            /**
             * BUY PRO
             */
            @Override
            public void buyPro() {
                navigate(FragmentWeb.getBundle("https://reader.example/account/subscription/", "Reader PRO"), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
            /**
             * LOAD AI IMAGE
             */
            @Override
            public void loadAiImage() {
                navigate(FragmentWeb.getBundle("https://reader.example/ai/image/", "Reader AI"), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
            /**
             * LOAD AI IMAGES
             */
            @Override
            public void loadAiImages() {
                navigate(FragmentWeb.getBundle("https://reader.example/ai/images/", "Reader AI"), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
            /**
             * LOAD AI TEXT
             */
            @Override
            public void loadAiText() {
                navigate(FragmentWeb.getBundle("https://reader.example/ai/text/", "Reader AI"), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
            /**
             * LOAD AI TEXTS
             */
            @Override
            public void loadAiTexts() {
                navigate(FragmentWeb.getBundle("https://reader.example/ai/texts/", "Reader AI"), () -> {
                    getApp().getLogin().refresh(() -> {});
                });
            }
        };
    }



    private static boolean isReaderUrl(final String url) {
        if (url == null) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null
            && (host.equalsIgnoreCase("reader.example") || host.toLowerCase().endsWith(".reader.example"));
    }



    /**
     * BUNDLE
     */
    public static Bundle getBundle(final String url) {
        // With no title, create hides the toolbar for this page.
        final Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentWeb");
        bundle.putString("nb__url", url);
        return bundle;
    }
    public static Bundle getBundle(final String url, final String title) {
        final Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentWeb");
        bundle.putString("nb__url", url);
        bundle.putString("nb__title", title);
        return bundle;
    }
    public static Bundle getBundleForEditor(final String postID) {
        final Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentWeb");
        bundle.putString("nb__url", "https://reader.example/edit/post/"+postID+"/");
        return bundle;
    }
}
