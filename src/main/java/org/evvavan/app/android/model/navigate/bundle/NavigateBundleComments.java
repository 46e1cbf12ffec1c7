/*
 * Packs only a post's id and title into a Bundle as string extras, and get returns that same
 * Bundle.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.model.ModelPost;

public class NavigateBundleComments {

	// vars
	private Bundle bundle = new Bundle();

	public NavigateBundleComments(ModelPost post) {
		bundle.putString("nb__post_id", post.getID());
		bundle.putString("nb__post_title", post.getTitle());
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
