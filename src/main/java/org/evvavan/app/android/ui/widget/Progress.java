/*
 * Shows a full-screen loader that can be shown and hidden repeatedly on one instance. The
 * constructor inflates the loader view once and keeps references to its root, background and card.
 * hide() fades the view out and schedules its removal on the shared handler. show() first cancels
 * any pending removal and fade, resets alpha and re-attaches only if needed. A show() within 180
 * ms of a hide() therefore reuses the still-attached view instead of adding a second one.
 */
package org.evvavan.app.android.ui.widget;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;

/**
 * The progress class handles user loaders such as a fullscreen spinner.
 */
public class Progress {
    private App app;
    private ViewGroup rootView;
    private View progressView;
    private RelativeLayout progressRootView;
    private TextView background;
    private CardView content;
    /**
     * A single Handler instance lets show() cancel the removal that hide() posted.
     */
    private final Handler handler = new Handler();
    /**
     * Kept as one Runnable instance so removeCallbacks in show() can match it.
     */
    private final Runnable removeProgress = () -> rootView.removeView(progressView);

    /**
     * Method constructor.
     *
     * @param app Provide an application instance.
     */
    public Progress(App app) {
        this.app = app;
        rootView = app.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        progressView = app.getInflater().inflate(R.layout.widget_progress, null, false);
        progressView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The high elevation draws the loader above other children of the content frame.
        progressView.setElevation(1000);
        progressRootView = progressView.findViewById(R.id.dialogRootView);
        background = progressView.findViewById(R.id.dialogBackground);
        content = progressView.findViewById(R.id.dialogContent);
    }

    /**
     * Shows the progress.
     */
    public void show() {
        // Pre animation setup
        handler.removeCallbacks(removeProgress);
        // Stops a fade-out left running by a recent hide(). The alpha reset below then makes the
        // view visible again.
        progressView.animate().cancel();
        progressView.setAlpha(1);
        background.setAlpha(0);
        content.setAlpha(0);
        content.setScaleX((float) 0.8);
        content.setScaleY((float) 0.8);
        // Add the progress to root
        if (progressView.getParent() == null) {
            rootView.addView(progressView);
        }
        // Animate
        content.animate().alpha(1).setDuration(240).start();
        content.animate().scaleX((float) 1.02).setDuration(240).start();
        content.animate().scaleY((float) 1.02).setDuration(240).start();
        background.animate().alpha(1).setDuration(240).start();
        (new Handler()).postDelayed(() -> {
            content.animate().scaleX(1).setDuration(120).start();
            content.animate().scaleY(1).setDuration(120).start();
        }, 240);
    }

    /**
     * Closes the progress.
     */
    public void hide() {
        // Animate
        content.animate().scaleX((float) 0.975).setDuration(180).start();
        content.animate().scaleY((float) 0.975).setDuration(180).start();
        progressView.animate().alpha(0).setDuration(180).start();
        // Removal is delayed until the 180 ms fade ends. It goes through the shared handler so a
        // later show() can still cancel it.
        handler.postDelayed(removeProgress, 180);
    }
}
