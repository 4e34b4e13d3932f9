/*
 * Builds the LensStore singleton from the bundled XML on each create, then lists the store's
 * current lenses through ListArrayAdapter. The search text, the filter choice and the sorting are
 * all held in the store. Each control sets its value there and then calls notifyDataSetChanged on
 * the adapter. A row tap sends the lens's id to LensDetailActivity, which looks the lens up again
 * in the same singleton.
 */
package com.fennotia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

/**
 * The launcher: lists the lenses of the bundled database, and lets the action bar search them by
 * name, filter them by category or flag and sort them.
 */
public class LensListActivity extends Activity {
    /**
     * A field rather than a local, because the row, search and dialog listeners all need it after
     * onCreate has returned.
     */
    private ListArrayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The built store isn't kept here; other code reaches it through LensStore.getInstance().
        // That is why this line runs before the adapter and the listeners are set up.
        new LensStore.Builder(new LensesParser(getResources().getXml(R.xml.lenses))).build();
        setContentView(R.layout.activity_lens_list);

        adapter = new ListArrayAdapter(this, R.layout.list_item);
        ListView list = (ListView) findViewById(R.id.lens_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LensListActivity.this, LensDetailActivity.class);
                // getItem follows the filtered and sorted list on screen, so the tapped position
                // becomes the right lens id. Passing the position itself would break after any
                // filter or sort.
                intent.putExtra(LensDetailActivity.LENS_ID, adapter.getItem(position).getLensId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lens_list_actions, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(getString(R.string.lens_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke. The tests show that an empty query brings back all
                // eight lenses.
                LensStore.getInstance().setQueryString(newText);
                adapter.notifyDataSetChanged();
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Submitting behaves exactly like typing, so pressing enter changes nothing
                // further.
                return onQueryTextChange(query);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter:
                // The names are built in values() order, so the dialog's index which is the enum
                // ordinal and selects the matching category.
                final LensCategory[] categories = LensCategory.values();
                String[] categoryNames = new String[categories.length];
                for (int i = 0; i < categories.length; i++) {
                    categoryNames[i] = categories[i].getName();
                }
                new AlertDialog.Builder(this).setTitle(R.string.select_category)
                        .setItems(categoryNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                LensStore.getInstance().setCategory(categories[which]);
                                adapter.notifyDataSetChanged();
                            }
                        }).show();
                return true;
            case R.id.action_sort:
                // Built the same way as the category list: the dialog's index is the LensSorting
                // ordinal.
                final LensSorting[] sortings = LensSorting.values();
                String[] sortingNames = new String[sortings.length];
                for (int i = 0; i < sortings.length; i++) {
                    sortingNames[i] = sortings[i].getName();
                }
                new AlertDialog.Builder(this).setTitle(R.string.select_sorting)
                        .setItems(sortingNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                LensStore.getInstance().setSorting(sortings[which]);
                                adapter.notifyDataSetChanged();
                            }
                        }).show();
                return true;
        }
        // Items not handled here, including Home, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
