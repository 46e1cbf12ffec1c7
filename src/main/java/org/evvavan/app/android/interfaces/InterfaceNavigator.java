/*
 * Declares navigation to each screen in two forms, one without arguments and one with a Bundle of
 * arguments. It also declares link navigation by a route-and-query string, optionally with a post,
 * and launching an Intent whose result goes to the given callback.
 */
package org.evvavan.app.android.interfaces;

import android.content.Intent;
import android.os.Bundle;

import org.evvavan.app.android.model.ModelPost;

public interface InterfaceNavigator {

    void navigateBook();

    void navigateBook(Bundle args);

    void navigateComments();

    void navigateComments(Bundle args);

    void navigateDialog();

    void navigateDialog(Bundle args);

    void navigateDialogues();

    void navigateDialogues(Bundle args);

    void navigateNotifications();

    void navigateNotifications(Bundle args);

    void navigatePosts();

    void navigatePosts(Bundle args);

    void navigateUser();

    void navigateUser(Bundle args);

    void navigateUsers();

    void navigateUsers(Bundle args);

    void navigateWeb();

    void navigateWeb(Bundle args);

    void navigateLink(String route_and_query);

    void navigateLink(String route_and_query, ModelPost post);

    void launchActivity(Intent intent, InterfaceActivityResult callFragment);
}
