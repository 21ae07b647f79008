/*
 * Merges the level flows of several obstruction restrictions into one flow of per-type states; it
 * also resets all of them, looks up one level by type and opens the app's notification settings.
 * Each restriction's level flow is wrapped so that every emitted level is tagged with that
 * restriction's type, and the wrapped flows are then combined into a list.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.landeto.mf4411.base.notifications.NotificationObstructionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedObstructionRestrictions(
    private val restrictions: List<ObstructionRestriction>,
    private val context: Context
) : ObstructionRestrictions {

    /**
     * Built once at construction, so observe() runs on each restriction at that moment; the list
     * keeps the restrictions' order.
     */
    private val restrictionFlows: List<Flow<ObstructionState>> =
        restrictions.map { MappedRestrictionFlow(it.observe(), it) }

    override fun observeObstructions(): Flow<List<ObstructionState>> {
        return CombinedRestrictionFlow(restrictionFlows.toTypedArray())
    }

    override fun reset() {
        restrictions.forEach { it.reset() }
    }

    /**
     * The first restriction with a matching type wins; with no match the level falls back to
     * NON_OBSTRUCTIVE.
     */
    override fun getStateFor(type: NotificationObstructionType): ObstructionLevel =
        restrictions.find { it.type == type }
            ?.level()
            ?: ObstructionLevel.NON_OBSTRUCTIVE

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a non-Activity context.
     */
    override fun openNotificationSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private class MappedRestrictionFlow(
        private val flow: Flow<ObstructionLevel>,
        private val restriction: ObstructionRestriction
    ) : Flow<ObstructionState> {
        override suspend fun collect(collector: FlowCollector<ObstructionState>) {
            return flow.collect(MappedRestrictionCollector(collector, restriction))
        }

        private class MappedRestrictionCollector(
            private val collector: FlowCollector<ObstructionState>,
            private val restriction: ObstructionRestriction
        ) : FlowCollector<ObstructionLevel> {
            override suspend fun emit(value: ObstructionLevel) {
                collector.emit(ObstructionState(restriction.type, value))
            }
        }
    }

    private class CombinedRestrictionFlow(
        private val flows: Array<Flow<ObstructionState>>
    ) : Flow<List<ObstructionState>> {
        /**
         * combine emits only after every flow has emitted once, then a fresh list in restriction
         * order on each later change.
         */
        override suspend fun collect(collector: FlowCollector<List<ObstructionState>>) {
            return combine(*flows) { it.toList() }.collect(collector)
        }
    }
}
