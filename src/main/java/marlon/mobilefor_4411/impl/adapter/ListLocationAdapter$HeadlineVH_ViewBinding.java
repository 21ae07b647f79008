/*
 * Binding class for the headline holder: its constructor looks up the required tv_title view in
 * the source layout as a TextView, passing a description that names the titleView field.
 */
package marlon.mobilefor_4411.impl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ViewFinder;

public class ListLocationAdapter$HeadlineVH_ViewBinding implements Unbinder {
  public ListLocationAdapter$HeadlineVH_ViewBinding(ListLocationAdapter$HeadlineVH target, View source) {
    ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
