/*
 * Binding for a CountryAdapter$VH holder: the constructor looks up the required tv_title TextView
 * in the given source view and keeps it only in a local variable, not on the holder.
 */
package marlon.mobilefor_4411.impl.adapter.spinner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class CountryAdapter$VH_ViewBinding implements Unbinder {
  public CountryAdapter$VH_ViewBinding(CountryAdapter$VH vh, View bindingSource) {
    TextView titleView = ViewFinder.findRequiredViewAsType(bindingSource, R.id.tv_title, "field 'titleView'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
