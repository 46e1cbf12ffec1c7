/*
 * Receives calls from JavaScript in a WebView and turns each into work on the UI thread. Every
 * @JavascriptInterface method runs on WebView's own background thread, so it wraps its work in the
 * activity's runOnUiThread and there calls a matching public hook. The hooks at the end of the
 * class have empty bodies, so the real handling lives in subclasses that override them. eCopy
 * alone does its own work: it writes to the clipboard and shows a toast. ePageReady waits 50 ms
 * before it reaches the UI thread.
 */
package org.evvavan.app.android.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.evvavan.app.android.R;

public class WebInterface {

    /**
     * Supplies the activity, used for runOnUiThread and the clipboard service, and the context,
     * used for the toast; every bridge method reads it again on each call.
     */
    public App app;

    public WebInterface(App a) { this.app = a; }

    @JavascriptInterface
    public void eSet(String key, String value) {
        this.app.getActivity().runOnUiThread(() -> {
            set(key, value);
        });
    }

    @JavascriptInterface
    public void eCopy(String text) {
        this.app.getActivity().runOnUiThread(() -> {
            ClipboardManager clipboard =(ClipboardManager) this.app.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            // Replaces whatever the primary clip held, then the toast confirms with the text of
            // R.string.general_copied.
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this.app.getContext(), this.app.getContext().getText(R.string.general_copied), Toast.LENGTH_SHORT).show();
        });
    }

    @JavascriptInterface
    public void eDone() {
        this.app.getActivity().runOnUiThread(() -> {
            done();
        });
    }

    @JavascriptInterface
    public void ePageReady() {
        // new Handler() binds to the looper of the calling thread; after 50 ms its runnable posts
        // ready() to the UI thread, so ready() runs at least 50 ms after the page calls in.
        new Handler().postDelayed(() -> {
            this.app.getActivity().runOnUiThread(() -> {
                ready();
            });
        }, 50);
    }

    @JavascriptInterface
    public void eBack(String page) {
        this.app.getActivity().runOnUiThread(() -> {
            back(page);
        });
    }

    @JavascriptInterface
    public void eForward(String page) {
        this.app.getActivity().runOnUiThread(() -> {
            forward(page);
        });
    }

    @JavascriptInterface
    public void eReceiveAuthorizationCode(String code) {
        this.app.getActivity().runOnUiThread(() -> {
            didReceiveAuthorizationCode(code);
        });
    }

    @JavascriptInterface
    public void eLoadProfile() {
        this.app.getActivity().runOnUiThread(() -> {
            loadProfile();
        });
    }

    @JavascriptInterface
    public void eLoadUser(String id) {
        this.app.getActivity().runOnUiThread(() -> {
            loadUser(id);
        });
    }

    @JavascriptInterface
    public void eLoadBook(String id) {
        this.app.getActivity().runOnUiThread(() -> {
            loadBook(id);
        });
    }

    @JavascriptInterface
    public void eLoadPoem(String id) {
        this.app.getActivity().runOnUiThread(() -> {
            loadPoem(id);
        });
    }

    @JavascriptInterface
    public void eLoadBlog(String id) {
        this.app.getActivity().runOnUiThread(() -> {
            loadBlog(id);
        });
    }

    @JavascriptInterface
    public void eLoadReader(String id, String title, String href) {
        this.app.getActivity().runOnUiThread(() -> {
            loadReader(id);
        });
    }

    @JavascriptInterface
    public void eLoadEditorChapter(String id, String type) {
        this.app.getActivity().runOnUiThread(() -> {
            loadEditorChapter("https://evvavan.example/edit/chapter/" + id + "/");
        });
    }

    @JavascriptInterface
    public void eStripe(String result) {
        this.app.getActivity().runOnUiThread(() -> {
            // Only the exact string "1" counts as success, so "1" gives true while "0" or "true"
            // give false; a null result throws inside the UI-thread runnable.
            stripeResult(result.equals("1"));
        });
    }

    @JavascriptInterface
    public void eBuyNeo() {
        this.app.getActivity().runOnUiThread(() -> {
            buyNeo();
        });
    }

    @JavascriptInterface
    public void eBuyPro() {
        this.app.getActivity().runOnUiThread(() -> {
            buyPro();
        });
    }

    @JavascriptInterface
    public void eAiImage() {
        this.app.getActivity().runOnUiThread(() -> {
            loadAiImage();
        });
    }

    @JavascriptInterface
    public void eAiImages() {
        this.app.getActivity().runOnUiThread(() -> {
            loadAiImages();
        });
    }

    @JavascriptInterface
    public void eAiText() {
        this.app.getActivity().runOnUiThread(() -> {
            loadAiText();
        });
    }

    @JavascriptInterface
    public void eAiTexts() {
        this.app.getActivity().runOnUiThread(() -> {
            loadAiTexts();
        });
    }

    /**
     * Hooks with empty bodies. When reached through the bridge methods above they run on the UI
     * thread. A subclass overrides the ones it needs, and any left alone make the matching
     * JavaScript call do nothing.
     */
    public void stripeResult(boolean b) {}
    public void done() {}
    public void ready() {}
    public void back(String page) {}
    public void forward(String page) {}
    public void didReceiveAuthorizationCode(String code) {}
    public void loadProfile() {}
    public void loadUser(String id) {}
    public void loadBook(String id) {}
    public void loadPoem(String id) {}
    public void loadBlog(String id) {}
    public void loadReader(String id) {}
    public void loadEditorChapter(String link) {}
    public void buyNeo() {}
    public void buyPro() {}
    public void set(String key, String value) {}
    public void loadAiImage() {}
    public void loadAiImages() {}
    public void loadAiText() {}
    public void loadAiTexts() {}

}
