/*
 * Gives typed access to the school-search screen's RelativeLayout root, its ListView and its
 * SearchView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID and throws when one is absent, so a returned instance holds all three views.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class ActivitySchoolSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lstSchoolsearch;

  @NonNull
  public final SearchView searchView;

  private ActivitySchoolSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lstSchoolsearch, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.lstSchoolsearch = lstSchoolsearch;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller wants the view attached, so parent only
    // supplies layout params. The add happens below, which means passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_school_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      id = R.id.lst_schoolsearch;
      ListView lstSchoolsearch = ViewBindings.findChildViewById(rootView, id);
      if (lstSchoolsearch == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ActivitySchoolSearchBinding((RelativeLayout) rootView, lstSchoolsearch,
          searchView);
    }
    // The message uses the qualified name. For example, it reads
    // net.obtalia.limestonerat:id/searchView when the list is found but the search view is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
