/*
 * Binds the header_image image view of the row_navmenuheader layout, whose root is a
 * RelativeLayout. inflate builds the layout and calls bind, which throws with the missing id's
 * resource name if header_image cannot be found.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class RowNavmenuheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerImage;

  private RowNavmenuheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNavmenuheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNavmenuheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.row_navmenuheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNavmenuheaderBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block, so the check and throw sit inline.
    int id = R.id.header_image;
    ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
    if (headerImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new RowNavmenuheaderBinding((RelativeLayout) rootView, headerImage);
  }
}
