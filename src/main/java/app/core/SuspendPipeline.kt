package app.core

/**
 * Suspending step that transforms each value and hands the result to the collector.
 */
internal class SuspendPipeline(
    private val transform: suspend (Any?) -> Any?
) : suspend (ValueConsumer, Any?) -> Unit {
    /**
     * Emits one result per input, only after the suspending transform returns.
     */
    override suspend fun invoke(collector: ValueConsumer, value: Any?) {
        val result = transform(value)
        collector.emit(result)
    }
}
