/*
 * Binds the image gallery layout, a RelativeLayout root holding a ViewPager. inflate creates the
 * views from activity_gallery_pager and passes the root to bind, which finds the pager by ID. bind
 * either returns a binding with both references set or throws naming the missing ID, so a returned
 * binding never holds a null pager.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.obtalia.limestonerat.R;

/**
 * The view binding for the image gallery pager.
 */
public final class ActivityGalleryPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  /**
   * The ViewPager found under R.id.image_pager_control; set once in the constructor and never null
   * after bind returns.
   */
  @NonNull
  public final ViewPager imagePagerControl;

  /**
   * Only bind calls this, after the pager lookup has succeeded.
   */
  private ActivityGalleryPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager imagePagerControl) {
    this.rootView = rootView;
    this.imagePagerControl = imagePagerControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the RelativeLayout itself and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_gallery_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_pager_control;
      // Searches below the root only; a layout without this ID makes the lookup return null.
      ViewPager imagePagerControl = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerControl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityGalleryPagerBinding((RelativeLayout) rootView, imagePagerControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the pager is missing, so the message names R.id.image_pager_control.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
