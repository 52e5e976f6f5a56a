/*
 * Binds the fragment_home layout, whose root is a ConstraintLayout, to two typed fields, a
 * TextView and a WebView. inflate creates the tree and passes the root to bind, which finds both
 * ids and throws on the first one missing.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the fragment_home layout: a preload label and the home WebView.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the layout root, and returned as such by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPreload;

  @NonNull
  public final WebView webView;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPreload,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvPreload = tvPreload;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand if requested; attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message names tvPreload.
      id = R.id.tvPreload;
      TextView tvPreload = ViewBindings.findChildViewById(rootView, id);
      if (tvPreload == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, so a root of another type throws ClassCastException once both
      // lookups have passed.
      return new FragmentHomeBinding((ConstraintLayout) rootView, tvPreload, webView);
    }
    // id is R.id.tvPreload or R.id.webView, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
