package app.core

import org.json.JSONObject
import java.net.URLEncoder

/** The panel's answer to a trial request; status "disabled" turns the feature off. */
class AutoTestResult(
    val success: Boolean,
    val username: String,
    val password: String,
    val host: String,
    val message: String,
    val status: String,
)

/** Asks the panel for trial credentials for this device (blocking; callers run it on IO). */
fun loadAutoTest(deviceId: String): AutoTestResult {
    val json = runCatching {
        JSONObject(ServerRepository.httpGet(AppConstants.baseUrl + "/api/autotest.php?device_id=" + URLEncoder.encode(deviceId, "UTF-8")))
    }.getOrElse { return AutoTestResult(false, "", "", "", "Não foi possível gerar o teste.", "") }
    return AutoTestResult(
        json.optBoolean("success", false),
        json.optString("username"),
        json.optString("password"),
        json.optString("host"),
        json.optString("message"),
        json.optString("status"),
    )
}
