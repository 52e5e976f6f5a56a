/*
 * Wraps an inflated activity_setting view tree in one object whose final fields point at each
 * required child view, so callers use typed fields instead of repeated id lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up nine ids in a fixed order,
 * wraps the actionBar view in a ViewTitleBinding, and only then calls the private constructor. A
 * missing id ends bind with an exception, so every instance it returns has all fields set.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the activity_setting layout: the main panel and the bell and info panels.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it holds the same view that bind searched, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTitleBinding actionBar;

  @NonNull
  public final Button btnBell;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageButton ibPrivacy;

  @NonNull
  public final LinearLayout llBell;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final Switch switch1;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull Button btnBell, @NonNull Button btnInfo,
      @NonNull Button btnLogout, @NonNull ImageButton ibPrivacy, @NonNull LinearLayout llBell,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llMain, @NonNull Switch switch1) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBell = btnBell;
    this.btnInfo = btnInfo;
    this.btnLogout = btnLogout;
    this.ibPrivacy = ibPrivacy;
    this.llBell = llBell;
    this.llInfo = llInfo;
    this.llMain = llMain;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root element's layout_ attributes
   * into layout parameters.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below; the parent is still
    // passed so the inflater can build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

      id = R.id.btnBell;
      // The generic lookup result is cast to Button on assignment, so a view that has this id but
      // another type fails with ClassCastException, not the missing-view error.
      Button btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ibPrivacy;
      ImageButton ibPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ibPrivacy == null) {
        break missingId;
      }

      id = R.id.llBell;
      LinearLayout llBell = ViewBindings.findChildViewById(rootView, id);
      if (llBell == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // Assumes the searched view is a LinearLayout; any other root type throws ClassCastException
      // here, after all nine lookups have passed.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_actionBar, btnBell,
          btnInfo, btnLogout, ibPrivacy, llBell, llInfo, llMain, switch1);
    }
    // id still holds the failed lookup. If btnInfo and llMain are both absent, bind stops at
    // btnInfo, so only that name, in the form package:id/btnInfo, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
