/*
 * A fixed list row whose id is its title, so two headers with the same title share an id. It
 * ignores the language arguments, is never checked and ignores setChecked.
 */
package com.landeto.mf4411.domain.bus

import android.content.Context
import marlon.mobilefor_4411.core.model.SelectableItem

/** A section title of the bus ticket list ("open cards", "select ticket type"); not selectable. */
class TicketHeader(private val title: String) : SelectableItem<String> {

    override fun getTitle(titleSql: String, context: Context): String = title

    override fun getDescription(descriptionSql: String): String = ""

    override fun isChecked(): Boolean = false

    override fun setChecked(checked: Boolean) {}

    override fun isFirst(): Boolean = false

    override fun isSelectable(): Boolean = false

    override fun getId(): String = title
}
