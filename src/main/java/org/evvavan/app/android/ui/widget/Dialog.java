/*
 * Shows a modal overlay inside the activity's content view rather than in a separate window. The
 * constructor inflates the layout and hides the title, message and buttons. The add and set
 * methods fill the dialog and record flags that show() reads once to size the list and to decide
 * on keyboard handling. show() registers on the EventBus, attaches the view and animates it in.
 * hide() unregisters, animates out and, 180 ms later, destroy() detaches the view and drops every
 * reference. Builder calls must therefore come before show(), and hide() must follow show().
 */
package org.evvavan.app.android.ui.widget;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.WidgetDialogActionBinding;
import org.evvavan.app.android.databinding.WidgetDialogActionsHeaderBinding;
import org.evvavan.app.android.databinding.WidgetDialogBinding;
import org.evvavan.app.android.databinding.WidgetDialogEditBinding;
import org.evvavan.app.android.databinding.WidgetDialogEmptySeparatorBinding;
import org.evvavan.app.android.databinding.WidgetDialogFilterBinding;
import org.evvavan.app.android.databinding.WidgetDialogProgressBinding;
import org.evvavan.app.android.databinding.WidgetDialogPromoMethodBinding;
import org.evvavan.app.android.databinding.WidgetDialogTagsBinding;
import org.evvavan.app.android.databinding.WidgetTagscloudTagBigBinding;
import org.evvavan.app.android.event.EventBackPressed;
import org.evvavan.app.android.interfaces.InterfaceInteractionTap;
import org.evvavan.app.android.model.ModelFilter;
import org.evvavan.app.android.model.ModelFilters;
import org.evvavan.app.android.model.ModelPromoMethod;

/**
 * The dialog class handles user dialogs such as an extended snackbar/alert.
 */
public class Dialog {
    // Filter types
    public static final int FILTER_CATEGORY = 1;
    /**
     * These values are matched by the switch in addFilter. Any other value still adds a filter
     * row, but its label and button keep the layout's text and get no click handler.
     */
    public static final int FILTER_GENDER = 2;
    public static final int FILTER_AGE = 3;
    public static final int FILTER_SORT = 4;
    public static final int FILTER_TIMEREAD = 5;
    public static final int FILTER_STATUS = 6;
    // Styles specify the text color
    public static final int DEFAULT = 1;
    /**
     * addAction recolors DESTRUCTIVE, ACCENT and LIGHT. setPositiveButton recolors only
     * DESTRUCTIVE and ACCENT. DEFAULT and unknown values keep the layout's text color.
     */
    public static final int DESTRUCTIVE = 2;
    public static final int ACCENT = 3;
    public static final int LIGHT = 4;
    // Keyboard
    private Unregistrar keyboardListener;
    // App and root elements
    private App app;
    /**
     * The activity's content frame. Attaching here makes the dialog a view layered over the
     * screen's content.
     */
    private ViewGroup rootView;
    /**
     * Set to null by destroy(). The delayed callback in show() checks for that null before
     * touching the content view.
     */
    private WidgetDialogBinding dialogView;
    private WidgetDialogProgressBinding progressView;
    /**
     * Counts actions, edit fields, promo methods, tag clouds and filters, but not headers,
     * separators or the progress view. show() uses it for the list height when the list is not
     * wrap-content.
     */
    private int listItemsCount = 0;
    // Config
    private boolean isEdit = false;
    /**
     * Set at the start of hide(), so it already reads true during the 180 ms exit animation,
     * before the view is removed.
     */
    private boolean isDestroyed = false;
    private boolean isNegativeBtn = false;
    private boolean isPositiveBtn = false;
    /**
     * Set by addProgress, addPromoMethod, addTags and addFilter, and never reset. Once any of them
     * runs, show() lets the list wrap its content instead of using the fixed row-based height.
     */
    private boolean isListWrapContent = false;

