/*
 * Base fragment that every screen fragment extends; it supplies lifecycle hooks, a cached root
 * view, a string bundle of navigation arguments and navigation between screens. A subclass must
 * override view(), and it may override models() and the empty hooks; the Android callbacks below
 * call those hooks in lifecycle order. Between onAttach and onDetach the fragment is registered on
 * the default EventBus, and incoming model events go to the list that models() returns. Navigation
 * requests become argument bundles, built directly or parsed from a link. navigate() then turns
 * the bundle's target name and the current subclass into a navigation action id, and navigateTo()
 * fires it at most once per 300 ms.
 */
package org.evvavan.app.android.controller.fragment.base;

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
import org.evvavan.app.android.controller.activity.ActivityMain;
import org.evvavan.app.android.controller.fragment.FragmentBook;
import org.evvavan.app.android.controller.fragment.FragmentComments;
import org.evvavan.app.android.controller.fragment.FragmentDialogue;
import org.evvavan.app.android.controller.fragment.FragmentDialogues;
import org.evvavan.app.android.controller.fragment.FragmentFeed;
import org.evvavan.app.android.controller.fragment.FragmentHome;
import org.evvavan.app.android.controller.fragment.FragmentLibrary;
import org.evvavan.app.android.controller.fragment.FragmentNotifications;
import org.evvavan.app.android.controller.fragment.FragmentReader;
import org.evvavan.app.android.controller.fragment.FragmentSearch;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.controller.fragment.FragmentUsers;
import org.evvavan.app.android.controller.fragment.FragmentWeb;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.event.EventNavigateFragment;
import org.evvavan.app.android.event.EventOnPost;
import org.evvavan.app.android.event.EventOnPostChapter;
import org.evvavan.app.android.event.EventOnTapPushNotification;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.interfaces.InterfaceActivityResult;
import org.evvavan.app.android.interfaces.InterfaceFragmentResult;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;

/**
 * Base class of fragment.
 * */
public class FragmentBase extends Fragment implements InterfaceNavigator {

    /**
     * Marks the keys that belong to navigation. onCreateView restores a saved key only if the key
     * contains this text, compared without case, so an argument key without it is not restored.
     * The switch in navigate() reads the target screen name from PREFIX + "fragment".
     */
    public static final String PREFIX = "nb__";

    /**
     * Root view built once by view(), then kept for the life of this instance, so returning to the
     * screen shows the same view objects and the same state.
     */
    private View view;
    /**
     * Null until the first onViewCreated in which getActivity() and the view are both non-null.
     * Until then getApp(), getActivityMain() and getNavigator() cannot be relied on, and the
     * methods that dereference it will throw.
     */
    private ActivityMain activity;
    /**
     * One-shot callback stored by navigate(Bundle, InterfaceFragmentResult). onResume runs it the
     * next time this fragment resumes, typically after the user comes back from the screen it
     * opened, and then clears it.
     */
    private InterfaceFragmentResult result;

    /**
     * String-only copy of the arguments plus a sentinel key. It is built in onCreateView, so it is
     * null before the first view is created. getString on a non-String argument yields null, so
     * such values come through as null.
     */
    private Bundle navigateBundle;
    /**
     * Guards create() so it runs once per instance, even though onViewCreated runs again each time
     * the cached view is reattached.
     */
    private boolean isViewCreated = false;
    /**
     * True between onResume and onPause. This decides whether this instance handles an
     * EventNavigateFragment, so only resumed fragments react to that event.
     */
    private boolean isViewVisible = false;
    /**
     * Debounce flag for navigateTo(). It is cleared on each accepted navigation and set again 300
     * ms later.
     */
    private boolean isNavigationEnabled = true;

    /**
     * Get fragment view.
     * Must be created in each fragment.
     * */
    public View view(LayoutInflater inflater, ViewGroup container) {
        // Fails at once if a subclass forgets to supply its layout, because onCreateView depends
        // on this method returning the root view.
        throw new RuntimeException("view() have not override");
    }

