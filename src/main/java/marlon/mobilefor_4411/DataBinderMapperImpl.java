package marlon.mobilefor_4411;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingMapper;

public class DataBinderMapperImpl extends BindingMapper {

  /**
   * Never filled, so any layout id lookup returns SparseIntArray's default of zero.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  // This module binds no layouts itself; it only pulls in the base adapters mapper.
  @Override
  public List<BindingMapper> collectDependencies() {
    // Sized for the single mapper added below.
    ArrayList<BindingMapper> list = new ArrayList<>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

}
