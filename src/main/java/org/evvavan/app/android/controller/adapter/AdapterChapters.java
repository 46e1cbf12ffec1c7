/*
 * List adapter for chapters. It shows a lock on rows without access and highlights the row whose
 * token matches the selected token. createItem builds each chapter from JSON. bindItem styles each
 * row and routes taps on other chapters to the onSelectChapter hook, which is empty here and meant
 * to be overridden.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.base.AdapterGeneral;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemChapterBinding;
import org.evvavan.app.android.model.ModelPostChapterItem;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterChapters extends AdapterGeneral {

  /**
   * Set by setSelectedChapter and compared with each chapter's token during binding.
   */
  private String selectedChapterToken = "";

  public AdapterChapters(App app, RecyclerView recycler) {
    super(null,app,recycler);
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
    return new ViewHolder(ItemChapterBinding.inflate(getApp().getInflater()));
  }

  @Override
  public ModelBase createItem(JSONObject jsonObject) {
    return new ModelPostChapterItem(jsonObject);
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder view, ModelBase item, int position) {

    ViewHolder viewHolder = (ViewHolder) view;
    ModelPostChapterItem chapter = (ModelPostChapterItem) item;

    if (chapter.isAccess()) {
      viewHolder.view.lock.setVisibility(View.GONE);
    } else {
      viewHolder.view.lock.setVisibility(View.VISIBLE);
    }
    viewHolder.view.title.setText(chapter.getTitle());

    // The selected row gets a flat highlight colour and no click listener, so tapping the current
    // chapter does nothing.
    if (chapter.getToken().equals(selectedChapterToken)) {
      viewHolder.view.title.setTextColor(getApp().getSettings().
        getAttributeColor(R.attr.nb_color_text_primary_light)
      );
      viewHolder.view.btn.setBackgroundColor(getApp().getSettings().
        getAttributeColor(R.attr.nb_color_text_primary_pale)
      );
      viewHolder.view.btn.setOnClickListener(null);
    } else {
      // Rows are recycled, so the state background, title colour and listener are reset here in
      // case this row was last bound as the selected one.
      viewHolder.view.btn.setBackground(
        getApp().getContext().
          getResources().
          getDrawable(R.drawable.bg__state__menu_chapters_item,getApp().getActivity().getTheme()
      ));
      if (chapter.isAccess()) {
        viewHolder.view.title.setTextColor(getApp().getSettings().
          getAttributeColor(R.attr.nb_color_text_primary)
        );
      } else {
        viewHolder.view.title.setTextColor(getApp().getSettings().
          getAttributeColor(R.attr.nb_color_text_primary_light)
        );
      }
      viewHolder.view.btn.setOnClickListener(v -> onSelectChapter(item));
    }
  }

  public void onSelectChapter(ModelBase item) {
  }

  /**
   * Only stores the token. Rows already on screen keep their old look until the adapter rebinds
   * them.
   */
  public void setSelectedChapter(String chapterToken) {
    selectedChapterToken = chapterToken;
  }

  public String getSelectedChapter() {
    return selectedChapterToken;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    public ItemChapterBinding view;
    ViewHolder(ItemChapterBinding itemView) {
      super(itemView.getRoot());
      view = itemView;
    }
  }

}
