package unnamed

/**
 * Holds the [FlowProvider] that calls are delegated to.
 */
public object FlowProviderDelegate : FlowProvider {

    /**
     * Defaults to FlowProviderFactoryImpl, and every enabledFlow call is forwarded to it.
     */
    private var flowProviderDelegate: FlowProvider = FlowProviderFactoryImpl()

    /**
     * Delegates on the actual [FlowProvider].
     */
    override fun enabledFlow(): BooleanFlow<Boolean> = flowProviderDelegate.enabledFlow()
}
