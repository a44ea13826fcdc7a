/*
 * Gives typed access to the school-selection dialog layout: a RelativeLayout root with a ListView,
 * a LinearLayout button group, and four buttons whose IDs end in aboutbutton, loginbutton,
 * prefsbutton and schoolsearch. Both inflate overloads create the tree from dialog_schoolselection
 * and defer to bind, which fetches the six children one by one. bind stops at the first missing ID
 * and throws, so an instance exists only when all six were found. The private constructor sets
 * each final field once.
 */
package net.obtalia.limestonerat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obtalia.limestonerat.R;

public final class DialogSchoolselectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button schoolselectionAboutbutton;

  @NonNull
  public final LinearLayout schoolselectionButtongroup;

  @NonNull
  public final ListView schoolselectionListview;

  @NonNull
  public final Button schoolselectionLoginbutton;

  @NonNull
  public final Button schoolselectionPrefsbutton;

  @NonNull
  public final Button schoolselectionSchoolsearch;

  /**
   * Parameters arrive in the same order in which bind looks the children up; the constructor only
   * stores them.
   */
  private DialogSchoolselectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button schoolselectionAboutbutton,
      @NonNull LinearLayout schoolselectionButtongroup, @NonNull ListView schoolselectionListview,
      @NonNull Button schoolselectionLoginbutton, @NonNull Button schoolselectionPrefsbutton,
      @NonNull Button schoolselectionSchoolsearch) {
    this.rootView = rootView;
    this.schoolselectionAboutbutton = schoolselectionAboutbutton;
    this.schoolselectionButtongroup = schoolselectionButtongroup;
    this.schoolselectionListview = schoolselectionListview;
    this.schoolselectionLoginbutton = schoolselectionLoginbutton;
    this.schoolselectionPrefsbutton = schoolselectionPrefsbutton;
    this.schoolselectionSchoolsearch = schoolselectionSchoolsearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchoolselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchoolselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflated root, but the inflater does not attach to it.
    // The addView below does that when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schoolselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchoolselectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Six lookups share this block, and each overwrites id first so that a break carries the
    // failing ID out.
    missingId: {
      id = R.id.schoolselection_aboutbutton;
      Button schoolselectionAboutbutton = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionAboutbutton == null) {
        break missingId;
      }

      id = R.id.schoolselection_buttongroup;
      LinearLayout schoolselectionButtongroup = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionButtongroup == null) {
        break missingId;
      }

      id = R.id.schoolselection_listview;
      ListView schoolselectionListview = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionListview == null) {
        break missingId;
      }

      // For example, if the about button, button group and list view are found but the login
      // button is not, the break leaves id at R.id.schoolselection_loginbutton. The prefs and
      // search buttons are then never looked up.
      id = R.id.schoolselection_loginbutton;
      Button schoolselectionLoginbutton = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionLoginbutton == null) {
        break missingId;
      }

      id = R.id.schoolselection_prefsbutton;
      Button schoolselectionPrefsbutton = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionPrefsbutton == null) {
        break missingId;
      }

      id = R.id.schoolselection_schoolsearch;
      Button schoolselectionSchoolsearch = ViewBindings.findChildViewById(rootView, id);
      if (schoolselectionSchoolsearch == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the cast requires the root to be a
      // RelativeLayout.
      return new DialogSchoolselectionBinding((RelativeLayout) rootView,
          schoolselectionAboutbutton, schoolselectionButtongroup, schoolselectionListview,
          schoolselectionLoginbutton, schoolselectionPrefsbutton, schoolselectionSchoolsearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
