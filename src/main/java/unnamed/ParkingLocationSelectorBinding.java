/*
 * Maps the parking location selector layout to final, typed fields. inflate creates the hierarchy
 * from R.layout.view_parking_location_selector. bind maps the root CardView and sixteen required
 * children to fields. It casts the root first, then looks up each child by ID in a fixed order.
 * The first lookup that returns null ends the labelled block and a NullPointerException naming
 * that ID is thrown, so a binding is only returned with every field filled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import marlon.mobilefor_4411.R;

public final class ParkingLocationSelectorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and again for rootView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView countryDropDown;

  @NonNull
  public final LinearLayout countryFlagContainer;

  @NonNull
  public final ImageView countryImageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final ConstraintLayout locationRow;

  /**
   * Typed as EditText, so the view carrying R.id.parkingCodeEditText must be an EditText, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText parkingCodeEditText;

  @NonNull
  public final ImageView parkingLocationChevron;

  @NonNull
  public final ImageView parkingmeterImageView;

  @NonNull
  public final ImageView partnerSearch;

  @NonNull
  public final TextView partnerTextView;

  @NonNull
  public final TextView prefixTextView;

  /**
   * view1, view12, view1Horizontal and view2Horizontal are typed as plain View, so a view of any
   * type under those IDs binds.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view12;

  @NonNull
  public final View view1Horizontal;

  @NonNull
  public final View view2Horizontal;

  /**
   * Assigns all eighteen references as given; only bind checks that the lookups succeeded.
   */
  public ParkingLocationSelectorBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView countryDropDown, @NonNull LinearLayout countryFlagContainer,
      @NonNull ImageView countryImageView, @NonNull View dividerView,
      @NonNull ImageView locationImageView, @NonNull ConstraintLayout locationRow,
      @NonNull EditText parkingCodeEditText, @NonNull ImageView parkingLocationChevron,
      @NonNull ImageView parkingmeterImageView, @NonNull ImageView partnerSearch,
      @NonNull TextView partnerTextView, @NonNull TextView prefixTextView, @NonNull View view1,
      @NonNull View view12, @NonNull View view1Horizontal, @NonNull View view2Horizontal) {
    this.rootView = rootView;
    this.card = card;
    this.countryDropDown = countryDropDown;
    this.countryFlagContainer = countryFlagContainer;
    this.countryImageView = countryImageView;
    this.dividerView = dividerView;
    this.locationImageView = locationImageView;
    this.locationRow = locationRow;
    this.parkingCodeEditText = parkingCodeEditText;
    this.parkingLocationChevron = parkingLocationChevron;
    this.parkingmeterImageView = parkingmeterImageView;
    this.partnerSearch = partnerSearch;
    this.partnerTextView = partnerTextView;
    this.prefixTextView = prefixTextView;
    this.view1 = view1;
    this.view12 = view12;
    this.view1Horizontal = view1Horizontal;
    this.view2Horizontal = view2Horizontal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToParent false and added afterwards with addView.
   * Because of that, inflate returns the inflated root rather than parent, and bind receives the
   * selector's own root. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ParkingLocationSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_parking_location_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLocationSelectorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView throws
      // ClassCastException even when children are also missing.
      CardView card = (CardView) rootView;

      // The lookup order decides which ID is reported when several are missing: countryDropDown is
      // checked first and view2_horizontal last.
      id = R.id.countryDropDown;
      ImageView countryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropDown == null) {
        break missingId;
      }

      id = R.id.countryFlagContainer;
      LinearLayout countryFlagContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagContainer == null) {
        break missingId;
      }

      id = R.id.countryImageView;
      ImageView countryImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryImageView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.locationImageView;
      ImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationRow;
      ConstraintLayout locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.parkingCodeEditText;
      EditText parkingCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (parkingCodeEditText == null) {
        break missingId;
      }

      id = R.id.parkingLocationChevron;
      ImageView parkingLocationChevron = ViewBindings.findChildViewById(rootView, id);
      if (parkingLocationChevron == null) {
        break missingId;
      }

      id = R.id.parkingmeterImageView;
      ImageView parkingmeterImageView = ViewBindings.findChildViewById(rootView, id);
      if (parkingmeterImageView == null) {
        break missingId;
      }

      id = R.id.partnerSearch;
      ImageView partnerSearch = ViewBindings.findChildViewById(rootView, id);
      if (partnerSearch == null) {
        break missingId;
      }

      id = R.id.partnerTextView;
      TextView partnerTextView = ViewBindings.findChildViewById(rootView, id);
      if (partnerTextView == null) {
        break missingId;
      }

      id = R.id.prefixTextView;
      TextView prefixTextView = ViewBindings.findChildViewById(rootView, id);
      if (prefixTextView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      // The fields view1Horizontal and view2Horizontal come from the underscored IDs
      // view1_horizontal and view2_horizontal.
      id = R.id.view1_horizontal;
      View view1Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (view1Horizontal == null) {
        break missingId;
      }

      id = R.id.view2_horizontal;
      View view2Horizontal = ViewBindings.findChildViewById(rootView, id);
      if (view2Horizontal == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new ParkingLocationSelectorBinding((CardView) rootView, card, countryDropDown,
          countryFlagContainer, countryImageView, dividerView, locationImageView, locationRow,
          parkingCodeEditText, parkingLocationChevron, parkingmeterImageView, partnerSearch,
          partnerTextView, prefixTextView, view1, view12, view1Horizontal, view2Horizontal);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
