/*
 * Binds the fragment_run layout to typed, final references for its buttons, text views, guidelines
 * and two library views. Both inflate overloads create the tree and pass its root to bind, which
 * checks each required child in a fixed order and throws on the first one absent. The title bar
 * and the view with id view_select are each wrapped in their own nested binding (ViewTitleBinding
 * and ViewSelectBinding) before the private constructor runs. getRoot hands back the same root,
 * typed as a ConstraintLayout.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Every field is final and non-null once built, because bind checks each view before passing it to
 * the private constructor.
 */
public final class FragmentRunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewTitleBinding actionBar;

  @NonNull
  public final Button btSetKM;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final Button btUploadRun;

  @NonNull
  public final Button btnControl;

  /**
   * SlideToActView comes from the ncorti slidetoact library; the layout must declare that class
   * under btnUnLock, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SlideToActView btnUnLock;

  /**
   * CircularProgressBar comes from the mikhaellopez library and is required like any plain view,
   * so removing it from the layout makes bind fail.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ConstraintLayout clResultView;

  @NonNull
  public final EditText etTitle;

  /**
   * Guidelines are ConstraintLayout helper views; they are bound and null-checked like the rest,
   * so a layout without guideline4, guideline7 or guideline85 cannot be bound.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAim;

  @NonNull
  public final TextView tvDigi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPeace;

  @NonNull
  public final TextView tvResultDigi;

  @NonNull
  public final TextView tvResultTen;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTens;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout vUpload;

  /**
   * A nested binding, not a raw view; its field name is viewSelect while the id it comes from is
   * view_select, so renaming either in the layout means renaming the lookup in bind too.
   */
  @NonNull
  public final ViewSelectBinding viewSelect;

  /**
   * Private: instances come only from bind, and the 28 parameters line up with the fields in
   * declaration order.
   */
  private FragmentRunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull Button btSetKM, @NonNull Button btUpload,
      @NonNull Button btUploadRun, @NonNull Button btnControl, @NonNull SlideToActView btnUnLock,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ConstraintLayout clResultView,
      @NonNull EditText etTitle, @NonNull Guideline guideline4, @NonNull Guideline guideline7,
      @NonNull Guideline guideline85, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView tvAim,
      @NonNull TextView tvDigi, @NonNull TextView tvName, @NonNull TextView tvPeace,
      @NonNull TextView tvResultDigi, @NonNull TextView tvResultTen, @NonNull TextView tvStep,
      @NonNull TextView tvTens, @NonNull TextView tvTime, @NonNull LinearLayout vUpload,
      @NonNull ViewSelectBinding viewSelect) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btSetKM = btSetKM;
    this.btUpload = btUpload;
    this.btUploadRun = btUploadRun;
    this.btnControl = btnControl;
    this.btnUnLock = btnUnLock;
    this.circularProgressBar = circularProgressBar;
    this.clResultView = clResultView;
    this.etTitle = etTitle;
    this.guideline4 = guideline4;
    this.guideline7 = guideline7;
    this.guideline85 = guideline85;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.tvAim = tvAim;
    this.tvDigi = tvDigi;
    this.tvName = tvName;
    this.tvPeace = tvPeace;
    this.tvResultDigi = tvResultDigi;
    this.tvResultTen = tvResultTen;
    this.tvStep = tvStep;
    this.tvTens = tvTens;
    this.tvTime = tvTime;
    this.vUpload = vUpload;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without container layout params and attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is always the layout root; the parent, when
    // given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_run, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it; the attach
    // happens before bind, so a failed lookup leaves the root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      // Found as a plain View and wrapped in ViewTitleBinding on the next step, so a missing title
      // is reported here and a problem inside the title's own layout is raised by
      // ViewTitleBinding.bind.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

      id = R.id.btSetKM;
      // The generic lookup casts to Button at this assignment, so a view of the wrong class throws
      // ClassCastException before the null check runs.
      Button btSetKM = ViewBindings.findChildViewById(rootView, id);
      if (btSetKM == null) {
        break missingId;
      }

      id = R.id.btUpload;
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.btUploadRun;
      Button btUploadRun = ViewBindings.findChildViewById(rootView, id);
      if (btUploadRun == null) {
        break missingId;
      }

      id = R.id.btnControl;
      Button btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      SlideToActView btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.clResultView;
      ConstraintLayout clResultView = ViewBindings.findChildViewById(rootView, id);
      if (clResultView == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline85;
      Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvAim;
      TextView tvAim = ViewBindings.findChildViewById(rootView, id);
      if (tvAim == null) {
        break missingId;
      }

      id = R.id.tvDigi;
      TextView tvDigi = ViewBindings.findChildViewById(rootView, id);
      if (tvDigi == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPeace;
      TextView tvPeace = ViewBindings.findChildViewById(rootView, id);
      if (tvPeace == null) {
        break missingId;
      }

      id = R.id.tvResultDigi;
      TextView tvResultDigi = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDigi == null) {
        break missingId;
      }

      id = R.id.tvResultTen;
      TextView tvResultTen = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTen == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTens;
      TextView tvTens = ViewBindings.findChildViewById(rootView, id);
      if (tvTens == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vUpload;
      LinearLayout vUpload = ViewBindings.findChildViewById(rootView, id);
      if (vUpload == null) {
        break missingId;
      }

      // The id here is view_select, not viewSelect; the error message for this lookup therefore
      // names view_select.
      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ViewSelectBinding.bind never receives null.
      ViewSelectBinding binding_viewSelect = ViewSelectBinding.bind(viewSelect);

      // Reached only after all 27 lookups succeed; the cast of rootView to ConstraintLayout is the
      // last step, so a root of another class throws ClassCastException even when every child
      // exists.
      return new FragmentRunBinding((ConstraintLayout) rootView, binding_actionBar, btSetKM,
          btUpload, btUploadRun, btnControl, btnUnLock, circularProgressBar, clResultView, etTitle,
          guideline4, guideline7, guideline85, textView12, textView13, textView4, textView6, tvAim,
          tvDigi, tvName, tvPeace, tvResultDigi, tvResultTen, tvStep, tvTens, tvTime, vUpload,
          binding_viewSelect);
    }
    // Example: with tvTime and vUpload both absent, tvTime is checked first, id holds R.id.tvTime
    // at the break, and the message carries a name ending in id/tvTime; vUpload goes unreported
    // until tvTime is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
