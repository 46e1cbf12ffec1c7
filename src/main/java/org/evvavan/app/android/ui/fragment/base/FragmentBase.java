/*
 * Serves as the base class for the app's screens. It maps Android fragment lifecycle callbacks
 * onto simpler hook methods, keeps one inflated view per instance, and carries navigation
 * arguments as a string Bundle that survives state saves. Subclasses supply their layout through
 * view() and may expose a ListOfModelBase through models(), which the three EventBus handlers feed
 * with social and refresh events while the fragment is attached. Links and explicit calls go to
 * per-destination dispatchers that pick a navigation action by the fragment's runtime type, then
 * to one debounced navigate() that drives the host activity's NavController. The host must be
 * ActivityMain, and calls that need the activity work only after the first onViewCreated has
 * stored it.
 */
package org.evvavan.app.android.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.refresh.EventRefreshModelPost;
import org.evvavan.app.android.event.refresh.EventRefreshModelUser;
import org.evvavan.app.android.interfaces.InterfaceActivityResult;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleBook;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.model.navigate.intent.NavigateIntentReader;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.fragment.FragmentBook;
import org.evvavan.app.android.ui.fragment.FragmentComments;
import org.evvavan.app.android.ui.fragment.FragmentDialog;
import org.evvavan.app.android.ui.fragment.FragmentDialogues;
import org.evvavan.app.android.ui.fragment.FragmentHome;
import org.evvavan.app.android.ui.fragment.FragmentLibrary;
import org.evvavan.app.android.ui.fragment.FragmentNotifications;
import org.evvavan.app.android.ui.fragment.FragmentPosts;
import org.evvavan.app.android.ui.fragment.FragmentSearch;
import org.evvavan.app.android.ui.fragment.FragmentUser;
import org.evvavan.app.android.ui.fragment.FragmentUsers;
import org.evvavan.app.android.ui.fragment.FragmentWeb;

/**
 * Implements InterfaceNavigator, so any screen can be handed to code that opens links, books,
 * posts, users and the other destinations without knowing the concrete fragment type.
 */
public class FragmentBase extends Fragment implements InterfaceNavigator {

    /**
     * Inflated once per instance and reused when the fragment's view is recreated, so the view
     * objects prepared in create() stay the ones on screen.
     */
    private View view;
    /**
     * Set on the first onViewCreated that finds both an activity and a cached view; it limits
     * create() to one run per instance even when the view is recreated.
     */
    private boolean isViewCreated = false;
    /**
     * True between onResume and onPause; read through isFragmentOnForeground().
     */
    private boolean isViewVisible = false;
    /**
     * Holds String values only and starts with the sentinel key nb__emptyset, which is why
     * hasNavigateBundle() compares its size with 1.
     */
    private Bundle navigateBundle;
    /**
     * Stored in onViewCreated and null before that, so getActivityMain(), getNavigator(), getApp()
     * and the menu helpers depend on create() having run.
     */
    private ActivityMain activity;

    /**
     * Rebuilds the navigation bundle from the fragment arguments, putting the sentinel entry first
     * so the bundle is never empty. Values are read with getString, so an argument stored as
     * another type comes through as null, and an argument named like the sentinel overwrites its
     * value.
     */
    private void initNavigateBundle() {
        navigateBundle = new Bundle();
        navigateBundle.putString("nb__emptyset", "0");
        // A null or empty arguments Bundle leaves only the sentinel entry.
        if (getArguments() != null && getArguments().size() > 0) {
            for (String key : getArguments().keySet()) {
                navigateBundle.putString(key, getArguments().getString(key));
            }
        }
    }

