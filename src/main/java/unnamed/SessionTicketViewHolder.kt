/*
 * Binds a session row as either a ticketed session with a countdown or a park-and-ride session
 * offering a free ride start. Tapping start ride disables the button, shows a loader and passes
 * this holder and the session to the listener. bindTicketSession then restores the button and,
 * given a ticket session, freezes the old card as a bitmap overlay, rebinds the row as a ticket
 * and runs a circular reveal from the button, at whose end the overlay is hidden.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.landeto.mf4411.features.sessions.adapter.SessionClickData

import kotlin.math.hypot

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParkAndRide
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing

class SessionTicketViewHolder(
    viewBinding: ItemSessionTicketBinding,
    innerClickListener: SessionClickListener?,
    private val itemClickListener: ParkAndRideSessionListener? = null
) : BaseSessionViewHolder<ItemSessionTicketBinding>(viewBinding, innerClickListener) {

    override val ticketTypeView: TextView = viewBinding.tvTicketType
    override val costView: TextView = viewBinding.tvCost
    override val cardView: View = viewBinding.item

    override fun bind(adapterable: Adapterable) {
        super.bind(adapterable)

        if (adapterable is Session<*>) {
            when (val details = adapterable.details) {
                is SessionDetailTicketing -> {
                    setupTicketedButton(details)
                    // The lambda writes the time label from the start time, the duration as an Int
                    // and the server time.
                    startCountdown(
                        adapterable.timeStart,
                        details.duration,
                        adapterable.serverDatetime
                    ) { timeStart, duration, serverDatetime ->
                        binding.tvTime.text =
                            itemView.context.getString(
                                R.string._left,
                                DateUtils.formatRemainingTime(
                                    itemView.context,
                                    timeStart,
                                    duration.toInt(),
                                    serverDatetime
                                )
                            )
                    }
                }

                is SessionDetailParkAndRide -> {
                    setupStartRideButton(adapterable as Session<SessionDetailParkAndRide>)
                }
            }
        }
    }

    companion object

    /**
     * Styles the row as a free ride offer valid for 60 minutes.
     */
    private fun setupStartRideButton(session: Session<SessionDetailParkAndRide>) {
        binding.ribbon.setBackgroundColor(ContextCompat.getColor(context, R.color.bermuda_gray))
        binding.btnAction.setBackgroundResource(R.drawable.bg_btn_green)
        binding.btnAction.setForegroundColor(R.color.white)
        binding.btnAction.setText(R.string.start_ride)
        binding.tvTicketType.setText(R.string.included_m_ticket)

        binding.cardLayout.setBackgroundColor(context.getColor(R.color.toolbar_white))
        binding.tvUser.hide(animate = true)
        binding.tvTime.text =
            context.getString(R.string.valid_for_, DateUtils.formatMinutes(context.resources, 60))
        binding.tvCost.setText(R.string.free)

        // The button stays disabled with its loader until bindTicketSession re-enables it.
        binding.btnAction.setOnClickListener {
            binding.btnAction.isEnabled = false
            binding.btnAction.showLoader()
            itemClickListener?.bindSessionDetail(this, session)
        }
    }

    fun revealCard(onEndCallback: (() -> Unit)?) {
        // The radius is the card's diagonal, for example 500 for a 300 by 400 card, so the circle
        // covers the card from any centre inside it.
        val maxRadius = hypot(
            binding.cardLayout.measuredWidth.toDouble(),
            binding.cardLayout.measuredHeight.toDouble()
        ).toFloat()

        // The centre is the action button's midpoint, its position in the parent plus half its
        // size.
        val animator = ViewAnimationUtils.createCircularReveal(
            binding.cardLayout,
            binding.btnAction.x.toInt() + binding.btnAction.width / 2,
            binding.btnAction.y.toInt() + binding.btnAction.height / 2,
            0f,
            maxRadius
        )
        // When the 400 ms reveal ends, the listener hides the snapshot overlay and calls back.
        animator.duration = 400
        animator.addListener(
            RevealAnimatorListener(
                binding,
                onEndCallback
            )
        )
        animator.start()
    }

    private fun setupTicketedButton(details: SessionDetailTicketing) {
        binding.cardLayout.setBackgroundColor(context.getColor(R.color.white))
        binding.ribbon.setBackgroundColor(context.getColor(R.color.yellow))
        binding.btnAction.setBackgroundResource(R.drawable.bg_btn_stroke_gray)
        binding.btnAction.setForegroundColor(R.color.text_secondary)
        binding.btnAction.setText(R.string.show_ticket)
        binding.tvUser.show(animate = true)
        binding.tvTicketType.text = details.getTypeName(context)
    }

    fun captureCardSnapshot() {
        // Returns early while an overlay is already showing, so the first snapshot stays.
        if (binding.imageView.isVisible) return
        // The card must be measured, since createBitmap throws on zero width or height.
        val bitmap =
            Bitmap.createBitmap(
                binding.cardLayout.measuredWidth,
                binding.cardLayout.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        // Drawing the card into the bitmap freezes its current look, so the overlay hides the
        // rebinding beneath it until the reveal ends.
        binding.cardLayout.draw(canvas)
        binding.imageView.setImageBitmap(bitmap)
        binding.imageView.isVisible = true
    }

    fun bindTicketSession(
        session: Session<SessionDetailTicketing>?,
        onEndCallback: () -> Unit
    ) {
        // Runs even for a null session, so the button always leaves the loading state.
        binding.btnAction.isEnabled = true
        binding.btnAction.hideLoader()

        if (session != null) {
            // Snapshot first, then restyle and rebind, then reveal, so the old card covers the
            // change until the circle grows.
            captureCardSnapshot()
            setupTicketedButton(session.details)
            bind(adapterable = session)
            revealCard(onEndCallback)
            // Replaces the start-ride handler with one that reports a general session click.
            binding.btnAction.setOnClickListener {
                innerClickListener?.onSessionClicked(SessionClickData.GeneralClickData(session))
            }
            onSessionBound(session)
        }
    }
}
