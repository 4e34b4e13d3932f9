/*
 * Builds the detail screen from the LensStore singleton, so the store must already be built, as
 * LensListActivity does in its onCreate. The spec text goes first. Link buttons are then appended
 * to one container in a fixed order, which the tests count on: the lens's own page, the Reviews
 * heading and its reviews, then the Rental heading and its rentals.
 */
package com.fennotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one lens of the store, found by the LENS_ID extra, with a button for each of its pages:
 * its own, then its reviews and its rentals. A button opens the page in WebActivity.
 */
public class LensDetailActivity extends Activity {
    /**
     * The intent key under which LensListActivity passes the tapped lens's id.
     */
    public static final String LENS_ID = "lens_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lens_detail);

        // The lens is found by id, not by list position, so the current filter and sorting don't
        // change which lens opens. LensStoreTest shows that getLensById searches the unfiltered
        // list.
        Lens lens = LensStore.getInstance().getLensById(getIntent().getIntExtra(LENS_ID, 0));
        setTitle(lens.getName());

        // The flags take the names that the filter gives them.
        LensCategory[] flagNames = {LensCategory.EF_ONLY, LensCategory.EFS_ONLY, LensCategory.IS_ONLY,
                LensCategory.L_ONLY, LensCategory.USM_ONLY, LensCategory.STM_ONLY, LensCategory.PRIME_ONLY,
                LensCategory.FIXED_ONLY};
        // Matched to flagNames by index, so both arrays must keep the same order. For the 24-70mm
        // zoom the loop yields "EF, L, USM, Fixed".
        boolean[] flags = {lens.isEf(), lens.isEfs(), lens.isIs(), lens.isL(), lens.isUsm(), lens.isStm(),
                lens.isPrime(), lens.isFixed()};
        StringBuilder features = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                // The separator is added only once some text is already there, so there is no
                // leading comma. A lens with no flags gets an empty Features line.
                features.append(features.length() > 0 ? ", " : "").append(flagNames[i].getName());
            }
        }

        ((TextView) findViewById(R.id.lens_detail)).setText(
                "Company: " + lens.getCompany() + "\n" +
                "Focal length: " + lens.getFocalLength() + "\n" +
                "Aperture: f/" + lens.getAperture() + " (minimum f/" + lens.getApertureMin() + ")\n" +
                "Features: " + features + "\n" +
                "Blades: " + lens.getBlades() + "\n" +
                "Weight: " + lens.getWeight() + "\n" +
                "Minimum focus: " + lens.getFocusMin() + "\n" +
                "Filter size: " + lens.getFilterSize());

        LinearLayout container = (LinearLayout) findViewById(R.id.lens_detail_container);
        // Adds this button first, so it is the container's second child, after the spec text.
        addLinkButton(container, getString(R.string.view_canon_website), lens.getUrl());
        addLinks(container, R.string.reviews, lens.getReviews());
        addLinks(container, R.string.rental, lens.getRentals());
    }

    /**
     * Adds the heading, then a button for each link; nothing when there are no links.
     */
    private void addLinks(LinearLayout container, int headingId, List<LensLink> links) {
        // A lens with no links of this kind gets no heading either, so no label is left without
        // buttons.
        if (links.isEmpty()) {
            return;
        }
        TextView heading = new TextView(this);
        heading.setText(headingId);
        container.addView(heading);
        for (LensLink link : links) {
            addLinkButton(container, link.getName(), link.getUrl());
        }
    }

    /**
     * url is final so the anonymous listener can capture it. The detail test shows that the
     * address sent as the "url" extra reaches the WebView.
     */
    private void addLinkButton(LinearLayout container, String label, final String url) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(LensDetailActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        container.addView(button);
    }
}
