/*
 * Binds the activity_record_run layout in the same way: twelve entries are found by id in a fixed
 * order, and all are non-null once built. One entry differs: the view under actionBar is wrapped
 * in a ViewTitleBinding. The included title layout is therefore bound in the middle of this method
 * and exposed as a nested binding rather than a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the activity_record_run layout: the event list and the summary of the record to link.
 */
public final class ActivityRecordRunBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view; the title's own views are reached through it.
   */
  @NonNull
  public final ViewTitleBinding actionBar;

  /**
   * btnSubCancel and btnSubOK are only bound here; their handlers are set by the owner.
   */
  @NonNull
  public final Button btnSubCancel;

  @NonNull
  public final Button btnSubOK;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvRunList;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFinishDate;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStep;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private ActivityRecordRunBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleBinding actionBar, @NonNull Button btnSubCancel, @NonNull Button btnSubOK,
      @NonNull LinearLayout llForm, @NonNull LinearLayout llResult,
      @NonNull RecyclerView rvRunList, @NonNull TextView tvCity, @NonNull TextView tvDistance,
      @NonNull TextView tvFinishDate, @NonNull TextView tvFinishTime, @NonNull TextView tvName,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnSubCancel = btnSubCancel;
    this.btnSubOK = btnSubOK;
    this.llForm = llForm;
    this.llResult = llResult;
    this.rvRunList = rvRunList;
    this.tvCity = tvCity;
    this.tvDistance = tvDistance;
    this.tvFinishDate = tvFinishDate;
    this.tvFinishTime = tvFinishTime;
    this.tvName = tvName;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind; the nested title binding's root lies under it.
    return rootView;
  }

  @NonNull
  public static ActivityRecordRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are left out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching, so the returned view is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_record_run, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordRunBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.actionBar;
      // Read as a plain View because ViewTitleBinding.bind takes the include's root as a View.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws stops this method
      // before btnSubCancel and the later ids are checked.
      ViewTitleBinding binding_actionBar = ViewTitleBinding.bind(actionBar);

      id = R.id.btnSubCancel;
      Button btnSubCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSubCancel == null) {
        break missingId;
      }

      id = R.id.btnSubOK;
      Button btnSubOK = ViewBindings.findChildViewById(rootView, id);
      if (btnSubOK == null) {
        break missingId;
      }

      id = R.id.llForm;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.rvRunList;
      // A view of another class under an id gives ClassCastException, not the missing-view error.
      RecyclerView rvRunList = ViewBindings.findChildViewById(rootView, id);
      if (rvRunList == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFinishDate;
      TextView tvFinishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishDate == null) {
        break missingId;
      }

      id = R.id.tvFinishTime;
      TextView tvFinishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only if all twelve entries were found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityRecordRunBinding((LinearLayout) rootView, binding_actionBar, btnSubCancel,
          btnSubOK, llForm, llResult, rvRunList, tvCity, tvDistance, tvFinishDate, tvFinishTime,
          tvName, tvStep);
    }
    // Gives the full resource name, such as com.h2u.sportnote:id/tvStep when tvStep is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
