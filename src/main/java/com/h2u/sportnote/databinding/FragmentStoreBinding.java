/*
 * Binds the fragment_store layout to three typed references: a nested ViewTitleBinding for the
 * title, a TextView and a WebView. The inflate overloads create the tree and pass its root to
 * bind, which looks up the three children in order and throws on the first one absent; only then
 * is the private constructor called.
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

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewTitleBinding actionBar;

  @NonNull
  public final TextView tvPreload;

  @NonNull
  public final WebView webView;

  /**
   * Private, so every instance comes from bind with all three views already checked against null.
   */
  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull TextView tvPreload, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tvPreload = tvPreload;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only lends layout params; attaching is done by hand so
    // the View bound is the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The title view is wrapped only after its null check, so ViewTitleBinding.bind always gets
      // a real view.
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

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

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentStoreBinding((ConstraintLayout) rootView, binding_actionBar, tvPreload,
          webView);
    }
    // Example: if webView is absent, id holds R.id.webView at the break and the message names a
    // resource ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