    /**
     * Writes every navigation entry into the saved state as strings, alongside the keys the
     * superclass stored. If state is saved before onCreateView has built the bundle, it is built
     * from the arguments first so the arguments still get saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (navigateBundle == null) {
            initNavigateBundle();
        }
        for (String key : navigateBundle.keySet()) {
            outState.putString(key, navigateBundle.getString(key));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Restores the navigation bundle from saved state when there is any, otherwise from the
     * arguments, then returns the cached view or inflates one through view().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            navigateBundle = new Bundle();
            for (String key : savedInstanceState.keySet()) {
                // Saved state also holds the superclass's own keys, so only keys containing nb__
                // in any letter case are taken back. A saved nb__bookId is kept while a plain
                // bookId is dropped; the sentinel passes this filter, but argument keys without
                // the marker are saved and never restored.
                if (key.toUpperCase().contains("nb__".toUpperCase())) {
                    navigateBundle.putString(key, savedInstanceState.getString(key));
                }
            }
        } else {
            initNavigateBundle();
        }
        // A cached view is returned instead of inflating again. It is first removed from the
        // container it was attached to last time, because Android refuses to add a view that still
        // has a parent.
        if (view == null) {
            view = view(inflater, container);
        } else {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

    /**
     * Checks the cached field rather than the view argument, and the getActivity() check skips the
     * setup while no activity is present. The cast throws ClassCastException if the host is any
     * other activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() != null && this.view != null && !isViewCreated) {
            isViewCreated = true;
            activity = (ActivityMain) getActivity();
            create();
        }
    }

    /**
     * Registers with the default EventBus before attach() runs, so subclass code in attach()
     * already receives events. Registration is paired with onDetach; EventBus throws if the same
     * subscriber registers twice, so that pairing must hold.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
        attach();
    }

    /**
     * Unregistering here stops the three onMessageEvent handlers while the fragment is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        detach();
    }

    /**
     * The flag changes before the subclass hook, so resume() already sees the fragment as in the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        isViewVisible = true;
        resume();
    }

    /**
     * Likewise, pause() runs with the flag already false.
     */
    @Override
    public void onPause() {
        super.onPause();
        isViewVisible = false;
        pause();
    }

    /**
     * Returns null until onViewCreated has stored the activity.
     */
    public App getApp() {
        return activity != null ? activity.getApp() : null;
    }

    public ActivityMain getActivityMain() {
        return activity;
    }

    /**
     * Every subclass must override this to inflate its layout; the default throws, and
     * onCreateView calls it only when no view is cached yet.
     */
    public View view(LayoutInflater inflater, ViewGroup container) {
        throw new RuntimeException("view() have not override");
    }

    /**
     * The default null turns the three event handlers into no-ops; a subclass returns its model
     * list to receive event updates.
     */
    public ListOfModelBase models() {
        return null;
    }

    /**
     * Reports resume state only: false before the first onResume and after each onPause.
     */
    public boolean isFragmentOnForeground() {
        return isViewVisible;
    }

    /**
     * The three menu helpers forward to the host activity and throw NullPointerException if called
     * before onViewCreated stored it.
     */
    public void showMenuInfo() {
        getActivityMain().showMenuInfo();
    }

    public void showMenuCreate() {
        getActivityMain().showMenuCreate();
    }

    public void showMenuAccount() {
        getActivityMain().showMenuAccount();
    }

    /**
     * Runs on the main thread whatever thread posted the event. Whenever models() returns a list,
     * the list gets the event first and clear() is called on it right after.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSocial eventSocial) {
        ListOfModelBase models = models();
        if (models != null) {
            models.sendEventSocial(eventSocial);
            models.clear();
        }
    }

    /**
     * Same flow as the social event handler, applied to post refresh events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshModelPost eventRefreshModelPost) {
        ListOfModelBase models = models();
        if (models != null) {
            models.sendEventRefreshModelPost(eventRefreshModelPost);
            models.clear();
        }
    }

    /**
     * Same flow for user refresh events; a subclass that overrides models() receives all three
     * event kinds through that one list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshModelUser eventRefreshModelUser) {
        ListOfModelBase models = models();
        if (models != null) {
            models.sendEventRefreshModelUser(eventRefreshModelUser);
            models.clear();
        }
    }

    /**
     * Hook called once per instance from onViewCreated after the host activity is stored, so
     * getActivityMain() and getApp() work inside it.
     */
    public void create() {
    }

    /**
     * Hook called from onAttach after EventBus registration; the activity field may still be null
     * here.
     */
    public void attach() {
    }

    /**
     * Hook called from onDetach after EventBus unregistration.
     */
    public void detach() {
    }

    /**
     * The resume and pause hooks run after isViewVisible has been updated.
     */
    public void resume() {
    }

