package com.quareno.matt.miprom21;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    private boolean initialized = false;
    private float screen_width = 0;
    private final Context context = this;
    private Button car_call, debug, drive_adjust, hall_call, msu_adjust, option_adjust, relay_pilot_board_io;
    private Button service_log, service_mode, timer_adjust;  // buttons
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

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        load_data_into_memory();

        debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // debug.class is a class literal, so it names the activity class called debug, not
                // the Button field of the same name. The same holds for each listener below.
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
                // On this unit, Car Call and Hall Call only show a dialog and open no activity.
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
                // The global is assigned before startActivity, so it holds this category when
                // show_parameters starts.
                global_variables.active_category = "Relay Pilot Board I/O";

                Intent i = new Intent(getApplicationContext(), show_parameters.class);
                startActivity(i);
            }
        });

        // The timer starts in onCreate, while the splash is made visible on first focus, so the 3
        // seconds count from creation.
        run_timer();
    }

    // --------------
    // run_timer ()
    //
    // Called from on create to run the timer that keeps the splash image up for 3 seconds.
    private void run_timer() {
        // Only onFinish does work. The 1000 ms tick interval has no effect because onTick is
        // empty.
        CountDownTimer ctc = new CountDownTimer(3000,1000) {  // 3 seconds

            @Override
            public void onTick(long millisUntilFinished) {
                ;
            }

            // After 3 seconds this swaps the splash for the full set of ten buttons.
            @Override
            public void onFinish() {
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
        ctc.start();
    }
    // --------------------------------
    // onWindowFocusChanged (boolean hasFocus)
    //
    // In here, set the text size for the buttons based on the screen width.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // text_size is an int, so each compound "*=" below truncates its result: 22 * .91 = 20.02
        // gives 20, 22 * .88 = 19.36 gives 19, 22 * 1.67 = 36.74 gives 36, 22 * 2.59 = 56.98 gives
        // 56 and 22 * 1.32 = 29.04 gives 29.
        int text_size = 22; // default size

        get_screen_metrics();

        // This fires on every focus change, so the flag keeps the splash and the sizing to the
        // first call only.
        if (initialized == false) {
            splash.setVisibility(View.VISIBLE);

            // prevent it from doing the set up every time focus changes
            initialized = true;

            // Size it all out here...
            if (screen_width < 320) {
                text_size *= .91;
            }
            else if (screen_width == 320) {
                text_size *= .88;
            }
            else if (screen_width == 540) { // keep the default size
                ;
            }
            else if (screen_width == 600) {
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
                text_size *= 2.59;
            }
            else if (screen_width <= 320) {
                ;
            }
            else if (screen_width < 1080) { // keep the default size
                ;
            }
            else if (screen_width > 1080) {
                text_size *= 1.32;
            }


            // set that size on all the on screen buttons and such
            car_call.setTextSize(text_size);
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
        // The parent handler runs after the one-time sizing, whether or not sizing happened on
        // this call.
        super.onWindowFocusChanged(hasFocus);
    }
    // ------------------
    // onCreateOptionsMenu ()
    //
    // Creates the menu on the app bar.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear on the app bar.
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

        // About is consumed here and returns true, so it never reaches the parent handler.
        if (id == R.id.action_about) {
            ok_dialog ("About",  "Written by Alex Sample\nApril 2016\nusing Android Studio.\n\nSend any comments or suggestions to feedback@app.example.");
            return true;
        }
        if (id == R.id.action_search) {
            Intent i = new Intent(getApplicationContext(), Search.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

}
