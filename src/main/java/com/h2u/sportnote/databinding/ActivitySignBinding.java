/*
 * Binds the activity_sign view tree to fifteen typed fields: three buttons, two LinearLayouts, two
 * RecyclerViews and eight TextViews. The inflate overloads create the tree and delegate to bind.
 * bind checks each id in a fixed order and builds the object only when all are found. Unlike
 * several sibling bindings here, it has no nested title binding, so every field is a plain view
 * taken straight from the tree.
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
 * Typed references to the activity_sign layout: events, then unlinked records, then the summary.
 */
public final class ActivitySignBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private so callers reach the root only through the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSubCancel;

  @NonNull
  public final Button btnSubOK;

  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final RecyclerView rvRunList;

  @NonNull
  public final TextView tabRun;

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

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each argument unchanged; it is reachable only from bind, which has already ensured that
   * none of them is null.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSubCancel, @NonNull Button btnSubOK, @NonNull LinearLayout llForm,
      @NonNull LinearLayout llResult, @NonNull RecyclerView rvRecordList,
      @NonNull RecyclerView rvRunList, @NonNull TextView tabRun, @NonNull TextView tvCity,
      @NonNull TextView tvDistance, @NonNull TextView tvFinishDate, @NonNull TextView tvFinishTime,
      @NonNull TextView tvName, @NonNull TextView tvStep, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubCancel = btnSubCancel;
    this.btnSubOK = btnSubOK;
    this.llForm = llForm;
    this.llResult = llResult;
    this.rvRecordList = rvRecordList;
    this.rvRunList = rvRunList;
    this.tabRun = tabRun;
    this.tvCity = tvCity;
    this.tvDistance = tvDistance;
    this.tvFinishDate = tvFinishDate;
    this.tvFinishTime = tvFinishTime;
    this.tvName = tvName;
    this.tvStep = tvStep;
    this.tvTip = tvTip;
  }

  /**
   * Covariant override: callers get the root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree; the caller must add getRoot to a parent itself, for example by
   * passing it to setContentView.
   */
  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the boolean is handled on the next lines so that bind always
    // receives the layout's own root view and not the parent.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    // The labeled block lets the fifteen checks share one failure path after the block instead of
    // fifteen separate throws.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view carries this id, and that null is the only
      // case bind treats as missing.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.rvRecordList;
      // Both RecyclerViews are only located here; adapters and layout managers have to be set by
      // the caller.
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.rvRunList;
      RecyclerView rvRunList = ViewBindings.findChildViewById(rootView, id);
      if (rvRunList == null) {
        break missingId;
      }

      id = R.id.tabRun;
      TextView tabRun = ViewBindings.findChildViewById(rootView, id);
      if (tabRun == null) {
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

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded. The cast requires the searched view
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySignBinding((LinearLayout) rootView, btnBack, btnSubCancel, btnSubOK,
          llForm, llResult, rvRecordList, rvRunList, tabRun, tvCity, tvDistance, tvFinishDate,
          tvFinishTime, tvName, tvStep, tvTip);
    }
    // For example, with only tvTip absent, the fourteen earlier lookups pass and id is left at
    // R.id.tvTip, whose resource name is then put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding is never returned with a null field, even though every field is
    // marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
