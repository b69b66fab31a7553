/*
 * Shows the option adjust menu, where each button either shows help text or opens a parameter
 * list. A help button writes its title and text into param and desc and passes them to ok_dialog.
 * A list button first writes a category name into the shared static
 * global_variables.active_category, then starts show_parameters. That activity reads the field
 * once in onCreate, so the write must come before startActivity. Back finishes this screen and
 * returns to the previous one.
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

public class option_adjust extends AppCompatActivity {

    private Button button_back;
    private Button button_adj_car_names;
    private Button button_adj_floor_names;
    private Button button_adj_com_tables;
    private Button button_adj_owner_number;
    private Button button_adj_pi_names;
    private Button button_adj_car_tables;
    private Button button_change_variables;
    private Button button_miprom_security;
    private Button button_motion_options;
    private Button button_option_select;

    /**
     * Scratch title for the next help dialog. Each click overwrites it before ok_dialog runs, so
     * it carries nothing between clicks.
     */
    private String param;
    /**
     * Scratch message for the next help dialog, set together with param on each click.
     */
    private String desc;

    /**
     * The activity itself, used as the dialog context so dialogs attach to this screen's window.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout before any findViewById call; a missing id returns null and the listener
        // setup after it throws.
        setContentView(R.layout.activity_option_adjust);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        button_adj_car_names = (Button) findViewById(R.id.buttonAdjustCarNames);
        button_adj_car_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // param and desc are set and used in the same click, so the dialog always shows
                // this button's text, whatever an earlier click left in them.
                param = "Adj Car Names";
                desc = "This variable contains the car name that is to be displayed on IPD.";
                ok_dialog(param,desc);
            }
        });

        button_adj_floor_names = (Button) findViewById(R.id.buttonAdjustFloorNames);
        button_adj_floor_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = "Adj Floor Names";
                // The trailing \n adds an empty line at the end of the message.
                desc = "This variable contains the floor names that are displayed on IPD.\n";
                ok_dialog(param,desc);
            }
        });

        button_adj_com_tables = (Button) findViewById(R.id.buttonAdjustComTables);
        button_adj_com_tables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assign the category before startActivity. show_parameters builds its list and
                // title from this field in onCreate and compares categories with ==, so the string
                // must be the same object as the table's entry. Identical string literals are
                // interned, so a literal matches.
                global_variables.active_category = "Adj Com Tables";
                // The application context only resolves the target class. The activity's own
                // startActivity places show_parameters above this screen, so its back button
                // returns here.
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_adj_owner_number = (Button) findViewById(R.id.buttonAdjustOwnerNumber);
        button_adj_owner_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = "Adj Owner Number";
                desc = "This variable contains the contract number of the job. This is used so a Service " +
                        "Tool, sold to a customer, can only be used on this job. ";
                ok_dialog(param,desc);
            }
        });

        button_adj_pi_names = (Button) findViewById(R.id.buttonAdjustPINames);
        button_adj_pi_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = "Adj PI Names";
                desc = "This determines what each floor will display on the Vacuum Fluorescent position indicator.";
                ok_dialog(param,desc);
            }
        });

        button_adj_car_tables = (Button) findViewById(R.id.buttonAdjustCarTables);
        button_adj_car_tables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as above: set the category first, then start the list screen.
                global_variables.active_category = "Adj Car Tables";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_change_variables = (Button) findViewById(R.id.buttonChangeVariables);
        button_change_variables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must equal the table's category text exactly, including case and
                // spaces, or the list opens empty.
                global_variables.active_category = "Change Variables";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_miprom_security = (Button) findViewById(R.id.buttonMipromSecurity);
        button_miprom_security.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                param = "Miprom Security";
                desc = "This is used to view or change the Miprom security codes.";
                ok_dialog(param,desc);
            }
        });

        button_motion_options = (Button) findViewById(R.id.buttonMotionOptions);
        button_motion_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global_variables.active_category = "Motion Options";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });

        button_option_select = (Button) findViewById(R.id.buttonOptionSelect);
        button_option_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option Select follows the same pattern; a name not present in the table gives an
                // empty list with that title.
                global_variables.active_category = "Option Select";
                Intent i = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(i);
            }
        });
    }

    /**
     * Builds and shows a new modal dialog on each call. setCancelable(false) leaves OK as the only
     * way to close it, since the back key and outside taps are ignored.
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
                        // Closes the dialog. No cancel listener is attached, so nothing else
                        // happens.
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
