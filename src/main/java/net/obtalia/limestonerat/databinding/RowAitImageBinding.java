/*
 * Wraps the row_ait_image layout: a LinearLayout root with one ImageView, exposed as aitImage
 * after bind finds it by ID. Callers may inflate a fresh row or bind an existing row view.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class RowAitImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aitImage;

  private RowAitImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView aitImage) {
    this.rootView = rootView;
    this.aitImage = aitImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAitImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAitImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ait_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAitImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ait_image;
      // This is the only required view, so a failure here always reports R.id.ait_image.
      ImageView aitImage = ViewBindings.findChildViewById(rootView, id);
      if (aitImage == null) {
        break missingId;
      }

      // Casting requires the row's root to be a LinearLayout; otherwise ClassCastException is
      // raised before any binding exists.
      return new RowAitImageBinding((LinearLayout) rootView, aitImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
