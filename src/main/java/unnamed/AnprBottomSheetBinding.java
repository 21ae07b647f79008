/*
 * Maps a view hierarchy whose root is a CardView to final, typed fields for the bottom sheet's
 * views. The static bind method looks up each required child by resource ID in a fixed order. As
 * soon as one lookup returns null, it leaves the labelled block and throws NullPointerException
 * naming that ID. When every lookup succeeds, it passes the root and all found views to the
 * constructor. The fields are final, so a binding keeps the view references it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import marlon.mobilefor_4411.R;

public final class AnprBottomSheetBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LottieAnimationView animatedHeader;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final View toggle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LottieAnimationView chevron;

  /**
   * Typed as LinearLayout, so whatever view carries R.id.constraintLayout is cast to LinearLayout
   * in bind, and a view of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Stores the references as given without checking them; bind is the path that makes sure each
   * lookup succeeded before calling this.
   */
  public AnprBottomSheetBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView animatedHeader, @NonNull CardView bottomSheet,
      @NonNull View toggle, @NonNull TextView title,
      @NonNull LottieAnimationView chevron, @NonNull LinearLayout constraintLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull NestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.animatedHeader = animatedHeader;
    this.bottomSheet = bottomSheet;
    this.toggle = toggle;
    this.title = title;
    this.chevron = chevron;
    this.constraintLayout = constraintLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnprBottomSheetBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it still names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.anprLottie;
      LottieAnimationView animatedHeader = ViewBindings.findChildViewById(rootView, id);
      if (animatedHeader == null) {
        break missingId;
      }

      // The cast comes after the animatedHeader lookup, so a non-CardView root that also lacks
      // animatedHeader reports the missing ID instead of throwing ClassCastException.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.bottomSheetTap;
      View toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.chevron;
      LottieAnimationView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // bottomSheet and rootView are the same object.
      return new AnprBottomSheetBinding((CardView) rootView, animatedHeader, bottomSheet, toggle,
          title, chevron, constraintLayout, mainConstraintLayout, nestedScrollView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
