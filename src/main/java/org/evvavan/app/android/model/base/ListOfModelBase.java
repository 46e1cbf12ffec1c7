/*
 * Holds up to ten single ModelBase references and up to fifteen lists of them, and passes each
 * incoming event on to every model it holds. Callers fill slots with the chained addItem and
 * addItems calls, then call one of the send methods. Each send visits the single slots first, in
 * slot order, then each list in slot order, and each list's elements in iteration order. The first
 * three send methods spell that walk out per event type, while the last three share the private
 * forEach walk, which reaches the same targets in the same order. clear empties every slot, so
 * filling restarts from the first one.
 */
package org.evvavan.app.android.model.base;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.evvavan.app.android.event.EventOnPost;
import org.evvavan.app.android.event.EventOnPostChapter;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.refresh.EventRefreshModelPost;
import org.evvavan.app.android.event.refresh.EventRefreshModelUser;

public class ListOfModelBase {

    /**
     * Single slots, filled lowest-numbered first by addItem; a null field means the slot is free.
     */
    private ModelBase item1;
    private ModelBase item2;
    private ModelBase item3;
    private ModelBase item4;
    private ModelBase item5;
    private ModelBase item6;
    private ModelBase item7;
    private ModelBase item8;
    private ModelBase item9;
    private ModelBase item10;

    /**
     * List slots, filled the same way by addItems; each holds the caller's list reference, so
     * elements the caller adds or removes later are seen by the next dispatch.
     */
    private List<ModelBase> items1;
    private List<ModelBase> items2;
    private List<ModelBase> items3;
    private List<ModelBase> items4;
    private List<ModelBase> items5;
    private List<ModelBase> items6;
    private List<ModelBase> items7;
    private List<ModelBase> items8;
    private List<ModelBase> items9;
    private List<ModelBase> items10;
    private List<ModelBase> items11;
    private List<ModelBase> items12;
    private List<ModelBase> items13;
    private List<ModelBase> items14;
    private List<ModelBase> items15;

    /**
     * Stores the model in the first null single slot and returns this for chaining. Once all ten
     * slots are taken the call changes nothing, and that model gets no events. Passing null fills
     * no slot, so the next call takes the same slot. Adding the same model twice takes two slots,
     * and it then receives each event twice.
     */
    public ListOfModelBase addItem(ModelBase item) {
        if (item1 == null) {
            item1 = item;
        } else if (item2 == null) {
            item2 = item;
        } else if (item3 == null) {
            item3 = item;
        } else if (item4 == null) {
            item4 = item;
        } else if (item5 == null) {
            item5 = item;
        } else if (item6 == null) {
            item6 = item;
        } else if (item7 == null) {
            item7 = item;
        } else if (item8 == null) {
            item8 = item;
        } else if (item9 == null) {
            item9 = item;
        } else if (item10 == null) {
            item10 = item;
        }
        return this;
    }

    /**
     * Stores the list in the first free list slot under the same rules as addItem: a sixteenth
     * list is not stored, null occupies nothing, and a list added twice has each element notified
     * twice per event.
     */
    public ListOfModelBase addItems(List<ModelBase> items) {
        if (items1 == null) {
            items1 = items;
        } else if (items2 == null) {
            items2 = items;
        } else if (items3 == null) {
            items3 = items;
        } else if (items4 == null) {
            items4 = items;
        } else if (items5 == null) {
            items5 = items;
        } else if (items6 == null) {
            items6 = items;
        } else if (items7 == null) {
            items7 = items;
        } else if (items8 == null) {
            items8 = items;
        } else if (items9 == null) {
            items9 = items;
        } else if (items10 == null) {
            items10 = items;
        } else if (items11 == null) {
            items11 = items;
        } else if (items12 == null) {
            items12 = items;
        } else if (items13 == null) {
            items13 = items;
        } else if (items14 == null) {
            items14 = items;
        } else if (items15 == null) {
            items15 = items;
        }
        return this;
    }

