/*
 * Wraps the layout that lists articles, with a ParallaxListView inside a RelativeLayout root.
 * Either inflate overload builds the tree from activity_article_view and hands its root to bind.
 * bind finds the single list view by ID or throws naming the missing ID. The resulting object only
 * holds the two references for the caller.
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

import com.nirhart.parallaxscroll.views.ParallaxListView;

import net.obtalia.limestonerat.R;

/**
 * The view binding for the article list view.
 */
public final class ActivityArticleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Article list view, which is basically a listview with a parallax scrolling mechanism.
   */
  @NonNull
  public final ParallaxListView articleitemListview;

  /**
   * Private, so every instance comes from bind, which has already checked that the list view
   * exists.
   */
  private ActivityArticleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ParallaxListView articleitemListview) {
    this.rootView = rootView;
    this.articleitemListview = articleitemListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; any attaching is done
    // on the next line, where parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_article_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleitem_listview;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when none has the ID.
      ParallaxListView articleitemListview = ViewBindings.findChildViewById(rootView, id);
      if (articleitemListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, for example when bind
      // is handed a view from another layout.
      return new ActivityArticleViewBinding((RelativeLayout) rootView, articleitemListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID back into its package:type/name form, so the message
    // says which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