    /**
     * Get list of model for EventBus.
     * May be overridden in each fragment.
     * */
    public ListOfModelBase models() {
        // Returning null makes the three model event handlers below do nothing for this fragment.
        return null;
    }

    /**
     * Event: @{@link EventOnTapPushNotification}.
     * May be overridden in each fragment.
     * */
    public void onTapPushNotification(EventOnTapPushNotification event) {

    }

    /**
     * Life-cycle event: @{@link #onAttach(Context)}.
     * May be overridden in each fragment.
     * */
    public void attach() {

    }

    /**
     * Life-cycle event: @{@link #onDetach()}.
     * May be overridden in each fragment.
     * */
    public void detach() {

    }

    /**
     * Life-cycle event: @{@link #onViewCreated(View, Bundle)}, called once.
     * May be overridden in each fragment.
     * */
    public void create() {

    }

    /**
     * Life-cycle event: @{@link #onPause()}.
     * May be overridden in each fragment.
     * */
    public void pause() {

    }

    /**
     * Life-cycle event: @{@link #onResume()} .
     * May be overridden in each fragment.
     * */
    public void resume() {

    }

    /**
     * Return instance of {@link App} from activity.
     * */
    public App getApp(){
        // Returns null until onViewCreated has stored the activity, and callers such as the feed
        // branch of navigateLink dereference the result directly.
        return activity != null ? activity.getApp() : null;
    }

    /**
     * Return instance of {@link ActivityMain}.
     * */
    public ActivityMain getActivityMain(){
        return activity;
    }

    /**
     * Returns true if this fragment is visible.
     * The result depends on the fragment life cycle methods.
     * */
    public boolean isFragmentOnForeground(){
        // Example: a fragment paused behind another screen returns false, so it ignores
        // EventNavigateFragment even though it is still registered on the bus.
        return isViewVisible;
    }

    /**
     * Show support menu.
     * */
    public void showMenuInfo(){
        // Requires onViewCreated to have run, because getActivityMain() returns null before that.
        // The same holds for showMenuCreate and launchActivity.
        getActivityMain().showBsSupport();
    }

    /**
     * Show create menu.
     * */
    public void showMenuCreate(){
        getActivityMain().showBsCreate();
    }

    /**
     * Init navigation bundle.
     * */
    private void initNavigateBundle(){
        // The sentinel entry makes the bundle's size at least 1, and hasNavigateBundle() depends
        // on that. It also carries the prefix, so it survives save and restore.
        navigateBundle = new Bundle();
        navigateBundle.putString(PREFIX + "emptyset", "0");

        // Each argument key is copied as a String. Example: arguments {nb__token:"abc"} give
        // {nb__emptyset:"0", nb__token:"abc"}, which has size 2.
        if(getArguments() != null && getArguments().size() > 0){
            for(String key : getArguments().keySet()){
                navigateBundle.putString(key, getArguments().getString(key));
            }
        }
    }



