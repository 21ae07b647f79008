/*
 * Supplies the registration steps to a view pager by position, creating each step's fragment with
 * the same registration type and delegate.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.landeto.mf4411.features.registration.activationcode.RegistrationActivationCodeFragment

/**
 * The three registration steps: phone number, activation code, password. Only the step on screen
 * is resumed, so the SMS consent of the code step starts when that step shows.
 */
class RegistrationPagerAdapter(
    fragmentManager: FragmentManager,
    private val registrationType: Int,
    private val registrationDelegate: CheckoutLoginListener
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Fixed at three pages, which the else branch of getItem relies on.
     */
    override fun getCount(): Int = 3

    /**
     * Any position other than 0 or 1 yields the password step. The pager asks only for 0 to 2,
     * because getCount returns 3.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> RegistrationPhoneNumberFragment.newInstance(registrationType, registrationDelegate)
        1 -> RegistrationActivationCodeFragment.newInstance(registrationType, registrationDelegate)
        else -> RegistrationPasswordFragment.newInstance(registrationType, registrationDelegate)
    }
}
