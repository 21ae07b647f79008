/*
 * Creates graphics layers for one owner view, picking the backing by API level: RenderNodeLayer on
 * API 29 and above, otherwise ViewLayer while the shared flag allows it, otherwise a
 * ContainerLayer. The ContainerLayer is hosted in a container child that is added to the owner
 * only when first needed. A lock serialises creation and release.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.layer.view.DrawChildContainer
import androidx.compose.ui.graphics.layer.view.ViewLayerContainer

class ViewLayerFactory(
	private val ownerView: ViewGroup
) : LayerProvider {
	private var drawChildContainer: DrawChildContainer? = null
	private val lock = Any()

	private val componentCallbacks: ComponentCallbacks2? = null

	override fun createLayer(): GraphicsLayer {
		synchronized(lock) {
			val usageId = getLayerId(ownerView)
			val layerImpl = when {
				Build.VERSION.SDK_INT >= 29 -> RenderNodeLayer(usageId)
				canUseViewLayer -> {
					try {
						ViewLayer(ownerView, usageId)
					} catch (throwable: Throwable) {
						// The flag lives in the companion, so after one failure every factory in
						// the process skips ViewLayer.
						canUseViewLayer = false
						ContainerLayer(getOrCreateContainer(ownerView), usageId)
					}
				}
				else -> ContainerLayer(getOrCreateContainer(ownerView), usageId)
			}
			return GraphicsLayer(layerImpl, null)
		}
	}

	override fun discardLayer(layer: GraphicsLayer) {
		synchronized(lock) {
			layer.release()
		}
	}

	fun getOrCreateContainer(ownerView: ViewGroup): DrawChildContainer {
		// The container is created and added to ownerView once; later calls reuse it.
		drawChildContainer?.let { return it }
		val container = ViewLayerContainer(ownerView.context)
		ownerView.addView(container)
		drawChildContainer = container
		return container
	}

	/**
	 * Below API 29 every layer gets View.NO_ID as its id.
	 */
	fun getLayerId(view: View): Long = if (Build.VERSION.SDK_INT >= 29) {
		Api29Helper.getDrawingId(view)
	} else {
		View.NO_ID.toLong()
	}

	@RequiresApi(api = 29)
	object Api29Helper {
		fun getDrawingId(view: View): Long = view.uniqueDrawingId
	}

	companion object {
		var canUseViewLayer = true
	}
}
