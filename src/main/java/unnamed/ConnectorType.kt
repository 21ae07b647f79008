/*
 * Lists the plug types a charging point can offer and makes each one a FilterItem. Every type
 * shares the same connector icon, and each takes its title and its label from its own string
 * resource.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import marlon.mobilefor_4411.R

/** The plug types of a charging point. */
enum class ConnectorType(@StringRes private val titleRes: Int) : FilterItem {
    TYPE1(R.string.charging_connector_type1),
    TYPE2(R.string.charging_connector_type2),
    CCS(R.string.charging_connector_ccs),
    CHA(R.string.charging_connector_chademo),
    DOMESTIC(R.string.charging_connector_domestic);

    override fun getIcon(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_charging_connector)

    override fun getTitle(context: Context): String = context.getString(titleRes)

    /**
     * The label is the same text as the title, so changing titleRes changes both.
     */
    override fun getLabel(context: Context): String = getTitle(context)
}
