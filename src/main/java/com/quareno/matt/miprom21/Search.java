/*
 * Lets the user search the rows of global_variables.parameter_data and read the one they pick. The
 * search button sends the typed text to search_routine, which checks each filled row against it
 * and rebuilds the result list. master_index is rebuilt in step with that list, so a tapped row
 * can be mapped back to its data row, whose columns 1 and 2 are shown in an OK dialog. The radio
 * buttons decide which columns a search looks at.
 */
package com.quareno.matt.miprom21;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Search extends AppCompatActivity {

    private ListView results;
    // maps each result row to its row index in global_variables.parameter_data
    private ArrayList<String> master_index = new ArrayList<>();
    private Button button_close, button_search;
    private RadioButton radio_parameter, radio_description, radio_both;
    private EditText search_data;
    /**
     * Set from the tapped row just before ok_dialog is called; they hold nothing between taps.
     */
    private String param, desc;
    /**
     * The activity itself, kept so that the dialog builder can be given it from inside anonymous
     * listeners, where this means the listener.
     */
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        search_data = (EditText) findViewById(R.id.editTextSearch);

        radio_parameter = (RadioButton) findViewById(R.id.radioButtonParameter);

        radio_description = (RadioButton) findViewById(R.id.radioButtonDescription);

        radio_both = (RadioButton) findViewById(R.id.radioButtonBoth);

        results = (ListView) findViewById(R.id.listViewResults);

        results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the tapped row. master_index was filled in the same order as
                // the adapter rows, so it gives back the data row. Example: if rows 4 and 9
                // matched, position 1 maps to "9".
                param = global_variables.parameter_data[Integer.parseInt(master_index.get(position))][1];

                // Column 1 of the row becomes the dialog title and column 2 its message.
                desc = global_variables.parameter_data[Integer.parseInt(master_index.get(position))][2];

                ok_dialog(param, desc);


            }
        });

        button_search = (Button) findViewById(R.id.buttonSearch);

        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops an empty search: contains("") is true for every string, so an empty query
                // would list every row.
                if (search_data.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your search word!", Toast.LENGTH_SHORT).show();
                    return;
                }

                hide_keyboard();

                // search
                search_routine(search_data.getText().toString());

            }
        });

        button_close = (Button) findViewById(R.id.buttonClose);

        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

    private void search_routine(String search_string) {

        // Underscores in the query count as spaces, so typing "a_b" finds "a b". Underscores in
        // the data are left as they are.
        search_string = search_string.replace('_', ' ');
        int matches = 0;

        // Must be cleared before new rows are added, or old indexes would sit in front of new ones
        // and a tap would open the wrong row.
        master_index.clear();

        // Keys and view ids pair up by position: "parameter" fills R.id.name and "location" fills
        // R.id.location.
        String[] from = {"parameter", "location"};
        int[] to = {R.id.name, R.id.location};

        List<HashMap<String, String>> fillMaps = new ArrayList<>();

        // Only the first global_variables.index rows are scanned; rows at or past that count are
        // never read.
        for (int i = 0; i < global_variables.index; i++) {
            // Both sides are lowercased, so the match ignores case. Parameter mode tests column 1,
            // Description mode tests column 2 and Both matches on either. With no radio checked,
            // no row matches. Example: the query "Door" in Parameter mode matches a column 1 value
            // of "Front door time".
            if (((radio_parameter.isChecked() || radio_both.isChecked()) && global_variables.parameter_data[i][1].toLowerCase().contains(search_string.toLowerCase()))
                    || ((radio_description.isChecked() || radio_both.isChecked()) && global_variables.parameter_data[i][2].toLowerCase().contains(search_string.toLowerCase()))) {
                // Always equals fillMaps.size() and master_index.size().
                matches++;

                HashMap<String, String> map = new HashMap<>();
                map.put("parameter", global_variables.parameter_data[i][1]);
                map.put("location", "Find in: " + global_variables.parameter_data[i][3]);
                fillMaps.add(map);

                // Kept as a string and parsed back with Integer.parseInt in the item click
                // listener.
                master_index.add(Integer.toString(i));
            }
        }

        // adding data to the results ListView
        SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.my_search_results, from, to);
        // A new adapter is set on every search, so a search with no matches empties the old
        // results from the list.
        results.setAdapter(adapter);

        // Picks the wording by count: 0 gives the no-match message, 1 the singular, and anything
        // higher the plural.
        if (matches == 0) {
            Toast.makeText(getApplicationContext(), "Sorry, no matches found!", Toast.LENGTH_SHORT).show();
        } else if (matches == 1) {
            Toast.makeText(getApplicationContext(), matches + " Match found!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), matches + " Matches found!", Toast.LENGTH_SHORT).show();
        }

        hide_keyboard();
    }

    /**
     * The dialog cannot be cancelled by Back or by tapping outside it; only OK closes it.
     */
    private void ok_dialog(String title, String description) {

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

    private void hide_keyboard() {
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // present.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(search_data.getWindowToken(), 0);
        }

        // Moves focus from the EditText to the list so the keyboard does not come back.
        results.requestFocus();
    }
}
