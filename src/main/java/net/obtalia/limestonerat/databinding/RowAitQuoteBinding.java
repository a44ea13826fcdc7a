/*
 * Binds the row_ait_quote layout, whose LinearLayout root contains a TextView with ID
 * ait_quotetext. inflate produces the view tree and hands it to bind. bind resolves the text view
 * and returns the binding, or throws if it is absent.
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

public final class RowAitQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aitQuotetext;

  private RowAitQuoteBinding(@NonNull LinearLayout rootView, @NonNull TextView aitQuotetext) {
    this.rootView = rootView;
    this.aitQuotetext = aitQuotetext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAitQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving it to the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAitQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_ait_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAitQuoteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ait_quotetext;
      // The lookup searches below rootView, and this one check covers the only required view.
      TextView aitQuotetext = ViewBindings.findChildViewById(rootView, id);
      if (aitQuotetext == null) {
        break missingId;
      }

      // The cast ties bind to LinearLayout roots, matching getRoot's return type.
      return new RowAitQuoteBinding((LinearLayout) rootView, aitQuotetext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
