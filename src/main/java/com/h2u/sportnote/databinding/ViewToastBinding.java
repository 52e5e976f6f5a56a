/*
 * Inflates and binds the view_toast layout, whose root is a LinearLayout with one ImageView and
 * three TextViews. Both inflate overloads build the view tree and then pass it to bind. bind looks
 * up each child by id and returns a holder that exposes the root and the four children as final
 * fields. If any child is absent, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.h2u.sportnote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h2u.sportnote.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView tvF1;

  @NonNull
  public final TextView tvF2;

  @NonNull
  public final TextView tvKM;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull TextView tvF1, @NonNull TextView tvF2, @NonNull TextView tvKM) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.tvF1 = tvF1;
    this.tvF2 = tvF2;
    this.tvKM = tvKM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, because inflating with
    // attach true returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view, checked in the order imageView3, tvF1, tvF2, tvKM.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.tvF1;
      TextView tvF1 = ViewBindings.findChildViewById(rootView, id);
      if (tvF1 == null) {
        break missingId;
      }

      id = R.id.tvF2;
      TextView tvF2 = ViewBindings.findChildViewById(rootView, id);
      if (tvF2 == null) {
        break missingId;
      }

      id = R.id.tvKM;
      TextView tvKM = ViewBindings.findChildViewById(rootView, id);
      if (tvKM == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ViewToastBinding((LinearLayout) rootView, imageView3, tvF1, tvF2, tvKM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
