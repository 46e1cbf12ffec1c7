/*
 * Shows a book reader: a WebView displays one chapter at a time, and a slide-in side menu shows
 * the cover, title, author and chapter list. The book comes from a string in the navigation
 * bundle; create builds it, wires the toolbar, configures the WebView and then fills the menu,
 * which also picks and loads the first chapter. Every chapter change, whether from the list or
 * from an EventWeb.LOAD_READER message sent by the page, goes through selectChapter. That method
 * updates the list, closes the menu and reloads the WebView, with a preloader showing until
 * PAGE_READY arrives.
 */
package org.evvavan.app.android.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.Web;
import org.evvavan.app.android.databinding.ActivityReaderBinding;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.EventWeb;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelPost;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.ModelPostChapterItem;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.feed.FeedChapters;

public class ActivityReader extends ActivityBase implements InterfaceRefreshModelPost {
    private ActivityReaderBinding view;
    private ModelPost book;
    private FeedChapters chapters;
    /**
     * Only showMenu and hideMenu change this, so it stays in step with the slide animations the
     * toolbar button toggles.
     */
    private boolean isMenuVisible = false;

    public View view() {
        view = ActivityReaderBinding.inflate(getLayoutInflater());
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
            // page loaded
            case EventWeb.PAGE_READY:
                view.preloader.setVisibility(View.GONE);
                break;
            // chapter selected from the page
            case EventWeb.LOAD_READER:
                // Page-driven selection takes the same path as a tap in the chapter list, so the
                // list highlight and the loaded page stay in step.
                selectChapter(event.getPostChapterToken());
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSocial event) {
        // This includes the chapter-read event that selectChapter posts, so while registered the
        // model hears of its own progress changes.
        book.onEventSocial(event);
    }

    public void create() {
        book = new ModelPost(getNavigateBundle().getString("nb__post"));
        book.setOnRefreshListener(this);
        setupToolbar();
        // The WebView is configured before setupContent, because setupContent may select a chapter
        // and start loading a page right away.
        setupWeb();
        setupContent();
    }

    private void setupToolbar() {
        view.toolbarBack.setOnClickListener(view -> finish());
        view.toolbarTitle.setText(book.getTitle());
        view.toolbarMenu.setOnClickListener(view -> {
            if (isMenuVisible) {
                hideMenu();
            } else {
                showMenu();
            }
        });
    }

    private void setupContent() {
        view.overlay.setOnClickListener(view -> hideMenu());

        Picasso.get().load(book.getAttachment().getImage().getS()).into(view.menuBookImage, new Callback() {
            @Override
            public void onSuccess() {
                // The blurred menu background is built from the drawable Picasso has just set, so
                // it can only run inside onSuccess, after the cover has loaded.
                Blurry
                    .with(ActivityReader.this)
                    .from(getApp().getSettings().getBitmapFromDrawable(view.menuBookImage.getDrawable()))
                    .into(view.menuBookImageBG);
                view.toolbarBookImage.setImageDrawable(view.menuBookImage.getDrawable());
            }

            public void onError(Exception e) {

            }
        });
        view.menuBookLabel.setText(getString(R.string.general_book).toUpperCase());
        view.menuBookTitle.setText(book.getTitle());
        view.menuBookAuthor.setText(book.getUser().getFullname());

        view.menuBookChaptersTitle.setText(getString(R.string.book_chapters_title).toUpperCase());
        // The feed must exist before any selectChapter call, because selectChapter stores the
        // chosen token in it.
        chapters = new FeedChapters(getApp(), view.chaptersRV) {
            @Override
            public void onSelectChapter(ModelBase model) {
                selectChapter(((ModelPostChapterItem)model).getToken());
            }
        };

        try {
            // If the JSON has no chapters array, the exception is only logged, the list stays
            // empty, and the selection below still runs.
            chapters.updateItems(book.getData().getJSONArray("chapters"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Chapter choice in priority order: a token passed in the bundle, then the first chapter
        // when saved progress is empty, then the saved chapter. For example, with no token and an
        // empty progress chapter, a book with three chapters opens chapter 0, and a book with none
        // loads nothing.
        if (getNavigateBundle().containsKey("nb__post_chapter_token")) {
            selectChapter(getNavigateBundle().getString("nb__post_chapter_token"));
        } else if (book.getReadProgress().getChapter().equals("")) {
            if (book.getChapters().size() > 0) {
                selectChapter(book.getChapters().get(0).getToken());
            }
        } else {
            selectChapter(book.getReadProgress().getChapter());
        }
    }

    private void selectChapter(String token) {
        // Reports the chapter as read, with a fixed "0" as the last argument.
        EventBus.getDefault().post(new EventSocial(EventSocial.POST_CHAPTER_READ, book.getID(), token, "0"));

        // This must come before loadChapterPage, which reads the token back from the feed to build
        // the URL.
        chapters.setSelectedChapter(token);
        chapters.notifyDataSetChanged();

        // Hiding also sets the menu's off-screen position on the first load, when the menu has not
        // been opened yet.
        hideMenu();
        loadChapterPage();
    }

    private void loadChapterPage() {
        view.preloader.setVisibility(View.VISIBLE);
        // The URL carries the book token and the selected chapter token as query parameters.
        view.web.loadUrl("https://books.example/reader/?book=" + book.getToken() + "&chapter=" + chapters.getSelectedChapter());
    }

    private void setupWeb() {
        // The JavaScript bridge is registered as "web", so the reader page's scripts can call the
        // Web object.
        view.web.clearCache(true);

        view.web.getSettings().setJavaScriptEnabled(true);
        view.web.addJavascriptInterface(new Web(getApp()), "web");

        view.web.setWebViewClient(new WebViewClient());
        view.web.setWebChromeClient(new WebChromeClient());
    }

    private void showMenu() {
        view.overlay.setVisibility(View.VISIBLE);
        view.menu.animate().translationX(0).setDuration(300).start();
        // The content slides left by the same converted 280 offset that the menu covers, so the
        // two move together.
        view.content.animate().translationX(-getApp().getSettings().getPx(280)).setDuration(300).start();
        isMenuVisible = true;
    }

    private void hideMenu() {
        view.overlay.setVisibility(View.GONE);
        // This mirrors showMenu: the menu moves right by 280, off screen, and the content returns
        // to zero.
        view.menu.animate().translationX(getApp().getSettings().getPx(280)).setDuration(300).start();
        view.content.animate().translationX(0).setDuration(300).start();
        isMenuVisible = false;
    }

    @Override
    public void onRefreshModelPost(int index) {

    }
}
