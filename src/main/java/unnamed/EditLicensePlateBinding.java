/*
 * Gives typed, non-null references to the views of layout fr_edit_license_plate. inflate builds
 * the view tree, optionally adds it to a parent, and passes the root to bind; bind looks up twenty
 * child IDs in a fixed order and either builds the binding or throws, naming the first ID it could
 * not find. The constructor only stores what bind found, so bind is the path that guarantees every
 * field is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.custom_view.BlockBottomButton;
import com.landeto.mf4411.custom_view.CollapsableExtraInfoView;
import com.landeto.mf4411.custom_view.CountryPickerView;
import com.landeto.mf4411.custom_view.PhonePickerView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import marlon.mobilefor_4411.R;

public final class EditLicensePlateBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CollapsableExtraInfoView anprCollapsableInfoView;

  @NonNull
  public final LinearLayout anprView;

  @NonNull
  public final ConstraintLayout bottomSheetButtons;

  @NonNull
  public final CountryPickerView countryPicker;

  @NonNull
  public final TextView customLicensePlatesWarningTv;

  @NonNull
  public final BlockBottomButton deleteButton;

  @NonNull
  public final SwitchMaterial enableAnprSwitch;

  @NonNull
  public final SwitchMaterial enableTemporaryVehicleSwitch;

  @NonNull
  public final SwitchMaterial evVehicleSwitch;

  @NonNull
  public final LinearLayout evVehicleView;

  @NonNull
  public final TextInputLayout licensePlateNameTextInputView;

  @NonNull
  public final TextInputLayout licensePlateTextInputView;

  @NonNull
  public final PhonePickerView phonePicker;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView temporaryVehicleInfoTextView;

  @NonNull
  public final ConstraintLayout temporaryVehicleInfoView;

  @NonNull
  public final LinearLayout temporaryVehicleView;

  @NonNull
  public final LinearLayout vehicleDetails;

  /**
   * Stores the references without checking them; callers that skip bind must supply non-null views
   * themselves.
   */
  public EditLicensePlateBinding(@NonNull FrameLayout rootView,
      @NonNull CollapsableExtraInfoView anprCollapsableInfoView,
      @NonNull LinearLayout anprView, @NonNull ConstraintLayout bottomSheetButtons,
      @NonNull CountryPickerView countryPicker, @NonNull TextView customLicensePlatesWarningTv,
      @NonNull BlockBottomButton deleteButton, @NonNull SwitchMaterial enableAnprSwitch,
      @NonNull SwitchMaterial enableTemporaryVehicleSwitch,
      @NonNull SwitchMaterial evVehicleSwitch, @NonNull LinearLayout evVehicleView,
      @NonNull TextInputLayout licensePlateNameTextInputView,
      @NonNull TextInputLayout licensePlateTextInputView, @NonNull PhonePickerView phonePicker,
      @NonNull TextView saveButton, @NonNull ScrollView scroll,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView temporaryVehicleInfoTextView,
      @NonNull ConstraintLayout temporaryVehicleInfoView,
      @NonNull LinearLayout temporaryVehicleView, @NonNull LinearLayout vehicleDetails) {
    this.rootView = rootView;
    this.anprCollapsableInfoView = anprCollapsableInfoView;
    this.anprView = anprView;
    this.bottomSheetButtons = bottomSheetButtons;
    this.countryPicker = countryPicker;
    this.customLicensePlatesWarningTv = customLicensePlatesWarningTv;
    this.deleteButton = deleteButton;
    this.enableAnprSwitch = enableAnprSwitch;
    this.enableTemporaryVehicleSwitch = enableTemporaryVehicleSwitch;
    this.evVehicleSwitch = evVehicleSwitch;
    this.evVehicleView = evVehicleView;
    this.licensePlateNameTextInputView = licensePlateNameTextInputView;
    this.licensePlateTextInputView = licensePlateTextInputView;
    this.phonePicker = phonePicker;
    this.saveButton = saveButton;
    this.scroll = scroll;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.temporaryVehicleInfoTextView = temporaryVehicleInfoTextView;
    this.temporaryVehicleInfoView = temporaryVehicleInfoView;
    this.temporaryVehicleView = temporaryVehicleView;
    this.vehicleDetails = vehicleDetails;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, while parent, when given,
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fr_edit_license_plate, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException despite the @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the same lookups happen whether or not the view was added.
    return bind(root);
  }

  /**
   * Precondition: rootView's descendants must include all twenty IDs below, each with a view of
   * the declared type.
   */
  @NonNull
  public static EditLicensePlateBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still set to the lookup that failed.
    missingId: {
      id = R.id.anprCollapsableInfoView;
      // findChildViewById is generic and the result is cast on assignment, so a view of another
      // type under this ID throws ClassCastException, not the missing-view error.
      CollapsableExtraInfoView anprCollapsableInfoView = ViewBindings.findChildViewById(rootView, id);
      if (anprCollapsableInfoView == null) {
        break missingId;
      }

      // Lookup order affects only which ID is reported when several are missing, since the first
      // failure stops the search.
      id = R.id.anprView;
      LinearLayout anprView = ViewBindings.findChildViewById(rootView, id);
      if (anprView == null) {
        break missingId;
      }

      id = R.id.bottomSheetButtons;
      ConstraintLayout bottomSheetButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetButtons == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      CountryPickerView countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.customLicensePlatesWarningTv;
      TextView customLicensePlatesWarningTv = ViewBindings.findChildViewById(rootView, id);
      if (customLicensePlatesWarningTv == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      BlockBottomButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.enableAnprSwitch;
      // The three switches share a type, so swapping two of their IDs would compile and bind the
      // wrong views with no error.
      SwitchMaterial enableAnprSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableAnprSwitch == null) {
        break missingId;
      }

      id = R.id.enableTemporaryVehicleSwitch;
      SwitchMaterial enableTemporaryVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableTemporaryVehicleSwitch == null) {
        break missingId;
      }

      id = R.id.evVehicleSwitch;
      SwitchMaterial evVehicleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (evVehicleSwitch == null) {
        break missingId;
      }

      id = R.id.evVehicleView;
      LinearLayout evVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (evVehicleView == null) {
        break missingId;
      }

      // The name and plate inputs share TextInputLayout, so mixing up their IDs would go
      // undetected in the same way.
      id = R.id.licensePlateNameTextInputView;
      TextInputLayout licensePlateNameTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateNameTextInputView == null) {
        break missingId;
      }

      id = R.id.licensePlateTextInputView;
      TextInputLayout licensePlateTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (licensePlateTextInputView == null) {
        break missingId;
      }

      // Example: if this view is absent, the twelve lookups above succeed, this one breaks out,
      // and the message names phonePicker's ID.
      id = R.id.phonePicker;
      PhonePickerView phonePicker = ViewBindings.findChildViewById(rootView, id);
      if (phonePicker == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // This ID is written in snake case, unlike the field name, so renaming it in the layout must
      // change this line.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.temporaryVehicleInfoTextView;
      TextView temporaryVehicleInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (temporaryVehicleInfoTextView == null) {
        break missingId;
      }

      id = R.id.temporaryVehicleInfoView;
      ConstraintLayout temporaryVehicleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (temporaryVehicleInfoView == null) {
        break missingId;
      }

      id = R.id.temporaryVehicleView;
      LinearLayout temporaryVehicleView = ViewBindings.findChildViewById(rootView, id);
      if (temporaryVehicleView == null) {
        break missingId;
      }

      id = R.id.vehicleDetails;
      LinearLayout vehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetails == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new EditLicensePlateBinding((FrameLayout) rootView, anprCollapsableInfoView, anprView,
          bottomSheetButtons, countryPicker, customLicensePlatesWarningTv, deleteButton,
          enableAnprSwitch, enableTemporaryVehicleSwitch, evVehicleSwitch, evVehicleView,
          licensePlateNameTextInputView, licensePlateTextInputView, phonePicker, saveButton, scroll,
          swipeRefreshLayout, temporaryVehicleInfoTextView, temporaryVehicleInfoView,
          temporaryVehicleView, vehicleDetails);
    }
    // getResourceName gives the full resource name, which is clearer in the message than the bare
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
