package org.evvavan.app.android.interfaces;

import android.content.Intent;
import android.os.Bundle;

import org.evvavan.app.android.model.ModelPost;

public interface InterfaceNavigator {

    void navigate(Bundle bundle);

    void navigate(Bundle bundle, InterfaceFragmentResult callFragment);

    /**
     * The route and its query travel together in one string.
     */
    void navigateLink(String route_and_query);

    void navigateLink(String route_and_query, ModelPost post);

    void launchActivity(Intent intent, InterfaceActivityResult callFragment);
}
