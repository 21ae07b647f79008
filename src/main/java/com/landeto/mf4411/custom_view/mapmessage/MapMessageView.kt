/*
 * Shows the highest-priority pending map message and keeps the display in step with a priority
 * queue. Callers add or remove messages with updateQueue, or replace them all with setMessages,
 * and each change then re-reads the queue head and redraws. Queue changes hold the queue's lock,
 * but the redraw reads the head after the lock is released. When the queue is empty, hide(true) is
 * called instead.
 */
package com.landeto.mf4411.custom_view.mapmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import java.util.ArrayList
import java.util.PriorityQueue
import marlon.mobilefor_4411.R
import unnamed.MapMessageBinding
import unnamed.fadeInThen
import unnamed.hide
import unnamed.show
import unnamed.stopAnimation

class MapMessageView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    private val binding = MapMessageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * MapMessageComparator decides the order; 3 is only the initial capacity, so the queue can
     * hold more than three messages.
     */
    private var messageQueue = PriorityQueue(3, MapMessage.MapMessageComparator())
    /**
     * Holds the last text shown, so the same text is not faded in again.
     */
    private var lastText: String? = null

    init {
        updateDisplay()
    }

    fun updateQueue(mapMessage: MapMessage, shouldAdd: Boolean, addDuplicate: Boolean = true) {
        synchronized(messageQueue) {
            messageQueue.run {
                if (shouldAdd) {
                    // With addDuplicate left true, one message can be queued more than once, and a
                    // later remove takes out only one copy.
                    if (addDuplicate || !contains(mapMessage)) add(mapMessage)
                } else {
                    remove(mapMessage)
                }
            }
        }
        updateDisplay()
    }

    /**
     * Reads the head without taking the lock; on an empty queue peek gives null, so this returns
     * false.
     */
    fun isAtFront(mapMessage: MapMessage) = messageQueue.peek() == mapMessage

    private fun updateDisplay() {
        // Only the head message is drawn, and only LOADING shows the progress bar.
        messageQueue.peek()?.run {
            when (this) {
                MapMessage.LOADING -> {
                    val loadingText = context.getString(R.string.parking_revamp_loading_label)
                    showText(loadingText)
                    binding.progressBar.show()
                }
                MapMessage.ZOOM_LEVEL -> {
                    val zoomLevelText = context.getString(R.string.parking_revamp_zoom_level_indicator)
                    showText(zoomLevelText)
                    binding.progressBar.hide()
                }
                MapMessage.UNTAPPABLE_ZONE -> {
                    val polygonNotSelectableText = context.getString(R.string.parking_revamp_polygon_not_selectable_hint)
                    showText(polygonNotSelectableText)
                    binding.progressBar.hide()
                }
            }
        } ?: hide(true)
    }

    private fun showText(text: String) {
        // If the view is already visible and the text changes, the text is swapped inside the
        // fadeInThen callback; otherwise it is set directly and show(true) is called.
        if (isVisible && lastText != text) {
            binding.loaderText.fadeInThen {
                binding.loaderText.text = text
                binding.loaderText.stopAnimation()
            }
        } else {
            binding.loaderText.text = text
            show(true)
        }
        lastText = text
    }

    fun setMessages(messages: ArrayList<MapMessage>) {
        synchronized(messageQueue) {
            // Clearing and refilling under one lock means a concurrent updateQueue never works on
            // a half-filled queue.
            messageQueue.clear()
            messageQueue.addAll(messages)
        }
        updateDisplay()
    }
}
