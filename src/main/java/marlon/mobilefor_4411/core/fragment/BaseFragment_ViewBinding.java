/*
 * Fills the four toolbar fields of a BaseFragment by id from an inflated view and nulls them again
 * on unbind. An instance is the Unbinder that BaseFragment keeps.
 */
package marlon.mobilefor_4411.core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class BaseFragment_ViewBinding implements Unbinder {
  public BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Each lookup is by id and cast to the field's declared type, and the quoted text names the
    // target field.
    target.toolbar = ViewFinder.findRequiredViewAs(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mBtnToolbarAction = ViewFinder.findRequiredViewAs(source, R.id.btn_toolbar_action, "field 'mBtnToolbarAction'", ImageView.class);
    target.mBtnToolbarBack = ViewFinder.findRequiredViewAs(source, R.id.btn_toolbar_back, "field 'mBtnToolbarBack'", ImageView.class);
    target.mTvToolbarTitle = ViewFinder.findRequiredViewAs(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mBtnToolbarAction = null;
    target.mBtnToolbarBack = null;
    target.mTvToolbarTitle = null;
  }
}
