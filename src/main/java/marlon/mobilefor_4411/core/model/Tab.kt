/*
 * Int constants identifying tabs, which lint checks on annotated values; UNDEFINED is -1, so the
 * real tabs are numbered 0 to 4.
 */
package marlon.mobilefor_4411.core.model

import androidx.annotation.IntDef

@Retention
@IntDef(
    Tab.UNDEFINED,
    Tab.NEW,
    Tab.CURRENT,
    Tab.ACCOUNT,
    Tab.HISTORY,
    Tab.MAP
)
annotation class Tab {
    companion object {
        const val UNDEFINED = -1
        const val NEW = 0
        const val CURRENT = 1
        const val ACCOUNT = 2
        const val HISTORY = 3
        const val MAP = 4
    }
}
