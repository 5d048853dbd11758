/*
 * Builds the home screen's modal dialogs on one full-screen, transparent Dialog made by
 * fullScreenDialog. Each show() inflates its binding, wires the buttons, shows the dialog through
 * DialogShowHelper and then requests focus on a default button, so a remote has somewhere to
 * start. Settings actions dismiss the settings dialog before opening the next screen or dialog, so
 * dialogs do not pile up. The parental PIN is stored in SessionStore's prefs, and ask() gates any
 * action behind it; show() chains ask into askNew to change it.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.renbelio.ottprous.databinding.DialogAccountBinding
import com.renbelio.ottprous.databinding.DialogLogoutOptionsBinding
import com.renbelio.ottprous.databinding.DialogParentalPinBinding
import com.renbelio.ottprous.databinding.DialogSettingsBinding
import com.renbelio.ottprous.databinding.DialogSupportBinding
import com.renbelio.ottprous.ui.home.HomeActivityTonnySlc
import com.renbelio.ottprous.ui.splash.DeviceTypeActivityRenbeLio
import com.turbodev.turboott.R

/** A full-screen translucent dialog around a dialog_* layout (shown by the caller through DialogShowHelper). */
fun fullScreenDialog(activity: Activity, content: View): Dialog {
    // This theme gives a full-screen window with no title bar. The transparent window background
    // means only the layout's own drawing is visible.
    val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Cancelable, so the back key closes any of these dialogs without calling its buttons.
    dialog.setCancelable(true)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setContentView(content)
    return dialog
}

/** Header "login" button: the stored account. */
object AccountDialog {
    @JvmStatic
    fun show(activity: HomeActivityTonnySlc) {
        val b = DialogAccountBinding.inflate(activity.layoutInflater)
        val session = activity.session
        // A blank username or expiry date is shown as an em dash, not as an empty value.
        b.tvAccountUser.text = activity.getString(R.string.thunder_account_user, session.getUsername().ifBlank { "\u2014" })
        b.tvAccountPass.text = activity.getString(R.string.lbl_password) + ": " + session.getPassword()
        b.tvAccountExp.text = activity.getString(R.string.thunder_account_exp, session.getExpiryDate().ifBlank { "\u2014" })
        val dialog = fullScreenDialog(activity, b.root)
        b.btnAccountClose.setOnClickListener(DismissClickListener(dialog, 1))
        DialogShowHelper.show(dialog)
        // Focus is requested after show(), once the dialog window exists.
        b.btnAccountClose.requestFocus()
    }
}

/** Explorar "settings" tile: device mode, PIN, clear cache, logout, version. */
object SettingsDialog {
    @JvmStatic
    fun show(activity: HomeActivityTonnySlc) {
        val b = DialogSettingsBinding.inflate(activity.layoutInflater)
        val dialog = fullScreenDialog(activity, b.root)
        // The device-mode label is chosen from the session's isTvMode flag.
        val mode = if (activity.session.isTvMode()) R.string.lbl_tv else R.string.lbl_mobile
        b.btnSettingsDeviceMode.text = activity.getString(R.string.lbl_device_mode) + ": " + activity.getString(mode)
        // The version lookup is wrapped in runCatching. A failure or a null versionName leaves
        // only the label followed by a space.
        val version = runCatching { activity.packageManager.getPackageInfo(activity.packageName, 0).versionName }.getOrNull()
        b.btnSettingsVersion.text = activity.getString(R.string.lbl_version) + " " + version.orEmpty()
        b.btnSettingsDeviceMode.setOnClickListener {
            // The dialog is closed first, so returning from the device-type screen does not show
            // settings again.
            dialog.dismiss()
            activity.startActivity(Intent(activity, DeviceTypeActivityRenbeLio::class.java))
        }
        b.btnSettingsPin.setOnClickListener {
            dialog.dismiss()
            ParentalPinDialog.show(activity)
        }
        b.btnSettingsClearCache.setOnClickListener {
            dialog.dismiss()
            // Passes true, the same flag that menu mode 11 uses.
            activity.clearCache(true)
        }
        b.btnSettingsLogout.setOnClickListener {
            dialog.dismiss()
            LogoutDialog.show(activity)
        }
        b.btnSettingsClose.setOnClickListener(DismissClickListener(dialog, 1))
        DialogShowHelper.show(dialog)
        b.btnSettingsDeviceMode.requestFocus()
    }
}

