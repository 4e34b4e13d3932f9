/*
 * Checks the launcher list against the eight-lens bundled database: the row text, search, filter
 * and sort, each driven as a user would. choose() clicks an action-bar item and then the numbered
 * item of the dialog it opened, so the number passed must be the enum's ordinal. names() idles the
 * main looper first, so changes to the adapter have settled before rows are read.
 */
package com.fennotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LensListActivityTest {
    private LensListActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(LensListActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.lens_list);
    }

    /** The rows' top lines, after the list has laid itself out again. */
    private List<String> names() {
        // Runs the posted work that notifyDataSetChanged leaves behind, so the counts and rows
        // reflect the store's new settings.
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so no
            // row is reused between positions.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.toptext)).getText().toString());
        }
        return names;
    }

    private void choose(int actionId, int item) {
        shadowOf(activity).clickMenuItem(actionId);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void listsEveryLensOfTheDatabase() {
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("EF-S 10-22mm f/3.5-4.5 USM", ((TextView) row.findViewById(R.id.toptext)).getText().toString());
        // The bottom line is the category name, a dash, and the ESP with two decimals followed by
        // "USD ESP".
        assertEquals("Ultra-Wide Zoom - 649.99 USD ESP", ((TextView) row.findViewById(R.id.bottomtext)).getText().toString());
    }

    @Test
    public void searchNarrowsTheList() {
        // A PopupMenu supplies a real Menu to inflate the actions into, so the SearchView and its
        // listener exist for the test.
        Menu menu = new PopupMenu(activity, list).getMenu();
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        assertEquals(activity.getString(R.string.lens_search_hint), search.getQueryHint().toString());
        // false means the query is typed but not submitted; the change callback alone filters the
        // list.
        search.setQuery("24mm", false);
        assertEquals(Arrays.asList("EF 24mm f/1.4L II USM", "TS-E 24mm f/3.5L II"), names());
        search.setQuery("no such lens", false);
        assertEquals(0, names().size());
        search.setQuery("", false);
        assertEquals(8, names().size());
    }

    @Test
    public void filterNarrowsTheListByCategoryOrFlag() {
        choose(R.id.action_filter, LensCategory.TILT_SHIFT.ordinal());
        // Checks the ListView's own count as well as the rows, so the view has seen the change.
        assertEquals(1, list.getCount());
        assertEquals(Arrays.asList("TS-E 24mm f/3.5L II"), names());
        // The new choice replaces the tilt-shift filter instead of adding to it, which leaves only
        // the STM lens.
        choose(R.id.action_filter, LensCategory.STM_ONLY.ordinal());
        assertEquals(Arrays.asList("EF 40mm f/2.8 STM"), names());
    }

    @Test
    public void sortReordersTheList() {
        choose(R.id.action_sort, LensSorting.ESP.ordinal());
        // The 40mm lens has an empty ESP, read as 0, so it comes first. The 1200mm lens ends the
        // list.
        assertEquals("EF 40mm f/2.8 STM", names().get(0));
        assertEquals("EF 1200mm f/5.6L USM", names().get(7));
    }
}
