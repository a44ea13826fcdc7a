/*
 * Binds the imgsearch image view and two text views for school search info and name in the
 * row_schoolsearch layout, under a RelativeLayout root. inflate builds the layout and hands its
 * root to bind. bind resolves the three ids in order and throws a NullPointerException naming the
 * first that is absent, so only complete bindings are returned.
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

public final class RowSchoolsearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgsearch;

  @NonNull
  public final TextView schoolSearchInfo;

  @NonNull
  public final TextView schoolSearchName;

  /**
   * Private, so a binding is only produced by bind with all three views found.
   */
  private RowSchoolsearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgsearch,
      @NonNull TextView schoolSearchInfo, @NonNull TextView schoolSearchName) {
    this.rootView = rootView;
    this.imgsearch = imgsearch;
    this.schoolSearchInfo = schoolSearchInfo;
    this.schoolSearchName = schoolSearchName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSchoolsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSchoolsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params. addView below attaches on request
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_schoolsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSchoolsearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.imgsearch;
      ImageView imgsearch = ViewBindings.findChildViewById(rootView, id);
      if (imgsearch == null) {
        break missingId;
      }

      id = R.id.school_search_info;
      TextView schoolSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (schoolSearchInfo == null) {
        break missingId;
      }

      id = R.id.school_search_name;
      TextView schoolSearchName = ViewBindings.findChildViewById(rootView, id);
      if (schoolSearchName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RowSchoolsearchBinding((RelativeLayout) rootView, imgsearch, schoolSearchInfo,
          schoolSearchName);
    }
    // For example, if imgsearch and school_search_info resolve but school_search_name does not,
    // this names the school_search_name id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
