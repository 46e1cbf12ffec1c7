/*
 * Shows a three-page introductory slider with dot indicators and two buttons that open the
 * register and login screens, which is the path into the app before signing in. Through the
 * ActivityBase hooks, view() inflates the layout first and create() then wires everything up. The
 * meta request runs in the background and stores one value in the app cache, while the slider is
 * set up at once without waiting for it. A successful result from either screen opens ActivityMain
 * and closes this one.
 */
package org.evvavan.app.android.ui.activity.authorization;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.evvavan.app.android.R;
import org.evvavan.app.android.databinding.AuthorizationActivityWelcomeBinding;
import org.evvavan.app.android.databinding.SlideWelcomeBinding;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.base.ActivityBase;

public class ActivityWelcome extends ActivityBase {

    /**
     * Assigned in view(), which ActivityBase calls before create(), so it is non-null in every
     * callback below.
     */
    AuthorizationActivityWelcomeBinding view;

    @Override
    public View view() {
        view = AuthorizationActivityWelcomeBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // Asynchronous; nothing below depends on it having finished.
        getApp().getApiResourceGeneral().getMeta(response -> {
            try {
                // Reads data.login.acc. A missing object or key throws a JSONException, which the
                // catch logs, so the "cis" cache entry is left as it was.
                String cis = response.getData().getJSONObject("login").getString("acc");
                getApp().getCache().set("cis", cis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Each page is the same slide layout filled with a different icon, title and message
        // chosen by position.
        view.sliderWelcome.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(SlideWelcomeBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                // Positions are limited to 0 to 2 by getItemCount(). The resources for page n are
                // the ones with benefit_n+1 in their names, so position 1 gets the benefit_2 icon
                // and texts.
                switch (position) {
                    case 0: {
                        viewHolder.view.image.setImageDrawable(getResources().getDrawable(R.drawable.welcome_content_benefit_1_icon));
                        viewHolder.view.title.setText(getString(R.string.welcome_content_benefit_1_title));
                        viewHolder.view.description.setText(getString(R.string.welcome_content_benefit_1_message));
                        break;
                    }
                    case 1: {
                        viewHolder.view.image.setImageDrawable(getResources().getDrawable(R.drawable.welcome_content_benefit_2_icon));
                        viewHolder.view.title.setText(getString(R.string.welcome_content_benefit_2_title));
                        viewHolder.view.description.setText(getString(R.string.welcome_content_benefit_2_message));
                        break;
                    }
                    case 2: {
                        viewHolder.view.image.setImageDrawable(getResources().getDrawable(R.drawable.welcome_content_benefit_3_icon));
                        viewHolder.view.title.setText(getString(R.string.welcome_content_benefit_3_title));
                        viewHolder.view.description.setText(getString(R.string.welcome_content_benefit_3_message));
                        break;
                    }
                }
            }

            @Override
            public int getItemCount() {
                // Has to match the three cases above and the three nav point views. A larger count
                // would bind pages with no content and no indicator.
                return 3;
            }

            // Keeps the slide binding so that onBindViewHolder can reach image, title and
            // description directly.
            class ViewHolder extends RecyclerView.ViewHolder {

                SlideWelcomeBinding view;

                ViewHolder(SlideWelcomeBinding binding) {
                    super(binding.getRoot());
                    view = binding;
                }

            }

        });
        view.sliderWelcome.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Resets all three dots to the light background first, then darkens only the
                // selected one. Without the reset, a dot selected earlier would stay dark.
                view.sliderWelcomeNavPoint0.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight, getTheme()));
                view.sliderWelcomeNavPoint1.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight, getTheme()));
                view.sliderWelcomeNavPoint2.setBackground(getResources().getDrawable(R.drawable.bg__rd__text_extralight, getTheme()));
                // Moving from page 0 to page 2, for example, makes all three dots light and then
                // darkens NavPoint2 alone.
                switch (position) {
                    case 0:
                        view.sliderWelcomeNavPoint0.setBackground(getResources().getDrawable(R.drawable.bg__rd__text, getTheme()));
                        break;
                    case 1:
                        view.sliderWelcomeNavPoint1.setBackground(getResources().getDrawable(R.drawable.bg__rd__text, getTheme()));
                        break;
                    case 2:
                        view.sliderWelcomeNavPoint2.setBackground(getResources().getDrawable(R.drawable.bg__rd__text, getTheme()));
                        break;
                }
            }
        });
        // Only RESULT_OK opens the main screen. finish() removes this screen from the back stack,
        // so Back from main does not return here. Any other result leaves the user on this screen.
        view.btnRegister.setOnClickListener(v -> launchActivity(new Intent(this, ActivityRegister.class), result -> {
            if (result.getResultCode() == RESULT_OK) {
                startActivity(new Intent(this, ActivityMain.class));
                finish();
            }
        }));
        // Same flow as register, triggered by the login screen's result.
        view.btnLogin.setOnClickListener(v -> launchActivity(new Intent(this, ActivityLogin.class), result -> {
            if (result.getResultCode() == RESULT_OK) {
                startActivity(new Intent(this, ActivityMain.class));
                finish();
            }
        }));
    }

}
