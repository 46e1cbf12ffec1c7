// Stand-in for androidx.databinding:viewbinding (served only from Google's repository, which can't be
// reached here): the interface that the generated-style bindings in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