    /**
     * Writes every navigation entry into the saved state so that onCreateView can rebuild the
     * bundle after the fragment is recreated. If the bundle was never built, it is built here from
     * the arguments first.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(navigateBundle == null) initNavigateBundle();
        for(String key : navigateBundle.keySet()){
            outState.putString(key, navigateBundle.getString(key));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On restore, the bundle is rebuilt from the saved state rather than from the arguments.
        // Only keys containing the prefix are kept, which filters out entries the framework itself
        // wrote to outState.
        if(savedInstanceState != null){
            navigateBundle = new Bundle();
            for(String key : savedInstanceState.keySet()){
                if(key.toUpperCase().contains(PREFIX.toUpperCase())){
                    navigateBundle.putString(key, savedInstanceState.getString(key));
                }
            }
        }else{
            initNavigateBundle();
        }

        // The view is inflated only the first time, and later calls reuse the cached view.
        if(view == null) {
            view = view(inflater, container);
        }else{
            // A View can have only one parent, and the framework would throw when it adds a view
            // that is still attached. So the cached view is detached from its previous container
            // before it is returned.
            if(view.getParent() != null){
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // create only once
        if(getActivity() != null && this.view != null && !isViewCreated) {
            // The flag is set before create() runs, so a re-entrant onViewCreated cannot call
            // create() a second time.
            isViewCreated = true;
            // Assumes that every host activity is ActivityMain, and the cast throws otherwise.
            activity = (ActivityMain) getActivity();
            create();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach and unregistering in onDetach keeps exactly one registration per
        // attachment, because EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        attach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this point no events reach the fragment, so model events posted while it is
        // detached are not delivered to it.
        EventBus.getDefault().unregister(this);
        detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before resume() so that a subclass calling isFragmentOnForeground() inside resume()
        // already sees true.
        isViewVisible = true;
        resume();

        // The callback runs after the subclass's resume() and is then cleared, so it fires only on
        // the first resume after the navigation that stored it.
        if(result != null){
            result.onResult();
            result = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isViewVisible = false;
        pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNavigateFragment event) {
        // Every registered fragment receives this event, and only resumed ones act on it. After
        // the user returns, the callback refreshes the activity's current user when one exists.
        if(isFragmentOnForeground()){
            // This passes a callback, so onResume of this fragment will run the refresh later.
            navigate(event.getBundle(), () -> {
                if(getActivityMain().getMe() != null)
                    getActivityMain().getMe().refresh(getApp());
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOnTapPushNotification data){
        onTapPushNotification(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOnUser event) {
        // Each of the three model events is forwarded to the subclass's list, and then clear() is
        // called on that list.
        ListOfModelBase models = models();
        if(models != null) {
            models.sendEventOnUser(event);
            models.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOnPost event) {
        ListOfModelBase models = models();
        if(models != null) {
            models.sendEventOnPost(event);
            models.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOnPostChapter event) {
        ListOfModelBase models = models();
        if(models != null) {
            models.sendEventOnPostChapter(event);
            models.clear();
        }
    }

    /**
     * Returns navigateBundle.
     * */
    public Bundle getNavigateBundle() {
        return navigateBundle;
    }

    /**
     * Returns true if navigateBundle contains some arguments.
     * */
    public boolean hasNavigateBundle(){
        // Greater than 1 because the sentinel always occupies one slot. Example: a bundle holding
        // only nb__emptyset has size 1 and returns false. It throws if called before onCreateView
        // has built the bundle.
        return navigateBundle.size() > 1;
    }

    /**
     * Returns the {@link NavController} from the activity.
     * */
    public NavController getNavigator(){
        // Dereferences activity, so it may only be called after onViewCreated.
        return activity.getNavigator();
    }

    /**
     * Navigate back.
     * */
    public void navigateBack(){
        getNavigator().navigateUp();
    }

    /**
     * Navigate on another fragment with all needed arguments.
     * */
    public void navigateTo(int to, Bundle args){
        if(isNavigationEnabled) {
            // Example: two taps 100 ms apart call this twice; the first navigates and the second
            // finds the flag false and is dropped, and a tap after 300 ms is accepted again. The
            // no-argument Handler uses the calling thread's Looper, so the reset runs on that
            // thread.
            isNavigationEnabled = false;
            //noinspection deprecation
            new Handler().postDelayed(() -> isNavigationEnabled = true, 300);

            // Without arguments the action is fired without arguments, and otherwise the bundle
            // becomes the destination's arguments.
            if(args == null) getNavigator().navigate(to);
            else getNavigator().navigate(to, args);
        }
    }

    /**
     * Start another activity with optional callback.
     * */
    @Override
    public void launchActivity(Intent intent, InterfaceActivityResult result) {
        getActivityMain().launchActivity(intent, result);
    }

