/*
 * Holds a fixed, non-paged list of ModelBase rows for a RecyclerView and routes the adapter
 * callbacks to hooks that can be overridden: getItemType, createItemViewHolder, createItem and
 * bindItem. Here those hooks return 0 or null, or do nothing, until a subclass supplies them. Data
 * arrives all at once through either updateItems overload, which swaps in a new list and redraws
 * everything.
 */
package org.evvavan.app.android.controller.adapter.base;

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

public class AdapterGeneral extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private InterfaceNavigator navigator;
    private App app;
    private RecyclerView recyclerView;

    private List<ModelBase> items = new ArrayList<>();

    public InterfaceNavigator getNavigator() {
        return navigator;
    }

    public App getApp() {
        return app;
    }

    /**
     * Registers itself as the view's adapter; no layout manager is set here.
     */
    public AdapterGeneral(InterfaceNavigator navigator, App app, RecyclerView rv) {
        this.navigator = navigator;
        this.app = app;
        this.recyclerView = rv;
        rv.setAdapter(this);
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int p) {
        return getItemType(p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return null;
    }

    public List<ModelBase> getItems() {
        return items;
    }

    /**
     * Stores the index on the model before returning it, so a bound model knows its current
     * position.
     */
    public ModelBase getItem(int p) {
        ModelBase row = items.get(p);
        row.setHolderPosition(p);

        return row;
    }

    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {

    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    /**
     * Rows that fail JSON parsing are skipped after their stack trace is printed, so the list can
     * be shorter than the array; an empty array leaves an empty list.
     */
    public void updateItems(JSONArray rows) {
        items = new ArrayList<>();

        if (rows.length() > 0) {
            for (int i = 0; i < rows.length(); i ++) {
                try {
                    items.add(createItem(rows.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        notifyDataSetChanged();
    }

    public ModelBase createItem(JSONObject j) {
        return null;
    }

    /**
     * Copies the elements into a fresh list, so later changes to the caller's list do not reach
     * the adapter.
     */
    public void updateItems(List<ModelBase> rows) {
        items = new ArrayList<>();

        if (rows.size() > 0) {
            items.addAll(rows);
        }

        notifyDataSetChanged();
    }
}
