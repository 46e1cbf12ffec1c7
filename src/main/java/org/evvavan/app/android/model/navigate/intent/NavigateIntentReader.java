/*
 * Builds the explicit Intent that opens ActivityReader for one post. The post's data is passed as
 * a string under "nb__post", and the second constructor also adds a chapter token. Callers fetch
 * the finished Intent with get().
 */
package org.evvavan.app.android.model.navigate.intent;

import android.content.Intent;

import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.ui.activity.ActivityReader;

public class NavigateIntentReader {

    private Intent intent;

    public NavigateIntentReader(App app, ModelPost post) {
        this.intent = new Intent(app.getContext(), ActivityReader.class);
        this.intent.putExtra("nb__post", post.getData().toString());
    }

    public NavigateIntentReader(App app, ModelPost post, String chapterToken) {
        this.intent = new Intent(app.getContext(), ActivityReader.class);
        this.intent.putExtra("nb__post", post.getData().toString());
        // This extra is present only when this constructor is used.
        this.intent.putExtra("nb__post_chapter_token", chapterToken);
    }

    // region //****** GET ******\\

    public Intent get() {
        return this.intent;
    }

    // endregion

}
