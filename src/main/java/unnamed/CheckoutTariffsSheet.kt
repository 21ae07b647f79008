/*
 * Renders the parking-location tariffs sheet by collecting the view model's tariffs state and
 * drawing loading, data or error content from it, with each user action sent back to the view
 * model as a TariffsEvent. ParkingLocationSheet is the entry point: it chooses one of the
 * ColumnScope content composables from state.content, then adds the optional beta tag and a
 * report-a-problem link that is present in every state. The data content lists exceptional tariffs
 * as cards first, then regular tariffs as plain label rows, then an optional notice, disclaimer
 * and tariffs link.
 */
package unnamed

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import marlon.mobilefor_4411.R
import app.rive.runtime.kotlin.core.Alignment as RiveAlignment

/**
 * Error state: an animation, a centered title and description with 24 dp gaps, and a button that
 * calls onActionClicked; the ColumnScope receiver is what makes align(CenterHorizontally)
 * available.
 */
@Composable
fun ColumnScope.TariffsErrorContent(onActionClicked: () -> Unit) {
    RiveAnimation(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth(),
        resId = R.raw.animation_empty_tariffs,
        fit = Fit.CONTAIN,
        alignment = RiveAlignment.CENTER,
        loop = Loop.LOOP,
    )

    Spacer(modifier = Modifier.height(24.dp))

    emphasizedText(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.tariffs_parkinglocation_sheet_error_title),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(24.dp))

    plainText(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.tariffs_parkinglocation_sheet_error_description),
        textAlign = TextAlign.Center
    )

    Spacer(modifier = Modifier.height(24.dp))

    textButton(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.tariffs_parkinglocation_sheet_error_action_title), onActionClick = onActionClicked
    )

    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Loading state: the same sheet title used by the data content, above a centered 64 dp element
 * drawn with a 6 dp stroke and a 32 dp gap on each side.
 */
@Composable
fun ColumnScope.TariffsLoadingContent() {
    emphasizedText(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.tariffs_parkinglocation_sheet_title),
    )

    Spacer(modifier = Modifier.height(32.dp))

    hr1.a(
        modifier = Modifier
            .size(64.dp)
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(),
        color = FQ0.a.a(FQ0.b).D(),
        strokeWidth = 6.dp,
        strokeCap = QX1.a.b()
    )

    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
fun ColumnScope.BetaTag() {
    betaTagBlock(
        modifier = Modifier.fillMaxWidth(), header = BlockTitle(
            text = stringResource(
                R.string.tariffs_parkinglocation_sheet_beta_title,
            )
        ), description = stringResource(R.string.tariffs_parkinglocation_sheet_beta_description), icon = AppIcons.beta, type = InfoBlock.Style.Standard
    )
}

/**
 * The title string is always resolved, but it is used only when the name is non-empty, so a
 * nameless tariff gives a card with rates and no header.
 */
@Composable
fun TariffInfoCard(tariff: Tariff) {
    val title = stringResource(R.string.tariffs_exceptional_tariff_info_title, tariff.name)
    cardBlock(
        title = if (tariff.name.isEmpty()) {
            null
        } else {
            BlockTitle(text = title)
        },
        content = {
            tariff.rates.forEach { rateItem: RateItem ->
                if (rateItem.header.isNotEmpty()) {
                    // An empty header is skipped, so the rate shows only its label and value row.
                    labelText(text = rateItem.header)
                }
                // The label's weight(1f, fill = false) lets it take at most the width left after
                // the value is measured, so a long label wraps instead of pushing the value out of
                // the row.
                Row(horizontalArrangement = xc.a.f()) {
                    labelText(
                        modifier = Modifier.weight(1f, fill = false),
                        text = rateItem.label,
                        color = TextColors.secondary,
                        fontWeight = FontWeight.Normal
                    )
                    labelText(
                        text = rateItem.value,
                        color = TextColors.secondary
                    )
                }
            }
        }, type = InfoBlock.Style.Standard
    )
}

/**
 * Shows the same rate rows as TariffInfoCard, but flat and without a card; the name becomes a
 * plain label only when it is non-empty.
 */
