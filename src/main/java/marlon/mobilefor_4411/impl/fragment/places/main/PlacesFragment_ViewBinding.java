/*
 * Connects PlacesFragment's four view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind.
 */
package marlon.mobilefor_4411.impl.fragment.places.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.fragment.BaseFragment_ViewBinding;

import unnamed.ViewFinder;

public class PlacesFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept only so unbind can reach the fragment; null marks the binding as already released.
   */
  public PlacesFragment target;

  public PlacesFragment_ViewBinding(PlacesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = ViewFinder.findViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewFinder.findViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.vpContainer = ViewFinder.findViewAsType(source, R.id.vp_container, "field 'vpContainer'", FrameLayout.class);
    target.listContainer = ViewFinder.findViewAsType(source, R.id.list_container, "field 'listContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlacesFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.vpContainer = null;
    target.listContainer = null;

    // The fragment's own fields are cleared before the superclass releases the bindings it set up.
    super.unbind();
  }
}