    /**
     * Navigate to link with all logic.
     * */
    @Override
    public void navigateLink(String url) {

        // The branches are tested in order and the first match wins. These site sections open in
        // an external viewer through ACTION_VIEW instead of inside the app.
        if( url.contains("evvavan.org/company") ||
            url.contains("evvavan.org/writers") ||
            url.contains("evvavan.org/support") ||
            url.contains("evvavan.org/legal")   ||
            url.contains("evvavan.org/copyright")){

            // Throws ActivityNotFoundException if no app on the device can handle the link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }else if(url.contains("evvavan.org/book")){

            // The greedy pattern strips everything up to the last "book/", and then all slashes
            // are removed. Example: a link ending in book/abc/ gives the token "abc".
            String bookToken = url.replaceAll("([^<]*)book/","")
                    .replaceAll("/","");
            navigate(FragmentBook.getBundle(bookToken));

        }else if(url.contains("evvavan.org/poem") ||
                 url.contains("evvavan.org/blog")){

            // The prefix is stripped up to the last "poem/" and then up to the last "blog/", and
            // then slashes are removed. Example: a link ending in poem/xyz/ gives "xyz".
            String postToken = url.replaceAll("([^<]*)poem/","")
                    .replaceAll("([^<]*)blog/","")
                    .replaceAll("/","");
            navigate(FragmentFeed.getBundle(postToken));

        }else if(url.contains("evvavan.org/reader")){

            // The optional group still matches the longest prefix that ends in "book=", and the
            // second replacement drops the chapter part. Example: a query book=abc&chapter=def
            // gives "abc".
            String bookToken = url.replaceAll("([^<]*)?book=","")
                    .replaceAll("&chapter=([^<]*)","");
            // Everything up to the last "&chapter=" is removed, so the same example gives "def".
            // If the link has no chapter parameter, the whole link is left unchanged.
            String chapterToken = url.replaceAll("([^<]*)&chapter=","");
            navigate(FragmentBook.getBundle(bookToken, chapterToken));

        }else if(url.contains("evvavan.org/feed")){

            // The token is taken the same way as for books: strip through the last "feed/", then
            // remove slashes.
            String feedToken = url.replaceAll("([^<]*)feed/","")
                    .replaceAll("/","");

            // The feed title comes from a string resource and not from the link. getApp() must be
            // non-null at this point.
            String feedTitle = getApp().getContext().
                    getString(R.string.home_feed_title);
            navigate(FragmentFeed.getBundle(feedToken, feedTitle));

        }else if(url.matches(".*neobook.org/[^/]*/") ||
                 url.matches(".*neobook.org/[^/]*")){

            // This branch is reached only when matches() accepts a whole link of the second host
            // with a single path segment, with or without a trailing slash. The prefix is stripped
            // through the last "org/", and then slashes are removed. Example: a link ending in
            // org/abc/ gives "abc".
            String userToken = url.replaceAll("([^<]*)org/","")
                    .replaceAll("/","");
            navigate(FragmentUser.getBundle(userToken));

        }else{

            // Any link that no branch above recognizes is handed to an external viewer.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Navigate to link with all logic, e.g for reader's fragments.
     * */
    @Override
    public void navigateLink(String url, ModelPost modelPost) {

        // The book token comes from the given post and not from the link, so only the chapter is
        // parsed here.
        if(url.contains("evvavan.org/reader")){

            // Same extraction as in the other reader branch: the text after the last "&chapter=".
            String chapterToken = url.replaceAll("([^<]*)&chapter=","");
            navigate(FragmentBook.getBundle(modelPost.getToken(), chapterToken));

        }else{

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        }
    }

    /**
     * Navigate to another fragment.
     * */
    @Override
    public void navigate(Bundle args, InterfaceFragmentResult result) {
        // Stored before navigating, so the callback is in place by the time this fragment is
        // resumed again.
        this.result = result;
        navigate(args);
    }

    @Override
    public void navigate(Bundle args) {
        // The bundle must carry the PREFIX + "fragment" key, because a switch on a null String
        // throws NullPointerException. A name not listed below falls through, and nothing happens.
        switch(args.getString(PREFIX + "fragment")) {

            case "FragmentBook":
                navigateBook(args); break;

            case "FragmentComments":
                navigateComments(args); break;

            case "FragmentDialogue":
                navigateDialogue(args); break;

            case "FragmentDialogues":
                navigateDialogues(args); break;

            case "FragmentFeed":
                navigateFeed(args); break;

            case "FragmentNotifications":
                navigateNotifications(args); break;

            case "FragmentReader":
                navigateReader(args); break;

            case "FragmentUser":
                navigateUser(args); break;

            case "FragmentUsers":
                navigateUsers(args); break;

            case "FragmentWeb":
                navigateWeb(args); break;
        }
    }

    /**
     * Each of the ten routing methods below follows the same pattern: it checks this fragment's
     * class among thirteen screens in a fixed order and fires that screen's action to the target.
     * If no class matches, nothing is navigated.
     */
    private void navigateBook(Bundle args){

        // Navigating from a screen to the same kind of screen uses a dedicated self-action, so a
        // new instance of that screen is pushed with the new arguments.
        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            // Actions from the dialogue screen use the "fragmentDialog" resource name, and this
            // applies in every routing method.
            navigateTo(R.id.action_fragmentDialog_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentBook, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentBook, args);
            return;
        }

        // This is the last check, so it needs no return statement.
        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentBook, args);
        }
    }

    /**
     * Comments target, using the same thirteen-class order as navigateBook.
     */
    private void navigateComments(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentComments, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentComments, args);
        }
    }

    /**
     * Dialogue target. The destination action ids are named "fragmentDialog".
     */
    private void navigateDialogue(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentDialog, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentDialog, args);
        }
    }

    /**
     * Dialogues list target, using the same class order.
     */
    private void navigateDialogues(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentDialogues, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentDialogues, args);
        }
    }

    /**
     * Notifications target, using the same class order.
     */
    private void navigateNotifications(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentNotifications, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentNotifications, args);
        }
    }

    /**
     * Feed target. The post and feed branches of navigateLink reach this method.
     */
    private void navigateFeed(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentFeed, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentFeed, args);
        }
    }

    /**
     * User target. The single-segment profile branch of navigateLink reaches this method.
     */
    private void navigateUser(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentUser, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentUser, args);
        }
    }

    /**
     * Users list target, using the same class order.
     */
    private void navigateUsers(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentUsers, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentUsers, args);
        }
    }

    /**
     * Web target, using the same class order.
     */
    private void navigateWeb(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentWeb, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentWeb, args);
        }
    }

    /**
     * Reader target. Its self-action is fired when this fragment is the reader.
     */
    private void navigateReader(Bundle args){

        if(this instanceof FragmentBook){
            navigateTo(R.id.action_fragmentBook_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentComments){
            navigateTo(R.id.action_fragmentComments_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentDialogue){
            navigateTo(R.id.action_fragmentDialog_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentDialogues){
            navigateTo(R.id.action_fragmentDialogues_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentHome){
            navigateTo(R.id.action_fragmentHome_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentLibrary){
            navigateTo(R.id.action_fragmentLibrary_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentNotifications){
            navigateTo(R.id.action_fragmentNotifications_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentFeed){
            navigateTo(R.id.action_fragmentFeed_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentSearch){
            navigateTo(R.id.action_fragmentSearch_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentUser){
            navigateTo(R.id.action_fragmentUser_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentUsers){
            navigateTo(R.id.action_fragmentUsers_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentWeb){
            navigateTo(R.id.action_fragmentWeb_to_fragmentReader, args);
            return;
        }

        if(this instanceof FragmentReader){
            navigateTo(R.id.action_fragmentReader_to_fragmentReader, args);
        }
    }
}
