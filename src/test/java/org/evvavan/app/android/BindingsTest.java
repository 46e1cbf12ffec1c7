package org.evvavan.app.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelFilters;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;

public class BindingsTest extends AppTest {

    /** Every binding class of the build inflates its layout in the program's activity; bind() throws on a missing id or a wrong view class. */
    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        // The nav host's fragments need ActivityMain, which inflated and bound ActivityMainBinding itself.
        LayoutInflater inflater = launchLoggedIn("dan@example.test", "dan12345").getLayoutInflater();
        File folder = new File(getClass().getClassLoader().getResource("org/evvavan/app/android/databinding").toURI());
        int count = 0;
        for (String name : folder.list()) {
            if (name.contains("$") || !name.endsWith(".class") || name.equals("ActivityMainBinding.class")) continue;
            Class<?> type = Class.forName("org.evvavan.app.android.databinding." + name.replace(".class", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new AssertionError(name, e.getCause());
            }
            count++;
        }
        assertTrue(count >= 74);
    }

    /** The names looked up at run time (filters, error dialog, every error key the server sends) and the fonts exist. */
    @Test
    public void everyResourceLookedUpByNameExists() throws Exception {
        ActivityWelcome welcome = next(launch());
        App app = welcome.getApp();
        new ModelFilters(app);
        for (String name : new String[]{"general_error", "general_ok", "general_buy"}) {
            assertFalse(name, app.getSettings().getStringResourceByName(name).isEmpty());
        }
        String backend = new String(Files.readAllBytes(Paths.get("stubs/server/java/stubserver/Backend.java")), "UTF-8");
        Matcher key = Pattern.compile("\"([a-z]+(_[a-z]+)*_error_[a-z_]+)\"").matcher(backend);
        int keys = 0;
        while (key.find()) {
            assertFalse(key.group(1), app.getSettings().getStringResourceByName(key.group(1)).isEmpty());
            keys++;
        }
        assertTrue(keys >= 9);
        app.getContext().getAssets().open("fonts/default-regular.ttf").close();
        app.getContext().getAssets().open("fonts/default-bold.ttf").close();
    }
}
