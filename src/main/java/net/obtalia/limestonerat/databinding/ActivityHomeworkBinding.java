/*
 * Binds the homework list layout, a RelativeLayout root holding one ListView. inflate builds the
 * views from activity_homework and passes the root to bind. bind finds the list by ID and stores
 * both references, or throws naming the missing ID.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * Viewbinding for the homework list view.
 */
public final class ActivityHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  /**
   * The ListView found under R.id.homework_listview; final and never null once bind returns.
   */
  @NonNull
  public final ListView homeworkListview;

  /**
   * Private, so every instance comes from bind after the list has been found.
   */
  private ActivityHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView homeworkListview) {
    this.rootView = rootView;
    this.homeworkListview = homeworkListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homework_listview;
      // null here means no view below the root carries R.id.homework_listview.
      ListView homeworkListview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityHomeworkBinding((RelativeLayout) rootView, homeworkListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.homework_listview, so the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
