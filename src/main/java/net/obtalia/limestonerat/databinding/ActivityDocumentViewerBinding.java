/*
 * Binds the document viewer layout, whose RelativeLayout root holds a PDFView. inflate creates the
 * views from activity_document_viewer and passes the root to bind. bind either returns a binding
 * holding both views or throws naming the missing ID, so a returned binding always has a non-null
 * pdfview.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.joanzapata.pdfview.PDFView;

import net.obtalia.limestonerat.R;

/**
 * The view binding for the document viewer view/screen.
 */
public final class ActivityDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The PDF view that displays the document.
   */
  @NonNull
  public final PDFView pdfview;

  /**
   * Only reached from bind once the PDFView has been found.
   */
  private ActivityDocumentViewerBinding(@NonNull RelativeLayout rootView, @NonNull PDFView pdfview) {
    this.rootView = rootView;
    this.pdfview = pdfview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; attaching is done
    // separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfview;
      // The lookup skips the root itself and returns null if no view below it has R.id.pdfview.
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new ActivityDocumentViewerBinding((RelativeLayout) rootView, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The only way to get here is the failed pdfview lookup, so the message names R.id.pdfview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
