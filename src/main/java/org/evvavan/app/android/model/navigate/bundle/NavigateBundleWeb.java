/*
 * Wraps a URL and a title as "nb__url" and "nb__title" extras in a Bundle returned by get.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

public class NavigateBundleWeb {

	// vars
	private Bundle bundle = new Bundle();

	public NavigateBundleWeb(String url, String title) {
		bundle.putString("nb__url", url);
		bundle.putString("nb__title", title);
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
