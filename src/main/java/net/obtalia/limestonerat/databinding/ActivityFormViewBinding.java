/*
 * Binds the web form layout, a RelativeLayout root holding one WebView. The inflate overloads
 * create the views from activity_form_view and delegate to bind. bind checks for the web view and
 * returns a binding holding both references, or throws naming the missing ID.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * The viewbinding for the webview based web form.
 */
public final class ActivityFormViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The webview that shows the form.
   */
  @NonNull
  public final WebView formWebview;

  /**
   * Private, so a binding exists only after bind has found the web view.
   */
  private ActivityFormViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView formWebview) {
    this.rootView = rootView;
    this.formWebview = formWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_webview;
      // Returns null when nothing below the root has R.id.form_webview, which leads to the
      // exception after the block.
      WebView formWebview = ViewBindings.findChildViewById(rootView, id);
      if (formWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityFormViewBinding((RelativeLayout) rootView, formWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds R.id.form_webview, so the message names that entry in package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
