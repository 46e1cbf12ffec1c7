/*
 * Shows one chat's messages in a reversed single-column list, filled by two request chains that
 * share the items list. loadItems fetches pages of older messages and appends them; the scroll
 * listener calls it when the last position comes into view, and the first successful page starts
 * loadItemsNew. loadItemsNew long-polls for newer messages, inserts them at the front and then
 * calls itself again. requestNewItemsID marks which polling chain is current, so pause, resume and
 * reload can stop or replace it. Every request sends userID, so setUserID comes before the first
 * load.
 */
package org.evvavan.app.android.ui.feed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemMessageBinding;
import org.evvavan.app.android.model.ModelMessage;

// Chat messages feed: pages older messages on scroll and long-polls for new ones
public class FeedMessages extends RecyclerView.Adapter<FeedMessages.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMessageBinding  view;
        ViewHolder(ItemMessageBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

    // Application
    private App app;

    // parents
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    // members
    private List<ModelMessage> items = new ArrayList<>();
    private String userID;
    /**
     * Next page of older messages to ask for; it rises only on a successful reply, and
     * loadItemsNew treats 1 as meaning no first page has arrived yet.
     */
    private int page = 1;
    private boolean loading = false; // lock to prevent double loading items
    private boolean loadingNew = false;
    /**
     * Cleared when a page comes back empty, after which loadItems does nothing until reload sets
     * it again.
     */
    private boolean isLoadMore = true;
    /**
     * Generation number of the long-poll chain: each chain carries the number it started with and
     * stops once this value moves on, which resume and the first page load do by incrementing it.
     */
    private int requestNewItemsID = 0;
    private boolean pause = false;
    /**
     * Id of the first message of the first page, sent as start_message_id with each page request;
     * "0" until a first page arrives.
     */
    private String startMessageID = "0";

    // getters and setters
    public void setUserID (String userID) { this.userID = userID; }
    public List<ModelMessage> getItems() { return items; }
    public int getPage() { return page; }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(app.getContext())));
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {

    }

    public FeedMessages(App app, RecyclerView recyclerView) {
        this.app = app;
        this.recyclerView = recyclerView;
        layoutManager = new GridLayoutManager(app.getContext(), 1);
        // Reverse layout draws position 0 at the bottom, so the front of items, where polled
        // messages go, sits at the bottom and older pages grow upward.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the visible rows reach the last adapter position, e.g. 10 children
                // from position 40 with 50 items; the loading flag in loadItems absorbs the
                // repeated calls this gives while scrolling.
                if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                    loadItems();
                }
            }
        });
    }

    // methods
    // load last messages for chat
    public void loadItems() {
        // all items already loaded
        if (!isLoadMore)
            return;

        // only one loadItems per time
        if (loading)
            return;
        loading = true;

        onStartLoadItems();

        API api = new API(app);
        api.resource("general");
        api.action("get_bundle");
        api.bundle("bundle_messages");
        api.target("messages");
        api.page(page);
        api.set("user_id", userID);
        api.set("start_message_id", startMessageID);
        api.get(result->{
            try {
                if (result.getInt("status") == 1) {
                    if (result.getJSONObject("bundle_messages").getJSONArray("messages").length() > 0) {

                        // save all components
                        for(int i = 0; i < result.getJSONObject("bundle_messages").getJSONArray("messages").length(); i++)
                            items.add(new ModelMessage(result.getJSONObject("bundle_messages").getJSONArray("messages").getJSONObject(i)));

                        // Only the first page sets the anchor, since items.get(0) is then that
                        // page's first message.
                        if (page == 1) {
                            startMessageID = items.get(0).getID();
                        }
                        notifyDataSetChanged();
                    }
                    else {
                        // An empty page means no older messages remain; the list is refreshed only
                        // on page 1, where reload may have just cleared it.
                        isLoadMore = false;
                        if (page == 1)
                            notifyDataSetChanged();
                    }
                }
                else { app.showError(App.ERROR_KEY, result.getString("error")); }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after errors and exceptions as well, so the end hook always pairs with the
            // start hook.
            onEndLoadItems();

            // The page counter advances only after a successful response, so a failed page is
            // asked for again.
            if (result.optInt("status") == 1) page++;
            // Page becomes 2 once the first page succeeds, and that is when polling for newer
            // messages starts under a fresh generation number.
            if (page == 2)
                loadItemsNew(++requestNewItemsID);

            // Cleared last, inside the callback, so a scroll during the request cannot start a
            // second one.
            loading = false;
        });
    }

    public void loadItemsNew(int requestID) {
        if (pause)
            return;

        // Polling waits for the first page, because last_message_id is taken from the list it
        // fills.
        if (page == 1) {
            // do not load in start
            return;
        }

        // A stale generation does not start while a poll is in flight, but the current one passes
        // even then, so resume can begin a new chain at once.
        if (loadingNew && requestID != requestNewItemsID)
            return;
        loadingNew = true;

        app.log("load new items, requestID "+requestID);

        API api = new API(app);
        api.useLongPoll(); // this allows to wait for new data for time
        api.resource("general");
        api.action("get_bundle");
        api.bundle("bundle_messages");
        api.target("messages_new");
        api.page(page);
        api.set("user_id", userID);
        // Asks only for messages after the front item; "0" when the list is empty.
        api.set("last_message_id", items.size() > 0 ? items.get(0).getID() : "0");
        api.get(result->{
            // A reply arriving after pause, or after a newer generation began, is dropped, and the
            // chain ends here without polling again.
            if (pause)
                return;
            if (requestID != requestNewItemsID)
                return;

            try {
                if (result.getInt("status") == 1) {
                    if (result.getJSONObject("bundle_messages").getJSONArray("messages").length() > 0) {

                        // save all components
                        for(int i = 0; i < result.getJSONObject("bundle_messages").getJSONArray("messages").length(); i++)
                            items.add(0,new ModelMessage(result.getJSONObject("bundle_messages").getJSONArray("messages").getJSONObject(i)));

                        notifyDataSetChanged();
                    }
                }
                else { app.showError(App.ERROR_KEY, result.getString("error")); }
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadingNew = false;
            // Repost at once, giving a continuous poll until pause or a newer generation stops it.
            // A request that failed with no reply waits five seconds first, so a lost connection
            // does not spin.
            if (result.has("status")) loadItemsNew(requestID);
            else new Handler().postDelayed(() -> loadItemsNew(requestID), 5000);
        });
    }

    public void resume() {
        pause = false;
        // A new generation makes any reply still pending from the old chain stop at its generation
        // check, so only this chain keeps polling.
        requestNewItemsID++;
        loadItemsNew(requestNewItemsID);
    }

    /**
     * The in-flight poll is not cancelled; its reply is discarded when it arrives.
     */
    public void pause() {
        pause = true;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void onStartLoadItems() { }
    public void onEndLoadItems() { }

    public void reload() {
        // if adapter in loading from previous load skip
        if (loading)
            return;

        // clear all items and load more
        items = null;
        // A fresh list drops both paged and polled messages; with page at 1 and isLoadMore reset,
        // loadItems starts over, and its first success starts a new poll generation.
        items = new ArrayList<>();
        notifyDataSetChanged();
        page = 1;
        isLoadMore = true;
        loadItems();
    }

}
