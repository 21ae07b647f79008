/*
 * Registers one scroll capture target for a semantics tree on API level S and above. Candidates
 * from visitScrollCaptureCandidates are sorted, and the last one is wrapped with a gA callback in
 * a scope built from the given context. The target is passed to the consumer. scrolling is set
 * true by a() and false by b().
 */
package unnamed

import android.graphics.Point
import android.os.Build
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.annotation.RequiresApi
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext

@RequiresApi(Build.VERSION_CODES.S)
class ScrollCaptureHelper : gA.a {
    var scrolling by mutableStateOf(false)
        private set

    override fun a() {
        scrolling = true
    }

    override fun b() {
        scrolling = false
    }

    fun registerScrollTarget(
        view: View,
        semanticsOwner: SemanticsOwner,
        coroutineContext: CoroutineContext,
        targets: Consumer<ScrollCaptureTarget>
    ) {
        val scrollCandidates = mutableVectorOf<cK1>()
        val rootSemanticsNode = semanticsOwner.a()

        visitScrollCaptureCandidates(rootSemanticsNode) { node ->
            scrollCandidates.add(node)
        }

        // Sorted in ascending order by b(), then by d().e(), so taking the last element picks the
        // largest b(), with ties going to the larger d().e().
        scrollCandidates.sortWith(
            compareBy({ it.b() }, { it.d().e() })
        )

        // With no candidates, nothing is passed to targets.
        if (scrollCandidates.isEmpty()) return

        val scrollableCandidate = scrollCandidates.content[scrollCandidates.size - 1]
        val providerScope = CoroutineScope(coroutineContext)
        val scrollCaptureCallback = gA(
            scrollableCandidate.c(),
            scrollableCandidate.d(),
            providerScope,
            this
        )

        // The root-relative bounds are rounded to whole pixels and used as the target's bounds.
        val boundsInWindow = scrollableCandidate.a().boundsInRoot().roundToIntRect().toAndroidRect()
        val positionInWindow = scrollableCandidate.d().j().let {
            Point(it.x, it.y)
        }

        val target = ScrollCaptureTarget(
            view,
            boundsInWindow,
            positionInWindow,
            scrollCaptureCallback
        )
        target.scrollBounds = scrollableCandidate.d().toAndroidRect()
        targets.accept(target)
    }
}
