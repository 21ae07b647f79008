/*
 * Describes an item that can be shown and ticked in a selection list: it builds its title and
 * description from a given SQL string, and tracks its checked state and identifier.
 */
package marlon.mobilefor_4411.core.model;

import android.content.Context;

public interface SelectableItem<T> {
    String getTitle(String titleSql, Context context);
    String getDescription(String descriptionSql);
    boolean isChecked();
    void setChecked(boolean checked);
    boolean isFirst();
    boolean isSelectable();
    T getId();
}
