/*
 * Runs a ChannelFlow's producer in a new coroutine that fills a fresh channel and emits that
 * channel's elements to the collector, all inside coroutineScope so the producer's lifetime is
 * bound to this collection.
 */
package app.core

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal suspend fun <T> collectChannelFlow(flow: ChannelFlow<T>, collector: FlowCollector<T>) =
    coroutineScope {
        // A capacity of -3 (optional channel) is produced as a buffered channel.
        val produceCapacity = if (flow.capacity == -3) Channel.BUFFERED else flow.capacity
        val channel = Channel<T>(produceCapacity, flow.onBufferOverflow)
        val newContext = newCoroutineContext(flow.context)
        val coroutine = ProducerCoroutine(newContext, channel)
        // ATOMIC start means the producer coroutine begins running even if cancellation arrives
        // first.
        coroutine.start(CoroutineStart.ATOMIC, coroutine) { flow.collectTo(this) }
        collector.emitAllImpl(coroutine, consume = true)
    }
