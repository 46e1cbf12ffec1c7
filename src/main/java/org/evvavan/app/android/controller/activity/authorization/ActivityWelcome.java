/*
 * Shows a three-page welcome slider with three dot indicators and buttons for sign-up and login.
 * The base class calls view() during its onCreate to inflate the binding, and later calls
 * create(), which requests metadata, sets the slider adapter and page callback, and wires both
 * buttons. When sign-up or login returns RESULT_OK, the main screen starts and this one finishes.
 */
package org.evvavan.app.android.controller.activity.authorization;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.activity.ActivityMain;
import org.evvavan.app.android.controller.activity.base.ActivityBase;
import org.evvavan.app.android.databinding.AuthorizationActivityWelcomeBinding;
import org.evvavan.app.android.databinding.ItemSlideBinding;

public class ActivityWelcome extends ActivityBase {

  AuthorizationActivityWelcomeBinding view;

  @Override
  public View view() {
    view = AuthorizationActivityWelcomeBinding.inflate(getLayoutInflater());
    return view.getRoot();
  }

  @Override
  public void create() {

    // The request is asynchronous, and nothing below waits for it. When its callback runs, it
    // caches the login CIS value under "cis".
    getApp().getApi().getResources().getGeneral().getMeta(
            result -> getApp().getCache().set("cis", result.getLogin().getCIS())
    );

    // Slides are chosen by position, not from a data list. Adding a slide means changing
    // getItemCount, this switch and the dot views together.
    view.sliderWelcome.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @NonNull
      @Override
      public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSlideBinding.inflate(
                getLayoutInflater(), parent, false
        ));
      }
      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switch (position) {
          case 0:
            viewHolder.view.image.setImageResource(R.drawable.nb_image_welcome_v2_s1);
            viewHolder.view.title.setText(getString(R.string.welcome_slide_1_title));
            viewHolder.view.description.setText(getString(R.string.welcome_slide_1_description));
            break;
          case 1:
            viewHolder.view.image.setImageResource(R.drawable.nb_image_welcome_v2_s2);
            viewHolder.view.title.setText(getString(R.string.welcome_slide_2_title));
            viewHolder.view.description.setText(getString(R.string.welcome_slide_2_description));
            break;
          case 2:
            viewHolder.view.image.setImageResource(R.drawable.nb_image_welcome_v2_s3);
            viewHolder.view.title.setText(getString(R.string.welcome_slide_3_title));
            viewHolder.view.description.setText(getString(R.string.welcome_slide_3_description));
            break;
        }
      }
      @Override
      public int getItemCount() {
        // This count must match the three switch cases and the three dot views.
        return 3;
      }

      // The cast in onBindViewHolder depends on onCreateViewHolder creating only this holder type.
      class ViewHolder extends RecyclerView.ViewHolder {
        ItemSlideBinding view;
        ViewHolder(ItemSlideBinding itemView) {
          super(itemView.getRoot());
          this.view = itemView;
        }
      }

    });

    view.sliderWelcome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        // All dots are reset to the light background first, so only the selected page's dot stays
        // dark. For example, moving from page 0 to page 1 turns dot 0 light and dot 1 dark.
        view.sliderWelcomeNavPoint0.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight,getTheme()));
        view.sliderWelcomeNavPoint1.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight,getTheme()));
        view.sliderWelcomeNavPoint2.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight,getTheme()));
        switch (position) {
          case 0:
            view.sliderWelcomeNavPoint0.setBackground(getResources().getDrawable(R.drawable.bg__rd__text,getTheme()));
            break;
          case 1:
            view.sliderWelcomeNavPoint1.setBackground(getResources().getDrawable(R.drawable.bg__rd__text,getTheme()));
            break;
          case 2:
            view.sliderWelcomeNavPoint2.setBackground(getResources().getDrawable(R.drawable.bg__rd__text,getTheme()));
            break;
        }
      }
    });

    view.btnRegister.setOnClickListener(v -> {
      // The base class keeps this callback and calls it when sign-up returns.
      launchActivity(new Intent(this,ActivitySignup.class),result -> {
        // Any result other than RESULT_OK leaves the welcome screen open. On success, finish()
        // drops this screen, so Back from the main screen does not return here.
        if (result.getResultCode() == Activity.RESULT_OK) {
          startActivity(new Intent(this,ActivityMain.class));
          finish();
        }
      });
    });

    view.btnLogin.setOnClickListener(v -> {
      // Same flow as sign-up, through the login screen.
      launchActivity(new Intent(this,ActivityLogin.class),result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
          startActivity(new Intent(this,ActivityMain.class));
          finish();
        }
      });
    });

  }

}
