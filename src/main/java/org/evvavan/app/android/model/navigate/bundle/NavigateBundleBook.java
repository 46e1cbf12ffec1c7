/*
 * Builds an Android Bundle of "nb__" string extras for opening a book: either the whole post as
 * JSON text, or a post token with an optional chapter token. get returns the same Bundle instance
 * every time.
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.model.ModelPost;

public class NavigateBundleBook {

	// vars
	private Bundle bundle = new Bundle();

	// post
	public NavigateBundleBook(ModelPost post) {
		bundle.putString("nb__post", post.getData().toString());
	}
	public NavigateBundleBook(String post_token) {
		bundle.putString("nb__post_token", post_token);
	}
	public NavigateBundleBook(String post_token, String chapter_token) {
		bundle.putString("nb__post_token", post_token);
		bundle.putString("nb__chapter_token", chapter_token);
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
