/*
 * Binds the single-message layout: a RelativeLayout root with an image, a close button and the
 * message text. inflate builds the tree from activity_message_view and passes the root to bind.
 * bind looks up the three views in order and reports the first one missing. Callers set the text
 * and a close handler through the public fields after binding.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * The single message display view component.
 */
public final class ActivityMessageViewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required image view found under R.id.imageView4; bind fails if the layout lacks it.
   */
  @NonNull
  public final ImageView imageView4;

  /**
   * The close button of the message view.
   */
  @NonNull
  public final Button messageviewClose;

  /**
   * The text of the message.
   */
  @NonNull
  public final TextView messageviewText;

  /**
   * Private, so every instance comes from bind after all three views have been found.
   */
  private ActivityMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView4, @NonNull Button messageviewClose,
      @NonNull TextView messageviewText) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.messageviewClose = messageviewClose;
    this.messageviewText = messageviewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the RelativeLayout itself and not the parent; any
    // attaching follows on the next line.
    View root = inflater.inflate(R.layout.activity_message_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run imageView4, messageview_close, messageview_text; each break leaves id
      // naming the view that was not found.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.messageview_close;
      Button messageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (messageviewClose == null) {
        break missingId;
      }

      id = R.id.messageview_text;
      TextView messageviewText = ViewBindings.findChildViewById(rootView, id);
      if (messageviewText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityMessageViewBinding((RelativeLayout) rootView, imageView4,
                                            messageviewClose, messageviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the image and close button are found but the text view is not, id holds
    // R.id.messageview_text, and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
