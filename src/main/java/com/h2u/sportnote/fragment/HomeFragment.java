/*
 * Shows the site's app home page in a WebView. onCreateView forces night mode and sets up a client
 * that keeps navigation inside the WebView. That client hides the preload label when a page
 * finishes and shows the WebView unless an error is pending. On a load error it shows a
 * non-cancelable dialog whose button reloads the home page. The method then replaces all WebView
 * cookies with the login cookies, persists them, and loads the home page. isError is shared
 * between the error dialog and onPageFinished.
 */
package com.h2u.sportnote.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.h2u.sportnote.R;
import com.h2u.sportnote.controller.mainService;
import com.h2u.sportnote.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    private WebView webview;
    /**
     * Set when a load fails and cleared by the retry button. While it is true, finished pages
     * leave the WebView hidden.
     */
    private boolean isError = false;
    private final String WEB_URL = "racehub.example";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The default night mode applies to the whole app, not only this fragment, and is set
        // again on every view creation.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        binding = FragmentHomeBinding.inflate(inflater);
        webview = binding.webView;
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link loads inside this WebView rather than in an external browser.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The preload label goes away after the first finished page, even one that ended
                // in an error.
                if (binding != null) binding.tvPreload.setVisibility(View.GONE);
                if (!isError) {
                    webview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After onDestroyView the tab is gone: no retry dialog over another screen.
                if (binding == null) return;
                webview.setVisibility(View.GONE);
                @SuppressLint("InflateParams")
                View dialogView = getLayoutInflater().inflate(R.layout.view_alert, null);
                Button button1 = dialogView.findViewById(R.id.button1);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The flag is set before the dialog shows, so the onPageFinished that follows the
                // failed load keeps the WebView hidden.
                isError = true;
                builder.setCancelable(false);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reloads the home page without setting the cookies again.
                        webview.loadUrl("https://www.racehub.example/index.php?q=app_index");
                        isError = false;
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Unlike the competition pages, the destination cookie here always points at the site
        // root.
        String nexturl = "nexturl=https://www.racehub.example/;";
        String accountId = "socialtype="+ mainService.LoadPrefs(getContext(), "socialtype")+";";
        String jwt = "jwt=" + mainService.LoadPrefs(getContext(), "token") + ";";
        // Domain and Path are attributes of each login cookie, so that every racehub.example host,
        // the login page's among them, gets it.
        String scope = " Domain=.racehub.example; Path=/";
        // All WebView cookies are cleared first, so only the three cookies set below remain.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        cookieManager.setCookie(".racehub.example", nexturl + scope);
        cookieManager.setCookie(".racehub.example", accountId + scope);
        cookieManager.setCookie(".racehub.example", jwt + scope);

        cookieManager.getCookie("https://www.racehub.example/");
        // Cookies are persisted before loading so the request carries them. Below Lollipop,
        // CookieSyncManager does the syncing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) cookieManager.flush();
        else CookieSyncManager.getInstance().sync();

        webview.loadUrl("https://www.racehub.example/index.php?q=app_index");
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null binding tells the WebView callbacks that the view is gone.
        binding = null;
    }

}
