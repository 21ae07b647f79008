/*
 * Adapts an android.os.LocaleList to the LocaleList2 interface, passing each call to the wrapped
 * list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleList2 {

  public final LocaleList list;

  public LocaleListWrapper(Object obj) {
    // The argument must be a LocaleList; any other type throws ClassCastException here.
    list = (LocaleList)obj;
  }

  @Override
  public String toLanguageTags() {
    return list.toLanguageTags();
  }

  @Override
  public Object getUnderlying() {
    return list;
  }

  @Override
  public boolean equals(Object o) {
    // The argument is cast to LocaleList2, and its underlying object is compared with the wrapped
    // list.
    return list.equals(((LocaleList2)o).getUnderlying());
  }

  @Override
  public Locale get(int index) {
    return list.get(index);
  }

  @Override
  public int hashCode() {
    return list.hashCode();
  }

  @Override
  public boolean isEmpty() {
    return list.isEmpty();
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public String toString() {
    return list.toString();
  }
}
