/*
 * Gives typed access to the seven required views of activity_sms: three buttons, a CheckBox, two
 * EditTexts and a TextView. The inflate overloads inflate the layout and hand its root to bind.
 * bind resolves each id in turn and either returns a fully populated binding or throws, naming the
 * first id it could not find.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the activity_sms layout: phone, code, privacy box and the two buttons.
 */
public final class ActivitySmsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final Button btnSendSMS;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCheck;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tiptxt;

  /**
   * Private; bind is the single path that creates instances, and it calls this only once all seven
   * views are in hand.
   */
  private ActivitySmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrivacy,
      @NonNull Button btnSendSMS, @NonNull Button btnSubmit, @NonNull CheckBox cbAgree,
      @NonNull EditText etCheck, @NonNull EditText etPhone, @NonNull TextView tiptxt) {
    this.rootView = rootView;
    this.btnPrivacy = btnPrivacy;
    this.btnSendSMS = btnSendSMS;
    this.btnSubmit = btnSubmit;
    this.cbAgree = cbAgree;
    this.etCheck = etCheck;
    this.etPhone = etPhone;
    this.tiptxt = tiptxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets its layout parameters be applied to the root, while
    // the attach step is done by hand below.
    View root = inflater.inflate(R.layout.activity_sms, parent, false);
    // Needs a non-null parent when true; addView on null would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.btnPrivacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btnSendSMS;
      Button btnSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMS == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Declared type is CheckBox, so a view with this id of another class throws
      // ClassCastException on this assignment instead of taking the missing-view path.
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etCheck;
      EditText etCheck = ViewBindings.findChildViewById(rootView, id);
      if (etCheck == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tiptxt;
      TextView tiptxt = ViewBindings.findChildViewById(rootView, id);
      if (tiptxt == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the searched view is of another
      // type.
      return new ActivitySmsBinding((LinearLayout) rootView, btnPrivacy, btnSendSMS, btnSubmit,
          cbAgree, etCheck, etPhone, tiptxt);
    }
    // id names the first absent view in lookup order; if btnSubmit and tiptxt are both absent,
    // only btnSubmit is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