/** Explorar "support" tile: WhatsApp number, a QR of its chat link and a button that opens it. */
object SupportDialog {
    @JvmStatic
    fun show(activity: HomeActivityTonnySlc) {
        val b = DialogSupportBinding.inflate(activity.layoutInflater)
        val dialog = fullScreenDialog(activity, b.root)
        val number = activity.session.getWhatsappNumber()
        // Only the digits of the stored number form the chat path, so spaces, plus signs and
        // brackets are removed.
        val link = "https://wa.me/" + number.filter { it.isDigit() }
        // With no number, the info block and the WhatsApp button are hidden, leaving only the
        // message and the close button, which takes focus at the end.
        if (number.isBlank()) {
            b.tvSupportMsg.text = "Nenhum contato de suporte configurado."
            b.llSupportInfo.visibility = View.GONE
            b.btnSupportWhatsapp.visibility = View.GONE
        } else {
            b.tvSupportMsg.text = "Fale com o suporte pelo WhatsApp."
            b.tvSupportQrHint.text = "Escaneie o QR Code com o celular para abrir a conversa."
            b.tvSupportWhatsapp.text = "WhatsApp: $number"
            // The QR is generated at the image view's layout width. If generate returns null, the
            // view is left as it is.
            QrCodeGenerator.generate(b.ivSupportQr.layoutParams.width, link)?.let { b.ivSupportQr.setImageBitmap(it) }
            b.btnSupportWhatsapp.setOnClickListener {
                // startActivity throws when no app can open the link. runCatching catches this,
                // and the number is shown in a toast instead.
                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                    .onFailure { Toast.makeText(activity, "WhatsApp: $number", Toast.LENGTH_LONG).show() }
            }
        }
        b.btnSupportClose.setOnClickListener(DismissClickListener(dialog, 1))
        DialogShowHelper.show(dialog)
        (if (number.isBlank()) b.btnSupportClose else b.btnSupportWhatsapp).requestFocus()
    }
}

/** Explorar "logout" tile: local only, or also release the device on the panel. */
object LogoutDialog {
    @JvmStatic
    fun show(activity: HomeActivityTonnySlc) {
        val b = DialogLogoutOptionsBinding.inflate(activity.layoutInflater)
        val dialog = fullScreenDialog(activity, b.root)
        b.btnLogoutLocalOnly.setOnClickListener {
            dialog.dismiss()
            // false here and true below pick the local-only or the panel-and-local logout inside
            // activity.logout.
            activity.logout(false)
        }
        b.btnLogoutRemoteLocal.setOnClickListener {
            dialog.dismiss()
            activity.logout(true)
        }
        b.btnLogoutCancel.setOnClickListener(DismissClickListener(dialog, 1))
        DialogShowHelper.show(dialog)
        b.btnLogoutCancel.requestFocus()
    }
}

/** Parental PIN (pref parental_pin, 0000 until changed): the gate for restricted titles and the change-PIN tile. */
object ParentalPinDialog {
    /**
     * Until a PIN has been saved, the default 0000 is the one that unlocks.
     */
    private const val KEY = "parental_pin"
    private const val DEFAULT_PIN = "0000"

    /** Explorar "PIN" tile: the current PIN, then the new one. */
    @JvmStatic
    fun show(activity: Activity) = ask(activity) { askNew(activity) }

    /** Runs onOk once the stored PIN is typed. */
    @JvmStatic
    fun ask(activity: Activity, onOk: () -> Any?) {
        // The stored PIN is read on each confirm, so a PIN changed in another dialog applies at
        // once.
        val prefs = SessionStore(activity).prefs
        open(activity, null) { pin, b, dialog ->
            if (pin == prefs.getString(KEY, DEFAULT_PIN)) {
                dialog.dismiss()
                onOk()
            } else {
                // A wrong PIN keeps the dialog open, shows the error and empties the boxes for
                // another try.
                b.tvPinMsg.text = "PIN incorreto. Tente novamente."
                clear(b)
            }
        }
    }

    private fun askNew(activity: Activity) {
        open(activity, "Digite o novo PIN de 4 dígitos") { pin, b, dialog ->
            if (pin.length == 4) {
                // apply() updates the in-memory prefs at once, so the next ask() sees the new PIN
                // even before the write to disk ends.
                SessionStore(activity).prefs.edit().putString(KEY, pin).apply()
                dialog.dismiss()
                Toast.makeText(activity, "PIN alterado", Toast.LENGTH_SHORT).show()
            } else {
                clear(b)
            }
        }
    }

    private fun open(activity: Activity, message: String?, onConfirm: (String, DialogParentalPinBinding, Dialog) -> Unit) {
        val b = DialogParentalPinBinding.inflate(activity.layoutInflater)
        if (message != null) b.tvPinMsg.text = message
        val dialog = fullScreenDialog(activity, b.root)
        val edits = listOf(b.edtPin1, b.edtPin2, b.edtPin3, b.edtPin4)
        // Once a box holds one character, focus moves to the next box. The fourth box has no next
        // one, since getOrNull returns null.
        edits.forEachIndexed { i, e -> e.doAfterTextChanged { if (it?.length == 1) edits.getOrNull(i + 1)?.requestFocus() } }
        // Each box is trimmed and the four are joined in order; for example, "1", "2", " 3" and
        // "4" give "1234".
        b.btnPinConfirm.setOnClickListener { onConfirm(edits.joinToString("") { it.text.toString().trim() }, b, dialog) }
        b.btnPinCancel.setOnClickListener(DismissClickListener(dialog, 1))
        DialogShowHelper.show(dialog)
        b.edtPin1.requestFocus()
    }

    private fun clear(b: DialogParentalPinBinding) {
        // Empties all four boxes and sends focus back to the first one.
        listOf(b.edtPin1, b.edtPin2, b.edtPin3, b.edtPin4).forEach { it.text.clear() }
        b.edtPin1.requestFocus()
    }
}
