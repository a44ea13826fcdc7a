/*
 * Binds a row layout whose LinearLayout root holds one TextView with ID ait_boxouttext. inflate
 * builds it from row_ait_boxout, and bind checks that the text view exists, so every returned
 * binding has it set.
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

public final class RowAitBoxoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aitBoxouttext;

  private RowAitBoxoutBinding(@NonNull LinearLayout rootView, @NonNull TextView aitBoxouttext) {
    this.rootView = rootView;
    this.aitBoxouttext = aitBoxouttext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAitBoxoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAitBoxoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to inflate. Attachment happens below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.row_ait_boxout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAitBoxoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ait_boxouttext;
      // A null result means no child of the root, at any depth, has R.id.ait_boxouttext.
      TextView aitBoxouttext = ViewBindings.findChildViewById(rootView, id);
      if (aitBoxouttext == null) {
        break missingId;
      }

      return new RowAitBoxoutBinding((LinearLayout) rootView, aitBoxouttext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the qualified ID name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
