package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.features.sessions.adapter.SessionClickData
import java.util.Date
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking
import marlon.mobilefor_4411.core.model.session.SessionDetailTicketing
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr

/**
 * The card of one session in the session lists. A holder names the views its layout has (the
 * others stay null); this base fills them from the session and opens the session's detail screen
 * when the card is tapped.
 */
abstract class BaseSessionViewHolder<out VB : ViewBinding>(
    viewBinding: VB,
    var innerClickListener: SessionClickListener?
) : BaseViewHolder<VB>(viewBinding) {

    /** The tappable card */
    open val cardView: View? = null
    open val cityView: TextView? = null
    open val zoneView: TextView? = null
    open val parkingView: TextView? = null
    open val licensePlateView: TextView? = null
    open val plateView: TextView? = null
    open val durationView: TextView? = null
    open val stopView: TextView? = null
    open val ticketTypeView: TextView? = null
    open val costView: TextView? = null
    open val feeView: TextView? = null

    open fun rootView(): View? = cardView

    open fun costText(): TextView? = costView

    open fun ticketTypeText(): TextView? = ticketTypeView

    lateinit var session: Session<*>

    fun session(): Session<*> = session

    val item: Session<*>
        get() = session

    private val countdownHandler = Handler(Looper.getMainLooper())
    private var countdown: Runnable? = null

    init {
        // The countdown runs while the card is on screen: it pauses when the card leaves the window
        // (the list is left, or the holder is recycled) and goes on when the card comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                countdown?.let { countdownHandler.removeCallbacks(it); it.run() }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countdown?.let { countdownHandler.removeCallbacks(it) }
            }
        })
    }

    fun setListener(listener: SessionClickListener?) {
        innerClickListener = listener
    }

    override fun bind(adapterable: Adapterable) {
        val session = adapterable as? Session<*> ?: throw IllegalArgumentException(
            "Tried to initiate ${this::class.simpleName} with invalid Session object: ${adapterable::class.simpleName}!"
        )
        onSessionBound(session)
        stopCountdown()

        when (val details = session.details) {
            is SessionDetailParking -> {
                cityView?.text = details.getPartnerName() ?: details.partnerName
                zoneView?.text = details.locationCode
                val plate = details.licensePlate ?: details.ticketNumber
                licensePlateView?.text = plate
                plateView?.text = plate
            }
            is SessionDetailAnpr -> {
                cityView?.text = details.locationName
                licensePlateView?.text = details.licensePlate
                plateView?.text = details.licensePlate
            }
        }
        ticketTypeText()?.text = when (val details = session.details) {
            is SessionDetailTicketing -> details.getTypeName(context)
            is SessionDetailParking -> details.getPartnerName() ?: details.partnerName
            is SessionDetailAnpr -> details.locationName
            else -> null
        }
        durationView?.text = DateUtils.formatElapsed(context, session.timeStart, session.timeStop)
        costText()?.text = PriceFormatter.format(session.cost)
        feeView?.text = PriceFormatter.format(session.cost)

        rootView()?.setOnClickListener { onCardClick() }
        stopView?.setOnClickListener { onCardClick() }
    }

    /** The holder now shows [session]. */
    open fun onSessionBound(session: Session<*>) {
        this.session = session
    }

    private fun onCardClick() {
        innerClickListener?.onSessionClicked(SessionClickData.GeneralClickData(session))
    }

    /**
     * Calls [render] now and then every second with the session's start, its duration and the
     * server's current time (the server time of the last fetch plus the time passed since), while
     * the card is on screen, until the holder is bound again.
     */
    fun startCountdown(
        timeStart: Date,
        duration: Int,
        serverDatetime: Date?,
        render: (timeStart: Date, duration: Long, serverDatetime: Date) -> Unit
    ) {
        stopCountdown()
        val serverTime = serverDatetime ?: Date()
        val boundAt = System.currentTimeMillis()
        val tick = object : Runnable {
            override fun run() {
                render(timeStart, duration.toLong(), Date(serverTime.time + System.currentTimeMillis() - boundAt))
                if (itemView.isAttachedToWindow) countdownHandler.postDelayed(this, 1000L)
            }
        }
        countdown = tick
        tick.run()
    }

    private fun stopCountdown() {
        countdown?.let { countdownHandler.removeCallbacks(it) }
        countdown = null
    }
}
