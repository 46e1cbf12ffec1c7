/*
 * Hosts a web-based book reader in a WebView for the book passed in the navigation bundle. create
 * rebuilds the ModelPost from its serialized data, shows the preloader, sets cookies for the
 * reader's domain, enables JavaScript and DOM storage, registers a WebInterface under the name
 * web, and finally loads the reader page, optionally at a starting chapter. The page calls back
 * through that interface to hide the preloader, go back, open a user, or open the coin and
 * subscription purchase pages. getBundle produces the arguments that create reads.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.databinding.FragmentReaderBinding;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentReader extends FragmentBase {

    private FragmentReaderBinding view;

    private ModelPost book;
    /**
     * An empty string opens the reader without a chapter parameter in the URL.
     */
    private String startChapterToken = "";

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentReaderBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public void resume() {
        // The bottom bar is hidden while the reader is in front and restored in pause.
        getActivityMain().hideBottomBar();
    }

    @Override
    public void pause() {
        getActivityMain().showBottomBar();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase models = new ListOfModelBase();
        if(book != null) models.addItem(book);
        return models;
    }

    @Override
    public void create() {
        // Parses the string that getBundle wrote from book.getData().
        book = new ModelPost(getNavigateBundle().getString("nb__post"));
        startChapterToken = getNavigateBundle().getString("nb__start_chapter_token");

        view.preloader.setVisibility(View.VISIBLE);

        // Cookies are set before loadUrl, so the first page request already carries them.
        setupCookies();

        view.web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        view.web.getSettings().setJavaScriptEnabled(true);
        view.web.getSettings().setDomStorageEnabled(true);

        // Page scripts reach the overrides in getWebInterface through the object name web.
        view.web.addJavascriptInterface(getWebInterface(), "web");

        view.web.setWebViewClient(new WebViewClient());
        view.web.setWebChromeClient(new WebChromeClient());

        String readerUrl = "https://books.example" + "/reader/?book=" + book.getToken();
        if(!startChapterToken.equals("")) readerUrl += "&chapter=" + startChapterToken;
        view.web.loadUrl(readerUrl);
    }

    // Passes session, appearance and client info to the web reader
    private void setupCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setCookie(".books.example", "forced_version=4.3.0");

        cookieManager.setCookie(".books.example", "uid=" + getApp().getLogin().getUID());
        cookieManager.setCookie(".books.example", "token=" + getApp().getLogin().getUtoken());

        cookieManager.setCookie(".books.example", "theme=" + getApp().getSettings().getTheme());
        cookieManager.setCookie(".books.example", "language=" + getApp().getSettings().getLanguage());
        cookieManager.setCookie(".books.example", "_tz_offset=" + getApp().getSettings().getTimezoneOffset());

        cookieManager.setCookie(".books.example", "_os_type=2");
        cookieManager.setCookie(".books.example", "webview=1");
    }

    private WebInterface getWebInterface() {
        return new WebInterface(getApp()){
            @Override
            public void ready() {
                // Hides the preloader shown in create once the page reports that it is ready.
                view.preloader.setVisibility(View.GONE);
            }

            @Override
            public void back(String token) {
                navigateBack();
            }

            @Override
            public void loadUser(String uid) {
                navigate(FragmentUser.getBundle(uid));
            }

            @Override
            public void buyNeo() {
                // Opens the deposit page in FragmentWeb and passes a callback that refreshes the
                // login with an empty completion.
                navigate(FragmentWeb.getBundle("https://books.example/account/deposit/", getString(R.string.general_buy_coins)), () -> {
                    getApp().getLogin().refresh(() -> { });
                });
            }

            @Override
            public void buyPro() {
                navigate(FragmentWeb.getBundle("https://books.example/account/subscription/", "Evvavan PRO"), () -> {
                    getApp().getLogin().refresh(() -> { });
                });
            }
        };
    }

    public static Bundle getBundle(ModelPost book, String startChapterToken) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentReader");
        bundle.putString("nb__post", book.getData().toString());
        bundle.putString("nb__start_chapter_token", startChapterToken);
        return bundle;
    }
}
