/*
 * Lists chapters, marks the one whose token matches the stored selection, and shows a lock on
 * chapters without access. createItem builds a ModelPostChapterItem from each JSON object.
 * bindItem styles each row from that item and the selected token, and taps on open, unselected
 * rows go to onSelectChapter. setSelectedChapter only stores the token, so rows show a new
 * selection the next time they are bound.
 */
package org.evvavan.app.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemChapterBinding;
import org.evvavan.app.android.model.ModelPostChapterItem;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.ui.adapter.AdapterGeneral;

public class FeedChapters extends AdapterGeneral {


    /**
     * Stays empty until setSelectedChapter is called; bindItem compares each chapter's token to it
     * with equals.
     */
    private String selectedChapterToken = "";


    public FeedChapters(App app, RecyclerView recycler) {
        // The navigator argument is null, so chapter taps reach the outside only through
        // onSelectChapter.
        super(null, app, recycler);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChapterBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject json) {
        return new ModelPostChapterItem(json);
    }

    /**
     * The selected row gets a solid highlight and no tap handler, so tapping the current chapter
     * does nothing. An unselected row gets the state drawable, and it gets a tap handler only when
     * isAccess() is true. Locked rows get the lighter text colour, the same one used for the
     * selected row.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, final int itemPosition) {

        // init view
        ViewHolder viewHolder = (ViewHolder) holder;

        // cast item to model
        ModelPostChapterItem modelPostChapterItem = (ModelPostChapterItem) item;

        // lock
        if(modelPostChapterItem.isAccess()) {
            // The lock is hidden for chapters the user can open and shown otherwise; both branches
            // set it because holders are reused.
            viewHolder.view.lock.setVisibility(View.GONE);
        }else{
            viewHolder.view.lock.setVisibility(View.VISIBLE);
        }

        // title
        viewHolder.view.title.setText(modelPostChapterItem.getTitle());

        // clear tap from a previous binding
        viewHolder.view.btn.setOnClickListener(null);

        // check selected
        if(modelPostChapterItem.getToken().equals(selectedChapterToken)) {

            // text color
            viewHolder.view.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

            // background color
            viewHolder.view.btn.setBackgroundColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_pale));

            // not selected
        }else {

            // background
            viewHolder.view.btn.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__state__menu_chapters_item,getApp().getActivity().getTheme()));

            // check access
            if(modelPostChapterItem.isAccess()) {

                // tap
                viewHolder.view.btn.setOnClickListener(v -> onSelectChapter(item));

                // text color
                viewHolder.view.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));

                // no access
            }else {

                // text color
                viewHolder.view.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

            }

        }

    }


    /**
     * Only stores the token and triggers no redraw, so rows already on screen keep their old
     * styling until they are bound again.
     */
    public void setSelectedChapter(String selectedChapterToken) {
        this.selectedChapterToken = selectedChapterToken;
    }

    public String getSelectedChapter() {
        return this.selectedChapterToken;
    }

    /**
     * Empty here, so a chapter tap has no effect unless a subclass overrides this. It receives the
     * bound item, still typed as ModelBase.
     */
    public void onSelectChapter(ModelBase modelItem) {

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemChapterBinding view;

        ViewHolder(ItemChapterBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

}
