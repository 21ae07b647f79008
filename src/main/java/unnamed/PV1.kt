package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PV1
	: r1<NV1<*>>() {

	// Null means free, OV1.b() means taken, and OV1.c() means marked. Any other value is a
	// suspended continuation.
	@Volatile
	private var _state: Any? = null

	override fun a(flow: NV1<*>): Boolean {
		// The slot is taken while its state is not null
		if (a.get(this) != null) return false // not free
		a.set(this, OV1.b())
		return true
	}

	override fun b(flow: NV1<*>): Array<Continuation<Unit>?> {
		a.set(this, null)
		return q1.a
	}

	// Suspends until g() marks the slot. If the slot is already marked, it resumes at once.
	suspend fun e() = suspendCancellableCoroutine<Unit> { cont ->
		// Resume right away when the state could not be replaced by the waiting continuation
		if (!a.compareAndSet(this, OV1.b(), cont)) {
			cont.resume(Unit)
		}
	}

	fun g() {
		// Retry until the state has been updated or there is nothing to do
		while (true) {
			val state = a.get(this)
			when {
				state == null -> return // slot is free
				state === OV1.c() -> return // already marked
				state === OV1.b() -> {
					if (a.compareAndSet(this, state, OV1.c())) return
				}
				else -> {
					// Hands the slot back to the taken state before waking the waiter.
					if (a.compareAndSet(
							this,
							state,
							OV1.b()
						)
					) {
						(state as Io<Unit>).resume(Unit)
						return
					}
				}
			}
		}
	}

	// Consumes a mark and reports whether one was present.
	fun h(): Boolean = a.getAndSet(this, OV1.b())!! === OV1.c()

	companion object {
		@JvmField
		val a = AtomicReferenceFieldUpdater.newUpdater(
			PV1::class.java,
			Any::class.java,
			"_state"
		)
	}
}