@Composable
fun TariffInfoContent(tariff: Tariff) {
    if (tariff.name.isNotEmpty()) {
        labelText(text = tariff.name)
    }

    tariff.rates.forEach { rateItem: RateItem ->
        if (rateItem.header.isNotEmpty()) {
            labelText(text = rateItem.header)
        }
        Row(horizontalArrangement = xc.a.f()) {
            labelText(
                modifier = Modifier.weight(1f, fill = false),
                text = rateItem.label,
                color = TextColors.secondary,
                fontWeight = FontWeight.Normal
            )
            labelText(
                text = rateItem.value,
                color = TextColors.secondary
            )
        }
    }
}

/**
 * bottomContentPadding sets the height of the animated spacer at the top of the column, and
 * linkPadding is added below the whole sheet.
 */
@Composable
fun ParkingLocationSheet(viewModel: CheckoutTariffsViewModel, bottomContentPadding: Dp, linkPadding: Dp) {
    val state by viewModel.getTariffsState().collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = linkPadding),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = xc.a.g(),
        ) {
            // Because the spacer sits inside animateContentSize, a change in bottomContentPadding
            // animates the box's height with contentSizeAnimationSpec instead of jumping to the
            // new size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(contentSizeAnimationSpec()),
            ) {
                Spacer(modifier = Modifier.height(bottomContentPadding))
            }

            // Each content state maps to one composable; the callbacks only send events, so what a
            // retry or a link click does is decided by viewModel.onEvent.
            when (val currentState = state.content) {
                is TariffsContentState.LoadingState -> TariffsLoadingContent()
                is TariffsContentState.TariffData -> TariffsDataContent(
                    state = currentState,
                    onTariffsLinkClicked = {
                        viewModel.onEvent(TariffsEvent.OpenTariffsLink(it))
                    }
                )

                is TariffsContentState.ErrorState -> TariffsErrorContent(
                    onActionClicked = {
                        viewModel.onEvent(TariffsEvent.RetryClicked)
                    }
                )
            }

            // The beta tag depends on state.showBetaTag and not on the content state, so it can
            // appear under loading, data or error content.
            if (state.showBetaTag) {
                BetaTag()
            }

            // The report link is drawn after the content and tag in every state and reports its
            // click through TariffsEvent.ReportProblemClicked.
            linkText(
                label = stringResource(R.string.tariffs_parkinglocation_sheet_link_report),
                url = stringResource(R.string.report_a_problem_url),
                onLinkClick = {
                    viewModel.onEvent(TariffsEvent.ReportProblemClicked)
                }
            )
        }
    }
}

@Composable
fun ColumnScope.TariffsDataContent(state: TariffsContentState.TariffData, onTariffsLinkClicked: (url: String) -> Unit) {
    // The title and the disclaimer (below) need at least one non-empty tariff list, so a state
    // holding only a notice or a URL shows neither.
    if (state.tariffs.isNotEmpty() || state.exceptionalTariffs.isNotEmpty()) {
        emphasizedText(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp),
            text = stringResource(R.string.tariffs_parkinglocation_sheet_title),
        )
    }

    // Exceptional tariffs come first, each followed by a 16 dp spacer, including the last one.
    if (state.exceptionalTariffs.isNotEmpty()) {
        state.exceptionalTariffs.forEach { tariff: Tariff ->
            TariffInfoCard(tariff = tariff)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    state.tariffs.forEach { tariff ->
        TariffInfoContent(tariff = tariff)
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The notice bubble and its spacer are shown only when the notice's own isEmpty flag is false.
    if (!state.notice.isEmpty) {
        messageBubble(
            modifier = Modifier.fillMaxWidth(),
            text = state.notice.title,
            description = state.notice.description,
            type = InfoBlock.Style.Standard
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    if (state.tariffs.isNotEmpty() || state.exceptionalTariffs.isNotEmpty()) {
        subtitleText(
            text = stringResource(R.string.tariffs_parkinglocation_sheet_disclaimer),
        )
    }

    // The link appears only for a non-empty URL, and the URL it reports on click is passed to
    // onTariffsLinkClicked.
    if (state.tariffsUrl.isNotEmpty()) {
        linkText(
            label = stringResource(
                R.string.tariffs_parkinglocation_sheet_link_tariffs,
            ), url = state.tariffsUrl, onLinkClick = { onTariffsLinkClicked(it) }
        )
    }
}
