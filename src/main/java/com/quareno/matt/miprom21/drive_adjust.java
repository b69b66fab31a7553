/*
 * Drive adjust menu screen. Only the Adjust Drive button leaves the screen: it stores "Adjust
 * Drive" in global_variables.active_category and then starts show_parameters. Every other function
 * button passes a fixed title and help text to ok_dialog, which shows them in a dialog that closes
 * only through OK. The back button finishes the activity. No state is kept between clicks apart
 * from that shared static category.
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

public class drive_adjust extends AppCompatActivity {

    /**
     * Each button is looked up and given its listener once in onCreate; the fields are not read
     * after that.
     */
    private Button button_adjust_drive, button_analog_outputs,
            button_autotune_mode, button_find_mismatch, button_init_drive,
            button_monitor_mode, button_read_any_parm, button_read_links,
            button_reinit_drive, button_tuning_calculator, button_back;

    /**
     * The activity itself, used by ok_dialog because code inside anonymous listeners cannot use
     * this for the activity.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_adjust);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout's toolbar becomes this activity's action bar.
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closes this screen and returns to the previous activity on the back stack.
                finish();

            }
        });

        button_adjust_drive = (Button) findViewById(R.id.buttonAdjustDrive);

        button_adjust_drive.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The Intent below carries no extras, so this static field is the only value set
                // for the next screen; it must be written before startActivity.
                global_variables.active_category = "Adjust Drive";
                Intent adjust_drive = new Intent(getApplicationContext(), show_parameters.class);
                startActivity(adjust_drive);
            }
        });

        button_analog_outputs = (Button) findViewById(R.id.buttonAnalogOutputs);

        button_analog_outputs.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Help text only: the two sentences are joined with a single "\n", so they show as
                // separate lines without a blank line between them.
                ok_dialog("Analog Outputs", "The Analog Outputs screen is displayed. Each of the three Digital to Analog converters can be connected to any one of the same variables listed in Monitor Mode.\n" +
                        "First the channel is selected. The Analog Outputs screen allows for this and also indicates what (if anything) the channels are presently connected to. Press F1, F2, or F3 to modify the connection.");
            }
        });

        button_autotune_mode = (Button) findViewById(R.id.buttonAutotuneMode);

        button_autotune_mode.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Long help text in which the numbered steps are separated by blank lines
                // ("\n\n"); this click starts no tuning.
                ok_dialog("Autotune Mode", "The drive has the ability to measure the inductance, resistance and flux current of the AC hoist motor. It can also automatically calibrate the motor current feedback offsets on the analog to digital converters on the motor control board. While calibrating these A/D converters it also tests it’s transistors.\n" +
                        "No re-wiring of the drive in required. The drive is commanded to execute autotuning by the Service Tool and by initiating an inspection start.\n" +
                        "Read the following completely before starting Autotuning.\n" +
                        "1) With main power off, remove brake fuses, except for Rotate Motor Test.\n\n" +
                        "2) With power removed, put car on inspect.\n\n" +
                        "3) Ready controller to run up or down.\n\n" +
                        "When Autotune is selected at the Drive Adjust menu, the Autotune Verification screen is displayed.\n\n" +
                        "If Yes is pressed the Autotune Menu screen is displayed. Select a test and follow the onscreen instructions.");

            }
        });

        button_find_mismatch = (Button) findViewById(R.id.buttonFindMismatch);

        button_find_mismatch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Describes the controller's mismatch check; no check is run from this app.
                ok_dialog("Find Mismatch", "This function starts the same comparison test that is done after power on/reset. If a check fails, the offending parameter is displayed (if available)");

            }
        });

        button_init_drive = (Button) findViewById(R.id.buttonInitDrive);

        button_init_drive.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // List items are separated by "\n\n" and the paragraphs after them by a single
                // "\n"; this click only shows text and changes no data.
                ok_dialog("Init Drive", "This function should be used when:\n\n" +
                        "1) A new set of Job Proms have been installed into the Miprom CPU board.\n\n" +
                        "2) Drive parameters have not been adjusted.\n\n" +
                        "3) Drive needs complete readjustment.\n\n" +
                        "Even though the drive is initialized before shipment, the initialization should be repeated during automatic start-up or whenever the Miprom CPU board is replaced. After pressing INIT Drive at the Drive Adjust key the Initialize Drive screen is displayed.\n" +
                        "During the delay, the Miprom first commands the drive to pull the drive’s own defaults from the drive PROMS and place them into the drive EEPROM. Next the Miprom retrieves its own default values for parameters from the Miprom PROMS. The Miprom defaults are then sent to the drive. They are also stored in the Miprom EEPROM.\n" +
                        "After a successful initialization, the Initialization Complete screen is displayed.\n" +
                        "If a problem occurs, a message appears on the Service Tool display.");

            }
        });

        button_monitor_mode = (Button) findViewById(R.id.buttonMonitorMode);

        button_monitor_mode.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Help text for the controller's monitor mode; no variables are read or selected
                // from this app.
                ok_dialog("Monitor Mode", "A list of real time drive variables are presented three at a time. Up to four of them can be selected for eventual display on a continuous basis. The asterisk(*) to the right of the variable indicates that it is selected.\n" +
                        "Pressing the Function (F) key next to a selection removes the asterisk.");

            }
        });

        button_read_any_parm = (Button) findViewById(R.id.buttonReadAnyParm);

        button_read_any_parm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Short text shown only as a dialog message.
                ok_dialog("Read Any Parm", "Allows all Service Tools to look at (but not adjust) all drive parameters by parameter number.");

            }
        });

        button_read_links = (Button) findViewById(R.id.buttonReadLinks);

        button_read_links.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The link numbers in this text are part of the message and are not used as values
                // anywhere in this class.
                ok_dialog("Read Links", "The Read Links function reads a special set of parameters in the drive called Links. They are additional parameters that define the configuration of the drive. They are set to appropriate values by INIT Drive or REINIT Drive. If Read Links is selected at the Drive Adjust menu, the Read Links screen is displayed.\n" +
                        "A comparison of the CPU value with the drive value is done during each Power-on/Reset and also during Find Mismatch. The CPU and Drive value of Link Numbers 81, 82 and 83 (analog outputs) will vary with changes made in Analog Outputs. The values of all links are shipped with each contract on the parameter list.");

            }
        });

        button_reinit_drive = (Button) findViewById(R.id.buttonReinitDrive);

        button_reinit_drive.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Shown as a dialog message only; it changes no shared state and starts no
                // activity.
                ok_dialog("Re-init Drive", "This function should be chosen after the drive is adjusted and the drive parameter values in Miprom EEPROM are valid. It performs everything that INIT DRIVE does except the Miprom EEPROM is not overwritten with defaults. The drive is re-programmed with previously adjusted values.\n" +
                        "During the process, the Miprom first commands the drive to pull the drive’s own defaults from the drive PROMS and place them into the drive EEPROM. Next the Miprom retrieves parameters that have been previously adjusted from the Miprom EEPROMS. The Miprom values are then sent to the drive. The Miprom EEPROM is unaffected.\n" +
                        "After a successful transfer, the Initialization Complete screen is displayed.\n" +
                        "If a problem occurs, a message appears on the Service Tool display.");

            }
        });

        button_tuning_calculator = (Button) findViewById(R.id.buttonTuningCalculator);

        button_tuning_calculator.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The only function here that shows a one-line description.
                ok_dialog("Tuning Calculator", "Helps with the tuning of Digital AC (AB1336) and Digital DC (AB1395) drives.");

            }
        });
    }

    /**
     * Builds and shows a dialog with the given title and message. setCancelable(false) means only
     * the OK button, which cancels the dialog, can close it.
     */
    private void ok_dialog(String title, String description) {

        // Uses the support-library AlertDialog builder with the activity context stored in
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // set dialog message
        builder.setMessage(description)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // cancel() closes the dialog; no other action follows OK.
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }
}
