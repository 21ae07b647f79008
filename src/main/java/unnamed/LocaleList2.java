/*
 * Indexed locale list contract that also exposes its wrapped underlying object.
 */
package unnamed;

import java.util.Locale;

public interface LocaleList2 {

    Locale get(int index);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    Object getUnderlying();
}
