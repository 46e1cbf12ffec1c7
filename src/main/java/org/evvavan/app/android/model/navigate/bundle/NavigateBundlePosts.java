package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.model.ModelPost;

/**
 * Each constructor sets its own keys: the post as JSON, a token, or target (and tag) plus title.
 */
public class NavigateBundlePosts  {

	// vars
	private Bundle bundle = new Bundle();

	// post
	public NavigateBundlePosts(ModelPost post) {
		bundle.putString("nb__post", post.getData().toString());
	}
	public NavigateBundlePosts(String post_token) {
		bundle.putString("nb__post_token", post_token);
	}
	public NavigateBundlePosts(String target, String title) {
		bundle.putString("nb__target", target);
		bundle.putString("nb__title", title);
	}
	public NavigateBundlePosts(String target, String tag, String title) {
		bundle.putString("nb__target", target);
		bundle.putString("nb__tag", tag);
		bundle.putString("nb__title", title);
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
