/*
 * Builds a test screen that runs a sequence of three tooltips, one for each of three buttons, when
 * a start button is tapped. It also hosts Compose content from `tooltipContent()` in a Compose
 * view. A `TooltipQueue` created with the fragment receives the tooltip list together with the
 * context and this fragment. Each tooltip sets its text, a style variant, a primary and a
 * secondary direction, and whether its overlay may auto-dismiss.
 */
package com.landeto.mf4411.features.testsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.Direction
import unnamed.Tooltip
import unnamed.TooltipBuilder
import unnamed.TooltipOverlay
import unnamed.TooltipQueue
import unnamed.TooltipStyle
import unnamed.TooltipTestBinding
import unnamed.TestSettingsViewModel
import unnamed.tooltipContent

class TestTooltipsFragment :
    BaseViewModelFragment<TestSettingsViewModel, TooltipTestBinding>() {

    override val viewModel: TestSettingsViewModel by viewModel()
    /**
     * One queue per fragment instance, created in `init` and reused on every tap of the start
     * button.
     */
    val tooltipManager: TooltipQueue

    init {
        this.tooltipManager = TooltipQueue()
    }

    fun onShowTooltipsClick(binding: TooltipTestBinding, view: View) {
        // Items are listed in the order the queue receives them: `button1` first, then `button2`,
        // then `button3`. Only the first item's overlay allows auto-dismiss. The second and third
        // items use the same text and differ in their directions and target view. The trailing
        // lambda passed after the list is empty.
        this.tooltipManager.setTooltips(
            view.context, this, listOf(
                TooltipQueue.TooltipQueueItem(
                    Tooltip(
                        TooltipBuilder(
                            title = "Dit is een tooltip titel",
                            description = "Dit is een tooltip description die langer is dan de lengte van de tooltip dus ik zou me maar al zorgen maken over mogelijke alignering.",
                            buttonText = "Knoppie"
                        ),
                        variant = TooltipStyle.Variant.DEFAULT,
                        primaryDirection = Direction.END,
                        secondaryDirection = Direction.START,
                        overlay = TooltipOverlay(allowAutoDismiss = true)
                    ),
                    targetView = binding.button1,
                ),
                TooltipQueue.TooltipQueueItem(
                    Tooltip(
                        TooltipBuilder(
                            title = "Tweede knoppie",
                            description = "Dit is een tooltip desc",
                            buttonText = "Knoppie"
                        ),
                        variant = TooltipStyle.Variant.DEFAULT,
                        primaryDirection = Direction.BOTTOM,
                        secondaryDirection = Direction.TOP,
                        overlay = TooltipOverlay(allowAutoDismiss = false)
                    ),
                    targetView = binding.button2,
                ),
                TooltipQueue.TooltipQueueItem(
                    Tooltip(
                        TooltipBuilder(
                            title = "Tweede knoppie",
                            description = "Dit is een tooltip desc",
                            buttonText = "Knoppie"
                        ),
                        variant = TooltipStyle.Variant.DEFAULT,
                        primaryDirection = Direction.START,
                        secondaryDirection = Direction.END,
                        overlay = TooltipOverlay(allowAutoDismiss = false)
                    ),
                    targetView = binding.button3,
                )
            )
        ) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and Compose content are set only when a binding exists; if it is null, nothing
        // is wired up.
        bindingOrNull?.let { binding ->
            binding.btnStartSequence.setOnClickListener {
                onShowTooltipsClick(binding, it)
            }
            // The Compose view shows `tooltipContent()` next to the classic views used as tooltip
            // targets.
            binding.composeView.setContent {
                tooltipContent()
            }

        }
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): TooltipTestBinding {
        val binding = TooltipTestBinding.inflate(layoutInflater, container, false)
        return binding
    }

}
