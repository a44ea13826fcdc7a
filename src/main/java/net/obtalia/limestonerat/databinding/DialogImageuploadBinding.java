/*
 * Binds the image-upload dialog, whose LinearLayout root carries a Button, an ImageView and an
 * EditText for a title. inflate builds the tree from dialog_imageupload and passes it to bind.
 * bind resolves the three children in a fixed order and throws on the first one that is absent. A
 * returned instance therefore holds non-null references to all three.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class DialogImageuploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button imageuploadButton;

  @NonNull
  public final ImageView imageuploadImageview;

  /**
   * Found under R.id.imageupload_titletext, and looked up last in bind.
   */
  @NonNull
  public final EditText imageuploadTitletext;

  private DialogImageuploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button imageuploadButton, @NonNull ImageView imageuploadImageview,
      @NonNull EditText imageuploadTitletext) {
    this.rootView = rootView;
    this.imageuploadButton = imageuploadButton;
    this.imageuploadImageview = imageuploadImageview;
    this.imageuploadTitletext = imageuploadTitletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageuploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageuploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_imageupload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageuploadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // The checks run in the order button, image view, title text. For example, if only the title
      // text is missing, the first two succeed and id is left at R.id.imageupload_titletext for
      // the message.
      id = R.id.imageupload_button;
      Button imageuploadButton = ViewBindings.findChildViewById(rootView, id);
      if (imageuploadButton == null) {
        break missingId;
      }

      id = R.id.imageupload_imageview;
      ImageView imageuploadImageview = ViewBindings.findChildViewById(rootView, id);
      if (imageuploadImageview == null) {
        break missingId;
      }

      id = R.id.imageupload_titletext;
      EditText imageuploadTitletext = ViewBindings.findChildViewById(rootView, id);
      if (imageuploadTitletext == null) {
        break missingId;
      }

      return new DialogImageuploadBinding((LinearLayout) rootView, imageuploadButton,
          imageuploadImageview, imageuploadTitletext);
    }
    // getResourceName turns the saved int ID into its qualified string form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
