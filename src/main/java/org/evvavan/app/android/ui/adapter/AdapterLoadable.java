/*
 * Grid adapter that pages data in as the user scrolls: the scroll listener calls itemsLoadWrapper
 * near the end of the list, which asks the subclass to fetch the current page through itemsLoad,
 * and the subclass hands the result back to itemsLoaded. The page counter and the loading and
 * isLoadMore flags are shared by these calls. itemsLoaded must follow every itemsLoad, since only
 * it clears loading and advances the page. Subclasses also supply createItem, createItemViewHolder
 * and bindItem.
 */
package org.evvavan.app.android.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterLoadable extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
  private InterfaceNavigator navigator;
  private App app;
  private RecyclerView recyclerView;
  private GridLayoutManager layoutManager;
  private List<ModelBase> items = new ArrayList<>();

  /**
   * Page number of the next request; it starts at 1 and goes up after every response, including
   * empty ones.
   */
  private int page = 1;
  private boolean loading = false;
  /**
   * Cleared by the first empty page and set again only by reload.
   */
  private boolean isLoadMore = true;

  public AdapterLoadable (InterfaceNavigator navigator, App app, RecyclerView recyclerView, int spanCount) {
    this.navigator = navigator;
    this.app = app;
    this.recyclerView = recyclerView;
    this.layoutManager = new GridLayoutManager(this.app.getContext(), spanCount);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.setAdapter(this);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // True when the last item is on screen: with 20 items, the first visible at 16 and 4
        // children, 4 + 16 = 20 triggers a load. Repeated scroll events are absorbed by the
        // loading flag.
        if ((layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition()) >= layoutManager.getItemCount()) {
          itemsLoadWrapper();
        }
      }
    });
  }

  public InterfaceNavigator getNavigator () {return this.navigator;}
  public App getApp () {return this.app;}
  public RecyclerView getRecyclerView () {return this.recyclerView;}
  public List<ModelBase> getItems () {return this.items;}
  public void setItems (List<ModelBase> items) {this.items = items;}
  public int getPage () {return this.page;}
  @Override
  public int getItemCount () {return items.size();}
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {return createItemViewHolder(parent, viewType);}
  @Override
  public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {bindItem(holder, getItem(position), position);}

  public void bindItem (RecyclerView.ViewHolder holder, ModelBase item, int position) {}
  public ModelBase createItem (JSONObject data) {return null;}
  public RecyclerView.ViewHolder createItemViewHolder (ViewGroup parent, int viewType) {return null;}
  public void itemsLoad () {}
  public void itemsLoadStart () {}
  public void itemsLoadEnd () {}

  public ModelBase getItem (int position) {ModelBase item = items.get(position); item.setHolderPosition(position); return item;}
  /* Add Item */
  public void addItem (int position, ModelBase item) {
    /* Set Item */
    items.add(position, item);
    /* Update List */
    notifyDataSetChanged();
  }
  /* Remove Item */
  public void removeItem (int position) {
    /* Create Copy */
    List<ModelBase> list = new ArrayList<>();
    /* Set All Except */
    list.addAll(items); list.remove(position);
    /* Set New Items */
    setItems(list);
    /* Update List */
    notifyItemRemoved(position);
    // Rebinds the rows after the removed one so their stamped positions shift down by one.
    notifyItemRangeChanged(position, getItemCount());
  }

  public void itemsLoadWrapper () {
    if (!isLoadMore) return;
    if (loading) return;
    // Set before itemsLoad, so further scroll events cannot start a second request for the same
    // page.
    loading = true;
    itemsLoadStart();
    itemsLoad();
  }
  public void itemsLoaded (JSONArray data) {
    // Page 1 builds a fresh list and swaps it in only after parsing, so a reload keeps showing the
    // old items until the new ones arrive; later pages append to the current list in place.
    if (data.length() > 0) {
      /* Create List */
      List<ModelBase> list;
      /* First Request */
      if (page == 1) {list = new ArrayList<>();}
      /* All Other Requests */
      else {list = items;}
      /* Parse Items Received */
      for (int i = 0; i < data.length(); i++) {
        try {list.add(createItem(data.getJSONObject(i)));} catch (JSONException e) {e.printStackTrace();}
      }
      /* Set Items */
      if (page == 1) items = list;
      /* Update */
      notifyDataSetChanged();
    }
    /* No More Data */
    else {
      // An empty page ends paging; on page 1 it also empties the list.
      isLoadMore = false;
      /* Nothing Received */
      if (page == 1) {
        items = new ArrayList<>();
        notifyDataSetChanged();
      }
    }
    /* Callback */
    itemsLoadEnd();
    /* Increase Page */
    page++;
    /* Loaded */
    loading = false;
  }
  /* Load */
  public void load () {
    itemsLoadWrapper();
  }
  /* Reload */
  public void reload () {
    // Resets paging and clears loading, so the first page is requested again even if a load was
    // already running; the old items remain until that page returns.
    if (items.size() > 0) layoutManager.scrollToPosition(0);
    page = 1;
    isLoadMore = true;
    loading = false;
    itemsLoadWrapper();
  }
}
