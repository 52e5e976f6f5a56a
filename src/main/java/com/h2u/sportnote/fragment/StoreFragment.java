/*
 * Shows a shop page in a WebView with JavaScript on, and keeps every followed link inside that
 * WebView. When a page finishes, the preload text is hidden and the WebView is shown unless an
 * error was seen. A load error hides the WebView and shows a dialog that cannot be dismissed; its
 * button reloads the start page and clears the error flag.
 */
package com.h2u.sportnote.fragment;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.h2u.sportnote.R;
import com.h2u.sportnote.databinding.FragmentStoreBinding;

public class StoreFragment extends Fragment {

    private FragmentStoreBinding binding;
    private WebView webview;
    /**
     * Set by onReceivedError and cleared by the retry button. While it is true, a finished page
     * does not make the WebView visible.
     */
    private boolean isError = false;
    private final String WEB_URL = "sportsite.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentStoreBinding.inflate(inflater);
        ConstraintLayout root = binding.getRoot();

        webview = binding.webView;
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient(){
            @RequiresApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the request's URL here and returning true keeps navigation inside this
                // WebView instead of another app. This overload takes a WebResourceRequest, hence
                // the API level N requirement.
                view.loadUrl(request.getUrl() + "");
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // A page can finish after onDestroyView has cleared the binding.
                if(binding != null){
                    binding.tvPreload.setVisibility(View.GONE);
                }
                // A page that finishes after an error leaves the WebView hidden until the user
                // retries.
                if (isError == false){
                    webview.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // After onDestroyView the tab is gone: no retry dialog over another screen.
                if (binding == null) return;
                webview.setVisibility(View.GONE);
                View alertView = getLayoutInflater().inflate(R.layout.view_alert,null);
                Button button = alertView.findViewById(R.id.button1);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                isError = true;
                // The dialog cannot be cancelled, so its button is the only way out, and that
                // button always reloads.
                builder.setCancelable(false);
                builder.setView(alertView);
                AlertDialog dialog = builder.create();
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry loads the start page again, not the URL that failed.
                        webview.loadUrl("https://buy.sportsite.example/");
                        isError = false;
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });
        webview.loadUrl("https://buy.sportsite.example/");

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later WebView callbacks see null here, so they skip the view work and the error dialog.
        binding = null;
    }



}
