/*
 * Bundles helpers that need the App's context or activity: locale and time zone values, typefaces,
 * theme colors, sizes, keyboard hiding, bitmaps, string lookup by name, link styling and
 * signing-hash logging. The theme choice lives in Cache under "app_theme" and is mirrored to a
 * WebView cookie. Only the App reference is held, so every value is read fresh on each call.
 */
package org.evvavan.app.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.Time;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.vk.api.sdk.utils.VKUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.evvavan.app.android.R;

public class Settings {

    private App app;

    public Settings(App app) {
        this.app = app;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getTimezoneOffset() {
        GregorianCalendar calendar = new GregorianCalendar();
        TimeZone timeZone = calendar.getTimeZone();

        // getRawOffset ignores daylight saving, and the conversion truncates to whole hours. For
        // example, +5:30 is 19,800,000 ms and gives "5", while -3:30 gives "-3".
        return String.valueOf(TimeUnit.HOURS.convert(timeZone.getRawOffset(), TimeUnit.MILLISECONDS));
    }

    public Typeface getTypeface(String path) {
        Typeface typeface = Typeface.createFromAsset(app.getContext().getAssets(), "fonts/default-regular.ttf");
        // Only "default-bold" selects another file; any other path yields the regular face. Both
        // faces are loaded from assets again on every call.
        switch (path) {
            case "default-bold":
                typeface = Typeface.createFromAsset(app.getContext().getAssets(), "fonts/default-bold.ttf");
                break;
        }

        return typeface;
    }

    public boolean isDarkTheme() {
        return getTheme().equals("dark");
    }

    public void setTheme(String theme) {
        app.getCache().set("app_theme", theme);
        // This cookie is written without a Domain attribute, unlike the theme cookie that
        // App.setupCookies sets.
        CookieManager.getInstance().setCookie(".library.example", "theme=" + theme);
    }

    public String getTheme() {
        String theme = "light";
        // Falls back to "light" when nothing, or "", is stored.
        if (app.getCache().has("app_theme")) {
            theme = app.getCache().get("app_theme");
        }

        return theme;
    }

    public int getThemeStyle() {
        int resource = R.style.App_Light;
        // Any value other than "dark" maps to the light style.
        switch (getTheme()) {
            case "dark":
                resource = R.style.App_Dark;
                break;
        }

        return resource;
    }

    public String getCurrentDate() {
        // Time counts months from 0, so the month part runs from 0 to 11, and no part is
        // zero-padded.
        Time now = new Time("GMT+8");
        now.setToNow();

        return now.year + "-" + now.month + "-" + now.monthDay;
    }

    public ColorStateList getTintList(int color) {
        // A state set holding only 0 matches every view state, so the single color applies
        // whatever the state.
        int[][] state = {{0}};
        int[] colors = {color};

        return new ColorStateList(state, colors);
    }

    public int getAttributeColor(int attributeId) {
        TypedValue typedValue = new TypedValue();
        Context context = app.getContext();
        context.getTheme().resolveAttribute(attributeId, typedValue, true);
        // Holds the resource the attribute resolves to. When that id names no color resource, the
        // lookup below throws and -1 is returned.
        int colorResId = typedValue.resourceId;

        try {
            return context.getResources().getColor(colorResId);
        } catch (Resources.NotFoundException notFoundException) {
            return -1;
        }
    }

    public int getPx(int sizeInDp) {
        float density = app.getContext().getResources().getDisplayMetrics().density;

        // The cast truncates: 15 dp at density 1.5 is 22.5, returned as 22.
        return (int) (sizeInDp * density);
    }

    public int getDisplayWidth() {
        // Uses the hub's activity, whereas getDisplayHeight takes the activity as an argument.
        Display display = app.getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.widthPixels;
    }

    public int getDisplayHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) app.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = app.getActivity().getCurrentFocus();

        // With nothing focused, a fresh detached View stands in, and its window token is null.
        if (focus == null) {
            focus = new View(app.getActivity());
        }

        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if(bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size, such as those reporting -1, are rendered into a 1×1
        // bitmap.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public Bitmap getBitmapFromUrl(String src) {
        // An empty source returns null without connecting. The download runs on the calling
        // thread, and any failure is logged and also returns null.
        if (src.equals("")) {
            return null;
        }

        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getStringResourceByName(String id) {
        String packageName = app.getContext().getPackageName();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = app.getContext().getResources().getIdentifier(id, "string", packageName);

        return app.getContext().getString(resId);
    }

    public void stripUnderlines(TextView textView) {
        Spannable s = new SpannableString(textView.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // Each link span is swapped for one with the same URL and range, using flags 0. Text
        // without links is set back unchanged.
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }

        textView.setText(s);
    }

    /**
     * Draws the link as URLSpan does, then turns the underline off.
     */
    private class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    public void printHashKey() {
        try {
            // Logs a Base64 SHA digest of each signing certificate of this package. Lookup or
            // digest failures are ignored without logging.
            PackageInfo info = app.getActivity().getPackageManager().getPackageInfo("org.evvavan.app.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                app.log("HASH ~ " + Base64.encodeToString(digest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {}
    }

    public void printSHA1() {
        String fingers[] = VKUtils.getCertificateFingerprint(app.getContext(), app.getActivity().getPackageName());
        // Logs only the first fingerprint returned for the running package.
        if (fingers != null) app.log("SHA-1 ~ " + fingers[0]);
    }
}
