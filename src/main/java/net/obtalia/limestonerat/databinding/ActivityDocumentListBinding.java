/*
 * Binds the document list layout, a RelativeLayout root holding one ListView. The inflate
 * overloads create the views from activity_document_list, and bind checks that the list is present
 * before storing both references. A missing list view makes bind throw instead of returning a
 * partly filled object.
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
 * The view binding for the document list view.
 */
public final class ActivityDocumentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A listview containing the list of documents.
   */
  @NonNull
  public final ListView documentList;

  /**
   * Only bind calls this, after the lookup has succeeded, so both fields are set once and never
   * null.
   */
  private ActivityDocumentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView documentList) {
    this.rootView = rootView;
    this.documentList = documentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the RelativeLayout and not the parent;
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.document_list;
      // Returns null when no view below the root carries R.id.document_list, which sends control
      // to the error path.
      ListView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityDocumentListBinding((RelativeLayout) rootView, documentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.document_list here, so the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
