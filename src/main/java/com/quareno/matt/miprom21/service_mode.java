/*
 * Shows the service mode menu. Test PIO I/O stores its category in the shared static
 * global_variables.active_category and opens show_parameters, which lists that category when it is
 * created. EE Operations and Test Watchdog only show fixed help texts in dialogs that close with
 * OK. Back finishes the screen.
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

public class service_mode extends AppCompatActivity {

    private Button button_back;
    private Button button_test_pioio;
    private Button button_ee_operations;
    private Button button_test_watchdog;

    private String param;
    private String desc;

    /**
     * The activity itself, so the dialogs attach to this screen's window; an application context
     * cannot host them.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_mode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        button_test_pioio = (Button) findViewById(R.id.buttonTestPIOIO);
        button_test_pioio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category must be in place before the start, as show_parameters reads it once
                // on creation. The text, including its space and slash, must equal the table's
                // category entry or the list is empty.
                global_variables.active_category = "Test PIO I/O";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_ee_operations = (Button) findViewById(R.id.buttonEEOperations);
        button_ee_operations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler only shows text; it starts no memory operation.
                param = "EE Operations";
                desc = "This is used by the engineering department to analyze the EE PROM memory.";
                ok_dialog(param,desc);
            }
        });

        button_test_watchdog = (Button) findViewById(R.id.buttonTestWatchdog);
        button_test_watchdog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only describes the watchdog test; this handler itself triggers no reset.
                param = "Test Watchdog";
                desc = "Selecting this should cause the PIO board to reset the CPU.\n" +
                        "After doing this you will have to re-login with the service tool.";
                ok_dialog(param,desc);
            }
        });
    }

    /**
     * Builds and shows a new modal dialog each call. setCancelable(false) ignores the back key and
     * outside taps, so OK is the only way out.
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
