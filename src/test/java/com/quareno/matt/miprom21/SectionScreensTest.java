/*
 * Table-driven Robolectric tests of the seven section screens opened from the main menu. Each HELP
 * row opens a section and clicks a button whose dialog title must match. Each LISTS row opens a
 * section and a button that must start show_parameters titled with the category and holding rows.
 * One MainActivity serves every row; each click records a fresh Intent that Screens consumes, so
 * rows do not see one another's screens.
 */
package com.quareno.matt.miprom21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {

    /** Each section's main-menu button, and a help button of it with its dialog's title. */
    private static final Object[][] HELP = {
            {R.id.buttonDebug, R.id.buttonDumpMemory, "Dump Memory"},
            {R.id.buttonDriveAdjust, R.id.buttonFindMismatch, "Find Mismatch"},
            {R.id.buttonMSUAdjust, R.id.buttonTextBufferTest, "Buffer Test"},
            {R.id.buttonOptionAdjust, R.id.buttonAdjustCarNames, "Adj Car Names"},
            {R.id.buttonServiceLog, R.id.buttonSystemResets, "System Resets"},
            {R.id.buttonServiceMode, R.id.buttonEEOperations, "EE Operations"},
            {R.id.buttonTimerAdjust, R.id.buttonSetDayDate, "Set Day-Date"},
    };

    /** Each section's main-menu button, and a button of it that opens a parameter list. */
    private static final Object[][] LISTS = {
            {R.id.buttonDebug, R.id.buttonShowPIOIO, "Show PIO I/O"},
            {R.id.buttonDriveAdjust, R.id.buttonAdjustDrive, "Adjust Drive"},
            {R.id.buttonMSUAdjust, R.id.buttonMotionAdjust, "Motion Adjust"},
            {R.id.buttonOptionAdjust, R.id.buttonAdjustComTables, "Adj Com Tables"},
            {R.id.buttonOptionAdjust, R.id.buttonAdjustCarTables, "Adj Car Tables"},
            {R.id.buttonOptionAdjust, R.id.buttonChangeVariables, "Change Variables"},
            {R.id.buttonOptionAdjust, R.id.buttonMotionOptions, "Motion Options"},
            {R.id.buttonOptionAdjust, R.id.buttonOptionSelect, "Option Select"},
            {R.id.buttonServiceLog, R.id.buttonReadErrorLogs, "Read Error Logs"},
            {R.id.buttonServiceMode, R.id.buttonTestPIOIO, "Test PIO I/O"},
            {R.id.buttonTimerAdjust, R.id.buttonAdjustClocks, "Adjust Clocks"},
            {R.id.buttonTimerAdjust, R.id.buttonAdjustTimers, "Adjust Timers"},
    };

    @Test
    public void helpButtonsShowTheirOwnDialogAndBackGoesBack() {
        MainActivity main = Screens.startMain();
        // Each row opens its section again from the same main activity, through a new Intent.
        for (Object[] help : HELP) {
            // Table cells are Objects, so ids are cast back to Integer for findViewById.
            Activity section = Screens.open(main, (Integer) help[0]);
            section.findViewById((Integer) help[1]).performClick();
            // Only the title is checked, so the message text of a help dialog may change.
            assertEquals(help[2], Screens.dialogTexts().get(0));
            // Closes the dialog before the next row, so dialogTexts reads that row's dialog rather
            // than this one.
            Screens.answer("OK");

            section.findViewById(R.id.button_back).performClick();
            // The back button is expected to finish the section, leaving main on top to open the
            // next one.
            assertTrue(section.isFinishing());
        }
    }

    @Test
    public void listButtonsOpenTheListOfTheirCategory() {
        MainActivity main = Screens.startMain();
        for (Object[] list : LISTS) {
            Activity section = Screens.open(main, (Integer) list[0]);
            // Several rows share a section; each opens a new section activity, so nothing carries
            // over between rows.
            assertListed((String) list[2], Screens.open(section, (Integer) list[1]));
        }

        Activity debug = Screens.open(main, R.id.buttonDebug);
        // Motion Excuses asks first. Only the Yes answer is expected to start the list, which is
        // built from debug because debug recorded the Intent.
        debug.findViewById(R.id.buttonMotionExcuses).performClick();
        assertEquals(Arrays.asList("Motion Excuses", "This will display why the car isn't moving.\n\n"
                + "Would you like to see a list of the motion excuses?", "No", "Yes"), Screens.dialogTexts());
        Screens.answer("Yes");
        assertListed("Motion Excuses", Screens.next(debug));
    }

    private static void assertListed(String category, Activity list) {
        assertEquals(show_parameters.class, list.getClass());
        assertEquals(category, list.getTitle().toString());
        // The category is the failure message, so a failing row names itself.
        assertFalse(category, Screens.rows((ListView) list.findViewById(R.id.listView)).isEmpty());
    }
}
