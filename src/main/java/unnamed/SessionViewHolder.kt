/*
 * Serves as the base holder for session list rows. bind casts the adapter item to Session, stores
 * it, and wires clickableView so that taps send a GeneralClickData for that session to
 * clickListener. bind must run before any click, because session is lateinit.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.features.sessions.adapter.SessionClickData.GeneralClickData
import marlon.mobilefor_4411.core.model.session.Session

abstract class SessionViewHolder<VB : ViewBinding> constructor(
    viewBinding: VB,
    innerClickListener: SessionClickListener?
) : BaseViewHolder<VB>(viewBinding) {

    var clickListener: SessionClickListener? = innerClickListener

    abstract val clickableView: View

    lateinit var session: Session<*>

    override fun bind(adapterable: Adapterable) {
        try {
            // A non-Session item throws ClassCastException here, which is logged and rethrown as
            // IllegalArgumentException naming both classes.
            session = adapterable as Session<*>
        } catch (e: Exception) {
            Logger.error(e.message.toString())

            throw IllegalArgumentException(
                "Tried to initiate ${this::class.simpleName} with invalid Session" +
                        " object: ${adapterable::class.simpleName}!"
            )
        }

        // Each bind replaces the listener, so a recycled holder reports the session it was last
        // bound to.
        clickableView.setOnClickListener {
            handleClick(it)
        }
    }

    private fun handleClick(v: View) {
        // A null clickListener silently drops the click.
        clickListener?.onSessionClicked(GeneralClickData(session))
    }
}
