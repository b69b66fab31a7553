/*
 * Robolectric tests of the Search screen, each opened fresh from the app bar of a newly started
 * MainActivity. The search helper checks a radio button, types a word and presses Search. It then
 * reads the results back from the ListView's adapter as maps with parameter and location keys. The
 * tests compare the names found, the toast shown, the keyboard state and the dialog a tapped
 * result opens.
 */
package com.quareno.matt.miprom21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private Search search;

    @Before
    public void openSearchFromTheAppBar() {
        MainActivity main = Screens.startMain();
        ShadowLooper.idleMainLooper();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        search = (Search) Screens.next(main);
    }

    @Test
    public void listsEachMatchWithItsPlaceAndShowsATappedOne() {
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first, so the test can check that searching hides it.
        keyboard.showSoftInput(search.findViewById(R.id.editTextSearch), 0);
        List<Map<String, String>> found = search(R.id.radioButtonParameter, "speed");
        // getTextOfLatestToast reads the most recent toast, so each toast check must directly
        // follow the search it is about.
        assertEquals("4 Matches found!", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Index 1 relies on the order in which the four matches are listed.
        assertEquals("Leveling Speed", found.get(1).get("parameter"));
        assertEquals("Find in: MSU Adjust/Motion Adjust", found.get(1).get("location"));

        ListView results = (ListView) search.findViewById(R.id.listViewResults);
        // performItemClick calls the item click listener directly with position 1 and id 1,
        // without a view or a touch.
        results.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Leveling Speed",
                "The speed at which the car moves as it levels into the floor.", "OK"), Screens.dialogTexts());

        search.findViewById(R.id.buttonClose).performClick();
        // isFinishing only shows that finish() was called; Robolectric does not destroy the
        // activity here.
        assertTrue(search.isFinishing());
    }

    @Test
    public void radioButtonsChooseNamesDescriptionsOrBoth() {
        // The same two words are used under each radio button: buzzer appears only in a
        // description and jerk only in a name, so Both must give the union.
        assertEquals(names(), names(search(R.id.radioButtonParameter, "buzzer")));
        assertEquals("Sorry, no matches found!", ShadowToast.getTextOfLatestToast());
        assertEquals(names("Jerk"), names(search(R.id.radioButtonParameter, "jerk")));

        assertEquals(names("Nudging Time"), names(search(R.id.radioButtonDescription, "buzzer")));
        assertEquals("1 Match found!", ShadowToast.getTextOfLatestToast());
        assertEquals(names(), names(search(R.id.radioButtonDescription, "jerk")));

        assertEquals(names("Nudging Time"), names(search(R.id.radioButtonBoth, "buzzer")));
        assertEquals(names("Jerk"), names(search(R.id.radioButtonBoth, "jerk")));
    }

    @Test
    public void anEmptyFieldIsRefusedAndUnderscoresMatchSpaces() {
        search.findViewById(R.id.buttonSearch).performClick();
        assertEquals("Please enter your search word!", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that the refused search set no list at all, not an empty one.
        assertNull(((ListView) search.findViewById(R.id.listViewResults)).getAdapter());

        // Mixed case and an underscore still find Door Dwell Time.
        assertEquals(names("Door Dwell Time"), names(search(R.id.radioButtonParameter, "DOOR_dwell")));
    }

    /**
     * Assumes an adapter has been set; after a refused search it is null and getCount throws.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, String>> search(int radio, String word) {
        ((RadioButton) search.findViewById(radio)).setChecked(true);
        ((EditText) search.findViewById(R.id.editTextSearch)).setText(word);
        search.findViewById(R.id.buttonSearch).performClick();
        ListView results = (ListView) search.findViewById(R.id.listViewResults);
        List<Map<String, String>> found = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            found.add((Map<String, String>) results.getAdapter().getItem(i));
        }
        return found;
    }

    /**
     * Keeps only the parameter names, so results can be compared without their locations.
     */
    private static List<String> names(List<Map<String, String>> found) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> row : found) {
            names.add(row.get("parameter"));
        }
        return names;
    }

    /**
     * Builds the expected list; with no arguments it gives the empty list for no matches.
     */
    private static List<String> names(String... names) {
        return Arrays.asList(names);
    }
}