    public void pause() {
    }

    /**
     * Null until onCreateView or onSaveInstanceState builds it.
     */
    public Bundle getNavigateBundle() {
        return navigateBundle;
    }

    /**
     * A size of 1 means only the sentinel entry is present: arguments with one key give size 2 and
     * true, while no arguments give size 1 and false. Throws NullPointerException if called before
     * the bundle is built.
     */
    public boolean hasNavigateBundle() {
        return navigateBundle.size() > 1;
    }

    /**
     * Needs the activity field, so every navigation call in this class works only after create().
     */
    public NavController getNavigator() {
        return activity.getNavigator();
    }

    public void navigateBack() {
        getNavigator().navigateUp();
    }

    /**
     * Cleared by navigate() and set again 300 ms later, so a burst of taps opens one screen.
     */
    private boolean isNavigationEnabled = true;

    /**
     * Debounces navigation: a call within 300 ms of an accepted call is dropped without notice, so
     * taps at 0 ms and 120 ms navigate once and a tap at 350 ms navigates again. new Handler()
     * binds to the calling thread's Looper, so this must run on a thread that has one, normally
     * the main thread. A null bundle selects the overload without arguments.
     */
    public void navigate(int resId, Bundle bundle) {
        if (isNavigationEnabled) {
            isNavigationEnabled = false;
            // The flag is re-armed by a posted callback rather than after navigate() returns, so
            // it comes back even if navigation throws.
            new Handler().postDelayed(() -> isNavigationEnabled = true, 300);
            if (bundle == null) {
                getNavigator().navigate(resId);
            } else {
                getNavigator().navigate(resId, bundle);
            }
        }
    }

    /**
     * Opens a link on an in-app screen when it matches one of three patterns, and otherwise hands
     * it to another app. The pattern [^<]* is greedy, so each replaceAll removes everything up to
     * the last occurrence of its marker.
     */
    @Override
    public void navigateLink(String link) {

        // Order matters here. A bare "evvavan.org/book" link would also fit the user pattern
        // below, so the book and post checks come first.
        if (link.contains("evvavan.org/book")) {

            // A link ending in book/abc/ loses everything through book/, leaving abc/, then loses
            // the slash, leaving abc as the value handed to NavigateBundleBook.
            navigateBook(new NavigateBundleBook(link.replaceAll("([^<]*)book/", "").replaceAll("/", "")).get());

        } else if (link.contains("evvavan.org/poem") || link.contains("evvavan.org/blog")) {

            // Both prefixes are stripped in turn, then all slashes: a link ending in blog/xyz/
            // reduces to xyz, and a poem link passes the blog step unchanged when it has no blog/
            // in it.
            navigatePosts(new NavigateBundlePosts(link.replaceAll("([^<]*)poem/", "").replaceAll("([^<]*)blog/", "").replaceAll("/", "")).get());

        } else if (link.matches(".*neobook.org/[^/]*/") || link.matches(".*neobook.org/[^/]*")) {

            // Everything through the last org/ is removed, then the slashes, so a link ending in
            // org/name/ yields name.
            navigateUser(new NavigateBundleUser(link.replaceAll("([^<]*)org/", "").replaceAll("/", "")).get());

        } else {

            // Any other link goes out through ACTION_VIEW; if no installed app can handle the URI,
            // startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));

        }
    }

    /**
     * Opens reader links in the app for the given post. The chapter value is everything after the
     * last &chapter=, so a link ending in ?id=5&chapter=12 passes 12. The result callback is
     * empty, so nothing happens when the reader returns, and other links go to ACTION_VIEW.
     */
    @Override
    public void navigateLink(String link, ModelPost mainPost) {
        if (link.contains("evvavan.org/reader")) {
            launchActivity(
                new NavigateIntentReader(getApp(), mainPost, link.replaceAll("([^<]*)&chapter=", "")).get(),
                activityResult -> {});
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /**
     * Delegates to the host activity, which handles the result callback, and needs create() to
     * have run.
     */
    @Override
    public void launchActivity(Intent intent, InterfaceActivityResult interfaceActivityResult) {
        getActivityMain().launchActivity(intent, interfaceActivityResult);
    }

    /**
     * Passing null makes navigate() use the action ID without arguments; the other no-argument
     * overloads below do the same.
     */
    @Override
    public void navigateBook() {
        navigateBook(null);
    }

    /**
     * Chooses the navigation action from this fragment's runtime type, because each action ID
     * starts at one source destination in the navigation graph. The first matching instanceof
     * wins, and a fragment of none of the twelve listed types does nothing. An action ID that the
     * current destination does not know makes NavController throw IllegalArgumentException.
     */
    @Override
    public void navigateBook(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentBook, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentBook, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentBook, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentBook, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentBook, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentBook, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentBook, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentBook, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentBook, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentBook, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentBook, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentBook, args);
        }
    }

