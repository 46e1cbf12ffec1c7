/*
 * Base for models that sit at a position in a holder list and receive app events; each event hook
 * has an empty body, so a model ignores any event whose method it doesn't override.
 */
package org.evvavan.app.android.model.base;

import org.evvavan.app.android.event.EventOnPost;
import org.evvavan.app.android.event.EventOnPostChapter;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.event.EventSocial;
import org.evvavan.app.android.event.refresh.EventRefreshModelPost;
import org.evvavan.app.android.event.refresh.EventRefreshModelUser;

public class ModelBase {

    /**
     * Package-private and starting at 0, so classes in this package can change it without the
     * setter.
     */
    int holderPosition = 0;

    public int getHolderPosition() {
        return holderPosition;
    }

    /**
     * Index of the previous neighbour, clamped at zero: 5 gives 4, 0 gives 0, and a negative
     * position also gives 0.
     */
    public int getHolderPositionBefore() {
        if (holderPosition > 0) {
            return holderPosition - 1;
        }

        return 0;
    }

    /**
     * No upper bound: 5 gives 6 whatever the holder's size, so callers must check the range.
     */
    public int getHolderPositionAfter() {
        return holderPosition + 1;
    }

    public void setHolderPosition(int holderPosition) {
        this.holderPosition = holderPosition;
    }

    public void eventOnPost(EventOnPost eventOnPost) {
    }

    public void eventOnPostChapter(EventOnPostChapter eventOnPostChapter) {
    }

    public void eventOnUser(EventOnUser eventOnUser) {
    }

    public void onEventSocial(EventSocial eventSocial) {
    }

    public void onEventRefreshModelPost(EventRefreshModelPost eventRefreshModelPost) {
    }

    public void onEventRefreshModelUser(EventRefreshModelUser eventRefreshModelUser) {
    }
}
