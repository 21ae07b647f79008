package unnamed

import androidx.emoji2.text.EmojiCompat

/**
 * Caches the loading state of [EmojiCompat].
 */
class EmojiCompatReadyState : FlowProvider {

    /**
     * Created eagerly only when EmojiCompat is already configured; otherwise it stays null until
     * getFlow retries.
     */
    private var readyState: LoadingState<Boolean>? =
        if (EmojiCompat.isConfigured()) createState()
        else null

    /**
     * Returns a loaded state if [EmojiCompat] has already loaded, otherwise registers a callback
     * on [EmojiCompat] which updates [readyState] on success and failure.
     */
    private fun createState(): LoadingState<Boolean> {
        val emojiCompat = EmojiCompat.get()
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            BooleanFlow(true)
        } else {
            val emojiCompatReady = mutableLoadingStateOf(false)
            // While loading, the returned mutable state turns true on success; a failure only
            // replaces the cached state.
            emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onFailed(throwable: Throwable?) {
                    readyState = notLoadedState
                }

                override fun onInitialized() {
                    emojiCompatReady.value = true
                    readyState = BooleanFlow(true)
                }
            })
            emojiCompatReady
        }
    }

    override fun getFlow(): LoadingState<Boolean> {
        // Read [readyState] once so the checks below see the same value
        val currentState = readyState
        return when {
            currentState != null -> currentState
            // EmojiCompat may be configured after construction, so the state is built here and
            // cached for later calls.
            EmojiCompat.isConfigured() -> createState().also { readyState = it }
            else -> notLoadedState
        }
    }
}
