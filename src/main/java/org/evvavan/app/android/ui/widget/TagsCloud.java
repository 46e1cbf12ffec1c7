package org.evvavan.app.android.ui.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.WidgetTagscloudTagBigBinding;
import org.evvavan.app.android.databinding.WidgetTagscloudTagBinding;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;

/**
 * Flow layout that wraps tags into lines.
 */
public class TagsCloud extends ViewGroup {

    /**
     * The screen width is read once, in the constructor. mAvailableWidth == -1 means "not yet
     * calculated".
     */
    private int mScreenWidth = 0;
    private int mAvailableWidth = -1;
    /**
     * The value is in dp and is converted to px on every measure.
     */
    private int maxHeight = 58;

    /**
     * @param context Context
     * @param attrs   AttributeSet
     */
    public TagsCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Removes all tags.
     */
    public void clear() {
        removeAllViews();
    }

    /**
     * @param app  App
     * @param text String
     */
    public void addCategory(App app, String text) {
        WidgetTagscloudTagBinding tag = WidgetTagscloudTagBinding.inflate(app.getInflater());
        tag.text.setTypeface(app.getSettings().getTypeface("default-bold"));
        // The two trailing spaces are the only gap between tags.
        tag.text.setText(text + "  ");
        addView(tag.getRoot());
    }

    /**
     * @param app Application
     * @param tag String
     */
    public void addTag(App app, String tag) {
        WidgetTagscloudTagBinding tagItem = WidgetTagscloudTagBinding.inflate(app.getInflater());
        tagItem.text.setText("#" + tag + "  ");
        // Tapping a tag opens the feed filtered by that tag.
        tagItem.text.setOnClickListener(v -> app.getActivityMain().getNavigator().navigate(R.id.fragmentPosts, new NavigateBundlePosts("", tag, "# " + tag).get()));
        addView(tagItem.getRoot());
    }

    /**
     * @param app   App
     * @param tag   String
     * @param color Int
     */
    public void addTag(App app, String tag, int color) {
        WidgetTagscloudTagBinding tagItem = WidgetTagscloudTagBinding.inflate(app.getInflater());
        tagItem.text.setText("#" + tag + "  ");
        tagItem.text.setTextColor(color);
        tagItem.text.setOnClickListener(v -> app.getActivityMain().getNavigator().navigate(R.id.fragmentPosts, new NavigateBundlePosts("", tag, "# " + tag).get()));
        addView(tagItem.getRoot());
    }

    /**
     * @param app  App
     * @param tag  String
     * @return Returns the binding of the added tag.
     */
    public WidgetTagscloudTagBigBinding addRemovableTag(App app, String tag) {
        WidgetTagscloudTagBigBinding tagItem = WidgetTagscloudTagBigBinding.inflate(app.getInflater());
        // The multiplication sign marks the tag as removable. The caller attaches the remove
        // action to the returned binding.
        tagItem.text.setText("#" + tag + " \u00D7  ");
        addView(tagItem.getRoot());
        return tagItem;
    }

    /**
     * Converts dpi in px.
     *
     * @param dimensionValueInDp The value as integer.
     * @return Returns px integer.
     */
    private int getPx(int dimensionValueInDp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero. 46dp at density 2.625 is 120.75, giving 120 px.
        return (int) (dimensionValueInDp * scale);
    }

    /**
     * Reads the screen width.
     *
     * @param context the context
     */
    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();

        display.getSize(point);
        mScreenWidth = point.x;
    }

    /**
     * @param height Set maximum height in dp.
     */
    public void setMaxHeight(int height) {
        this.maxHeight = height;
    }

    /**
     * Calculates the available width for the flow layout
     */
    private void calculateAvailableWidth() {
        // An explicit positive width in the layout params takes priority over the screen-based
        // estimate.
        if (getLayoutParams() != null && getLayoutParams().width > 0) {
            mAvailableWidth = getLayoutParams().width;
            return;
        }

        mAvailableWidth = mScreenWidth;

        // Starts with this view and subtracts the horizontal padding and margins of every ancestor
        // up to the root. Example: screen 1080 px with two ancestors padded 16 px per side gives
        // 1080 - 64 = 1016 px.
        ViewParent parent = this;
        while (parent instanceof ViewGroup) {
            mAvailableWidth -= (((ViewGroup) parent).getPaddingLeft() + ((ViewGroup) parent).getPaddingRight());

            if (((ViewGroup) parent).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) ((ViewGroup) parent).getLayoutParams());
                mAvailableWidth -= (layoutParams.leftMargin + layoutParams.rightMargin);
            }
            parent = parent.getParent();
        }
    }

    /**
     * @param widthMeasureSpec  the widthMeasureSpec as passed by android
     * @param heightMeasureSpec the heightMeasureSpec as passed by android
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        // Calculated once and cached. Later padding or margin changes in ancestors are not picked
        // up.
        if (mAvailableWidth == -1) {
            calculateAvailableWidth();
        }

        int width = 0;
        int maxLineWidth = 0;
        int dw = 0;
        int dh = 0;
        int heightSum = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {

                try {
                    // Falls back to plain measuring when a child's layout params are not
                    // MarginLayoutParams, which makes measureChildWithMargins throw.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                } catch (Exception e) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }

                int childWidth = child.getMeasuredWidth() + child.getPaddingRight() + child.getPaddingLeft();
                int childHeight = child.getMeasuredHeight() + child.getPaddingTop() + child.getPaddingBottom();

                dw = Math.max(dw, childWidth);

                // width accumulates the current line. When it reaches mAvailableWidth, the child
                // starts a new line. The line height so far is then added to heightSum.
                width += childWidth;

                if (width < mAvailableWidth) {
                    maxLineWidth = Math.max(maxLineWidth, width);
                    dh = Math.max(dh, childHeight);

                } else {
                    heightSum += dh;
                    width = childWidth;
                }
            }
        }

        // With wrap_content, the reported width is the widest single child. Otherwise it is the
        // widest line that stayed under mAvailableWidth, which the loop tracks in maxLineWidth.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mAvailableWidth = dw;
        } else {
            dw = maxLineWidth;
        }

        dh = heightSum + dh + getPaddingTop() + getPaddingBottom();

        // Taller content is cut off. The default 58dp at density 2 caps the view at 116 px.
        if (dh > getPx(maxHeight)) {
            dh = getPx(maxHeight);
        }

        setMeasuredDimension(dw, dh);
    }

    /**
     * @param changed the changed as passed by android
     * @param l       the l as passed by android
     * @param t       the t as passed by android
     * @param r       the r as passed by android
     * @param b       the b as passed by android
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        int maxX = getPaddingLeft();
        int maxY = getPaddingTop();

        // r is the right edge in parent coordinates, while children are placed relative to this
        // view. Children wrap when they would pass this adjusted edge.
        r = r - l - getPaddingRight();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            int cw = child.getMeasuredWidth() + child.getPaddingRight() + child.getPaddingLeft();
            int ch = child.getMeasuredHeight() + child.getPaddingBottom() + child.getPaddingTop();

            // A child that does not fit goes back to the left padding. The line moves down by this
            // child's height.
            if (maxX + cw > r) {
                maxX = getPaddingLeft();
                maxY += ch;
            }

            child.layout(maxX, maxY, maxX + cw, maxY + ch);

            maxX += (cw);
        }
    }
}
