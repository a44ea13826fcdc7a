/*
 * Binds ten views of the row_messagelist layout, eight image views and two text views for date and
 * details, under a RelativeLayout root. Callers use inflate to build a fresh row or bind to wrap
 * an existing view, and inflate always routes through bind. bind checks the children one by one in
 * the order the constructor takes them and throws on the first absent one, so every public field
 * of a returned binding is set.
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

public final class RowMessagelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each image field matches its layout id by name; for example, imageView10 is looked up as
   * R.id.imageView10.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView messagelistDate;

  @NonNull
  public final TextView messagelistDetails;

  /**
   * Private, and reached only from bind once all ten lookups succeeded.
   */
  private RowMessagelistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull TextView messagelistDate,
      @NonNull TextView messagelistDetails) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.messagelistDate = messagelistDate;
    this.messagelistDetails = messagelistDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row with no parent layout params.
   */
  @NonNull
  public static RowMessagelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens below and only works when
    // parent is non-null.
    View root = inflater.inflate(R.layout.row_messagelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessagelistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookup order decides which id is reported when several views are missing. With both
    // imageView3 and messagelist_date absent, the break after imageView3 comes first and only that
    // id reaches the message.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.messagelist_date;
      TextView messagelistDate = ViewBindings.findChildViewById(rootView, id);
      if (messagelistDate == null) {
        break missingId;
      }

      id = R.id.messagelist_details;
      TextView messagelistDetails = ViewBindings.findChildViewById(rootView, id);
      if (messagelistDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after all ten children
      // were found.
      return new RowMessagelistBinding((RelativeLayout) rootView, imageView10, imageView11,
          imageView3, imageView5, imageView6, imageView7, imageView8, imageView9, messagelistDate,
          messagelistDetails);
    }
    // The failure is a NullPointerException carrying the resource name, not a null return, so
    // callers never get a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
