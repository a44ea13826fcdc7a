/*
 * Gives typed access to the article screen's views. Either inflate overload builds the view tree
 * from the activity_article layout and passes its root to bind. bind looks up the web view and the
 * banner image by ID and wraps them with the ScrollView root, or throws naming the first ID it
 * could not find. Callers use getRoot as the content view and the final public fields to fill it.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

/**
 * A viewbinding class for the article view/screen.
 */
public final class ActivityArticleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A webview instance that shows the article.
   */
  @NonNull
  public final WebView articleWebview;

  /**
   * The article banner image.
   */
  @NonNull
  public final ImageView articlebannerimage;

  private ActivityArticleBinding(@NonNull ScrollView rootView, @NonNull WebView articleWebview,
      @NonNull ImageView articlebannerimage) {
    this.rootView = rootView;
    this.articleWebview = articleWebview;
    this.articlebannerimage = articlebannerimage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, so bind always receives the ScrollView; a non-null parent is still used to build its
    // layout params.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found;
    // the only normal exit is the return, so the code after the block runs only on failure.
    missingId: {
      id = R.id.article_webview;
      WebView articleWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleWebview == null) {
        break missingId;
      }

      id = R.id.articlebannerimage;
      ImageView articlebannerimage = ViewBindings.findChildViewById(rootView, id);
      if (articlebannerimage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ActivityArticleBinding((ScrollView) rootView, articleWebview, articlebannerimage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the web view is found but the banner image is not, id holds
    // R.id.articlebannerimage, and the message ends with that entry's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
