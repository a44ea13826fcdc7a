/*
 * Binds the menu_icon image view and navmenu_row_title text view of the row_navmenu layout, rooted
 * at a RelativeLayout. inflate inflates the layout and hands the root to bind, which resolves both
 * ids in order and throws if either is absent.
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

public final class RowNavmenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null on every returned binding, since bind throws before construction when the view is
   * absent.
   */
  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView navmenuRowTitle;

  private RowNavmenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuIcon,
      @NonNull TextView navmenuRowTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.navmenuRowTitle = navmenuRowTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNavmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNavmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. addView below does the attach when asked,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_navmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNavmenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.navmenu_row_title;
      TextView navmenuRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (navmenuRowTitle == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout.
      return new RowNavmenuBinding((RelativeLayout) rootView, menuIcon, navmenuRowTitle);
    }
    // If menu_icon is found but navmenu_row_title is not, id is R.id.navmenu_row_title here and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