    @Override
    public void navigateComments() {
        navigateComments(null);
    }

    /**
     * Same runtime-type dispatch as navigateBook, targeting the comments screen, with the same
     * branch order and the same silent no-op for unlisted types.
     */
    @Override
    public void navigateComments(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentComments, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentComments, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentComments, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentComments, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentComments, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentComments, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentComments, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentComments, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentComments, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentComments, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentComments, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentComments, args);
        }
    }

    @Override
    public void navigateDialog() {
        navigateDialog(null);
    }

    /**
     * Dispatches to the dialog screen the same way; each branch passes its own action ID and the
     * caller's args unchanged.
     */
    @Override
    public void navigateDialog(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentDialog, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentDialog, args);
        }
    }

    @Override
    public void navigateDialogues() {
        navigateDialogues(null);
    }

    /**
     * Dispatches to the dialogues screen; the first matching instanceof picks the action, as
     * above.
     */
    @Override
    public void navigateDialogues(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentDialogues, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentDialogues, args);
        }
    }

    @Override
    public void navigateNotifications() {
        navigateNotifications(null);
    }

    /**
     * Dispatches to the notifications screen the same way, including from the notifications screen
     * itself.
     */
    @Override
    public void navigateNotifications(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentNotifications, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentNotifications, args);
        }
    }

    @Override
    public void navigatePosts() {
        navigatePosts(null);
    }

    /**
     * Dispatches to the posts screen; navigateLink reaches this with a bundle built from a poem or
     * blog link.
     */
    @Override
    public void navigatePosts(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentPosts, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentPosts, args);
        }
    }

    @Override
    public void navigateUser() {
        navigateUser(null);
    }

    /**
     * Dispatches to the user screen; navigateLink reaches this for links with a single path
     * segment.
     */
    @Override
    public void navigateUser(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentUser, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentUser, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentUser, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentUser, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentUser, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentUser, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentUser, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentUser, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentUser, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentUser, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentUser, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentUser, args);
        }
    }

    @Override
    public void navigateUsers() {
        navigateUsers(null);
    }

    /**
     * Dispatches to the users screen with the same branch order.
     */
    @Override
    public void navigateUsers(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentUsers, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentUsers, args);
        }
    }

    @Override
    public void navigateWeb() {
        navigateWeb(null);
    }

    /**
     * Dispatches to the web screen; as in every dispatcher, each branch ends in navigate(), so the
     * 300 ms debounce applies here too.
     */
    @Override
    public void navigateWeb(Bundle args) {
        if (this instanceof FragmentBook) {
            navigate(R.id.action_fragmentBook_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentComments) {
            navigate(R.id.action_fragmentComments_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentDialog) {
            navigate(R.id.action_fragmentDialog_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentDialogues) {
            navigate(R.id.action_fragmentDialogues_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentHome) {
            navigate(R.id.action_fragmentHome_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentLibrary) {
            navigate(R.id.action_fragmentLibrary_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentNotifications) {
            navigate(R.id.action_fragmentNotifications_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentPosts) {
            navigate(R.id.action_fragmentPosts_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentSearch) {
            navigate(R.id.action_fragmentSearch_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentUser) {
            navigate(R.id.action_fragmentUser_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentUsers) {
            navigate(R.id.action_fragmentUsers_to_fragmentWeb, args);
        }
        else if (this instanceof FragmentWeb) {
            navigate(R.id.action_fragmentWeb_to_fragmentWeb, args);
        }
    }

}
