/*
 * Shows the MSU adjust menu. The Motion Adjust button opens show_parameters, which lists the
 * parameters filed under the shared static global_variables.active_category. Back finishes the
 * screen. Every other button shows a fixed help text through ok_dialog. show_parameters reads the
 * category only once, in its own onCreate, so the field must hold the right name before that
 * activity starts. All help dialogs are modal and close only with their OK button.
 */
package com.quareno.matt.miprom21;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class msu_adjust extends AppCompatActivity {

    private Button button_back;
    private Button button_buffer_test;
    private Button button_floor_adjust;
    private Button button_make_floor_table;
    private Button button_short_floor;
    private Button button_motion_adjust;
    private Button button_motion_averages;
    private Button button_motion_info;
    /**
     * Holds the activity itself, not the application context, so the dialogs built in ok_dialog
     * attach to this screen's window; an AlertDialog needs an activity context to show.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise each lookup
        // returns null and the setOnClickListener call on it throws a NullPointerException.
        setContentView(R.layout.activity_msu_adjust);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the layout's toolbar the action bar, so the activity title appears in it.
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        // From here on, every button except Motion Adjust only opens an information dialog; none
        // of them changes any state or starts another screen.
        button_buffer_test = (Button) findViewById(R.id.buttonTextBufferTest);
        button_buffer_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Buffer Test","Select and follow the on-screen instructions to run the car into a buffer.");
            }
        });

        button_floor_adjust = (Button) findViewById(R.id.buttonFloorAdjust);
        button_floor_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Floor Adjust","If the vanes are set so the car does not stop level at " +
                        "the floor, the service tool has the ability to adjust up to ±6 tenths of " +
                        "a inch. After building a floor table you must ride the car and record the " +
                        "necessary corrections at each landing.");
            }
        });

        button_make_floor_table = (Button) findViewById(R.id.buttonMakeFloorTable);
        button_make_floor_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Make Floor Table","Select and follow the on-screen instruction to " +
                        "do a floor 'Learn'.");
            }
        });

        button_short_floor = (Button) findViewById(R.id.buttonShortFloor);
        button_short_floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Make Short Floor","If your job has selective leveling, this will " +
                        "help you declare where the short floor is.");
            }
        });

        button_motion_adjust = (Button) findViewById(R.id.buttonMotionAdjust);
        // show_parameters keeps the rows whose category entry is the very same String object as
        // this value, because it compares with ==. A string literal is interned, so it matches any
        // identical literal stored in the parameter table.
        global_variables.active_category = "Motion Adjust";
        button_motion_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only names the target class. startActivity is this
                // activity's own method, so show_parameters opens on top of this screen and its
                // back button returns here.
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_motion_averages = (Button) findViewById(R.id.buttonMotionAverages);
        button_motion_averages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Motion Averages","This will show velocity averages and speed sensor settings.\n" +
                        "Press F4 KEY to move to next screen, or if at last screen to start over.\n" +
                        "Pressing F3 KEY does not allow you to go back a screen, but will return to Waiting For " +
                        "Car Message screen. By pressing F8 key you can exit Motion Averages.");
            }
        });

        button_motion_info = (Button) findViewById(R.id.buttonMotionInfo);
        button_motion_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each \n\n leaves a blank line between screen entries in the dialog, and the
                // message is shown exactly as written.
                ok_dialog("Motion Info","There are five screens available from this menu selection " +
                        "(seven screens if your system is a Miprom 21 vf® Digital AC Drive).\n" +
                        "The screens are as follows:\n\n" +
                        "Screen #1 - Velocity limit information\n\n" +
                        "Screen #2 - Mode information\n\n" +
                        "Screen #3 - Velocity information\n\n" +
                        "Screen #4 - Errors/Retries information\n\n" +
                        "Screen #5 - Run Counts information\n\n" +
                        "Screen #6 and #7 - NTS/Drive information (for Miprom 21 vf® Digital AC Drive only) " +
                        "NOTE: Press F4 KEY to move to next screen. Press F3 KEY to move to previous screen.\n" +
                        "Press F6 KEY to alternate between feet or encoder counts. (When the word scaled appears " +
                        "on the screen when you are in feet.)");
            }
        });
    }

    /**
     * Builds and shows a new modal dialog with the given title and message on every call, and
     * keeps no reference to it. setCancelable(false) stops the back key and outside taps from
     * closing it, so OK is the only way out.
     */
    private void ok_dialog(String title,String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Closes the dialog. No cancel listener is set, so nothing else runs.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
