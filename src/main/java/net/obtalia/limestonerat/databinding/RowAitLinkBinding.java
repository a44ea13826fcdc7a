/*
 * Binds a link row: a RelativeLayout root holding a TextView for the link text and an ImageView
 * icon. inflate creates it from row_ait_link, and bind resolves both children by ID. If either is
 * absent, bind throws with the missing ID's name.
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

public final class RowAitLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aitLinktext;

  @NonNull
  public final ImageView imgLinkIcon;

  private RowAitLinkBinding(@NonNull RelativeLayout rootView, @NonNull TextView aitLinktext,
      @NonNull ImageView imgLinkIcon) {
    this.rootView = rootView;
    this.aitLinktext = aitLinktext;
    this.imgLinkIcon = imgLinkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAitLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAitLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only. The explicit addView below handles
    // attachment, so passing true needs a parent.
    View root = inflater.inflate(R.layout.row_ait_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAitLinkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The text is checked before the icon. For example, with the text present and imgLinkIcon
      // missing, id ends at R.id.imgLinkIcon and that name goes into the message.
      id = R.id.ait_linktext;
      TextView aitLinktext = ViewBindings.findChildViewById(rootView, id);
      if (aitLinktext == null) {
        break missingId;
      }

      id = R.id.imgLinkIcon;
      ImageView imgLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkIcon == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the RelativeLayout cast fails for any other
      // root type.
      return new RowAitLinkBinding((RelativeLayout) rootView, aitLinktext, imgLinkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
