/*
 * Binds the fragment_member layout to typed, final references so callers reach each child view
 * without looking it up themselves. Both inflate overloads build the view tree and hand its root
 * to bind, which finds every required child in a fixed order and stops at the first one absent.
 * Only then is the private constructor called, so a returned object never holds a null view. The
 * root is kept as a ConstraintLayout for getRoot, and the action bar is wrapped in its own
 * ViewTitleBinding instead of being held as a plain view.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances never change after construction: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included view with id actionBar, so the title's children are
   * reached through this object rather than through a raw View.
   */
  @NonNull
  public final ViewTitleBinding actionBar;

  @NonNull
  public final Button btnMemberEdit;

  @NonNull
  public final Button btnPicEdit;

  @NonNull
  public final ImageButton btnRecords;

  @NonNull
  public final ImageButton btnSign;

  @NonNull
  public final ConstraintLayout clEditView;

  @NonNull
  public final EditText etEditDesc;

  @NonNull
  public final EditText etEditEmail;

  @NonNull
  public final EditText etEditName;

  /**
   * CircleImageView comes from the hdodenhof library and is looked up like any other view, so the
   * layout must declare that class under ivEditAvtar for the typed assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivEditAvtar;

  @NonNull
  public final CircleImageView ivMemberAvtar;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvMemberDesc;

  @NonNull
  public final TextView tvMemberEmail;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPhone;

  /**
   * Private, so the only way in is bind, which has checked each argument against null before
   * calling; the parameters follow the field order one for one.
   */
  private FragmentMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull Button btnMemberEdit,
      @NonNull Button btnPicEdit, @NonNull ImageButton btnRecords, @NonNull ImageButton btnSign,
      @NonNull ConstraintLayout clEditView, @NonNull EditText etEditDesc,
      @NonNull EditText etEditEmail, @NonNull EditText etEditName,
      @NonNull CircleImageView ivEditAvtar, @NonNull CircleImageView ivMemberAvtar,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llEditInfo,
      @NonNull LinearLayout llInfo, @NonNull TextView tvMemberDesc,
      @NonNull TextView tvMemberEmail, @NonNull TextView tvMemberName,
      @NonNull TextView tvMemberPhone) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnMemberEdit = btnMemberEdit;
    this.btnPicEdit = btnPicEdit;
    this.btnRecords = btnRecords;
    this.btnSign = btnSign;
    this.clEditView = clEditView;
    this.etEditDesc = etEditDesc;
    this.etEditEmail = etEditEmail;
    this.etEditName = etEditName;
    this.ivEditAvtar = ivEditAvtar;
    this.ivMemberAvtar = ivMemberAvtar;
    this.linearLayout3 = linearLayout3;
    this.llEditInfo = llEditInfo;
    this.llInfo = llInfo;
    this.tvMemberDesc = tvMemberDesc;
    this.tvMemberEmail = tvMemberEmail;
    this.tvMemberName = tvMemberName;
    this.tvMemberPhone = tvMemberPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent only supplies layout params for the root,
    // and attaching is done by hand below, so the View passed to bind is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root stays added to parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      // The action bar is found as a plain View first and wrapped only afterwards, so its absence
      // is reported here while a failure inside its own layout comes from ViewTitleBinding.bind.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

      id = R.id.btnMemberEdit;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // another class under btnMemberEdit throws ClassCastException instead of reaching the null
      // check.
      Button btnMemberEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberEdit == null) {
        break missingId;
      }

      id = R.id.btnPicEdit;
      Button btnPicEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPicEdit == null) {
        break missingId;
      }

      id = R.id.btnRecords;
      ImageButton btnRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnRecords == null) {
        break missingId;
      }

      id = R.id.btnSign;
      ImageButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.clEditView;
      ConstraintLayout clEditView = ViewBindings.findChildViewById(rootView, id);
      if (clEditView == null) {
        break missingId;
      }

      id = R.id.etEditDesc;
      EditText etEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (etEditDesc == null) {
        break missingId;
      }

      id = R.id.etEditEmail;
      EditText etEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEditEmail == null) {
        break missingId;
      }

      id = R.id.etEditName;
      EditText etEditName = ViewBindings.findChildViewById(rootView, id);
      if (etEditName == null) {
        break missingId;
      }

      id = R.id.ivEditAvtar;
      CircleImageView ivEditAvtar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvtar == null) {
        break missingId;
      }

      id = R.id.ivMemberAvtar;
      CircleImageView ivMemberAvtar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvtar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llEditInfo;
      LinearLayout llEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvMemberDesc;
      TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDesc == null) {
        break missingId;
      }

      id = R.id.tvMemberEmail;
      TextView tvMemberEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberEmail == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvMemberPhone;
      TextView tvMemberPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPhone == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view; the cast of the root to ConstraintLayout
      // comes last, so a root of another class fails only after every child was found.
      return new FragmentMemberBinding((ConstraintLayout) rootView, binding_actionBar,
          btnMemberEdit, btnPicEdit, btnRecords, btnSign, clEditView, etEditDesc, etEditEmail,
          etEditName, ivEditAvtar, ivMemberAvtar, linearLayout3, llEditInfo, llInfo, tvMemberDesc,
          tvMemberEmail, tvMemberName, tvMemberPhone);
    }
    // Example: if only tvMemberPhone is absent, every earlier check passes, id still holds
    // R.id.tvMemberPhone at the break, and getResourceName gives a name ending in id/tvMemberPhone
    // for the message. When several views are absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
