/*
 * Shows the service log menu. Read Error Logs stores its category in the shared static
 * global_variables.active_category and opens show_parameters, which lists that category's entries
 * when it is created. System Resets shows a fixed help text in a dialog that closes only with its
 * OK button. Back finishes the screen.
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

public class service_log extends AppCompatActivity {

    private Button button_back;
    private Button button_read_error_logs;
    private Button button_system_resets;

    private String param;
    private String desc;

    /**
     * The activity itself, so the dialog built in ok_dialog attaches to this screen's window.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_log);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        button_read_error_logs = (Button) findViewById(R.id.buttonReadErrorLogs);
        button_read_error_logs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, because show_parameters reads the category only in
                // onCreate and matches it with ==; the interned literal must equal the table's
                // entry.
                global_variables.active_category = "Read Error Logs";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_system_resets = (Button) findViewById(R.id.buttonSystemResets);
        button_system_resets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are written and used in the same click, so the dialog shows exactly
                // this text.
                param = "System Resets";
                desc = "This shows the occasions where the Miprom resets the drive, along with a time stamp and information regarding the reset.";
                ok_dialog(param,desc);
            }
        });
    }

    /**
     * Shows a new modal dialog on each call. setCancelable(false) makes OK the only way to close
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
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
