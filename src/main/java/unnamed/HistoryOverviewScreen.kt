/*
 * Shows a paged, pull-to-refresh list of session records, or an empty-state artwork once loading
 * has finished with nothing to show. HistoryOverviewScreen collects the view model's paging flow
 * and UI state, and passes the paging items down through HistoryOverviewContent into SessionList.
 * Every change in the paging load state is reported back to the view model as a loading flag and,
 * when present, a load error. The refresh indicator follows the view model's uiState rather than
 * the paging load state directly.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import marlon.mobilefor_4411.R

@Composable
private fun HistoryOverviewContent(
    isEmpty: Boolean,
    sessions: LazyPagingItems<SessionRecord>,
    onRetryClicked: () -> Unit
) {
    // The empty layout passes an empty content lambda, so nothing is added below the title and
    // description.
    if (isEmpty) {
        EmptyStateContent(
            title = stringResource(R.string.history_sessions_empty_state_title),
            description = stringResource(R.string.history_sessions_empty_state_description),
            content = {}
        )
    } else {
        // SessionList gets lambdas instead of the paging object, so each value is read only when
        // the list asks for it.
        SessionList(
            itemCount = { sessions.itemCount },
            item = { index -> sessions[index] },
            itemKey = sessions.itemKey { item -> item.id },
            hasError = { sessions.loadState.hasError },
            onSessionClicked = {},
            onRetryClicked = onRetryClicked
        )
    }
}

@Composable
fun EmptyStateContent(
    title: String,
    description: String,
    content: @Composable (() -> Unit)? = null) {
    // All layout is delegated to TagBorder; this wrapper only fixes the modifier and the artwork.
    TagBorder(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppTheme.Colors.background)
                .padding(horizontal = 16.dp),
        drawableId = R.drawable.empty_state_artwork_1,
        title = title,
        description = description,
        content = content)
}

@Composable
fun SessionList(
    itemCount: () -> Int,
    item: (Int) -> SessionRecord?,
    itemKey: (Int) -> Any,
    hasError: () -> Boolean,
    onSessionClicked: (SessionRecord) -> Unit,
    onRetryClicked: () -> Unit
) {
    // Fades the list content out right at its top edge.
    val fadeBrush =
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.01f to Color.Black
        )

    val cardSpacing = 12.dp
    val horizontalPadding = 16.dp
    val topPadding = 8.dp
    val bottomPadding = 16.dp

    // Horizontal padding is the same on both sides, while the top gap is half the bottom gap (8dp
    // against 16dp).
    val contentPadding =
        PaddingValues(
            start = horizontalPadding,
            top = topPadding,
            end = horizontalPadding,
            bottom = bottomPadding)

    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .fadingEdge(fadeBrush)
                .background(AppTheme.Colors.background),
        verticalArrangement = Arrangement.spacedBy(cardSpacing),
        contentPadding = contentPadding) {
        // Keys come from the caller, so they must be unique per index; a duplicate key makes
        // LazyColumn throw.
        items(count = itemCount(), key = itemKey) { index ->
            val session = item(index)

            // A null item (a placeholder not yet loaded) or one with canRender false produces no
            // card but still keeps its index slot.
            if (session != null && session.canRender) {
                RibbonCard(
                    modifier = Modifier.fillMaxWidth(),
                    session = session,
                    onClick = onSessionClicked)
            }
        }

        // The retry row is added once, after all items, and only while hasError() is true at
        // composition time.
        if (hasError()) {
            item {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center) {
                    IconLabelButton(
                        Icons.Default.Refresh,
                        AppTheme.Colors.accent,
                        AppTheme.Colors.surface,
                        stringResource(R.string.generic_error_dataload_retry_action),
                        AppTheme.Colors.textPrimary,
                        onRetryClicked)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryOverviewScreen(viewModel: HistoryOverviewViewModel) {
    // Everything below reads Scaffold's padding values, which are applied to the refresh box
    // further down.
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        val pullToRefreshState = rememberPullToRefreshState()
        val sessions = viewModel.pagingFlow.collectAsLazyPagingItems()
        val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        val loadState = sessions.loadState

        // The empty state is only shown once loading is idle, without errors and without any loaded item.
        val isEmpty by
            remember(loadState.isIdle, sessions.itemCount) {
                // For example, an idle state with no error and itemCount 0 gives true, while 5
                // loaded items or any error gives false.
                mutableStateOf(loadState.isIdle && !loadState.hasError && sessions.itemCount == 0)
            }

        // The block restarts on every new loadState, so each transition triggers a fresh pair of
        // events.
        LaunchedEffect(loadState) {
            // For example, refresh NotLoading with append Loading still counts as loading.
            val isLoading =
                loadState.refresh is LoadState.Loading ||
                    loadState.prepend is LoadState.Loading ||
                    loadState.append is LoadState.Loading
            viewModel.handleEvents(HistoryOverviewEvents.LoadingChanged(isLoading))

            // When several directions fail at once, the append error wins over prepend, and
            // prepend over refresh, so only one LoadFailed is sent.
            val error =
                (loadState.append as? LoadState.Error)?.error
                    ?: (loadState.prepend as? LoadState.Error)?.error
                    ?: (loadState.refresh as? LoadState.Error)?.error
            if (error != null) {
                viewModel.handleEvents(HistoryOverviewEvents.LoadFailed(error))
            }
        }

        // The pull gesture first tells the view model to Retry and then asks Paging to reload from
        // the start.
        PullToRefreshBox(
            isRefreshing = uiState.loadingState.isRefreshing,
            onRefresh = {
                viewModel.handleEvents(HistoryOverviewEvents.Retry)
                sessions.refresh()
            },
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AppTheme.Colors.background)
                    .padding(paddingValues),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = uiState.loadingState.isRefreshing,
                    modifier = Modifier.align(Alignment.TopCenter))
            }) {
            // The retry button calls sessions.retry(), which repeats only the failed loads, unlike
            // the full refresh done by the pull gesture.
            HistoryOverviewContent(
                isEmpty = isEmpty,
                sessions = sessions,
                onRetryClicked = { sessions.retry() })
        }
    }
}
