/*
 * Binds a gallery cell: a RelativeLayout root holding a SquareImageView for the picture and a
 * separate ImageView with the image_galleryselect ID. inflate creates the tree from cell_gallery
 * and delegates to bind. bind checks each child in order and returns an instance only when both
 * exist.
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
import net.obtalia.limestonerat.ui.SquareImageView;

public final class CellGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with ID image_galleryselect, which is the first child resolved in bind.
   */
  @NonNull
  public final ImageView imageGalleryselect;

  @NonNull
  public final SquareImageView picture;

  private CellGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageGalleryselect, @NonNull SquareImageView picture) {
    this.rootView = rootView;
    this.imageGalleryselect = imageGalleryselect;
    this.picture = picture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching, if requested, is done
    // by addView below.
    View root = inflater.inflate(R.layout.cell_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGalleryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The selection image is looked up before the picture, so with both missing the error
      // reports image_galleryselect.
      id = R.id.image_galleryselect;
      ImageView imageGalleryselect = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryselect == null) {
        break missingId;
      }

      id = R.id.picture;
      SquareImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      return new CellGalleryBinding((RelativeLayout) rootView, imageGalleryselect, picture);
    }
    // Resources resolve the int ID back to its qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