    /**
     * Delivers the user event to every held model in dispatch order. List elements are not
     * null-checked, so a null element throws a NullPointerException, and models later in the order
     * get nothing.
     */
    public void sendEventOnUser(EventOnUser user) {
        // Slots fill strictly in order and are only cleared all at once, so the first null here
        // means every later single slot is null too; each one is still tested.
        if (item1 != null) item1.eventOnUser(user);
        if (item2 != null) item2.eventOnUser(user);
        if (item3 != null) item3.eventOnUser(user);
        if (item4 != null) item4.eventOnUser(user);
        if (item5 != null) item5.eventOnUser(user);
        if (item6 != null) item6.eventOnUser(user);
        if (item7 != null) item7.eventOnUser(user);
        if (item8 != null) item8.eventOnUser(user);
        if (item9 != null) item9.eventOnUser(user);
        if (item10 != null) item10.eventOnUser(user);

        // The size check only skips the loop, since an empty list would iterate zero times anyway.
        if (items1 != null && items1.size() > 0)
            for (ModelBase item : items1)
                item.eventOnUser(user);

        if (items2 != null && items2.size() > 0)
            for (ModelBase item : items2)
                item.eventOnUser(user);

        if (items3 != null && items3.size() > 0)
            for (ModelBase item : items3)
                item.eventOnUser(user);

        if (items4 != null && items4.size() > 0)
            for (ModelBase item : items4)
                item.eventOnUser(user);

        if (items5 != null && items5.size() > 0)
            for (ModelBase item : items5)
                item.eventOnUser(user);

        if (items6 != null && items6.size() > 0)
            for (ModelBase item : items6)
                item.eventOnUser(user);

        if (items7 != null && items7.size() > 0)
            for (ModelBase item : items7)
                item.eventOnUser(user);

        if (items8 != null && items8.size() > 0)
            for (ModelBase item : items8)
                item.eventOnUser(user);

        if (items9 != null && items9.size() > 0)
            for (ModelBase item : items9)
                item.eventOnUser(user);

        if (items10 != null && items10.size() > 0)
            for (ModelBase item : items10)
                item.eventOnUser(user);

        if (items11 != null && items11.size() > 0)
            for (ModelBase item : items11)
                item.eventOnUser(user);

        if (items12 != null && items12.size() > 0)
            for (ModelBase item : items12)
                item.eventOnUser(user);

        if (items13 != null && items13.size() > 0)
            for (ModelBase item : items13)
                item.eventOnUser(user);

        if (items14 != null && items14.size() > 0)
            for (ModelBase item : items14)
                item.eventOnUser(user);

        if (items15 != null && items15.size() > 0)
            for (ModelBase item : items15)
                item.eventOnUser(user);
    }

    /**
     * Same walk as sendEventOnUser, calling eventOnPost on each model.
     */
    public void sendEventOnPost(EventOnPost post) {
        if (item1 != null) item1.eventOnPost(post);
        if (item2 != null) item2.eventOnPost(post);
        if (item3 != null) item3.eventOnPost(post);
        if (item4 != null) item4.eventOnPost(post);
        if (item5 != null) item5.eventOnPost(post);
        if (item6 != null) item6.eventOnPost(post);
        if (item7 != null) item7.eventOnPost(post);
        if (item8 != null) item8.eventOnPost(post);
        if (item9 != null) item9.eventOnPost(post);
        if (item10 != null) item10.eventOnPost(post);

        if (items1 != null && items1.size() > 0)
            for (ModelBase item : items1)
                item.eventOnPost(post);

        if (items2 != null && items2.size() > 0)
            for (ModelBase item : items2)
                item.eventOnPost(post);

        if (items3 != null && items3.size() > 0)
            for (ModelBase item : items3)
                item.eventOnPost(post);

        if (items4 != null && items4.size() > 0)
            for (ModelBase item : items4)
                item.eventOnPost(post);

        if (items5 != null && items5.size() > 0)
            for (ModelBase item : items5)
                item.eventOnPost(post);

        if (items6 != null && items6.size() > 0)
            for (ModelBase item : items6)
                item.eventOnPost(post);

        if (items7 != null && items7.size() > 0)
            for (ModelBase item : items7)
                item.eventOnPost(post);

        if (items8 != null && items8.size() > 0)
            for (ModelBase item : items8)
                item.eventOnPost(post);

        if (items9 != null && items9.size() > 0)
            for (ModelBase item : items9)
                item.eventOnPost(post);

        if (items10 != null && items10.size() > 0)
            for (ModelBase item : items10)
                item.eventOnPost(post);

        if (items11 != null && items11.size() > 0)
            for (ModelBase item : items11)
                item.eventOnPost(post);

        if (items12 != null && items12.size() > 0)
            for (ModelBase item : items12)
                item.eventOnPost(post);

        if (items13 != null && items13.size() > 0)
            for (ModelBase item : items13)
                item.eventOnPost(post);

        if (items14 != null && items14.size() > 0)
            for (ModelBase item : items14)
                item.eventOnPost(post);

        if (items15 != null && items15.size() > 0)
            for (ModelBase item : items15)
                item.eventOnPost(post);
    }

