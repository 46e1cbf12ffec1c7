/*
 * Checks that starting the launcher activity with no signed-in account finishes it at once and
 * starts the welcome activity instead, read from the next recorded intent.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;

public class ProgramStartTest extends AppTest {

    @Test
    public void withoutLoginTheLauncherHandsOverToWelcome() {
        Activity main = launch();
        assertTrue(main.isFinishing());
        assertEquals(ActivityWelcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
