package unnamed

/**
 * Combines [originalContext] with [appendContext]. A [CopyableThreadContextElement] of [originalContext] is merged
 * with the element of the same key in [appendContext]; without such an element it is copied for the child when
 * [isNewCoroutine] is set.
 */
fun mergeContexts(originalContext: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    val originalThreadContext = hasPreserveThreadLocal(originalContext)
    val appendThreadContext = hasPreserveThreadLocal(appendContext)
    if (!originalThreadContext && !appendThreadContext) {
        // fast path -- no elements have to be touched
        return originalContext + appendContext
    }
    // Matched keys are removed from this, so each appended element is used once, either merged or
    // added later.
    var leftoverContext = appendContext
    val foldedOriginal = originalContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
        // find the corresponding element in appended context
        if (element !is CopyableThreadContextElement<*>) return@fold acc + element
        // Example: original {A with key K, Job} and appended {B with key K, name} give Job,
        // A.mergeForChild(B) and name.
        val inAppended = leftoverContext[element.key]
        // no corresponding element in appended context ==> copy for a new coroutine
        if (inAppended == null) {
            if (isNewCoroutine) {
                return@fold acc + element.copyForChild()
            } else {
                return@fold acc + element
            }
        }
        // appended context has an element with this key as well ==> must consult with the element
        leftoverContext = leftoverContext.minusKey(element.key)
        // The merged element takes the slot, and the appended element with this key is not added
        // again.
        acc + element.mergeForChild(inAppended) // merge
    }
    // Copyable elements found only in the appended context are copied for the child as well.
    if (appendThreadContext) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element ->
            if (element is CopyableThreadContextElement<*>) {
                acc + element.copyForChild()
            } else acc + element
        }
    }
    // Matched keys are already gone from leftoverContext, so no merged element is overwritten
    // here.
    return foldedOriginal + leftoverContext
}

/**
 * True if any element is a CopyableThreadContextElement; all elements are visited.
 */
fun hasPreserveThreadLocal(context: CoroutineContext) =
    context.fold(false) { acc, element -> acc || element is CopyableThreadContextElement<*> }

/**
 * Always null, whatever the context holds.
 */
val CoroutineContext.coroutineName: String?
    get() = null

/**
 * Copyable elements that exist only in this context are kept as they are, not copied, because
 * isNewCoroutine is false.
 */
fun CoroutineContext.addContextSafely(addedContext: CoroutineContext): CoroutineContext {
    if(!hasPreserveThreadLocal(addedContext)){
        return (this + addedContext)
    }else{
        return mergeContexts(this, addedContext, false)
    }
}

/**
 * Context for a new coroutine of this scope; the default dispatcher is added when no interceptor is present.
 */
fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    // Compute the resulting context
    val combined = mergeContexts(coroutineContext, context, true)
    // Edge-case: context is the default dispatcher or has interceptor already
    return if (combined === Dispatchers.Default || combined[ContinuationInterceptor] != null) {
        // An existing interceptor or dispatcher is kept as it is.
        combined
    } else {
        // Without an interceptor, the coroutine runs on Dispatchers.Default.
        combined + Dispatchers.Default
    }
}

/**
 * Walks up the caller frames and returns the first [UndispatchedCoroutine], or null when a [DispatchedCoroutine]
 * or the end of the frames comes first.
 */
fun CoroutineStackFrame.undispatchedCompletion(): UndispatchedCoroutine<*>? {
    var frame: CoroutineStackFrame = this
    while (true) {
        // Checked before each step up, so a DispatchedCoroutine stops the walk, including this
        // frame itself.
        if (frame is DispatchedCoroutine<*>) return null
        frame = frame.callerFrame ?: return null
        // Checked only after moving up, so this frame itself is never returned.
        if (frame is UndispatchedCoroutine<*>) return frame
    }
}

/**
 * Saves [context] and [oldValue] in the undispatched completion of this continuation, if the context is marked as
 * undispatched.
 */
fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? {
    // A continuation that is not a stack frame cannot be walked, so null is returned.
    if (this !is CoroutineStackFrame) return null
    // Nothing is saved unless the context carries UndispatchedMarker.
    if (context[UndispatchedMarker] != null) {
        val completion = undispatchedCompletion()
        completion?.saveThreadContext(context, oldValue)
        return completion
    }
    return null
}