    /**
     * Same walk again for chapter events; the slot order must stay identical across all six send
     * methods so every model sees events in the same sequence.
     */
    public void sendEventOnPostChapter(EventOnPostChapter chapter) {
        if (item1 != null) item1.eventOnPostChapter(chapter);
        if (item2 != null) item2.eventOnPostChapter(chapter);
        if (item3 != null) item3.eventOnPostChapter(chapter);
        if (item4 != null) item4.eventOnPostChapter(chapter);
        if (item5 != null) item5.eventOnPostChapter(chapter);
        if (item6 != null) item6.eventOnPostChapter(chapter);
        if (item7 != null) item7.eventOnPostChapter(chapter);
        if (item8 != null) item8.eventOnPostChapter(chapter);
        if (item9 != null) item9.eventOnPostChapter(chapter);
        if (item10 != null) item10.eventOnPostChapter(chapter);

        if (items1 != null && items1.size() > 0)
            for (ModelBase item : items1)
                item.eventOnPostChapter(chapter);

        if (items2 != null && items2.size() > 0)
            for (ModelBase item : items2)
                item.eventOnPostChapter(chapter);

        if (items3 != null && items3.size() > 0)
            for (ModelBase item : items3)
                item.eventOnPostChapter(chapter);

        if (items4 != null && items4.size() > 0)
            for (ModelBase item : items4)
                item.eventOnPostChapter(chapter);

        if (items5 != null && items5.size() > 0)
            for (ModelBase item : items5)
                item.eventOnPostChapter(chapter);

        if (items6 != null && items6.size() > 0)
            for (ModelBase item : items6)
                item.eventOnPostChapter(chapter);

        if (items7 != null && items7.size() > 0)
            for (ModelBase item : items7)
                item.eventOnPostChapter(chapter);

        if (items8 != null && items8.size() > 0)
            for (ModelBase item : items8)
                item.eventOnPostChapter(chapter);

        if (items9 != null && items9.size() > 0)
            for (ModelBase item : items9)
                item.eventOnPostChapter(chapter);

        if (items10 != null && items10.size() > 0)
            for (ModelBase item : items10)
                item.eventOnPostChapter(chapter);

        if (items11 != null && items11.size() > 0)
            for (ModelBase item : items11)
                item.eventOnPostChapter(chapter);

        if (items12 != null && items12.size() > 0)
            for (ModelBase item : items12)
                item.eventOnPostChapter(chapter);

        if (items13 != null && items13.size() > 0)
            for (ModelBase item : items13)
                item.eventOnPostChapter(chapter);

        if (items14 != null && items14.size() > 0)
            for (ModelBase item : items14)
                item.eventOnPostChapter(chapter);

        if (items15 != null && items15.size() > 0)
            for (ModelBase item : items15)
                item.eventOnPostChapter(chapter);
    }

    /**
     * The ui's events, in the same order as the methods above: single slots, then lists.
     */
    public void sendEventSocial(EventSocial event) {
        forEach(item -> item.onEventSocial(event));
    }

    /**
     * Routes through forEach, so another event type needs only one more method of this shape and
     * its hook in ModelBase.
     */
    public void sendEventRefreshModelPost(EventRefreshModelPost event) {
        forEach(item -> item.onEventRefreshModelPost(event));
    }

    public void sendEventRefreshModelUser(EventRefreshModelUser event) {
        forEach(item -> item.onEventRefreshModelUser(event));
    }

    /**
     * Applies the action to each model, walking the ten single slots and then the fifteen lists
     * and skipping null slots. Arrays.asList wraps the field values read at the moment of the
     * call. A model added through addItem or addItems from inside an action is therefore not
     * reached in that same walk, only in the next one.
     */
    private void forEach(Consumer<ModelBase> action) {
        for (ModelBase item : Arrays.asList(item1, item2, item3, item4, item5, item6, item7, item8, item9, item10))
            if (item != null) action.accept(item);

        // Null list slots are skipped; the elements inside a list are passed to the action without
        // a null check.
        for (List<ModelBase> items : Arrays.asList(items1, items2, items3, items4, items5, items6, items7, items8,
                items9, items10, items11, items12, items13, items14, items15))
            if (items != null)
                for (ModelBase item : items)
                    action.accept(item);
    }

    /**
     * Drops every reference without touching the lists themselves, so the caller's lists keep
     * their elements; the next addItem and addItems calls start again at item1 and items1.
     */
    public void clear() {
        item1 = null;
        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;
        item6 = null;
        item7 = null;
        item8 = null;
        item9 = null;
        item10 = null;

        items1 = null;
        items2 = null;
        items3 = null;
        items4 = null;
        items5 = null;
        items6 = null;
        items7 = null;
        items8 = null;
        items9 = null;
        items10 = null;
        items11 = null;
        items12 = null;
        items13 = null;
        items14 = null;
        items15 = null;
    }
}
