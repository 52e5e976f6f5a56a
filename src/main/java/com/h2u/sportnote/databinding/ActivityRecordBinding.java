/*
 * Holds one final, non-null reference for each of 21 views in the activity_record layout, plus its
 * LinearLayout root. Both inflate overloads inflate the layout and delegate to bind. bind finds
 * each view by id in a fixed order and builds the object only after every lookup succeeds;
 * otherwise it throws and no binding exists. The fields are set once in the private constructor
 * and never change.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

/**
 * Typed references to the activity_record layout: the two record lists and the detail view.
 */
public final class ActivityRecordBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five buttons are only bound here; their click handlers are set by whoever holds this
   * binding.
   */
  @NonNull
  public final Button btnAlready;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnTemp;

  @NonNull
  public final Button btnToSubmit;

  /**
   * The only EditText among the bound views.
   */
  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivIcon;

  /**
   * llForm and llResult are both bound at all times, whatever their visibility.
   */
  @NonNull
  public final LinearLayout llForm;

  @NonNull
  public final LinearLayout llResult;

  /**
   * An ImageView, so this slot holds a still picture, not a live map fragment.
   */
  @NonNull
  public final ImageView map;

  /**
   * rvRecordList and rvTempList are separate RecyclerViews, each needing its own adapter.
   */
  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final RecyclerView rvTempList;

  @NonNull
  public final TextView tvCname;

  @NonNull
  public final TextView tvDate;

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
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is through bind, which has checked every argument
   * for null.
   */
  private ActivityRecordBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlready,
      @NonNull Button btnBack, @NonNull Button btnMore, @NonNull Button btnTemp,
      @NonNull Button btnToSubmit, @NonNull EditText etTitle, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llForm, @NonNull LinearLayout llResult, @NonNull ImageView map,
      @NonNull RecyclerView rvRecordList, @NonNull RecyclerView rvTempList,
      @NonNull TextView tvCname, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvPeace, @NonNull TextView tvResultDigi, @NonNull TextView tvResultTen,
      @NonNull TextView tvStep, @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAlready = btnAlready;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.btnTemp = btnTemp;
    this.btnToSubmit = btnToSubmit;
    this.etTitle = etTitle;
    this.ivIcon = ivIcon;
    this.llForm = llForm;
    this.llResult = llResult;
    this.map = map;
    this.rvRecordList = rvRecordList;
    this.rvTempList = rvTempList;
    this.tvCname = tvCname;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPeace = tvPeace;
    this.tvResultDigi = tvResultDigi;
    this.tvResultTen = tvResultTen;
    this.tvStep = tvStep;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  /**
   * Every field is a descendant of this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, because inflate with attach
    // true would return the parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last looked-up id names it in the error.
    int id;
    missingId: {
      id = R.id.btnAlready;
      // Lookups run in this fixed order, so when several views are absent the first one in this
      // order is reported. A view of another class under the id fails with ClassCastException, not
      // with this error.
      Button btnAlready = ViewBindings.findChildViewById(rootView, id);
      if (btnAlready == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnTemp;
      Button btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.btnToSubmit;
      Button btnToSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnToSubmit == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.map;
      // Looked up as an ImageView, so the layout must declare this id on an ImageView.
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rvRecordList;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.rvTempList;
      RecyclerView rvTempList = ViewBindings.findChildViewById(rootView, id);
      if (rvTempList == null) {
        break missingId;
      }

      id = R.id.tvCname;
      TextView tvCname = ViewBindings.findChildViewById(rootView, id);
      if (tvCname == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTip;
      // This is the last lookup: if only tvTip is absent, id still names tvTip when the block is
      // left.
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityRecordBinding((LinearLayout) rootView, btnAlready, btnBack, btnMore,
          btnTemp, btnToSubmit, etTitle, ivIcon, llForm, llResult, map, rvRecordList, rvTempList,
          tvCname, tvDate, tvName, tvPeace, tvResultDigi, tvResultTen, tvStep, tvTime, tvTip);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.h2u.sportnote:id/tvTip when tvTip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
