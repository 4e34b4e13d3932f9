/*
 * Runs the detail flow end to end under Robolectric. A real tap in the list opens the screen, the
 * test checks its text and button order, then follows a review button into WebActivity and presses
 * Up. The shadow replaces Activity.navigateUpTo, so the Up intent can be inspected instead of
 * acted on.
 */
package com.fennotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LensDetailActivityTest.UpRecordingActivity.class)
public class LensDetailActivityTest {
    /** Robolectric's activity manager navigates nowhere: this keeps the intent that Up hands it. */
    @Implements(Activity.class)
    public static class UpRecordingActivity extends ShadowActivity {
        /**
         * Static, so the test can read what the shadow instance recorded. It also survives from
         * one test to the next, so a test must press Up before it reads this field.
         */
        static Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent intent) {
            upIntent = intent;
            // Returning true reports the navigation as handled, as a real navigateUpTo that
            // succeeds would.
            return true;
        }
    }

    /**
     * The address of the second review, DPReview, which the link test opens.
     */
    private static final String REVIEW_URL = "https://www.dpreview.com/products/canon/lenses/canon_24-70_2p8l_ii";
    private LensDetailActivity detail;

    /** Starts the list and taps the row of the 24-70mm zoom, the lens with reviews and a rental. */
    @Before
    public void openLensFromTheList() {
        LensListActivity list = Robolectric.buildActivity(LensListActivity.class).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lens_list);
        // Idling the main looper lets the ListView lay out its rows; until then getChildAt has no
        // child to return.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second row, the 24-70mm zoom with id 2, the lens that has both reviews
        // and a rental.
        listView.performItemClick(listView.getChildAt(1), 1, 1);

        // Robolectric records started activities instead of launching them. Building the detail
        // screen from this recorded intent carries the real LENS_ID extra.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LensDetailActivity.class.getName(), intent.getComponent().getClassName());
        detail = Robolectric.buildActivity(LensDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTappedLensWithItsLinks() {
        assertEquals("EF 24-70mm f/2.8L II USM", detail.getTitle().toString());
        String text = ((TextView) detail.findViewById(R.id.lens_detail)).getText().toString();
        // The features follow the flag order of the detail screen's arrays, not the order of the
        // database.
        assertTrue(text, text.contains("Focal length: 24-70mm\nAperture: f/2.8 (minimum f/22)\nFeatures: EF, L, USM, Fixed\nBlades: 9"));

        LinearLayout container = (LinearLayout) detail.findViewById(R.id.lens_detail_container);
        List<String> texts = new ArrayList<String>();
        // Starts at 1 to skip the spec text at child 0. Buttons extend TextView, so the same cast
        // reads both headings and buttons.
        for (int i = 1; i < container.getChildCount(); i++) {
            texts.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Canon website", "Reviews", "The Digital Picture", "DPReview", "Rental", "BorrowLenses"), texts);
    }

    @Test
    public void linkOpensItsPageAndUpReturnsToTheLens() {
        LinearLayout container = (LinearLayout) detail.findViewById(R.id.lens_detail_container);
        // The page's text, the lens's own page, the reviews' heading, then the two reviews.
        container.getChildAt(4).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The test reaches the WebView as the first child of the webview container.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(REVIEW_URL, shadowOf(webView).getLastLoadedUrl());
        // A bitwise test, since the display options are a bit set that holds other flags as well.
        assertTrue((web.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Clicking Home sends WebActivity into its Up handling, which reaches the recording
        // shadow.
        shadowOf(web).clickMenuItem(android.R.id.home);
        Intent up = UpRecordingActivity.upIntent;
        assertEquals(LensDetailActivity.class.getName(), up.getComponent().getClassName());
        // Under Android's rules, CLEAR_TOP with SINGLE_TOP hands the intent to the detail instance
        // already running. That instance keeps its own LENS_ID extra; a new instance would start
        // without it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, up.getFlags());
    }
}
