/*
 * Starts the launcher under Robolectric and prints its title, then each row's top line and,
 * indented by four spaces, its bottom line.
 */
package com.fennotia;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Robolectric hosts the app here; this starts the
 * launcher and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LensListActivity activity = Robolectric.buildActivity(LensListActivity.class).setup().get();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.lens_list)).getAdapter();

        System.out.println("== " + activity.getTitle() + " ==");
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are inflated with no parent, because they are only read for their text and
            // never laid out.
            View row = adapter.getView(i, null, null);
            System.out.println(((TextView) row.findViewById(R.id.toptext)).getText());
            System.out.println("    " + ((TextView) row.findViewById(R.id.bottomtext)).getText());
        }
    }
}
