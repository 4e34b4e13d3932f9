/*
 * Makes a new WebView as the fragment's whole view each time the view is created, so a recreated
 * view loads the page again. The fragment needs arguments with a "url" entry; getArguments() is
 * read directly.
 */
package com.fennotia;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at its "url" argument and hands the load progress to its activity's progress
 * bar, which WebActivity requests with Window.FEATURE_PROGRESS.
 */
public class WebFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Links that the page opens stay in this view instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress callbacks can still arrive after the fragment has left its
                // activity, when getActivity() returns null, so the check drops them.
                Activity activity = getActivity();
                // The window's progress runs from 0 to 10000, the page's from 0 to 100.
                if (activity != null) {
                    // For example, 45 percent becomes 4500, and a finished page reaches the full
                    // 10000.
                    activity.setProgress(newProgress * 100);
                }
            }
        });
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
