/*
 * A one-method callback that takes an ActivityResult; InterfaceNavigator.launchActivity accepts it
 * alongside an Intent.
 */
package org.evvavan.app.android.interfaces;

import androidx.activity.result.ActivityResult;

public interface InterfaceActivityResult {

    void onResult(ActivityResult result);

}
