package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Dependency injection module declaration of [StateHolder]
 */
val stateModule = module(
    moduleDeclaration = { stateModule() },
)

/**
 * Dependency injection declaration of [StateHolder]
 */
fun Module.stateModule() {
    // StateHolder gets its single dependency resolved by type.
    viewModel { StateHolder(get()) }
}
