/*
 * Shows one NMBS session: its ticket details, a live clock and a barcode. The barcode is sharp
 * when the session status is "running" and blurred, with a notice about the departure day, in any
 * other case. onViewCreated reads the session from the navigation args, fills in the text once and
 * sets the window brightness to full; onDestroyView removes that override. onResume picks the
 * barcode mode and starts a timer that refreshes the clock once per second, and onPause cancels
 * it. Barcode bitmaps are built in a coroutine after the image view has been laid out.
 */
package com.landeto.mf4411.features.core.nmbs

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BarcodeGenerator
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.DpConverter
import unnamed.FragmentCurrentNmbsSessionBinding
import unnamed.DateUtils
import unnamed.SessionArgs
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CurrentNmbsSessionFragment :
    BaseViewModelFragment<BaseViewModel2, FragmentCurrentNmbsSessionBinding>() {

    val args: SessionArgs by navArgs()

    private var session: Session<SessionDetailNmbs>? = null

    /**
     * The Timer runs its tasks on its own background thread, so each tick posts through this
     * main-looper handler before it touches any views.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * A new Timer is created on each resume and cancelled on pause; the field stays null until the
     * first resume.
     */
    private var timer: Timer? = null

    override val viewModel: BaseViewModel2 by viewModel()
    private val barcodeGenerator: BarcodeGenerator by inject()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCurrentNmbsSessionBinding {
        return FragmentCurrentNmbsSessionBinding.inflate(layoutInflater, container, false)
    }

    fun updateClock() {
        binding?.clockTextView?.text = DateUtils.formatTimeSeconds(Date())
    }

    /**
     * Every field is read through the nullable session. With %s, a null value is written out as
     * the text "null".
     */
    private fun updateDetails() = binding.run {
        trackView.setStart(session?.details?.departureStation)
        trackView.setEnd(session?.details?.destinationStation)

        productTextView.text = String.format(
            Locale.getDefault(),
            "%s - %s",
            session?.details?.product?.description,
            getString(
                when (session?.details?.travellerClass) {
                    "firstclass" -> R.string.current_session_nmbs_detail_class_first
                    else -> R.string.current_session_nmbs_detail_class_second
                }
            )
        )

        journeyTextView.text = String.format(
            Locale.getDefault(),
            "%s - %s",
            getString(
                when (session?.details?.journeyType) {
                    "singletrip" -> R.string.current_session_nmbs_detail_journey_single
                    else -> R.string.current_session_nmbs_detail_journey_return
                }
            ),
            DateUtils.formatDayLabel(
                DateUtils.parseDateOrNow(
                    session?.details?.departureDateString
                ),
                binding.trackView.context
            )
        )

        // The start time is written only when it is present; otherwise the view keeps whatever
        // text it had.
        session?.timeStart?.let {
            startTimeTextView.text = DateUtils.formatDateWithPattern(it, "dd/MM/yyyy HH:mm")
        }

        shortSmsCodeTextView.text = session?.details?.shortSmsCode

        smsCodeTextView.text = session?.details?.smsCode

        productIdTextView.text = session?.details?.product?.id

        ticketNumberTextView.text = session?.details?.ticketNumber

        // Only the first traveller is shown, and the count is always written as 1.
        travellerTextView.text = String.format(
            Locale.getDefault(),
            "1 - %s",
            session?.details?.travellers?.firstOrNull()?.getFullName()
        )
    }

    fun showBlurredBarcode() = binding.run {
        // show blurred barcode
        setBarcode(
            session?.details?.barCode,
            true
        )

        // show "future sessions" text
        futureSessionTextView.visibility = View.VISIBLE
        futureSessionTextView.text = getString(
            R.string.session_nmbs_future_qr_title,
            DateUtils.formatDayLabel(
                DateUtils.parseDateOrNow(
                    session?.details?.departureDateString
                ),
                trackView.context
            )
        )

        // Disable hardware acceleration for the TextView so the blur mask filter will work
        clockTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        // set blur mask filter to TextView
        val filter = BlurMaskFilter(
            clockTextView.textSize / 4,
            BlurMaskFilter.Blur.NORMAL
        )
        // The blur radius is a quarter of the text size; for example, text 48px high is blurred
        // with a 12px radius.
        clockTextView.paint.maskFilter = filter
    }

    /**
     * Reverses showBlurredBarcode's barcode blur, notice and clock mask filter, so the screen can
     * switch modes each time it resumes.
     */
    fun showBarcode() = binding.run {
        // show normal barcode
        setBarcode(
            session?.details?.barCode,
            false
        )

        // hide "future sessions" text
        futureSessionTextView.visibility = View.GONE

        // remove blur mask filter from TextView
        clockTextView.paint.maskFilter = null
    }

    fun updateBarcodeView() {
        // The status is only checked from onResume, so a session that starts while this screen is
        // open stays blurred until the next resume.
        if (session?.status == "running") {
            // barcode must be visible
            showBarcode()
        } else {
            // barcode must be blurred
            showBlurredBarcode()
        }
    }

    override fun onResume() {
        super.onResume()
        updateBarcodeView()
        timer = Timer().apply {
            // A delay of 0 and a period of 1000 ms give the first tick at once and then one tick
            // every second.
            schedule(
                object : TimerTask() {
                    override fun run() {
                        handler.post {
                            updateClock()
                        }
                    }
                }, 0, 1000
            )
        }
    }

    override fun onPause() {
        // Cancelling stops new ticks while the fragment is paused; a clock update that was already
        // posted to the handler can still run.
        timer?.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // Clears the full-brightness override set in onViewCreated, so the window goes back to the
        // system brightness.
        activity?.window?.attributes = activity?.window?.attributes?.apply {
            screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        super.onDestroyView()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast yields null when the argument is not a Session, but the generic type is
        // erased at runtime, so the type of details is not checked here.
        session = args.session as? Session<SessionDetailNmbs>

        // Setting the clock here means it shows a time before the timer's first posted tick.
        updateClock()
        updateDetails()

        activity?.window?.attributes = activity?.window?.attributes?.apply {
            screenBrightness = 1f
        }
    }

    suspend fun createBarcodeBitmap(data: String?, width: Int, height: Int, blur: Boolean): Bitmap? {
        val barcode = BarcodeGenerator.BarcodeData.RawCodeData(data ?: "", width, height, true)
        return if (blur) {
            // The blur strength is 4dp converted to pixels, so it scales with screen density.
            barcodeGenerator.generateBlurredBarcode(barcode, DpConverter.dpToPx(4))
        } else {
            barcodeGenerator.generateBarcode(barcode)
        }
    }

    fun setBarcode(data: String?, blur: Boolean) {
        binding.apply {
            // Posting waits until layout has run, so the measured size is known. The coroutine is
            // bound to the fragment's lifecycle, and a null bitmap leaves the previous image in
            // place.
            barcodeImageView.post {
                lifecycleScope.launch {
                    createBarcodeBitmap(
                        data,
                        barcodeImageView.measuredWidth,
                        barcodeImageView.measuredHeight,
                        blur
                    )?.let { bitmap ->
                        barcodeImageView.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

}
