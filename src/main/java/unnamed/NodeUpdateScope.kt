/*
 * Defines the setter interface for a layout node, plus shared factories and setter lambdas built
 * on it. Each setter in the companion is a receiver lambda that forwards its one argument to the
 * matching interface method. They are stored once, so every caller reuses the same function
 * instance instead of creating a new lambda.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface NodeUpdateScope {
    fun setCompositeKeyHash(hash: Int)
    fun setModifier(modifier: Modifier)
    fun setDensity(density: Density)
    fun setLayoutDirection(layoutDirection: LayoutDirection)
    fun setMeasurePolicy(measurePolicy: MeasurePolicy)
    fun setCompositionLocals(compositionLocalMap: CompositionLocalMap)
    fun setSubcompose(viewConfiguration: ViewConfiguration)

    companion object {
        // Must yield a NodeUpdateScope, so the constructor reference is typed as a LayoutNode
        // subtype of this interface.
        val nodeConstructor: () -> NodeUpdateScope = LayoutNode.Constructor

        // Unlike nodeConstructor, this builds each node with isVirtual = true.
        val nodeFactory: () -> NodeUpdateScope = { LayoutNode(isVirtual = true) }

        val compositeKeyHashSetter: NodeUpdateScope.(Int) -> Unit = { setCompositeKeyHash(it) }
        val compositionLocalsSetter: NodeUpdateScope.(CompositionLocalMap) -> Unit = {
            setCompositionLocals(it)
        }
        val densitySetter: NodeUpdateScope.(Density) -> Unit = { setDensity(it) }
        val measurePolicySetter: NodeUpdateScope.(MeasurePolicy) -> Unit = {
            setMeasurePolicy(it)
        }

        val subcomposeSetter: NodeUpdateScope.(ViewConfiguration) -> Unit = {
            setSubcompose(it)
        }

        val modifierSetter: NodeUpdateScope.(Modifier) -> Unit = { setModifier(it) }

        val layoutDirectionSetter: NodeUpdateScope.(LayoutDirection) -> Unit = {
            setLayoutDirection(it)
        }
    }
}
