/*
 * Binds the view_alert layout to typed references for two buttons and three text views, with a
 * LinearLayout as root rather than the ConstraintLayout used by the other bindings. The inflate
 * overloads build the tree and pass its root to bind, which checks the five children in order and
 * throws on the first one absent. There is no nested binding, so every field refers directly to a
 * view in this layout.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * All fields are final and are set once by the private constructor, which only bind calls after
 * checking each view.
 */
public final class ViewAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView tvAlertDesc;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvAlertTitle;

  /**
   * Private, so a ViewAlertBinding can exist only once all five child views have been found.
   */
  private ViewAlertBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView tvAlertDesc, @NonNull TextView tvAlertMsg,
      @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.tvAlertDesc = tvAlertDesc;
    this.tvAlertMsg = tvAlertMsg;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the View passed to bind is the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.button1;
      // The typed lookup casts to Button here, so a view of another class under button1 throws
      // ClassCastException instead of failing the null check.
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.tvAlertDesc;
      TextView tvAlertDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDesc == null) {
        break missingId;
      }

      id = R.id.tvAlertMsg;
      TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ViewAlertBinding((LinearLayout) rootView, button1, button2, tvAlertDesc,
          tvAlertMsg, tvAlertTitle);
    }
    // Example: if tvAlertMsg and tvAlertTitle are both absent, the break happens at tvAlertMsg and
    // only a name ending in id/tvAlertMsg appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
