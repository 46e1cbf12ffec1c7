/*
 * Serializes a user model to JSON text, stores it in a Bundle under "nb__user", and get hands out
 * that Bundle.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.model.ModelUser;

public class NavigateBundleDialog  {

	// vars
	private Bundle bundle = new Bundle();

	// user
	public NavigateBundleDialog(ModelUser user) {
		bundle.putString("nb__user", user.getData().toString());
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
