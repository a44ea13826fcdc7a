/*
 * Binds the intro page layout: a RelativeLayout root with three buttons and two image views. The
 * inflate overloads build the tree from activity_intropage and pass its root to bind. bind looks
 * up the five views one after another and stops at the first one missing. Callers attach listeners
 * to the public button fields after getting the binding, and use getRoot as the content view.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

  /**
   * The view binding for the intro page.
   */
  public final class ActivityIntropageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    /**
     * The login button.
     */
    public final Button btnLogin;

    /**
     * The more info button.
     */
    @NonNull
    public final Button btnMoreInfo;

    /**
     * The public access button.
     */
    @NonNull
    public final Button btnPublicAccess;

    /**
     * Required image view found under R.id.imageView; bind fails if the layout lacks it.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Required image view found under R.id.main_bgimage, looked up last in bind.
     */
    @NonNull
    public final ImageView mainBgimage;

    /**
     * Private, so a binding exists only after bind has found all five views.
     */
    private ActivityIntropageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogin,
        @NonNull Button btnMoreInfo, @NonNull Button btnPublicAccess,
        @NonNull ImageView imageView, @NonNull ImageView mainBgimage) {
      this.rootView = rootView;
      this.btnLogin = btnLogin;
      this.btnMoreInfo = btnMoreInfo;
      this.btnPublicAccess = btnPublicAccess;
      this.imageView = imageView;
      this.mainBgimage = mainBgimage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityIntropageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntropageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that bind receives the RelativeLayout itself; parent must be
      // non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_intropage, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityIntropageBinding bind(@NonNull View rootView) {
      int id;
      // The lookup order is btnLogin, btnMoreInfo, btnPublicAccess, imageView, main_bgimage; each
      // break leaves id naming the view that was not found, and later views are not checked.
      missingId: {
        id = R.id.btnLogin;
        Button btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin == null) {
          break missingId;
        }

        id = R.id.btnMoreInfo;
        Button btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
        if (btnMoreInfo == null) {
          break missingId;
        }

        id = R.id.btnPublicAccess;
        Button btnPublicAccess = ViewBindings.findChildViewById(rootView, id);
        if (btnPublicAccess == null) {
          break missingId;
        }

        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          break missingId;
        }

        id = R.id.main_bgimage;
        ImageView mainBgimage = ViewBindings.findChildViewById(rootView, id);
        if (mainBgimage == null) {
          break missingId;
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new ActivityIntropageBinding((RelativeLayout) rootView, btnLogin, btnMoreInfo,
            btnPublicAccess, imageView, mainBgimage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // For example, if both login and more-info buttons exist but btnPublicAccess does not, id
      // holds R.id.btnPublicAccess, the two image lookups never run, and the message names
      // btnPublicAccess.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
