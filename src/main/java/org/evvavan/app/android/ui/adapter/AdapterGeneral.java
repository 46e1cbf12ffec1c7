/*
 * Base RecyclerView adapter over a flat list of ModelBase items: subclasses supply createItem to
 * turn JSON into models, plus createItemViewHolder and bindItem, and the base routes
 * RecyclerView's create and bind calls to them. The list is replaced as a whole by updateItems or
 * shrunk by removeItem, each followed by the matching change notification.
 */
package org.evvavan.app.android.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterGeneral extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
  private InterfaceNavigator navigator;
  private App app;
  private RecyclerView recyclerView;
  private List<ModelBase> items = new ArrayList<>();

  public AdapterGeneral (InterfaceNavigator navigator, App app, RecyclerView recyclerView) {
    this.navigator = navigator;
    this.app = app;
    this.recyclerView = recyclerView;
    // The adapter attaches itself, so constructing it is enough to show it in the given
    // RecyclerView.
    this.recyclerView.setAdapter(this);
  }

  public InterfaceNavigator getNavigator () {return this.navigator;}
  public App getApp () {return this.app;}
  @Override
  public int getItemCount () {return items.size();}
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {return createItemViewHolder(parent, viewType);}
  @Override
  public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {bindItem(holder, getItem(position), position);}

  public List<ModelBase> getItems () {return items;}
  /**
   * Stamps the current index onto the model each time it is fetched, so bound views read an
   * up-to-date position after removals.
   */
  public ModelBase getItem (int position) {ModelBase item = items.get(position); item.setHolderPosition(position); return item;}

  public void bindItem (RecyclerView.ViewHolder holder, ModelBase item, int position) {}
  public ModelBase createItem (JSONObject data) {return null;}
  public RecyclerView.ViewHolder createItemViewHolder (ViewGroup parent, int viewType) {return null;}

  public void removeItem (int position) {
    items.remove(position);
    notifyItemRemoved(position);
    // Rebinds every row from the removed index on, which refreshes their stamped positions.
    notifyItemRangeChanged(position, getItemCount());
  }

  public void updateItems (JSONArray data) {
    /* Set Empty Items */
    items = new ArrayList<>();
    /* Items Received */
    if (data.length() > 0) {
      /* Set Items */
      for (int i = 0; i < data.length(); i++) {
        try {
          // An entry that fails to parse is skipped, so the list can be shorter than the array.
          items.add(createItem(data.getJSONObject(i)));
        } catch (JSONException e) {e.printStackTrace();}
      }
    }
    /* Update */
    notifyDataSetChanged();
  }

  public void updateItems (List<ModelBase> data) {
    // Copies the given list, so later changes to it do not alter the adapter's items.
    items = new ArrayList<>(data);
    notifyDataSetChanged();
  }
}
