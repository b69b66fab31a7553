/*
 * Shows the timer adjust menu. Adjust Clocks and Adjust Timers each write a category name into the
 * shared static global_variables.active_category and then open show_parameters, which builds its
 * list from that field when created. Set Day-Date only shows a help text through ok_dialog. Back
 * finishes this screen and returns to the previous one.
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

public class timer_adjust extends AppCompatActivity {

    private Button button_back;
    private Button button_adjust_clocks;
    private Button button_adjust_timers;
    private Button button_set_day_date;
    private String param;
    private String desc;
    /**
     * The activity itself, so the dialog built in ok_dialog attaches to this screen's window.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_adjust);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        button_adjust_clocks = (Button) findViewById(R.id.buttonAdjustClocks);
        button_adjust_clocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Write the category before startActivity; show_parameters reads it once in
                // onCreate and keeps rows whose entry is the same String object, which an
                // identical interned literal is.
                global_variables.active_category = "Adjust Clocks";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_adjust_timers = (Button) findViewById(R.id.buttonAdjustTimers);
        button_adjust_timers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as Adjust Clocks; only the category name differs.
                global_variables.active_category = "Adjust Timers";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_set_day_date = (Button) findViewById(R.id.buttonSetDayDate);
        button_set_day_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows text; this handler does not change the clock or date.
                param = "Set Day-Date";
                desc = "This is used to set the time and date on the Miprom.";
                ok_dialog(param,desc);
            }
        });
    }

    /**
     * Shows a new modal dialog on each call. setCancelable(false) means only the OK button closes
     * it.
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
                        // Closes the dialog; no cancel listener is set, so nothing else runs.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
