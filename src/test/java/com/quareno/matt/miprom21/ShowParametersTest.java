/*
 * Walks one list screen by touch: Service Log, then Read Error Logs, opens show_parameters with
 * three error categories. Tapped rows show help dialogs. Motion Errors asks first, and only Yes
 * starts a nested list of its own rows.
 */
package com.quareno.matt.miprom21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShowParametersTest {

    @Test
    public void listsTheCategoryTapsShowItsRowsAndMotionErrorsOpensItsOwnList() {
        Activity log = Screens.open(Screens.startMain(), R.id.buttonServiceLog);
        Activity errors = Screens.open(log, R.id.buttonReadErrorLogs);
        ListView list = (ListView) errors.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Motion Errors", "Drive Errors", "Door Errors"), Screens.rows(list));

        // tap sends real touch events, so the list's own click handling is exercised, not just its
        // listener.
        Screens.tap(list, 2);
        assertEquals(Arrays.asList("Door Errors",
                "This shows the times the doors failed to open or close, along with a time stamp.", "OK"),
                Screens.dialogTexts());
        Screens.answer("OK");

        Screens.tap(list, 0);
        assertEquals("Motion Errors", Screens.dialogTexts().get(0));
        Screens.answer("No");
        // Answering No records no Intent, so the row must be tapped again to bring the question
        // back.
        assertNull(shadowOf(errors).getNextStartedActivity());
        Screens.tap(list, 0);
        Screens.answer("Yes");
        // The nested list is built from errors, the activity that recorded the Intent.
        Activity motion = Screens.next(errors);
        assertEquals("Motion Errors", motion.getTitle().toString());
        ListView motionList = (ListView) motion.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Overspeed", "Position Error", "Encoder Slip"), Screens.rows(motionList));
        Screens.tap(motionList, 1);
        assertEquals("Position Error", Screens.dialogTexts().get(0));

        errors.findViewById(R.id.button_back).performClick();
        assertTrue(errors.isFinishing());
    }
}
