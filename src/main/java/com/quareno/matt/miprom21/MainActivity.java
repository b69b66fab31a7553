/*
 * Runs the app's main menu screen. On creation it loads a fixed table of parameter rows into
 * global_variables, wires ten buttons to activities or to information dialogs, and starts a
 * three-second timer. On the first window focus it shows the splash image and sizes the button
 * text from the screen width in pixels, and when the timer ends the splash is removed and the
 * buttons are made visible. The relay pilot board button records a category in global_variables
 * before opening show_parameters, which picks out that category's rows, and the app bar menu opens
 * an About dialog or the Search activity.
 */
package com.quareno.matt.miprom21;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    /**
     * Set on the first onWindowFocusChanged call so the splash and text sizing run once per
     * activity instance, even though focus changes many times, for example when a dialog opens or
     * another activity returns.
     */
    private boolean initialized = false;
    /**
     * Display width in pixels, refreshed by get_screen_metrics on every focus change; it stays 0
     * until the first one.
     */
    private float screen_width = 0;
    /**
     * The activity itself, kept for ok_dialog because an AlertDialog.Builder needs an activity
     * context for its window and theme.
     */
    private final Context context = this;
    /**
     * Ten menu buttons in all: seven start an activity, two only show a dialog, and one opens
     * show_parameters for a set category.
     */
    private Button car_call, debug, drive_adjust, hall_call, msu_adjust, option_adjust, relay_pilot_board_io;
    private Button service_log, service_mode, timer_adjust;  // buttons
    /**
     * Splash image, made visible on first focus and removed when the timer in run_timer finishes.
     */
    private ImageView splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // set up the buttons
        debug =                 (Button) findViewById(R.id.buttonDebug);
        drive_adjust =          (Button) findViewById(R.id.buttonDriveAdjust);
        msu_adjust =            (Button) findViewById(R.id.buttonMSUAdjust);
        option_adjust =         (Button) findViewById(R.id.buttonOptionAdjust);
        service_log =           (Button) findViewById(R.id.buttonServiceLog);
        service_mode =          (Button) findViewById(R.id.buttonServiceMode);
        timer_adjust =          (Button) findViewById(R.id.buttonTimerAdjust);
        car_call =              (Button) findViewById(R.id.buttonCarCall);
        hall_call =             (Button) findViewById(R.id.buttonHallCall);
        relay_pilot_board_io =  (Button) findViewById(R.id.buttonRelayPilotBoardIO);

        splash =                (ImageView) findViewById(R.id.imageViewSplash);

        // Loads a banner ad with a default request; the ad arrives asynchronously and nothing else
        // in onCreate waits for it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The rows must be in place before any button can open show_parameters, which filters them
        // by category.
        load_data_into_memory();

        debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // debug.class names the activity class called debug, not the Button field of the
                // same name, because Java resolves a name before .class only as a type; the same
                // holds for each launch button below.
                Intent i = new Intent(getApplicationContext(), debug.class);
                startActivity(i);
            }
        });
        drive_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), drive_adjust.class);
                startActivity(i);
            }
        });
        msu_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), msu_adjust.class);
                startActivity(i);
            }
        });
        option_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), option_adjust.class);
                startActivity(i);
            }
        });
        service_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), service_log.class);
                startActivity(i);
            }
        });
        service_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), service_mode.class);
                startActivity(i);
            }
        });
        timer_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), timer_adjust.class);
                startActivity(i);
            }
        });
        car_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Car Call and Hall Call open no screen; each only explains itself in a dialog.
                ok_dialog("Car Call", "This button does nothing on a Miprom 21 unit.");
            }
        });
        hall_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok_dialog("Hall Call", "This button does nothing on a Miprom 21 unit.");
            }
        });
        relay_pilot_board_io.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so show_parameters sees the category; the literal is
                // the same interned string used in the rows, which the == comparison relies on.
                global_variables.active_category = "Relay Pilot Board I/O";

                Intent i = new Intent(getApplicationContext(), show_parameters.class);
                startActivity(i);
            }
        });

        // Started last, after every button field is assigned, because onFinish touches all of
        // them.
        run_timer();
    }

    // --------------
    // run_timer ()
    //
    // Called from on create to run the timer that keeps the splash image up for 3 seconds.
    private void run_timer() {
        // 3000 ms in total with 1000 ms ticks; only onFinish does any work, on the main thread,
        // about three seconds after onCreate.
        CountDownTimer splash_timer = new CountDownTimer(3000,1000) {  // 3 seconds

            @Override
            public void onTick(long millisUntilFinished) {
                // Nothing happens on each tick.
                ;
            }

            @Override
            public void onFinish() {
                // Swaps the splash for the menu; GONE also frees the splash's layout space so the
                // buttons can take it.
                splash.setVisibility(View.GONE);
                debug.setVisibility(View.VISIBLE);
                drive_adjust.setVisibility(View.VISIBLE);

                msu_adjust.setVisibility(View.VISIBLE);
                option_adjust.setVisibility(View.VISIBLE);
                service_log.setVisibility(View.VISIBLE);
                service_mode.setVisibility(View.VISIBLE);
                timer_adjust.setVisibility(View.VISIBLE);
                car_call.setVisibility(View.VISIBLE);
                hall_call.setVisibility(View.VISIBLE);
                relay_pilot_board_io.setVisibility(View.VISIBLE);
            }
        };
        // Counting begins here in onCreate, not when the window first gains focus, so the splash
        // is visible for somewhat less than the full three seconds.
        splash_timer.start();
    }
    // --------------------------------
    // onWindowFocusChanged (boolean hasFocus)
    //
    // In here, set the text size for the buttons based on the screen width.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Base size in scaled pixels, since setTextSize(float) uses sp; each *= below casts the
        // product back to int, truncating it.
        int text_size = 22; // default size

        // Runs on every focus change, even after setup, so screen_width always reflects the latest
        // call.
        get_screen_metrics();

        if (initialized == false) {
            // The first focus shows the splash; the timer started in onCreate later hides it.
            splash.setVisibility(View.VISIBLE);

            // prevent it from doing the set up every time focus changes
            initialized = true;

            // Size it all out here...
            if (screen_width < 320) {
                // Narrower than 320: 22 * .91 = 20.02, truncated to 20.
                text_size *= .91;
            }
            else if (screen_width == 320) {
                // Exactly 320: 22 * .88 = 19.36, truncated to 19.
                text_size *= .88;
            }
            else if (screen_width == 540) { // keep the default size
                ;
            }
            else if (screen_width == 600) {
                // 22 * 1.67 = 36.74, truncated to 36; a width of 800 below gets the same size.
                text_size *= 1.67;
            }
            else if (screen_width == 720) { // keep the default size
                ;
            }
            else if (screen_width == 800) {
                text_size *= 1.67;
            }
            else if (screen_width == 1080) { // keep the default size
                ;
            }
            else if (screen_width == 1600) {
                // 22 * 2.59 = 56.98, truncated to 56.
                text_size *= 2.59;
            }
            else if (screen_width <= 320) {
                ;
            }
            else if (screen_width < 1080) { // keep the default size
                // Any other width between 320 and 1080, such as 480 or 768, keeps 22.
                ;
            }
            else if (screen_width > 1080) {
                // Any other width above 1080, such as 1440: 22 * 1.32 = 29.04, truncated to 29.
                text_size *= 1.32;
            }


            // set that size on all the on screen buttons and such
            car_call.setTextSize(text_size);
            // All ten buttons get the same size, so a button added to the layout needs its own
            // line in this list.
            debug.setTextSize(text_size);
            timer_adjust.setTextSize(text_size);
            hall_call.setTextSize(text_size);
            msu_adjust.setTextSize(text_size);
            option_adjust.setTextSize(text_size);
            drive_adjust.setTextSize(text_size);
            service_mode.setTextSize(text_size);
            service_log.setTextSize(text_size);
            relay_pilot_board_io.setTextSize(text_size);
        }
        // The superclass call runs on every focus change, whether or not the one-time setup ran.
        super.onWindowFocusChanged(hasFocus);
    }
    // --------------
    // get_screen_metrics ()
    //
    // Reads the display's width in pixels into screen_width for the button text sizing.
    private void get_screen_metrics() {
        // widthPixels is the width in the current orientation, so starting in landscape gives a
        // larger value and usually a larger text size.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screen_width = metrics.widthPixels;
    }
    // --------------
    // ok_dialog (String title, String description)
    //
    // Shows the title and description with a single OK button. It is not cancelable.
    private void ok_dialog(String title, String description) {

        // Uses the support library builder with the activity held in context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // set dialog message
        builder.setMessage(description)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // OK is the only way out, since setCancelable(false) ignores back presses
                        // and touches outside the dialog; cancel() then closes it.
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }
    // --------------
    // load_data_into_memory ()
    //
    // Fills global_variables.parameter_data with [0] category, [1] name, [2] description and
    // [3] "Find in" place, and leaves global_variables.index at the number of rows filled.
    // A category's rows stand together, and the strings are literals, because show_parameters
    // compares them with ==.
    private void load_data_into_memory() {
        // Each row is {category, name, description, find-in path}; there are 38 rows in 15
        // categories, and a category's rows sit next to each other.
        String[][] rows = {
                {"Relay Pilot Board I/O", "Board Inputs", "This shows the state of the inputs of the relay pilot board.", "Relay Pilot Board I/O"},
                {"Relay Pilot Board I/O", "Board Outputs", "This shows the state of the outputs of the relay pilot board.", "Relay Pilot Board I/O"},

                {"Show PIO I/O", "PIO Inputs", "This shows the state of the inputs on the card racks.", "Debug/Show PIO I/O"},
                {"Show PIO I/O", "PIO Outputs", "This shows the state of the outputs on the card racks.", "Debug/Show PIO I/O"},

                {"Motion Excuses", "Doors Not Closed", "The car will not move until its doors are closed and locked.", "Debug/Motion Excuses"},
                {"Motion Excuses", "Safety String Open", "The safety circuit is open, so the car cannot move.", "Debug/Motion Excuses"},
                {"Motion Excuses", "Inspection", "The car is on inspection and will only move under the control of the inspection station.", "Debug/Motion Excuses"},

                {"Adjust Drive", "Contract Speed", "The rated speed of the car.", "Drive Adjust/Adjust Drive"},
                {"Adjust Drive", "Acceleration", "The rate at which the car speeds up at the start of a run.", "Drive Adjust/Adjust Drive"},
                {"Adjust Drive", "Deceleration", "The rate at which the car slows down as it approaches a floor.", "Drive Adjust/Adjust Drive"},

                {"Motion Adjust", "Leveling Speed", "The speed at which the car moves as it levels into the floor.", "MSU Adjust/Motion Adjust"},
                {"Motion Adjust", "Relevel Speed", "The speed used to bring the car back level with the floor when it has moved away from it.", "MSU Adjust/Motion Adjust"},
                {"Motion Adjust", "Jerk", "This sets how smoothly the car changes its rate of acceleration.", "MSU Adjust/Motion Adjust"},

                {"Adj Com Tables", "Hall Call Floors", "The floors at which hall calls can be registered for the group.", "Option Adjust/Adj Com Tables"},
                {"Adj Com Tables", "Parking Floors", "The floors where idle cars of the group are sent to park.", "Option Adjust/Adj Com Tables"},

                {"Adj Car Tables", "Car Call Floors", "The floors at which this car answers car calls.", "Option Adjust/Adj Car Tables"},
                {"Adj Car Tables", "Front Door Floors", "The floors where this car opens its front door.", "Option Adjust/Adj Car Tables"},
                {"Adj Car Tables", "Rear Door Floors", "The floors where this car opens its rear door.", "Option Adjust/Adj Car Tables"},

                {"Change Variables", "Top Floor", "The highest floor this car serves.", "Option Adjust/Change Variables"},
                {"Change Variables", "Number Of Cars", "The number of cars in the group.", "Option Adjust/Change Variables"},

                {"Motion Options", "Selective Leveling", "Tells the controller that the job has short floors that need selective leveling.", "Option Adjust/Motion Options"},
                {"Motion Options", "Encoder Direction", "Sets which way the encoder counts when the car moves up.", "Option Adjust/Motion Options"},

                {"Option Select", "Fire Service", "Turns on fire service operation for the car.", "Option Adjust/Option Select"},
                {"Option Select", "Independent Service", "Turns on independent service operation for the car.", "Option Adjust/Option Select"},
                {"Option Select", "Hospital Service", "Turns on hospital service operation for the car.", "Option Adjust/Option Select"},

                {"Read Error Logs", "Motion Errors", "When looking through the Service Log/Motion Errors, this will display the motion error number.", "Service Log/Read Error Logs"},
                {"Read Error Logs", "Drive Errors", "This shows the faults the drive has reported, along with a time stamp.", "Service Log/Read Error Logs"},
                {"Read Error Logs", "Door Errors", "This shows the times the doors failed to open or close, along with a time stamp.", "Service Log/Read Error Logs"},

                {"Test PIO I/O", "Test Inputs", "This lets you watch each input on the card racks as it turns on and off.", "Service Mode/Test PIO I/O"},
                {"Test PIO I/O", "Test Outputs", "This lets you turn each output on the card racks on and off.", "Service Mode/Test PIO I/O"},

                {"Adjust Clocks", "Up Peak Start", "The time of day when up peak operation begins.", "Timer Adjust/Adjust Clocks"},
                {"Adjust Clocks", "Down Peak Start", "The time of day when down peak operation begins.", "Timer Adjust/Adjust Clocks"},

                {"Adjust Timers", "Door Dwell Time", "How long the doors stay open at a floor before they close.", "Timer Adjust/Adjust Timers"},
                {"Adjust Timers", "Parking Delay", "How long an idle car waits before it is sent to a parking floor.", "Timer Adjust/Adjust Timers"},
                {"Adjust Timers", "Nudging Time", "How long the doors can be held open before they close slowly with a buzzer.", "Timer Adjust/Adjust Timers"},

                {"Motion Errors", "Overspeed", "The car went faster than its speed limit allowed.", "Service Log/Read Error Logs/Motion Errors"},
                {"Motion Errors", "Position Error", "The position the controller counted did not agree with the vanes.", "Service Log/Read Error Logs/Motion Errors"},
                {"Motion Errors", "Encoder Slip", "The encoder slipped, so the counted position could not be trusted.", "Service Log/Read Error Logs/Motion Errors"},
        };

        // start again at row 0, so a new MainActivity never doubles the rows
        global_variables.index = 0;
        // global_variables.parameter_data must have room for at least 38 rows or this throws
        // ArrayIndexOutOfBoundsException; each row array is stored by reference, not copied.
        for (String[] row : rows) {
            global_variables.parameter_data[global_variables.index] = row;
            // After the loop, index equals 38, the count of valid rows.
            global_variables.index++;
        }
    }
    // ------------------
    // onCreateOptionsMenu ()
    //
    // Creates the menu on the app bar.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    // ------------------
    // onOptionsItemSelected ()
    //
    // Called when a button is clicked on the app bar.
    // Displays the About box or launches the Search activity.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_about) {
            // Shows a fixed About text and consumes the click by returning true.
            ok_dialog ("About",  "Written by Alex Sample\nApril 2016\nusing Android Studio.\n\nSend any comments or suggestions to feedback@app.example.");
            return true;
        }
        // The Search branch starts its activity and then falls through to the superclass call,
        // whose result is returned.
        if (id == R.id.action_search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

}
