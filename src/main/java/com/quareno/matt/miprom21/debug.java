/*
 * Debug menu screen in which most buttons only show a fixed help text about a controller debug
 * function. Those buttons put a title and text into param and desc and pass them to param_dialog.
 * Show PIO I/O opens show_parameters straight away. Motion Excuses first asks a Yes/No question
 * and opens show_parameters only on Yes. Before either start, global_variables.active_category is
 * written, because the Intent carries no extras and that static field is the only value set for
 * the next screen.
 */
package com.quareno.matt.miprom21;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

public class debug extends AppCompatActivity {

    /**
     * Each button is looked up and given its listener in onCreate and is not used anywhere else.
     */
    private Button button_back,button_show_pioio,button_dispatch_mode,
            button_dump_memory,button_motion_excuses,button_show_msu_analog,
            button_show_msuio,button_show_pio_map,button_show_sioio,
            button_show_sio_status,button_test_crt,button_vane_reader_check,
            button_write_memory;

    /**
     * Overwritten by each click handler just before a dialog method is called; values from earlier
     * clicks are not read again.
     */
    private String param, desc;

    /**
     * The activity itself, used for the dialog builders because inside the anonymous listeners
     * this is the listener.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the layout's toolbar this activity's action bar.
        setSupportActionBar(toolbar);

        button_back = (Button) findViewById(R.id.button_back);

        button_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closes this screen and returns to the one that started it.
                finish();

            }
        });

        button_show_pioio = (Button) findViewById(R.id.buttonShowPIOIO);

        button_show_pioio.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Must be assigned before startActivity, since show_parameters gets no other input
                // from this click.
                global_variables.active_category="Show PIO I/O";
                Intent PIO_page = new Intent(getApplicationContext(),show_parameters.class);
                startActivity(PIO_page);
            }
        });

        button_dispatch_mode = (Button) findViewById(R.id.buttonDispatchMode);
        button_dispatch_mode.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Dispatch Mode";
                // Sections are separated by a blank line ("\n\n"), each made of a heading line
                // followed by its explanation in brackets.
                desc="This will display the following categories:\n\n" +
                        "SERVICE\n(This will indicate what mode of service the car currently is in (Fire Service, Independent service, Hospital Service, etc.)\n\n" +
                        "DOORS OPEN\n(If the doors are being held open, this will indicate why)\n\n" +
                        "SECURITY\n(This will indicate if the system is on some sort of security operation)";

                param_dialog(param,desc);
            }
        });

        button_dump_memory = (Button) findViewById(R.id.buttonDumpMemory);
        button_dump_memory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Dump Memory";
                desc="This will allow you to enter an address in memory and view its contents.";

                param_dialog(param,desc);
            }
        });

        button_motion_excuses = (Button) findViewById(R.id.buttonMotionExcuses);
        button_motion_excuses.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // This text ends with a question, so it goes to motion_excuses_details_dialog,
                // which offers Yes and No, and not to the OK-only param_dialog.
                param="Motion Excuses";
                desc="This will display why the car isn't moving.\n\n" +
                        "Would you like to see a list of the motion excuses?";

                motion_excuses_details_dialog(param,desc);
            }
        });

        button_show_msu_analog = (Button) findViewById(R.id.buttonShowMSUAnalog);
        button_show_msu_analog.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Show MSU Analog";
                // Help text only; this click does not open a live reading screen.
                desc="This tells what the MSU board is reading on its analog input channels as a percentage of full scale.\n\nAlso, the analog output ov 'Vc' is shown as a percentage";

                param_dialog(param,desc);
            }
        });

        button_show_msuio = (Button) findViewById(R.id.buttonShowMSUIO);
        button_show_msuio.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Show MSU I/O";
                desc="This shows the state of the inputs and outputs of the MSU board.";

                param_dialog(param,desc);
            }
        });

        button_show_pio_map = (Button) findViewById(R.id.buttonShowPIOMap);
        button_show_pio_map.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Show PIO Map";
                desc="This shows the state of the inputs and outputs on the card racks.\nThis also shows the input or output names.";

                param_dialog(param,desc);
            }
        });

        button_show_sioio = (Button) findViewById(R.id.buttonShowSIOIO);
        button_show_sioio.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Show SIO I/O";
                desc="This shows the inter-car communication that occurs over the serial link.";

                param_dialog(param,desc);
            }
        });

        button_show_sio_status = (Button) findViewById(R.id.buttonSIOStatus);
        button_show_sio_status.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Show SIO Status";
                desc="Within a serial group, this will show which cars are communicating (or not) with each other.";

                param_dialog(param,desc);
            }
        });

        button_test_crt = (Button) findViewById(R.id.buttonTestCRT);
        button_test_crt.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Test CRT";
                desc="Selecting this will cause the CRT (Machine Room Indicator Panel) to display a test pattern.";

                param_dialog(param,desc);
            }
        });

        button_vane_reader_check = (Button) findViewById(R.id.buttonVaneReaderCheck);
        button_vane_reader_check.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Vane Reader Check";
                // The threshold in this text is shown to the user only; no code here checks any
                // status value.
                desc="As the car moves through the hoistway, this will tell if the Miprom is reading the vanes properly.\n\n" +
                        "If the Status number is greater than 3 or 4, this could indicate slipping encoder.";

                param_dialog(param,desc);
            }
        });

        button_write_memory = (Button) findViewById(R.id.buttonWriteMemory);
        button_write_memory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                param="Write Memory";
                // Shown as a warning only; this button does not write to memory.
                desc="This allows you to temporarily overwrite an address in memory, until its changed back to its original value or power is cycled on the controller.\n\n" +
                        "This should not be attempted unless instructed by a qualified person.";

                param_dialog(param,desc);
            }
        });
    }

    /**
     * Shows an OK-only dialog. setCancelable(false) stops Back and outside taps from closing it,
     * so the user must press OK.
     */
    private void param_dialog(String title, String description) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // set dialog message
        builder.setMessage(description)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Yes/No dialog for Motion Excuses. Yes sets the shared category and opens show_parameters. No
     * only dismisses the dialog. A button press on an AlertDialog also closes it, so the Yes path
     * needs no cancel call.
     */
    private void motion_excuses_details_dialog(String title, String description) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // set dialog message
        builder.setMessage(description)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Uses the same category string as the direct PIO path, set before the
                        // activity starts.
                        global_variables.active_category="Motion Excuses";
                        Intent next_page = new Intent(getApplicationContext(),show_parameters.class);
                        startActivity(next_page);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
            // Closes the dialog and leaves this screen and the shared category unchanged.
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });


        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }
}
