/*
 * Robolectric tests of the main menu. Each test builds MainActivity through its lifecycle and then
 * checks four things: the splash timing, the ten menu buttons' visibility and text size, the rows
 * a category loads into global_variables, and which screen or dialog each menu and app-bar item
 * leads to. Robolectric only records an Intent passed to startActivity, so started screens are
 * built through Screens. Delayed work runs only when a test advances the main looper with
 * ShadowLooper.
 */
package com.quareno.matt.miprom21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The first seven ids line up by index with the screens array in
     * menuButtonsOpenTheirScreensOrShowTheirDialog, so the two must be reordered together.
     */
    private static final int[] MENU_BUTTONS = {R.id.buttonDebug, R.id.buttonDriveAdjust,
            R.id.buttonMSUAdjust, R.id.buttonOptionAdjust, R.id.buttonServiceLog,
            R.id.buttonServiceMode, R.id.buttonTimerAdjust, R.id.buttonCarCall, R.id.buttonHallCall,
            R.id.buttonRelayPilotBoardIO};

    @Test
    public void splashShowsOnFirstFocusThenTheTenButtonsAfterThreeSeconds() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View splash = main.findViewById(R.id.imageViewSplash);
        // setup() creates, starts and resumes but gives no window focus, so the splash is expected
        // to stay hidden until focus arrives.
        assertEquals(View.GONE, splash.getVisibility());

        controller.windowFocusChanged(true);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.buttonDebug).getVisibility());

        // Moves the main looper's clock three seconds on and runs what was posted for that time.
        // By then the splash is expected gone and the buttons shown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        // the default screen is 320 pixels wide, so the text is 22 * .88, cut to 19
        float size = 19 * main.getResources().getDisplayMetrics().scaledDensity;
        for (int id : MENU_BUTTONS) {
            Button button = (Button) main.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // getTextSize returns pixels, hence the 19 sp scaled by scaledDensity above; the delta
            // allows for float rounding.
            assertEquals(size, button.getTextSize(), 0.01f);
        }
        // With the stub AdView, a positive height only shows that the ad slot was given room in
        // the layout.
        assertTrue(main.findViewById(R.id.adView).getHeight() > 0);
    }

    @Test
    public void loadedRowsOfACategoryAreWhatItsButtonLists() {
        Screens.startMain();
        int rows = global_variables.index;
        MainActivity main = Screens.startMain();
        // Both starts must leave the same index, which holds only if loading restarts at row 0
        // rather than appending to the earlier rows.
        assertEquals("a new MainActivity loads the rows again from row 0", rows, global_variables.index);

        ListView list = (ListView) Screens.open(main, R.id.buttonRelayPilotBoardIO).findViewById(R.id.listView);
        assertEquals(Arrays.asList("Board Inputs", "Board Outputs"), Screens.rows(list));
        // Checks the shared global_variables table as well as the list, so the two views of the
        // loaded rows agree.
        assertEquals("Relay Pilot Board I/O", global_variables.parameter_data[0][0]);
        assertEquals("Board Outputs", global_variables.parameter_data[1][1]);
    }

    @Test
    public void menuButtonsOpenTheirScreensOrShowTheirDialog() {
        MainActivity main = Screens.startMain();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Class<?>[] screens = {debug.class, drive_adjust.class, msu_adjust.class,
                option_adjust.class, service_log.class, service_mode.class, timer_adjust.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], Screens.open(main, MENU_BUTTONS[i]).getClass());
        }

        // Car Call and Hall Call start no activity; their clicks only show a dialog, which is read
        // with Screens.dialogTexts.
        main.findViewById(R.id.buttonCarCall).performClick();
        assertEquals(Arrays.asList("Car Call", "This button does nothing on a Miprom 21 unit.", "OK"),
                Screens.dialogTexts());
        // Closes the Car Call dialog before the next click, so each dialog is read while it alone
        // is on top.
        Screens.answer("OK");
        main.findViewById(R.id.buttonHallCall).performClick();
        assertEquals("Hall Call", Screens.dialogTexts().get(0));
    }

    @Test
    public void appBarMenuShowsAboutAndOpensSearch() {
        MainActivity main = Screens.startMain();
        // Runs only the tasks due now, without moving the clock, so the three-second splash delay
        // has not passed here.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals("About", Screens.dialogTexts().get(0));
        // About only shows a dialog, so no Intent should have been recorded.
        assertNull(shadowOf(main).getNextStartedActivity());

        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(Search.class, Screens.next(main).getClass());
    }
}
