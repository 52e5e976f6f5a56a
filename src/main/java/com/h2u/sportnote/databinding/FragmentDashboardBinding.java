/*
 * Binds the fragment_dashboard view tree to typed fields: a nested title binding, an EditText, a
 * RecyclerView, three tab buttons, a TextView and a WebView. inflate creates the tree and calls
 * bind, which resolves eight ids in order and constructs the binding only if all are present. Any
 * absent id stops bind with an exception naming it.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the fragment_dashboard layout: event tabs, search, list and the event WebView.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ViewTitleBinding.bind from the view with id actionBar.
   */
  @NonNull
  public final ViewTitleBinding actionBar;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final Button tabDomestic;

  @NonNull
  public final Button tabForeign;

  @NonNull
  public final Button tabIRunner;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final WebView webView;

  /**
   * Private; bind, the only caller, passes in views already checked to be non-null.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull EditText editSearch,
      @NonNull RecyclerView rvGameList, @NonNull Button tabDomestic, @NonNull Button tabForeign,
      @NonNull Button tabIRunner, @NonNull TextView tvEmpty, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.editSearch = editSearch;
    this.rvGameList = rvGameList;
    this.tabDomestic = tabDomestic;
    this.tabForeign = tabForeign;
    this.tabIRunner = tabIRunner;
    this.tvEmpty = tvEmpty;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree with no parent; the caller attaches it, for example by returning it from a
   * fragment's view creation.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Created before editSearch and the other lookups run, so it exists even if a later id turns
      // out to be missing.
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.rvGameList;
      RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.tabDomestic;
      Button tabDomestic = ViewBindings.findChildViewById(rootView, id);
      if (tabDomestic == null) {
        break missingId;
      }

      id = R.id.tabForeign;
      Button tabForeign = ViewBindings.findChildViewById(rootView, id);
      if (tabForeign == null) {
        break missingId;
      }

      id = R.id.tabIRunner;
      Button tabIRunner = ViewBindings.findChildViewById(rootView, id);
      if (tabIRunner == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.webView;
      // The declared type decides the cast: a non-WebView with this id throws ClassCastException
      // instead of taking the missing-view path.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all eight lookups have
      // succeeded.
      return new FragmentDashboardBinding((LinearLayout) rootView, binding_actionBar, editSearch,
          rvGameList, tabDomestic, tabForeign, tabIRunner, tvEmpty, webView);
    }
    // For example, if tabForeign is absent, bind has already passed the first four ids, and
    // tabForeign's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
