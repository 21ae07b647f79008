/*
 * Holds typed references to the views of the ac_license_plates layout. inflate builds the view
 * tree, and bind looks up each required child by id, throwing with the missing view's resource
 * name when one is absent. The root ConstraintLayout is stored twice, as rootView and as
 * container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landeto.mf4411.custom_view.NotificationView;
import com.landeto.mf4411.custom_view.Toolbar4411;

import marlon.mobilefor_4411.R;

public final class LicensePlatesBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NotificationView notificationView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Toolbar4411 toolbar;

  public LicensePlatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull NotificationView notificationView,
      @NonNull ConstraintLayout container, @NonNull Toolbar4411 toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.notificationView = notificationView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicensePlatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicensePlatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attachment happens only below.
    // attachToParent true requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.ac_license_plates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicensePlatesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that wasn't
    // found, so the error below names that view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.notification_view;
      NotificationView notificationView = (NotificationView) ViewBindings.findChildViewById(rootView, id);
      if (notificationView == null) {
        break missingId;
      }

      // There is no lookup here: container is the root view itself, which must be a
      // ConstraintLayout or the cast throws.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar4411 toolbar = (Toolbar4411) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LicensePlatesBinding((ConstraintLayout) rootView, composeView, notificationView,
          container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
