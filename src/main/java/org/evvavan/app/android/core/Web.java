package org.evvavan.app.android.core;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.event.EventWeb;

/**
 * The ui's "web" bridge: each page call that a ui screen handles is posted as an EventWeb, which
 * the screen showing the page receives.
 */
public class Web extends WebInterface {

    public Web(App app) { super(app); }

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
