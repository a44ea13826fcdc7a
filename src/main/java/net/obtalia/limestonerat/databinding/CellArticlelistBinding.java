/*
 * Binds one article-list cell layout: a RelativeLayout containing a FourThreeImageView named
 * picture and a TextView named text. Callers either inflate the layout or pass an already inflated
 * row to bind, then fill the two public fields. getRoot returns the view to place in a list or
 * parent.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;
import net.obtalia.limestonerat.ui.FourThreeImageView;

public final class CellArticlelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FourThreeImageView picture;

  @NonNull
  public final TextView text;

  private CellArticlelistBinding(@NonNull RelativeLayout rootView,
      @NonNull FourThreeImageView picture, @NonNull TextView text) {
    this.rootView = rootView;
    this.picture = picture;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellArticlelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellArticlelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets that parent's layout params apply. The
    // optional add is done separately on the next lines.
    View root = inflater.inflate(R.layout.cell_articlelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellArticlelistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // picture is checked before text, so if both are missing the exception names R.id.picture.
      id = R.id.picture;
      FourThreeImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the root of cell_articlelist is a RelativeLayout; a root of another type
      // throws ClassCastException here.
      return new CellArticlelistBinding((RelativeLayout) rootView, picture, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
