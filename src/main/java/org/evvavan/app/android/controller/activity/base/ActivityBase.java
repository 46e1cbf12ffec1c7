/*
 * Base activity that gives subclasses a fixed lifecycle. Its onCreate restores or builds a string
 * bundle of navigation values, creates the App object, applies the theme, locks portrait, sets
 * content from view(), registers a result launcher and posts create() to run 25 ms later. The
 * other lifecycle callbacks forward to empty hooks. Results of launchActivity go to the last
 * callback passed in, and Back presses and notification intents become EventBus events.
 */
package org.evvavan.app.android.controller.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventOnBackButton;
import org.evvavan.app.android.event.EventOnTapPushNotification;
import org.evvavan.app.android.interfaces.InterfaceActivityResult;

public class ActivityBase extends AppCompatActivity {

  public static final String PREFIX = "nb__";

  /**
   * String-only navigation values, seeded from intent extras plus a prefixed marker. They are
   * saved with instance state and rebuilt in onCreate.
   */
  private Bundle navigateBundle;

  private App app;

  private InterfaceActivityResult result;
  private ActivityResultLauncher<Intent> launcher;

  private void initNavigateBundle() {

    navigateBundle = new Bundle();
    navigateBundle.putString(PREFIX + "emptyset", "0");

    if (getIntent().getExtras() != null && getIntent().getExtras().size() > 0) {
      for (String key : getIntent().getExtras().keySet()) {
        // Values are read as strings. A non-string extra is stored as null, and stays null after
        // a save/restore.
        navigateBundle.putString(key, getIntent().getExtras().getString(key));
      }
    }

  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (navigateBundle == null) {
      initNavigateBundle();
    }
    for (String key : navigateBundle.keySet()) {
      outState.putString(key, navigateBundle.getString(key));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      navigateBundle = new Bundle();
      for (String key : savedInstanceState.keySet()) {
        // Only keys containing the prefix, compared case-insensitively, are restored. For example,
        // "NB__page" is kept, but a plain "id" extra saved earlier is dropped.
        if (key.toUpperCase().contains(PREFIX.toUpperCase())) {
          navigateBundle.putString(key, savedInstanceState.getString(key));
        }
      }
    } else {
      initNavigateBundle();
    }

    app = new App(this);

    // The theme is set before setContentView so that views inflated by view() use it.
    setTheme(getApp().getSettings().getThemeStyle());

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    setContentView(view());

    // Registered in onCreate because the result API needs registration before the activity starts.
    launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
      if (this.result != null) {
        this.result.onResult(result);
      }
    });

    // create() runs on a later main-thread message, after the content view exists, so it can
    // follow the start() and resume() hooks.
    new Handler().postDelayed(this::create,25);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    destroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    start();
  }

  @Override
  public void onStop() {
    super.onStop();
    stop();
  }

  @Override
  protected void onResume() {
    super.onResume();
    resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    pause();
  }

  @Override public void onBackPressed() {
    // A subscriber to the back event handles Back itself. The activity finishes only when no
    // subscriber is registered.
    if (EventBus.getDefault().hasSubscriberForEvent(EventOnBackButton.class)) {
      EventBus.getDefault().post(new EventOnBackButton());
    } else {
      finish();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (
      intent.hasExtra("event_id") &&
      intent.hasExtra("event_type_id") &&
      intent.hasExtra("event_from_user_id")
    ) {
      EventBus.getDefault().post(
        new EventOnTapPushNotification(
          intent.getStringExtra("event_id"),
          intent.getStringExtra("event_type_id"),
          intent.getStringExtra("event_from_user_id")
        )
      );
    }
  }

  public App getApp() {
    return app;
  }

  public Bundle getNavigateBundle() {
    return navigateBundle;
  }

  public View view() {
    // Every subclass must override this, since onCreate calls it.
    throw new RuntimeException("view() have not override");
  }

  public void launchActivity(Intent intent, InterfaceActivityResult result) {
    // Only one callback is kept, so a second launch before the first returns replaces it.
    this.result = result;
    launcher.launch(intent);
  }

  public void create() {
  }

  public void destroy() {
  }

  public void start() {
  }

  public void stop() {
  }

  public void resume() {
  }

  public void pause() {
  }

}