    /**
     * Method constructor.
     *
     * @param app Provide an application instance.
     */
    public Dialog(App app) {
        this.app = app;
        // The dialog is bound to the current activity's window. It is added to and removed from
        // this view.
        rootView = app.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        dialogView = WidgetDialogBinding.inflate(app.getInflater());
        // Filling the content frame lets the dimmed background cover the whole content area behind
        // the dialog card.
        dialogView.getRoot().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Every optional element starts hidden, so only what the caller sets appears.
        dialogView.title.setVisibility(View.GONE);
        dialogView.message.setVisibility(View.GONE);
        dialogView.btnNegative.setVisibility(View.GONE);
        // The separator is only revealed once both buttons have been set.
        dialogView.btnSeparator.setVisibility(View.GONE);
        dialogView.btnPositive.setVisibility(View.GONE);
    }

    /**
     * Adds a title to the dialog.
     *
     * @param text Provide the string resources.
     */
    public void setTitle(String text) {
        dialogView.title.setText(text);
        // Calling this again replaces the text.
        dialogView.title.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a message to the dialog.
     *
     * @param text Provide the string resources.
     */
    public void setMessage(String text) {
        dialogView.message.setText(text);
        dialogView.message.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a progress loader to the dialog. Works only with the list layout.
     */
    public void addProgress() {
        // The progress row has no fixed height, so the list switches to wrap-content sizing.
        this.isListWrapContent = true;
        progressView = WidgetDialogProgressBinding.inflate(app.getInflater());
        progressView.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Clears every item already in the list. listItemsCount is left unchanged.
        dialogView.list.removeAllViews();
        dialogView.list.addView(progressView.getRoot());
    }

    /**
     * Removes the progress loader from the dialog.
     */
    public void removeProgress() {
        // progressView is only assigned in addProgress, so that call must come first.
        dialogView.list.removeView(progressView.getRoot());
    }

    /**
     * Adds a header to the dialog.
     *
     * @param text Provide the string resources.
     */
    public void addActionsHeader(String text) {
        WidgetDialogActionsHeaderBinding headerItem = WidgetDialogActionsHeaderBinding.inflate(app.getInflater());
        // Headers are 24 dp tall and do not increment listItemsCount.
        headerItem.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, app.getSettings().getPx(24)));
        headerItem.title.setText(text);
        dialogView.list.addView(headerItem.getRoot());
    }

