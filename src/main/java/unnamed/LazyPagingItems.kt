/*
 * Exposes a paging presenter's items and load states as Compose state. The caller must run both
 * collectPagingData and collectSnapshot, which suspend while their flows emit. Through
 * collectLatest, each new PagingData cancels collection of the previous one, and each presenter
 * event swaps items for a fresh snapshot.
 */
package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class LazyPagingItems<T : Any>(
	private val flow: Flow<PagingData<T>>,
) {

	private val mainDispatcher: CoroutineContext = AndroidUiDispatcher.Main
	/**
	 * Seeded with the first replayed PagingData when the flow is a SharedFlow; declared before
	 * items and snapshot because both read it while initializing.
	 */
	private val pagingDataPresenter = object : Presenter<T>(
		mainDispatcher,
		(flow as? SharedFlow<PagingData<T>>)?.replayCache?.firstOrNull(),
	) {
		override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
			reset()
		}
	}

	var items by mutableStateOf(pagingDataPresenter.snapshot())
		private set

	var snapshot by mutableStateOf(
		pagingDataPresenter.loadStateFlow.value
			?: ItemSnapshot(
				InitialLoadStates.refresh,
				InitialLoadStates.prepend,
				InitialLoadStates.append,
				InitialLoadStates,
			),
	)
		private set

	operator fun get(index: Int): T? {
		// Passes the access to the presenter before reading the cached list; peek skips this step.
		pagingDataPresenter.get(index)
		return items[index]
	}

	fun getItemCount(): Int = items.size

	fun peek(index: Int): T? = items[index]

	fun refresh() {
		pagingDataPresenter.refresh()
	}

	fun retry() {
		pagingDataPresenter.retry()
	}

	private fun reset() {
		items = pagingDataPresenter.snapshot()
	}

	suspend fun collectSnapshot() {
		pagingDataPresenter.loadStateFlow.filterNotNull().collect {
			snapshot = it
		}
	}

	suspend fun collectPagingData() {
		flow.collectLatest {
			pagingDataPresenter.collectFrom(it)
		}
	}
}
