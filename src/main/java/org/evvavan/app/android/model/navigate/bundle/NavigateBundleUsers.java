/*
 * Stores four string extras (a target, a post id, a user id and a username) in one Bundle built
 * once in the constructor and returned by get.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

public class NavigateBundleUsers {

	// vars
	private Bundle bundle = new Bundle();

	public NavigateBundleUsers(String target, String post_id, String user_id, String user_username) {
		bundle.putString("nb__target", target);
		bundle.putString("nb__post_id", post_id);
		bundle.putString("nb__user_id", user_id);
		bundle.putString("nb__user_username", user_username);
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
