/*
 * Holds typed references to the six text views of the row_calendar layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind, and bind can also wrap a
 * view built elsewhere. bind resolves every id in a fixed order and throws if any is missing, so
 * an instance exists only with all fields set.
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

public final class RowCalendarBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns the same view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtCalDay;

  @NonNull
  public final TextView txtCalMonth;

  @NonNull
  public final TextView txtCalSubject;

  @NonNull
  public final TextView txtCalSummary;

  @NonNull
  public final TextView txtCalTime;

  @NonNull
  public final TextView txtCalWeekday;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private RowCalendarBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtCalDay,
      @NonNull TextView txtCalMonth, @NonNull TextView txtCalSubject,
      @NonNull TextView txtCalSummary, @NonNull TextView txtCalTime,
      @NonNull TextView txtCalWeekday) {
    this.rootView = rootView;
    this.txtCalDay = txtCalDay;
    this.txtCalMonth = txtCalMonth;
    this.txtCalSubject = txtCalSubject;
    this.txtCalSummary = txtCalSummary;
    this.txtCalTime = txtCalTime;
    this.txtCalWeekday = txtCalWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static RowCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only lends layout params. addView below does the
    // attach, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.txtCalDay;
      TextView txtCalDay = ViewBindings.findChildViewById(rootView, id);
      if (txtCalDay == null) {
        break missingId;
      }

      id = R.id.txtCalMonth;
      TextView txtCalMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtCalMonth == null) {
        break missingId;
      }

      id = R.id.txtCalSubject;
      TextView txtCalSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtCalSubject == null) {
        break missingId;
      }

      id = R.id.txtCalSummary;
      TextView txtCalSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtCalSummary == null) {
        break missingId;
      }

      id = R.id.txtCalTime;
      TextView txtCalTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCalTime == null) {
        break missingId;
      }

      id = R.id.txtCalWeekday;
      TextView txtCalWeekday = ViewBindings.findChildViewById(rootView, id);
      if (txtCalWeekday == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new RowCalendarBinding((RelativeLayout) rootView, txtCalDay, txtCalMonth,
          txtCalSubject, txtCalSummary, txtCalTime, txtCalWeekday);
    }
    // Example: if txtCalDay and txtCalMonth are found but txtCalSubject is not, id still holds
    // R.id.txtCalSubject here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
