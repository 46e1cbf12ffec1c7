package org.evvavan.app.android.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.event.EventWeb;

/**
 * The ui's "web" bridge: each page call that a ui screen handles is posted as an EventWeb, which
 * the screen showing the page receives.
 */
public class Web extends WebInterface {

    public Web(App app) { super(app); }

    /**
     * Keeps links to the page's own host in the view and hands any other link to the app that
     * opens it, so no other site reaches the bridge.
     */
    public static WebViewClient sameHostClient(String pageUrl) {
        String host = Uri.parse(pageUrl).getHost();
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                if (host != null && host.equals(request.getUrl().getHost())) {
                    return false;
                }
                try {
                    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        };
    }

    @Override
    public void done() { EventBus.getDefault().post(new EventWeb(EventWeb.BACK, null)); }

    @Override
    public void back(String page) { EventBus.getDefault().post(new EventWeb(EventWeb.BACK, page)); }

    @Override
    public void ready() { EventBus.getDefault().post(new EventWeb(EventWeb.PAGE_READY, null)); }

    @Override
    public void loadUser(String id) { EventBus.getDefault().post(new EventWeb(EventWeb.LOAD_USER, id)); }

    @Override
    public void loadEditorChapter(String link) { EventBus.getDefault().post(new EventWeb(EventWeb.LOAD_EDITOR_CHAPTER, link)); }

    @Override
    public void loadReader(String id) { EventBus.getDefault().post(new EventWeb(EventWeb.LOAD_READER, null, id, null)); }

}
