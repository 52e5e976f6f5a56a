/*
 * Binds the view_select layout to ten typed fields: two buttons, two ConstraintLayouts, an
 * EditText and five TextViews, under a FrameLayout root. Both inflate overloads build the tree and
 * delegate to bind. bind finds each id in a fixed order and constructs the binding only once all
 * ten are found. Its root type differs from the activity bindings, so the cast in bind and the
 * type returned by getRoot are FrameLayout.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the view_select layout, the run target picker included as view_select.
 */
public final class ViewSelectBinding implements ViewBinding {
  /**
   * FrameLayout because that is the layout's root type; getRoot returns it as such.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelectCancel;

  @NonNull
  public final Button btnSelectOK;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etSetkm;

  @NonNull
  public final TextView tv10km;

  @NonNull
  public final TextView tv5km;

  @NonNull
  public final TextView tvAllMa;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvHalfMa;

  @NonNull
  public final ConstraintLayout vButtonBG;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private ViewSelectBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelectCancel,
      @NonNull Button btnSelectOK, @NonNull ConstraintLayout clContent, @NonNull EditText etSetkm,
      @NonNull TextView tv10km, @NonNull TextView tv5km, @NonNull TextView tvAllMa,
      @NonNull TextView tvCustom, @NonNull TextView tvHalfMa, @NonNull ConstraintLayout vButtonBG) {
    this.rootView = rootView;
    this.btnSelectCancel = btnSelectCancel;
    this.btnSelectOK = btnSelectOK;
    this.clContent = clContent;
    this.etSetkm = etSetkm;
    this.tv10km = tv10km;
    this.tv5km = tv5km;
    this.tvAllMa = tvAllMa;
    this.tvCustom = tvCustom;
    this.tvHalfMa = tvHalfMa;
    this.vButtonBG = vButtonBG;
  }

  /**
   * Returns the FrameLayout root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout_ attributes are not applied until it is added
   * to a parent.
   */
  @NonNull
  public static ViewSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the FrameLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.view_select, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.btnSelectCancel;
      Button btnSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCancel == null) {
        break missingId;
      }

      id = R.id.btnSelectOK;
      Button btnSelectOK = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOK == null) {
        break missingId;
      }

      id = R.id.clContent;
      // clContent and vButtonBG are both typed ConstraintLayout; a view of any other class under
      // either id throws ClassCastException on assignment.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etSetkm;
      // The EditText is only located here; bind does not read or validate its text.
      EditText etSetkm = ViewBindings.findChildViewById(rootView, id);
      if (etSetkm == null) {
        break missingId;
      }

      id = R.id.tv10km;
      TextView tv10km = ViewBindings.findChildViewById(rootView, id);
      if (tv10km == null) {
        break missingId;
      }

      id = R.id.tv5km;
      TextView tv5km = ViewBindings.findChildViewById(rootView, id);
      if (tv5km == null) {
        break missingId;
      }

      id = R.id.tvAllMa;
      TextView tvAllMa = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMa == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvHalfMa;
      TextView tvHalfMa = ViewBindings.findChildViewById(rootView, id);
      if (tvHalfMa == null) {
        break missingId;
      }

      id = R.id.vButtonBG;
      ConstraintLayout vButtonBG = ViewBindings.findChildViewById(rootView, id);
      if (vButtonBG == null) {
        break missingId;
      }

      // Reached after all ten lookups pass; a root that is not a FrameLayout fails this cast.
      return new ViewSelectBinding((FrameLayout) rootView, btnSelectCancel, btnSelectOK, clContent,
          etSetkm, tv10km, tv5km, tvAllMa, tvCustom, tvHalfMa, vButtonBG);
    }
    // id is left at the first absent view in order. If tv5km and tvCustom are both missing, bind
    // stops at tv5km, and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
