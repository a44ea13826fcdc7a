/*
 * Binds the single homework_header_title text view of the row_homeworkheader layout, whose root is
 * a LinearLayout. inflate creates the view tree and delegates to bind, which finds the child or
 * throws, so homeworkHeaderTitle is never null on a returned binding.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class RowHomeworkheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkHeaderTitle;

  private RowHomeworkheaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkHeaderTitle) {
    this.rootView = rootView;
    this.homeworkHeaderTitle = homeworkHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeworkheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeworkheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. It must not be null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.row_homeworkheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeworkheaderBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if replaces the labeled block used where several views
    // are checked.
    int id = R.id.homework_header_title;
    TextView homeworkHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (homeworkHeaderTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new RowHomeworkheaderBinding((LinearLayout) rootView, homeworkHeaderTitle);
  }
}
