/*
 * Picks a localized title and an edit URL from a post type and stores them in a new Bundle. The
 * type-id constructor sets both "nb__title" and "nb__url". The post constructor appends the post
 * id as a query parameter and sets only "nb__url".
 */
package org.evvavan.app.android.model.navigate.bundle;

import android.os.Bundle;

import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPost;

public class NavigateBundleEditor  {

	// vars
	String  title,
			url;
	Bundle bundle;

	// simple
	public NavigateBundleEditor(App app, String type_id) {

		// type
		switch (type_id) {
			case ModelPost.BOOK :
				title = app.getContext().getString(R.string.editor_book_title);
				url = "https://reader.example/edit/post/book/";
				break;
			case ModelPost.POEM :
				title = app.getContext().getString(R.string.editor_poem_title);
				url = "https://reader.example/edit/post/poem/";
				break;
			case ModelPost.BLOG :
				title = app.getContext().getString(R.string.editor_blog_title);
				url = "https://reader.example/edit/post/blog/";
				break;
		}

		bundle = new Bundle();
		bundle.putString("nb__title", title);
		bundle.putString("nb__url", url);
	}

	// edit
	public NavigateBundleEditor(App app, ModelPost post) {

		// type
		switch (post.getTypeID()) {
			case ModelPost.BOOK :
				title = app.getContext().getString(R.string.editor_book_title);
				url = "https://reader.example/edit/post/book/";
				break;
			case ModelPost.POEM :
				title = app.getContext().getString(R.string.editor_poem_title);
				url = "https://reader.example/edit/post/poem/";
				break;
			case ModelPost.BLOG :
				title = app.getContext().getString(R.string.editor_blog_title);
				url = "https://reader.example/edit/post/blog/";
				break;
		}

		url += "?post_id="+post.getID();
		bundle = new Bundle();
		bundle.putString("nb__url", url);
	}

	// get
	public Bundle get() {
		return bundle;
	}

}
