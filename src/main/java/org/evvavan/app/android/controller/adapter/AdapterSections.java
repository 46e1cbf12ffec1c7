/*
 * Builds the home screen as a list of sections, each made from JSON as a ModelSection, with the
 * type ID choosing its layout. Type 15 is shown as a banner slider with page dots. Every other
 * type gets a titled block whose carousel is picked by the same ID, plus an optional "more" link
 * that opens a feed. getItemType, createItemViewHolder and bindItem must agree on that ID so that
 * the casts to each holder class succeed.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.carousel.CarouselBlogs;
import org.evvavan.app.android.controller.carousel.CarouselBooks;
import org.evvavan.app.android.controller.carousel.CarouselPoems;
import org.evvavan.app.android.controller.carousel.CarouselUsers;
import org.evvavan.app.android.controller.fragment.FragmentFeed;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBannerBinding;
import org.evvavan.app.android.databinding.ItemSectionBinding;
import org.evvavan.app.android.databinding.ItemSliderBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelBanner;
import org.evvavan.app.android.model.ModelSection;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterSections extends AdapterLoadable {
    public AdapterSections(InterfaceNavigator navigator, App app, RecyclerView recyclerView) {super(navigator,app,recyclerView,1);}
    /**
     * The view type is the section's type ID, so RecyclerView keeps slider holders and default
     * holders in separate pools.
     */
    @Override
    public int getItemType (int position) {
        return ((ModelSection) getItem(position)).getTypeID();
    }
    //ViewHolders
    class SliderViewHolder extends RecyclerView.ViewHolder {
        public ItemSliderBinding view;
        /**
         * The mediator that links the dot tabs to this slider. It is kept on the holder so the
         * next bind can detach it.
         */
        TabLayoutMediator mediator;
        SliderViewHolder (ItemSliderBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public ItemSectionBinding view;
        DefaultViewHolder (ItemSectionBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only type 15 gets the slider layout. Every other ID falls through to the default section
        // layout.
        if (viewType == 15) {
            return new SliderViewHolder(ItemSliderBinding.inflate(getApp().getInflater()));
        }
        return  new DefaultViewHolder(ItemSectionBinding.inflate(getApp().getInflater()));
    }
    @Override
    public ModelBase createItem (JSONObject itemJSON) {
        return new ModelSection(itemJSON);
    }
    @Override
    public void bindItem (RecyclerView.ViewHolder holder, final ModelBase itemBase, int position) {
        final ModelSection itemModel = (ModelSection) itemBase;
        // This check must match createItemViewHolder. Otherwise the holder cast fails.
        if (itemModel.getTypeID()==15) {
            bindSlider((SliderViewHolder) holder, itemModel);
        } else {
            bindDefault((DefaultViewHolder) holder, itemModel);
        }
    }

    /**
     * Bind slider item.
     */
    private void bindSlider (SliderViewHolder holder, final ModelSection itemModel) {
        // The slider is one third of the display width tall. For example, a width of 1080 gives
        // 360, used for the row, the slider and each banner image.
        int itemsHeight = (getApp().getSettings().getDisplayWidth() / 3);
        holder.view.rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemsHeight));

        //Slider params
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemsHeight);
        sliderParams.setMargins(0,0,0,0);
        holder.view.slider.setLayoutParams(sliderParams);

        //banners
        holder.view.slider.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BannerViewHolder(ItemBannerBinding.inflate(getApp().getInflater(),parent,false));
            }
            @Override
            public int getItemCount() {
                return itemModel.getItems().size();
            }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
                BannerViewHolder holder = (BannerViewHolder) holder1;

                //banner image
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemsHeight);
                holder.view.image.setLayoutParams(params);

                // Items in a slider section are cast to ModelBanner. A tap opens the banner's link
                // through the navigator.
                final ModelBanner bannerModel = (ModelBanner) itemModel.getItems().get(position);
                Picasso.get().load(bannerModel.getImage()).into(holder.view.image);
                holder.view.image.setOnClickListener(v -> getNavigator().navigateLink(bannerModel.getLink()));
            }


            class BannerViewHolder extends RecyclerView.ViewHolder {
                ItemBannerBinding view;
                BannerViewHolder (ItemBannerBinding view) {
                    super(view.getRoot());
                    this.view = view;
                }
            }
        });

        // The previous mediator is detached before a new one is attached, because the holder may
        // be reused with a new adapter. The tab callback is empty, so the dots carry no text.
        if (holder.mediator != null) holder.mediator.detach();
        holder.mediator = new TabLayoutMediator(holder.view.dots, holder.view.slider,true,  (tab, position) -> {
        });
        holder.mediator.attach();
    }

    /**
     * Bind default item.
     */
    private void bindDefault (DefaultViewHolder holder, final ModelSection itemModel) {
        //Header
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Content type 1 gets a zero bottom margin on the header, and any other type gets 10. Side
        // margins are 15 and the top margin is 20, all passed through getPx.
        if (itemModel.getContentTypeID() == 1) {
            rootParams.setMargins(getApp().getSettings().getPx(15),getApp().getSettings().getPx(20),getApp().getSettings().getPx(15),getApp().getSettings().getPx(0));
        } else {
            rootParams.setMargins(getApp().getSettings().getPx(15),getApp().getSettings().getPx(20),getApp().getSettings().getPx(15),getApp().getSettings().getPx(10));
        }
        holder.view.header.setLayoutParams(rootParams);

        holder.view.title.setText(itemModel.getTitle());
        // An empty section hides the carousel and shows the placeholder instead. Otherwise the
        // reverse applies.
        if (itemModel.getItems().size() > 0) {
            holder.view.carousel.setVisibility(View.VISIBLE);
            holder.view.placeholder.setVisibility(View.GONE);
        } else {
            holder.view.carousel.setVisibility(View.GONE);
            holder.view.placeholder.setVisibility(View.VISIBLE);
        }

        // A new carousel object is built on each bind and given the section's items. Type IDs
        // other than 11, 12, 13 and 19 create no carousel here.
        switch (itemModel.getTypeID()) {
            case 11:
                CarouselBooks carouselBooks = new CarouselBooks(getNavigator(), getApp(), holder.view.carousel);
                carouselBooks.updateItems(itemModel.getItems());
                break;
            case 12:
                CarouselPoems carouselPoems = new CarouselPoems(getNavigator(), getApp(), holder.view.carousel);
                carouselPoems.updateItems(itemModel.getItems());
                break;
            case 13:
                CarouselBlogs carouselBlogs = new CarouselBlogs(getNavigator(), getApp(), holder.view.carousel);
                carouselBlogs.updateItems(itemModel.getItems());
                break;
            case 19:
                CarouselUsers carouselUsers = new CarouselUsers(getNavigator(), getApp(), holder.view.carousel);
                carouselUsers.updateItems(itemModel.getItems());
                break;
        }

        // With more items available, both the "more" button and the title open a feed for this
        // section's name and title.
        if (itemModel.isMore()) {
            holder.view.more.setVisibility(View.VISIBLE);
            holder.view.more.setOnClickListener( (View view) -> {
                getNavigator().navigate(FragmentFeed.getBundle(itemModel.getName(), itemModel.getTitle()));
            });
            holder.view.title.setOnClickListener((View view) -> {
                getNavigator().navigate(FragmentFeed.getBundle(itemModel.getName(), itemModel.getTitle()));
            });
        } else {
            holder.view.more.setVisibility(View.GONE);
            // The title listener is cleared so that a recycled holder does not keep the navigation
            // of a previous section.
            holder.view.title.setOnClickListener(null);
        }
    }
}
