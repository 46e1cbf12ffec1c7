/*
 * Shows book-style post cards in a carousel on top of AdapterGeneral. createItem parses each JSON
 * row into a ModelPost, and bindItem sets every marker plus the cover, title, author, price mark
 * and rating on the inflated ItemBookBinding. Each marker is set in both branches, because
 * recycled holders would otherwise keep another post's state. When the post's feed allows removal,
 * a remove button asks the API to drop the post from that feed and takes the row out of the list
 * at once; a tap elsewhere opens the book screen.
 */
package org.evvavan.app.android.controller.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.base.AdapterGeneral;
import org.evvavan.app.android.controller.fragment.FragmentBook;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBookBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;

public class CarouselBooks extends AdapterGeneral {
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemBookBinding view;
        ViewHolder(ItemBookBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    public CarouselBooks(InterfaceNavigator navigator, App app, RecyclerView rv) {
        super(navigator, app, rv);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return new ViewHolder(ItemBookBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject j) {
        return new ModelPost(j);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {
        ViewHolder holder = (ViewHolder) h;
        ModelPost post = (ModelPost) b;

        // Label ID "0" means no label; any other ID shows the label title.
        if (!post.getLabelID().equals("0")) {
            holder.view.markLabel.setVisibility(View.VISIBLE);
            holder.view.markLabel.setText(post.getLabelTitle());

            // Chooses the label background by ID: "1" and "11" use lavender, "2", "4", "12" and
            // "14" use attention, "3" and "13" use secondary, and any other ID uses the text
            // drawable; each drawable is loaded with the activity theme.
            switch (post.getLabelID()) {
                case "1":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_lavender, getApp().getActivity().getTheme()));
                    break;
                case "4":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
                    break;
                case "3":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_secondary, getApp().getActivity().getTheme()));
                    break;
                case "2":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
                    break;
                case "14":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
                    break;
                case "13":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_secondary, getApp().getActivity().getTheme()));
                    break;
                case "12":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_attention, getApp().getActivity().getTheme()));
                    break;
                case "11":
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__accent_lavender, getApp().getActivity().getTheme()));
                    break;
                default:
                    holder.view.markLabel.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__r8__text, getApp().getActivity().getTheme()));
            }
        } else {
            holder.view.markLabel.setVisibility(View.GONE);
        }

        // The adult, boosted and audio markers each follow one boolean on the post.
        if (post.isAdult()) {
            holder.view.markAdult.setVisibility(View.VISIBLE);
        } else {
            holder.view.markAdult.setVisibility(View.GONE);
        }

        if (post.isBoosted()) {
            holder.view.markBoosted.setVisibility(View.VISIBLE);
        } else {
            holder.view.markBoosted.setVisibility(View.GONE);
        }

        // The sale banner needs a discount and a feed that does not allow removal, so it never
        // appears together with the remove button.
        if (post.isPriceDiscount() && !post.getFeed().canRemoved()) {
            holder.view.saleBG.setVisibility(View.VISIBLE);
            holder.view.saleLabel.setVisibility(View.VISIBLE);
            holder.view.saleLabel.setText(post.getPriceDiscountLabel());
        } else {
            holder.view.saleBG.setVisibility(View.GONE);
            holder.view.saleLabel.setVisibility(View.GONE);
        }

        // Removal state is also reset in the else branch, including clickability, so a recycled
        // holder from a removable feed does not keep its button.
        if (post.getFeed().canRemoved()) {
            holder.view.remove.setVisibility(View.VISIBLE);
            holder.view.remove.setClickable(true);
            // The API request carries the feed name and the post token, and its callback does
            // nothing; the row at the position captured in this bind is removed locally right
            // after the request is sent, without waiting for a reply.
            holder.view.remove.setOnClickListener(v -> {
                getApp().getApi().getResources().getGeneral().removePostFromFeed(post.getFeed().getName(), post.getToken(), r -> {

                });

                removeItem(p);
            });
        } else {
            holder.view.remove.setVisibility(View.GONE);
            holder.view.remove.setClickable(false);
        }

        // The cover comes from the attachment image in its getS size.
        Picasso.get().load(post.getAttachment().getImage().getS()).into(holder.view.image);

        holder.view.title.setText(post.getTitle());
        holder.view.userFullname.setText(post.getUser().getFullname());

        if (post.isAudio()) {
            holder.view.markAudio.setVisibility(View.VISIBLE);
        } else {
            holder.view.markAudio.setVisibility(View.GONE);
        }

        // Paid posts show a currency mark: one symbol when getLogin().cis() is true, otherwise a
        // dollar sign.
        if (post.isPaid()) {
            if (getApp().getLogin().cis()) {
                holder.view.markPaid.setText("\u20bd");
            } else {
                holder.view.markPaid.setText("$");
            }

            holder.view.markPaid.setVisibility(View.VISIBLE);
        } else {
            holder.view.markPaid.setVisibility(View.GONE);
        }

        // A rating value of "0" hides both the rating icon and the value; otherwise the value
        // string is shown as given.
        if (!post.getRating().getValue().equals("0")) {
            holder.view.ratingIcon.setVisibility(View.VISIBLE);
            holder.view.ratingValue.setVisibility(View.VISIBLE);
            holder.view.ratingValue.setText(post.getRating().getValue());
        } else {
            holder.view.ratingIcon.setVisibility(View.GONE);
            holder.view.ratingValue.setVisibility(View.GONE);
        }

        // A tap on the card opens the book screen with this post's bundle.
        holder.view.rootView.setOnClickListener(v -> getNavigator().navigate(FragmentBook.getBundle(post)));
    }
}
