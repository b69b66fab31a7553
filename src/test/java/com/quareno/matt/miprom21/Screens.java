/*
 * Helpers shared by the Robolectric tests to drive screens as a user would. next and open build
 * the activity from the Intent that a click recorded. dialogTexts and answer find the latest
 * dialog through ShadowDialog and walk its visible view tree. tap sends a real touch down and up
 * to a list row. answer and tap idle the main looper after acting, so posted work has run when the
 * caller reads the screen.
 */
package com.quareno.matt.miprom21;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: start screens as Android would, and read or answer the dialogs they show. */
final class Screens {

    private Screens() {
    }

    /** Starts MainActivity as a phone does: create, start, resume and first window focus. */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
    }

    /** Builds and starts the activity named by the Intent that the activity started last. */
    static Activity next(Activity from) {
        // Takes the Intent off the activity's recorded list, so a second call does not see it
        // again; it is null when nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the Intent lets the new activity read its extras through getIntent, as a
            // real start would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Clicks the view of that id, then builds the activity that the click started. */
    static Activity open(Activity from, int id) {
        // Only for views whose click starts an activity; otherwise next finds no Intent.
        from.findViewById(id).performClick();
        return next(from);
    }

    /** The texts of the dialog on top, if it shows: its title, message and button labels. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Empty when no dialog is showing, so callers that read get(0) fail when a dialog is
        // missing.
        for (TextView view : dialogViews()) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** Clicks the button of the dialog on top that carries that label. */
    static void answer(String label) {
        for (TextView view : dialogViews()) {
            if (view instanceof Button && view.getText().toString().equals(label)) {
                view.performClick();
                // Lets the dialog's dismissal, and any work the button posted, run before the
                // caller checks the outcome.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Lists what the dialog did show, to tell a wrong label from a missing dialog.
        throw new AssertionError("no button " + label + " in " + dialogTexts());
    }

    /** The rows of a list, as the user reads them. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Uses each item's toString, so an item that is not a string reads as its object's
            // text.
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /** A finger's tap on a list row: down and up at the middle of the row. */
    static void tap(ListView list, int position) {
        // Lets pending layout run first, so the rows exist as children with their sizes.
        ShadowLooper.idleMainLooper();
        // getChildAt counts only rows on screen, so the adapter position is shifted by the first
        // visible one: position 2 with row 0 on top gives child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The middle of the row stays inside its bounds whatever the row's size.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events carry the same time, so the list sees a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static List<TextView> dialogViews() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<TextView> views = new ArrayList<>();
        // getLatestDialog can still return a dialog after it was dismissed, so isShowing tells an
        // open one apart.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), views);
        }
        return views;
    }

    private static void collect(View view, List<TextView> views) {
        // A hidden view and everything under it are skipped, so hidden parts of a dialog, such as
        // an unused button, add no empty text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so they are collected here in tree order; the tests rely on
        // title, message, then buttons.
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }
}
