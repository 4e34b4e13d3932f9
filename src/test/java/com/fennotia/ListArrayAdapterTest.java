/*
 * Checks one list row: the name on top, the category and price text below, and a thumbnail decoded
 * from a drawable resource. The store singleton is built first, as the launcher builds it before
 * it creates its adapter.
 */
package com.fennotia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListArrayAdapterTest {

    @Test
    public void rowShowsThumbnailNameAndPriceText() {
        Application app = RuntimeEnvironment.getApplication();
        new LensStore.Builder(new LensesParser(app.getResources().getXml(R.xml.lenses))).build();
        ListArrayAdapter adapter = new ListArrayAdapter(app, R.layout.list_item);
        LinearLayout parent = new LinearLayout(app);

        View row = adapter.getView(1, null, parent);
        assertEquals("EF 24-70mm f/2.8L II USM", ((TextView) row.findViewById(R.id.toptext)).getText().toString());
        assertEquals("Standard Zoom - 2299.00 USD ESP", ((TextView) row.findViewById(R.id.bottomtext)).getText().toString());
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable();
        // The second lens's thumbnail comes from the drawable named lrg2, found by name at run
        // time. Robolectric records which resource the bitmap came from.
        assertEquals(app.getResources().getIdentifier("lrg2", "drawable", "com.fennotia"),
                shadowOf(icon.getBitmap()).getCreatedFromResId());

        // Passing the earlier row as convertView tests the reuse path. Rows without an amount show
        // "TBA" or "Discontinued" after the category.
        assertEquals("Standard & Medium Telephoto - TBA", ((TextView) adapter.getView(5, row, parent).findViewById(R.id.bottomtext)).getText().toString());
        assertEquals("Super Telephoto - Discontinued", ((TextView) adapter.getView(7, row, parent).findViewById(R.id.bottomtext)).getText().toString());
    }
}
