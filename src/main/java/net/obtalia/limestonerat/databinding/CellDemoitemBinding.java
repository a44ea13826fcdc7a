/*
 * Wraps a demo-item cell whose LinearLayout root holds one ImageView. inflate builds the row from
 * cell_demoitem, and bind resolves the image by ID, throwing if it is missing.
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

public final class CellDemoitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView demoImageView;

  private CellDemoitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView demoImageView) {
    this.rootView = rootView;
    this.demoImageView = demoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDemoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDemoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_demoitem, parent, false);
    // When attachToParent is true the row is added to parent, so parent must be non-null in that
    // case. When it is false, the caller adds getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDemoitemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.demoImageView;
      // findChildViewById searches among rootView's children and their descendants, so the image
      // must sit inside the root rather than be the root itself.
      ImageView demoImageView = ViewBindings.findChildViewById(rootView, id);
      if (demoImageView == null) {
        break missingId;
      }

      return new CellDemoitemBinding((LinearLayout) rootView, demoImageView);
    }
    // With a single required view, id here can only be R.id.demoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
