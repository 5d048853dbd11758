package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Logout: tells the panel this device left (logged_in false); force also asks it to release the device's line. */
class DeviceReleaseJob(private val deviceKey: String, private val force: Boolean, context: Context) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            runCatching {
                val body = JSONObject().put("device_id", deviceKey).put("logged_in", false).put("release", force)
                ServerRepository.registerDevice(body, deviceKey, "")
            }
        }
    }
}
