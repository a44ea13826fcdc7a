/*
 * Wraps the row_ait_plain layout, a LinearLayout root containing one TextView with ID
 * ait_plaintext. bind finds that text view and builds the binding, or throws naming the ID when
 * the view is missing.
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

public final class RowAitPlainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind and final, so it keeps pointing at the same TextView for the binding's
   * lifetime.
   */
  @NonNull
  public final TextView aitPlaintext;

  private RowAitPlainBinding(@NonNull LinearLayout rootView, @NonNull TextView aitPlaintext) {
    this.rootView = rootView;
    this.aitPlaintext = aitPlaintext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAitPlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAitPlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional add below is the only attach path.
    View root = inflater.inflate(R.layout.row_ait_plain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAitPlainBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ait_plaintext;
      TextView aitPlaintext = ViewBindings.findChildViewById(rootView, id);
      if (aitPlaintext == null) {
        break missingId;
      }

      return new RowAitPlainBinding((LinearLayout) rootView, aitPlaintext);
    }
    // Converts the failing int ID to its resource name, so the exception shows a qualified name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
