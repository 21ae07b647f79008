/*
 * Binding for ProgressDialogFragment: it stores the target, fills its progressBar with the
 * required progress_bar view from the source, and on unbind drops both references.
 */
package marlon.mobilefor_4411.impl.fragment.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import butterknife.internal.Utils;

public class ProgressDialogFragment_ViewBinding implements Unbinder {
  public ProgressDialogFragment target;

  public ProgressDialogFragment_ViewBinding(ProgressDialogFragment target, View bindingSource) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(bindingSource, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressDialogFragment target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
