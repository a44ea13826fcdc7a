/*
 * Binds the four views of the row_homeworkitem layout, three text views for date, details and
 * title plus one image view, under a RelativeLayout root. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and stops at the first one not found, throwing with
 * that view's resource name. A binding is therefore only returned when all four are present.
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

public final class RowHomeworkitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeworkDate;

  @NonNull
  public final TextView homeworkDetails;

  @NonNull
  public final ImageView homeworkImage;

  @NonNull
  public final TextView homeworkTitle;

  private RowHomeworkitemBinding(@NonNull RelativeLayout rootView, @NonNull TextView homeworkDate,
      @NonNull TextView homeworkDetails, @NonNull ImageView homeworkImage,
      @NonNull TextView homeworkTitle) {
    this.rootView = rootView;
    this.homeworkDate = homeworkDate;
    this.homeworkDetails = homeworkDetails;
    this.homeworkImage = homeworkImage;
    this.homeworkTitle = homeworkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHomeworkitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHomeworkitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent. The optional attach follows
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_homeworkitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHomeworkitemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.homework_date;
      TextView homeworkDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDate == null) {
        break missingId;
      }

      id = R.id.homework_details;
      TextView homeworkDetails = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetails == null) {
        break missingId;
      }

      // Example: if homework_date and homework_details resolve but homework_image does not, the
      // break here leaves id at R.id.homework_image.
      id = R.id.homework_image;
      ImageView homeworkImage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkImage == null) {
        break missingId;
      }

      id = R.id.homework_title;
      TextView homeworkTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException for any other root type.
      return new RowHomeworkitemBinding((RelativeLayout) rootView, homeworkDate, homeworkDetails,
          homeworkImage, homeworkTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
