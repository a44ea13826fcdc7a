/*
 * Holds the calendar-day dialog layout, a LinearLayout root with a single ListView named listday.
 * Either inflate overload produces the tree, and bind confirms the list exists before building the
 * instance.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class DialogCalendardayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listday;

  private DialogCalendardayBinding(@NonNull LinearLayout rootView, @NonNull ListView listday) {
    this.rootView = rootView;
    this.listday = listday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendardayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the XML root have no container to resolve against and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendardayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the parent's layout params
    // while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.dialog_calendarday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendardayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.listday;
      // A null result here means no descendant of the root carries R.id.listday.
      ListView listday = ViewBindings.findChildViewById(rootView, id);
      if (listday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException.
      return new DialogCalendardayBinding((LinearLayout) rootView, listday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
