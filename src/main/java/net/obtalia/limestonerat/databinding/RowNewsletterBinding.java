/*
 * Binds the newsletter row's three text views for date, detail and title and one image view,
 * inside the row_newsletter layout with a RelativeLayout root. inflate creates the view tree and
 * passes it to bind, which resolves each id in turn and throws on the first one it cannot find.
 * Any binding returned therefore has all four fields set, and getRoot returns the same view that
 * bind was given.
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

public final class RowNewsletterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newsletterDate;

  @NonNull
  public final TextView newsletterDetail;

  @NonNull
  public final ImageView newsletterImage;

  @NonNull
  public final TextView newsletterTitle;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private RowNewsletterBinding(@NonNull RelativeLayout rootView, @NonNull TextView newsletterDate,
      @NonNull TextView newsletterDetail, @NonNull ImageView newsletterImage,
      @NonNull TextView newsletterTitle) {
    this.rootView = rootView;
    this.newsletterDate = newsletterDate;
    this.newsletterDetail = newsletterDetail;
    this.newsletterImage = newsletterImage;
    this.newsletterTitle = newsletterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment happens through addView below, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsletterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: with newsletter_date present and newsletter_detail absent, the block exits after
    // the second lookup and the remaining two lookups never run.
    missingId: {
      id = R.id.newsletter_date;
      TextView newsletterDate = ViewBindings.findChildViewById(rootView, id);
      if (newsletterDate == null) {
        break missingId;
      }

      id = R.id.newsletter_detail;
      TextView newsletterDetail = ViewBindings.findChildViewById(rootView, id);
      if (newsletterDetail == null) {
        break missingId;
      }

      id = R.id.newsletter_image;
      ImageView newsletterImage = ViewBindings.findChildViewById(rootView, id);
      if (newsletterImage == null) {
        break missingId;
      }

      id = R.id.newsletter_title;
      TextView newsletterTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsletterTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new RowNewsletterBinding((RelativeLayout) rootView, newsletterDate, newsletterDetail,
          newsletterImage, newsletterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
