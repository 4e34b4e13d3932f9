package com.fennotia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.Window;

public class WebActivity extends FragmentActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView; requesting one after it throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.fragment_web);

		// Only on first creation; after recreation the fragment manager restores the earlier
		// WebFragment, so adding it again would stack a second one.
		if (savedInstanceState == null) {

			Intent intent = getIntent();

			String url = intent.getStringExtra("url");

			Bundle arguments = new Bundle();
			arguments.putString("url", url);

			WebFragment webFragment = new WebFragment();
			webFragment.setArguments(arguments);

			FragmentManager fragmentManager = getSupportFragmentManager();

			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.webview, webFragment).commit();

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // This ID represents the Home or Up button. In the case of this
	            // activity, the Up button is shown. Use NavUtils to allow users
	            // to navigate up one level in the application structure.
	            Intent upIntent = NavUtils.getParentActivityIntent(this);
	            // Reuses the existing parent instance instead of starting a new one on top of it.
	            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            NavUtils.navigateUpTo(this, upIntent);
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

}
