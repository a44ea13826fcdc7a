/*
 * Binds the message list layout, a RelativeLayout root holding one ListView. inflate creates the
 * views from activity_message_list and hands the root to bind. bind finds the list by ID and
 * returns a binding holding both references, or throws naming the missing ID.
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
 * The view binding for the message list.
 */
public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A listview containing the list of messages.
   */
  @NonNull
  public final ListView messageListview;

  /**
   * Only reached from bind once the message list has been found, so neither field is ever null.
   */
  private ActivityMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView messageListview) {
    this.rootView = rootView;
    this.messageListview = messageListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the return value as the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_listview;
      // Searches below the root only and yields null if no view has R.id.message_listview.
      ListView messageListview = ViewBindings.findChildViewById(rootView, id);
      if (messageListview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMessageListBinding((RelativeLayout) rootView, messageListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only on the failed list lookup, so the message names R.id.message_listview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
