/*
 * Carries a Bundle of arguments, kept exactly as given and exposed only through getBundle, with no
 * setter after construction.
 */
package org.evvavan.app.android.event;

import android.os.Bundle;

public class EventNavigateFragment {

    private Bundle bundle;

    public EventNavigateFragment(Bundle bundle) {
        this.bundle = bundle;
    }

    // == Getters ==========================
    public Bundle getBundle() {return this.bundle;}

}
