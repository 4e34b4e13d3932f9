/*
 * Android list adapter that shows the LensStore's current filtered and sorted lenses, one row per
 * lens with an icon, the name, and a category-plus-price line. It keeps its own snapshot of the
 * store's list instead of ArrayAdapter's storage. LensStore must therefore be built before the
 * adapter is created, and notifyDataSetChanged() must be called after changing store settings.
 * Icons are decoded downsampled toward 100x100 pixels.
 */
package com.fennotia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class ListArrayAdapter extends ArrayAdapter<Lens> {
    private List<Lens> lenses = null;
    private final int resourceId;

    public ListArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

        lenses = LensStore.getInstance().getLenses();
        resourceId = textViewResourceId;
    }

    @Override
    public int getCount() {
        // Count and items come from the snapshot, not from ArrayAdapter's own storage, which stays
        // empty.
        return this.lenses.size();
    }

    @Override
    public Lens getItem(int index) {
        return this.lenses.get(index);
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-queries the store before the base class redraws, so the new count and items are in
        // place when rows are rebuilt.
        lenses = LensStore.getInstance().getLenses();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        Lens lens = getItem(position);

        if (lens != null) {
            LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses the recycled row when one is given; both paths cast to LinearLayout, so the
            // row layout's root must be a LinearLayout.
            if (convertView == null) row = (LinearLayout)inflater.inflate(resourceId, parent, false);
            else row = (LinearLayout) convertView;

            ImageView iv = (ImageView)row.findViewById(R.id.icon);
            // The icon is the drawable named "lrg" followed by the lens id, looked up in the app
            // package and decoded again on every getView call.
            iv.setImageBitmap(ListArrayAdapter.decodeSampledBitmapFromResource(this.getContext().getResources(),
                    this.getContext().getResources().getIdentifier("lrg" + lens.getLensId(), "drawable", "com.fennotia"), 100, 100));

            TextView tt = (TextView) row.findViewById(R.id.toptext);
            TextView bt = (TextView) row.findViewById(R.id.bottomtext);

            if (tt != null) {
                tt.setText(lens.getName());
            }

            if (bt != null) {
                DecimalFormat df = new DecimalFormat("#.##");
                df.setMinimumFractionDigits(2);
                // ESP below 0.01 shows "TBA" and ESP above 99999 shows "Discontinued"; any other
                // value is formatted with two decimals, e.g. 1299.5 as "1299.50".
                bt.setText(lens.getCategory().getName() + " - " +
                           (lens.getEsp() < 0.01 ? "TBA" : (lens.getEsp() > 99999 ? "Discontinued" : (df.format(lens.getEsp()) + " USD ESP"))));
            }
        }

        return row;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles the factor while both halved dimensions still exceed the target. For 400x400
            // toward 100x100, the halves are 200; 200/1 > 100 gives 2, and 200/2 = 100 stops, so
            // the image decodes at 200x200.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight without
        // allocating pixels; the second pass decodes at the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
