package app.core

/** Runs one DataSyncStep on a dispatcher through CoroutineLauncher.withContext. */
class DataSyncJob(
    private val name: String,
    private val value: String,
    private val time: Long,
) {
    /**
     * Returns whatever DataSyncStep yields, which may be null.
     */
    suspend fun run(): Any? =
        CoroutineLauncher.withContext(DispatcherHolder.dispatcher, DataSyncStep(name, value, time))
}
