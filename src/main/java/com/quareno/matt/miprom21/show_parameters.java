package com.quareno.matt.miprom21;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the parameter names of global_variables.active_category and shows a row's description when
 * it is tapped. Rows of parameter_data are read as [0] category, [1] name, [2] description.
 */
public class show_parameters extends AppCompatActivity {

    private Button button_back;
    private ArrayList parameter_array;
    private ListView parameters;
    private String param;
    private String desc;
    private final Context context = this;
    private boolean found;
    private int offset = 0;
    private int local_index;
    private float up_y; //for use with onTouch motion event
    private float down_y; //for use with onTouch motion event

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_parameters);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        up_y = 0;
        down_y = 0;

        button_back = (Button) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //returns to the calling activity
            }
        });

        parameters = (ListView) findViewById(R.id.listView);
        parameter_array = new ArrayList();
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.my_listview, parameter_array);
        parameters.setAdapter(arrayAdapter);
        // The category is read only here, at creation, so callers must set
        // global_variables.active_category before starting this activity. A recreated screen sets
        // it back to the category it showed, interned so that the == match below still holds.
        if (savedInstanceState != null) {
            global_variables.active_category = savedInstanceState.getString("category").intern();
        }
        setTitle(global_variables.active_category);
        parameter_array.clear();

        // global_variables.index is treated as the last filled row, which is why the loop bound
        // below is inclusive.
        local_index = 0;
        found = false;

        // collect the parameter names of the active category; offset marks its first row
        for(int i = 0;i <= global_variables.index;i++){
            if(global_variables.active_category == global_variables.parameter_data[i][0]){

                if(found == false){
                    offset = i;
                    found = true;
                }

                // List row n is the n-th matching table row, so offset + pos gives the table row
                // only when a category's rows are contiguous. For example, offset 12 and tapped
                // row 3 read parameter_data[15].
                parameter_array.add(local_index,global_variables.parameter_data[i][1]);
                local_index++;

            }
        }

        parameters.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // With no matching rows the list is empty and offset stays 0. pointToPosition then
                // returns INVALID_POSITION, so no table lookup happens.
                int pos = parameters.pointToPosition((int) event.getX(), (int) event.getY());

                // A press records its start Y and clears up_y; a release records its end Y.
                if( event.getAction() == MotionEvent.ACTION_DOWN){
                    down_y = event.getY();
                    up_y = 0;
                }

                if( event.getAction() == MotionEvent.ACTION_UP){
                    up_y = event.getY();
                }

                // treat the touch as a tap only if the finger moved no more than 10 pixels
                if (up_y <= (down_y + 10) && up_y >= (down_y - 10) && pos != ListView.INVALID_POSITION) {

                    // "Motion Errors" gets a yes/no dialog that can open the list of motion errors
                    // instead of a plain description.
                    if(global_variables.parameter_data[offset + pos][1] == "Motion Errors"){
                        param = "Motion Errors";
                        desc = "When looking through the Service Log/Motion Errors, this will display the motion error number.\n\n" +
                                "Would you like to see a list of the motion errors?";
                        motion_errors_details_dialog(param,desc);
                    } else {
                        param_dialog(global_variables.parameter_data[offset + pos][1], global_variables.parameter_data[pos + offset][2]);
                    }
                }

                // Returning false leaves the event to the ListView, so scrolling keeps working.
                return false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category", getTitle().toString());
    }

    /**
     * The empty OK handler is enough, because AlertDialog buttons close the dialog by default. The
     * dialog is not cancelable.
     */
    private void param_dialog(String title,String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void motion_errors_details_dialog(String title,String message){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set title
        alertDialogBuilder.setTitle(title);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Starts another instance of this screen on top. This instance keeps its
                        // list, which was built in onCreate, and back returns to it.
                        global_variables.active_category = "Motion Errors";
                        Intent i = new Intent(getApplicationContext(),show_parameters.class);
                        startActivity(i);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener() {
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
