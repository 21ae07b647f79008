/*
 * Supplies three pages in fixed order to a pager: TrainTicketFragment, TicketRequestFragment and
 * NmbsTicketOverviewFragment. Each is created on first request and cached in a field. Only the
 * visible page reaches the resumed state; the others stay started.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.landeto.mf4411.App

import marlon.mobilefor_4411.R

class TrainTicketPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /***************************************** Fragments  *****************************************/

    private var firstStepFragment: TrainTicketFragment? = null
    private var secondStepFragment: TicketRequestFragment? = null
    private var thirdStepFragment: NmbsTicketOverviewFragment? = null


    /******************************** Adapter override methods ********************************/

    override fun getCount(): Int = 3

    /**
     * Titles come from the train_ticket_steps string array, indexed by position, so the array
     * needs at least three entries.
     */
    override fun getPageTitle(position: Int): CharSequence =
            App.instance.resources.getStringArray(R.array.train_ticket_steps)[position]

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // The cache makes repeated calls for one position return the same instance.
            0 -> firstStepFragment ?: TrainTicketFragment.create().also { firstStepFragment = it }
            1 -> secondStepFragment ?: TicketRequestFragment.create().also { secondStepFragment = it }
            2 -> thirdStepFragment ?: NmbsTicketOverviewFragment.create().also { thirdStepFragment = it }
            else -> throw IllegalArgumentException("Wrong page position")
        }
    }
}
