/*
 * Binds the schoolselection_image image view and schoolselection_title text view of the
 * row_schoolselection layout, rooted at a RelativeLayout. Both inflate overloads finish in bind,
 * which looks up the two ids in order and throws on the first missing one, so a returned binding
 * has both fields set.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class RowSchoolselectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView schoolselectionImage;

  @NonNull
  public final TextView schoolselectionTitle;

  private RowSchoolselectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView schoolselectionImage, @NonNull TextView schoolselectionTitle) {
    this.rootView = rootView;
    this.schoolselectionImage = schoolselectionImage;
    this.schoolselectionTitle = schoolselectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static RowSchoolselectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchoolselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater. A true value with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.row_schoolselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchoolselectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Image first, then title: if both are absent, the image's id is the one reported.
      id = R.id.schoolselection_image;
      ImageView schoolselectionImage = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionImage == null) {
        break missingId;
      }

      id = R.id.schoolselection_title;
      TextView schoolselectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is another view type.
      return new RowSchoolselectionBinding((RelativeLayout) rootView, schoolselectionImage,
          schoolselectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
