/*
 * Base activity for the app. It wraps the context with ViewPump, applies the theme from settings,
 * locks portrait orientation, inflates the subclass view and forwards lifecycle callbacks to empty
 * hooks that subclasses override. It keeps a "navigate bundle" of string extras taken from the
 * launching intent, carried through saved instance state. It also owns one activity-result
 * launcher that passes each result to the callback from the most recent launchActivity call.
 */
package org.evvavan.app.android.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventBackPressed;
import org.evvavan.app.android.interfaces.InterfaceActivityResult;

public class ActivityBase extends AppCompatActivity {

    /**
     * Registered in onCreate, since launchers have to be registered before the activity is
     * started.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Only one pending callback is held. A second launchActivity call before the first result
     * arrives replaces the first callback.
     */
    private InterfaceActivityResult result;
    private Bundle navigateBundle;
    private App app;

    /**
     * Adds the marker key "nb__emptyset" and then copies each intent extra with getString. A
     * non-string extra is stored as null.
     */
    private void initNavigateBundle() {
        navigateBundle = new Bundle();
        navigateBundle.putString("nb__emptyset", "0");
        if (getIntent().getExtras() != null && getIntent().getExtras().size() > 0) {
            for (String key : getIntent().getExtras().keySet()) {
                navigateBundle.putString(key, getIntent().getExtras().getString(key));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Builds the bundle from the intent if it has not been built yet, so saving cannot fail on
        // a null bundle.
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
                // Restores only keys that contain "nb__", compared case-insensitively. A saved
                // intent extra such as "user_id" is dropped after recreation, while "nb__emptyset"
                // is kept, and framework state keys are skipped.
                if (key.toUpperCase().contains("nb__".toUpperCase())) {
                    navigateBundle.putString(key, savedInstanceState.getString(key));
                }
            }
        } else {
            initNavigateBundle();
        }
        // A fresh App is built for each activity. Its settings supply the theme on the next line.
        app = new App(this);
        // Has to come before setContentView so that the inflated views use the chosen theme.
        setTheme(app.getSettings().getThemeStyle());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(view());
        // Registered before create() so that subclasses can call launchActivity from create() or
        // from listeners set there.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (this.result != null) {
                this.result.onResult(result);
            }
        });
        // Runs after setContentView, so the bindings made in view() are ready.
        create();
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

    @Override
    public void onBackPressed() {
        // A subscriber to EventBackPressed takes over Back completely, and this activity is then
        // not finished here.
        if (EventBus.getDefault().hasSubscriberForEvent(EventBackPressed.class)) {
            EventBus.getDefault().post(new EventBackPressed());
        } else {
            finish();
        }
    }

    public App getApp() {
        return app;
    }

    public Bundle getNavigateBundle() {
        return navigateBundle;
    }

    public View view() {
        // Subclasses must override this. Otherwise onCreate fails with this exception.
        throw new RuntimeException("view() have not override");
    }

    public void launchActivity(Intent intent, InterfaceActivityResult result) {
        this.result = result;
        // The callback is stored before launching so that the launcher's result lambda can find
        // it.
        launcher.launch(intent);
    }

    public void create() {}

    public void destroy() {}

    public void start() {}

    public void stop() {}

    public void resume() {}

    public void pause() {}

}
