package app.core

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/** This device's id for the panel: six bytes of the SHA-256 of ANDROID_ID, written like a MAC address. */
object DeviceIdentity {
    fun resolve(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return MessageDigest.getInstance("SHA-256").digest(androidId.toByteArray()).take(6).joinToString(":") { "%02X".format(it) }
    }
}
