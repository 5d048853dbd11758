/*
 * Checks that the panel configuration returned by ServerRepository.getConfig, once passed to
 * SessionStore.saveSettings, reaches the session's brand, contact number, server list, server
 * names and wallpaper fields.
 */
package app.core

import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Needs the stand-in server (tools/stub-server.sh start). */
@RunWith(RobolectricTestRunner::class)
class PanelConfigTest {
    @Test
    fun panelConfigFromTheStandInReachesTheSession() {
        val session = SessionStore(RuntimeEnvironment.getApplication())
        val config = runBlocking { ServerRepository.getConfig() }!!
        session.saveSettings(config)

        assertEquals("OTT Local", session.brand)
        assertEquals("5500000000000", session.whatsappNumber)
        assertEquals(listOf("http://127.0.0.1:8765/"), session.dnsList)
        // The name map is keyed by the address without its trailing slash, while the list entry
        // keeps the slash.
        assertEquals("Servidor Local", session.dnsNames["http://127.0.0.1:8765"])
        assertTrue(session.wall.endsWith("/img/wallpaper.png"))
    }
}
