/*
 * Binds the drawer layout screen, whose root is a DrawerLayout holding a content frame, a
 * left-hand list and a background image. inflate builds the tree from activity_drawer_layout and
 * passes its root to bind, which looks up the three child views in a fixed order and stops at the
 * first one missing. The drawerLayout field is the root itself, so the binding holds the same
 * object twice, once as rootView for getRoot and once as a public field.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * The view binding for the DrawerLayout.
 */
public final class ActivityDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The frame layout container for the activity content.
   */
  @NonNull
  public final FrameLayout activityFrame;

  /**
   * The root view itself, as a DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The list view of the left drawer.
   */
  @NonNull
  public final ListView leftDrawer;

  /**
   * Required image view found under R.id.main_bgimage; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView mainBgimage;

  private ActivityDrawerLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout activityFrame, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView leftDrawer, @NonNull ImageView mainBgimage) {
    this.rootView = rootView;
    this.activityFrame = activityFrame;
    // Same object as rootView; bind passes the root in for both parameters.
    this.drawerLayout = drawerLayout;
    this.leftDrawer = leftDrawer;
    this.mainBgimage = mainBgimage;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the DrawerLayout itself, which bind casts;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order activity_frame, left_drawer, main_bgimage, and each failure leaves id
      // naming the view that was not found.
      id = R.id.activity_frame;
      FrameLayout activityFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityFrame == null) {
        break missingId;
      }

      // The drawer is the root, not a child, and findChildViewById only searches below the root,
      // so it is taken by casting instead of a lookup and needs no missing-ID check; the cast
      // throws ClassCastException if the root is another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.main_bgimage;
      ImageView mainBgimage = ViewBindings.findChildViewById(rootView, id);
      if (mainBgimage == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; both casts yield the same
      // reference.
      return new ActivityDrawerLayoutBinding((DrawerLayout) rootView, activityFrame, drawerLayout,
          leftDrawer, mainBgimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if activity_frame is found but left_drawer is not, id holds R.id.left_drawer,
    // main_bgimage is never looked up, and the message names left_drawer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
