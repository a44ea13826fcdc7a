/*
 * Binds the newsletter list layout, a RelativeLayout root holding one ListView. Either inflate
 * overload creates the views from activity_newsletter and passes the root to bind. bind finds the
 * list by ID and returns a binding holding both references, or throws naming the missing ID, so a
 * returned binding never holds null views.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * The view binding for the newsletters section.
 */
public final class ActivityNewsletterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A listview containing the newsletter list.
   */
  @NonNull
  public final ListView newsletterListview;

  /**
   * Private, so a binding exists only after bind has found the newsletter list.
   */
  private ActivityNewsletterBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView newsletterListview) {
    this.rootView = rootView;
    this.newsletterListview = newsletterListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.activity_newsletter, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsletterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newsletter_listview;
      // Returns null when no view below the root carries R.id.newsletter_listview.
      ListView newsletterListview = ViewBindings.findChildViewById(rootView, id);
      if (newsletterListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityNewsletterBinding((RelativeLayout) rootView, newsletterListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.newsletter_listview, so the message names that entry in
    // package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
