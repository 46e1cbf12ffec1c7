/*
 * Builds a Bundle that identifies a user by username alone, by id plus username, or by the full
 * user model serialized to JSON under "nb__user". Each constructor sets only its own keys.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.model.ModelUser;

public class NavigateBundleUser  {

	// vars
	private Bundle bundle = new Bundle();

	// user
	public NavigateBundleUser(String username) {
		bundle.putString("nb__username", username);
	}
	public NavigateBundleUser(String user_id, String username) {
		bundle.putString("nb__user_id", user_id);
		bundle.putString("nb__username", username);
	}
	public NavigateBundleUser(ModelUser user) {
		bundle.putString("nb__user", user.getData().toString());
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
