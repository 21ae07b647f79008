/*
 * Gives typed references to the root LinearLayout of layout fr_test_tooltips, its four buttons and
 * its ComposeView. inflate always inflates without attaching, adds the root to parent itself when
 * asked, then calls bind, which looks up the five child IDs in order and either builds the binding
 * or throws, naming the first ID not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import marlon.mobilefor_4411.R;

/**
 * Test tooltips
 */
public final class TooltipTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStartSequence;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final ComposeView composeView;

  public TooltipTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartSequence, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.btnStartSequence = btnStartSequence;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root, while parent, when given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fr_test_tooltips, parent, false);
    // parent is dereferenced here, so passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipTestBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return, and id still holds the ID
    // that failed.
    missingId: {
      id = R.id.btnStartSequence;
      Button btnStartSequence = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSequence == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // Example: if this view is missing, the two lookups above succeed, the error names button2's
      // ID, and button3 and composeView are never checked.
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.composeView;
      // The result is cast on assignment, so a view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here.
      return new TooltipTestBinding((LinearLayout) rootView, btnStartSequence, button1, button2,
          button3, composeView);
    }
    // getResourceName turns the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