    /**
     * Adds an action to the dialog.
     *
     * @param text  Provide the string resources.
     * @param style Provide default, destructive text and style.
     * @param call  Provide the on tap call method as class.
     */
    public void addAction(String text, int style, InterfaceInteractionTap call) {
        WidgetDialogActionBinding actionItem = WidgetDialogActionBinding.inflate(app.getInflater());
        // The 46 dp row height is the same unit show() multiplies by listItemsCount to size a
        // fixed-height list.
        actionItem.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, app.getSettings().getPx(46)));
        listItemsCount++;
        actionItem.btn.setText(text);
        // At most one of these three branches matches. DEFAULT or an unknown style leaves the
        // layout color.
        if (style == DESTRUCTIVE) {
            actionItem.btn.setTextColor(app.getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
        }
        if (style == ACCENT) {
            actionItem.btn.setTextColor(app.getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        }
        if (style == LIGHT) {
            actionItem.btn.setTextColor(app.getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        }
        // The dialog does not close itself on tap. The callback must call hide() if the dialog
        // should go away.
        actionItem.btn.setOnClickListener(v -> call.tap());
        dialogView.list.addView(actionItem.getRoot());
    }

    /**
     * Adds a promotion method with its price and select button to the dialog.
     *
     * @param method ModelPromoMethod
     * @param call   Provide the on tap call method as class.
     */
    public void addPromoMethod(ModelPromoMethod method, InterfaceInteractionTap call) {
        WidgetDialogPromoMethodBinding methodItem = WidgetDialogPromoMethodBinding.inflate(app.getInflater());
        listItemsCount++;
        // Promo rows have no fixed height, so the list is switched to wrap its content.
        isListWrapContent = true;
        methodItem.title.setText(method.getTitle());
        methodItem.description.setText(method.getDescription());
        methodItem.price.setText(method.getPrice().getFormatted());
        methodItem.btnSelect.setOnClickListener(v -> call.tap());
        dialogView.list.addView(methodItem.getRoot());
    }

    /**
     * Adds an edittext to the dialog.
     *
     * @param text Provide the default text.
     * @param hint Provide the hint.
     * @return Returns the edittext view.
     */
    public EditText addEdit(String text, String hint) {
        WidgetDialogEditBinding editItem = WidgetDialogEditBinding.inflate(app.getInflater());
        // Same 46 dp row height as actions, so edit fields fit the fixed list height calculation.
        editItem.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, app.getSettings().getPx(46)));
        listItemsCount++;
        // Makes show() register the keyboard listener, and makes hide() unregister it and hide the
        // soft keyboard.
        isEdit = true;
        editItem.edit.setHint(hint);
        editItem.edit.setText(text);
        // The Enter key is consumed for both down and up events, so it never reaches the field.
        // All other keys return false and are handled normally.
        editItem.edit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        });
        dialogView.list.addView(editItem.getRoot());
        // The field is returned so the caller can read the typed text, for example inside a button
        // callback.
        return editItem.edit;
    }

    /**
     * Adds an negative button to the dialog.
     *
     * @param text Provide the string resources.
     * @param call Provide the on tap call method as class.
     */
    public void setNegativeButton(String text, InterfaceInteractionTap call) {
        // Each button sets its own flag and checks the other's. The separator therefore appears
        // whichever button is set second.
        isNegativeBtn = true;
        dialogView.btnNegative.setVisibility(View.VISIBLE);
        dialogView.btnNegative.setText(text);
        dialogView.btnNegative.setOnClickListener(v -> call.tap());
        // Only when the positive button already exists.
        if (isPositiveBtn) {
            dialogView.btnSeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds an positive button to the dialog.
     *
     * @param text  Provide the string resources.
     * @param style Provide default, destructive text and style.
     * @param call  Provide the on tap call method as class.
     */
    public void setPositiveButton(String text, int style, InterfaceInteractionTap call) {
        isPositiveBtn = true;
        dialogView.btnPositive.setVisibility(View.VISIBLE);
        dialogView.btnPositive.setText(text);
        dialogView.btnPositive.setOnClickListener(v -> call.tap());
        if (isNegativeBtn) {
            dialogView.btnSeparator.setVisibility(View.VISIBLE);
        }
        // Unlike addAction, LIGHT is not handled here, so it keeps the default color.
        if (style == DESTRUCTIVE) {
            dialogView.btnPositive.setTextColor(app.getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
        }
        if (style == ACCENT) {
            dialogView.btnPositive.setTextColor(app.getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        }
    }

    /**
     * Shows the dialog.
     */
    public void show() {
        // Subscribe to bus
        EventBus.getDefault().register(this);
        // Resize dialog when keyboard opens
        if (isEdit) {
            // When the keyboard opens, the dialog root is shrunk to the display height minus 200
            // dp so the content stays above the keyboard. When it closes, the root is restored to
            // full size. The handle is kept so hide() can unregister it.
            keyboardListener = KeyboardVisibilityEvent.registerEventListener(app.getActivity(), isOpen -> {
                if (isOpen) {
                    dialogView.rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (app.getSettings().getDisplayHeight(app.getActivity()) - app.getSettings().getPx(200))));
                } else {
                    dialogView.rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                }
            });
        }
        // Set list height
        LinearLayout.LayoutParams listLayoutParams;
        // The wrap-content case is for items whose height is not a fixed 46 dp row.
        if (isListWrapContent) {
            listLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Set list height to maximal 7 items
            listLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (listItemsCount <= 7) ? (listItemsCount * app.getSettings().getPx(46)) : (7 * app.getSettings().getPx(46)));
        }
        // Adds a 15 dp gap between the message area and the list.
        listLayoutParams.setMargins(0, app.getSettings().getPx(15), 0, 0);
        dialogView.listScroll.setLayoutParams(listLayoutParams);
        // Pre animation setup
        dialogView.background.setAlpha(0);
        dialogView.content.setAlpha(0);
        dialogView.content.setScaleX((float) 0.8);
        dialogView.content.setScaleY((float) 0.8);
        // Add the dialog to root
        rootView.addView(dialogView.getRoot());
        // Animate
        dialogView.content.animate().alpha(1).setDuration(240).start();
        dialogView.content.animate().scaleX((float) 1.02).setDuration(240).start();
        dialogView.content.animate().scaleY((float) 1.02).setDuration(240).start();
        dialogView.background.animate().alpha(1).setDuration(240).start();
        (new Handler()).postDelayed(() -> {
            if (dialogView == null) {
                return;
            }
            dialogView.content.animate().scaleX(1).setDuration(120).start();
            dialogView.content.animate().scaleY(1).setDuration(120).start();
        }, 240);
    }

    /**
     * Closes the dialog.
     */
    public void hide() {
        // Destroy
        isDestroyed = true;
        // Unsubscribe from bus
        EventBus.getDefault().unregister(this);
        // Hide keyboard
        if (isEdit) {
            // keyboardListener is assigned only in show() when isEdit is true. hide() therefore has to
            // follow show().
            keyboardListener.unregister();
            // Closes the soft keyboard the edit field may have opened.
            app.getSettings().hideKeyboard();
        }
        // Animate
        dialogView.content.animate().scaleX((float) 0.975).setDuration(180).start();
        dialogView.content.animate().scaleY((float) 0.975).setDuration(180).start();
        // destroy() runs after 180 ms, matching the fade, so the view is removed only once it is
        // invisible.
        dialogView.getRoot().animate().alpha(0).setDuration(180).start();
        (new Handler()).postDelayed(this::destroy, 180);
    }

    /**
     * Returns the full destroy status.
     *
     * @return Returns the status.
     */
    public boolean isDestroyed() {
        // Reads true from the moment hide() starts, not only after removal.
        return this.isDestroyed;
    }

    /**
     * Remove the dialog from the UI and erase memory.
     */
    private void destroy() {
        // The null checks make a second destroy() a no-op instead of a crash.
        if (rootView != null) {
            if (dialogView != null) {
                rootView.removeView(dialogView.getRoot());
            }
        }
        // After this the instance cannot be shown or filled again, because every builder method
        // and show() dereference these fields.
        app = null;
        rootView = null;
        progressView = null;
        dialogView = null;
    }

    /**
     * On Event listener via EventBus.
     *
     * @param event EventBackPressed Interface
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBackPressed event) {
        // Delivered on the main thread while the dialog is registered between show() and hide().
        // Every registered dialog receives it. One back press therefore hides, for example, both a
        // filter picker and the dialog that opened it.
        hide();
    }

    /**
     * Adds an empty separator to the dialog list.
     */
    public void addEmptySeparator() {
        // Separators are not counted in listItemsCount.
        WidgetDialogEmptySeparatorBinding emptySeparator = WidgetDialogEmptySeparatorBinding.inflate(app.getInflater());
        dialogView.list.addView(emptySeparator.getRoot());
    }

    /**
     * Adds an editable tags cloud to the dialog.
     *
     * @param filters ModelFilters
     */
    public void addTags(ModelFilters filters) {
        // The whole tag cloud counts as one item and forces wrap-content sizing.
        listItemsCount++;
        isListWrapContent = true;
        WidgetDialogTagsBinding tagsItem = WidgetDialogTagsBinding.inflate(app.getInflater());
        // TagsCloud converts this value from dp, so the cloud is capped at 68 dp and taller
        // content is cut off.
        tagsItem.tags.setMaxHeight(68);
        tagsItem.addTagBtn.setText("+ " + app.getContext().getString(R.string.general_add));
        tagsItem.addTagBtn.setOnClickListener(v -> {
            // Input is normalized: trimmed, inner spaces replaced by underscores, then upper-cased
            // with the default locale. For example, " new york " becomes "NEW_YORK". Blank input
            // is ignored. No duplicate check is made, so the same tag can be added twice.
            String tag = String.valueOf(tagsItem.fieldTag.getText()).trim().replace(" ", "_").toUpperCase();
            if (!tag.equals("")) {
                // The shared filters object is changed immediately. Closing the dialog without
                // confirming does not undo the change.
                filters.getTags().add(tag);
                tagsItem.fieldTag.setText("");
                WidgetTagscloudTagBigBinding addedTag = tagsItem.tags.addRemovableTag(app, tag);
                // Tapping a tag removes it from both the model and the cloud.
                addedTag.getRoot().setOnClickListener(v2 -> {
                    filters.removeTag(tag);
                    tagsItem.tags.removeView(v2);
                });
            }
        });
        // Tags already in the filters get the same tap-to-remove handler as newly added ones.
        for (String tag : filters.getTags()) {
            WidgetTagscloudTagBigBinding addedTag = tagsItem.tags.addRemovableTag(app, tag);
            addedTag.getRoot().setOnClickListener(v -> {
                filters.removeTag(tag);
                tagsItem.tags.removeView(v);
            });
        }
        dialogView.list.addView(tagsItem.getRoot());
    }

    /**
     * Adds a filter selector to the dialog.
     *
     * @param type    Int
     * @param filters ModelFilters
     */
    public void addFilter(int type, ModelFilters filters) {
        listItemsCount++;
        isListWrapContent = true;
        WidgetDialogFilterBinding filterItem = WidgetDialogFilterBinding.inflate(app.getInflater());
        // Each case sets the label, shows the current selection on the button and, on tap, opens a
        // nested picker dialog. Picking an option writes it into filters, updates the button text
        // and hides the picker. Cancel only hides the picker.
        switch (type) {
            case FILTER_CATEGORY:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_category_all));
                filterItem.filterBtn.setText(filters.getCategory().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    // The picker only uses addAction, so its list keeps the fixed height: up to 7
                    // rows are visible and the rest scroll.
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_category_all));
                    for (ModelFilter category : filters.getCategories()) {
                        dialog.addAction(category.getTitle(), Dialog.DEFAULT, () -> {
                            // The filter is set at once. The parent dialog's own buttons have no
                            // role in applying it.
                            filters.setCategory(category);
                            filterItem.filterBtn.setText(category.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
            // Same flow as the category case, using the gender options.
            case FILTER_GENDER:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_gender_all));
                filterItem.filterBtn.setText(filters.getGender().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_gender_all));
                    for (ModelFilter gender : filters.getGenders()) {
                        dialog.addAction(gender.getTitle(), Dialog.DEFAULT, () -> {
                            filters.setGender(gender);
                            filterItem.filterBtn.setText(gender.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
            // Same flow, using the age options.
            case FILTER_AGE:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_age_all));
                filterItem.filterBtn.setText(filters.getAge().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_age_all));
                    for (ModelFilter age : filters.getAges()) {
                        dialog.addAction(age.getTitle(), Dialog.DEFAULT, () -> {
                            filters.setAge(age);
                            filterItem.filterBtn.setText(age.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
            // Same flow, using the sort options. The label and title use the sort label string
            // rather than an "all" string.
            case FILTER_SORT:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_sort_label));
                filterItem.filterBtn.setText(filters.getSort().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_sort_label));
                    for (ModelFilter sort : filters.getSorts()) {
                        dialog.addAction(sort.getTitle(), Dialog.DEFAULT, () -> {
                            filters.setSort(sort);
                            filterItem.filterBtn.setText(sort.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
            // Same flow, using the read-time options.
            case FILTER_TIMEREAD:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_timeread_all));
                filterItem.filterBtn.setText(filters.getTimeread().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_timeread_all));
                    for (ModelFilter timeread : filters.getTimereads()) {
                        dialog.addAction(timeread.getTitle(), Dialog.DEFAULT, () -> {
                            filters.setTimeread(timeread);
                            filterItem.filterBtn.setText(timeread.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
            // Same flow, using the status options, labelled with the completed-filter string.
            case FILTER_STATUS:
                filterItem.filterLabel.setText(app.getContext().getString(R.string.filter_completed_all));
                filterItem.filterBtn.setText(filters.getStatus().getTitle());
                filterItem.filterBtn.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(app);
                    dialog.setTitle(app.getContext().getString(R.string.filter_completed_all));
                    for (ModelFilter status : filters.getStatuses()) {
                        dialog.addAction(status.getTitle(), Dialog.DEFAULT, () -> {
                            filters.setStatus(status);
                            filterItem.filterBtn.setText(status.getTitle());
                            dialog.hide();
                        });
                    }
                    dialog.setNegativeButton(app.getContext().getString(R.string.general_cancel), () -> {
                        dialog.hide();
                    });
                    dialog.show();
                });
                break;
        }
        // The row is added even when type matched no case.
        dialogView.list.addView(filterItem.getRoot());
    }
}
