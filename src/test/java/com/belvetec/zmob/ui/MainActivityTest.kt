/*
 * Robolectric tests drive MainActivity through its menu, scan results and a local JDK HTTP server.
 * The server serves the current body at /ok and answers 404 elsewhere. The activity is built
 * lazily so a test can seed preferences first, and idle() keeps pumping the main looper while IO
 * coroutines finish.
 */
package com.belvetec.zmob.ui

import android.Manifest.permission.CAMERA
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper.getMainLooper
import android.preference.PreferenceManager
import android.widget.TextView
import com.belvetec.zmob.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.setupActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private var body = ""
    /**
     * Port 0 lets the OS pick a free port; JUnit builds a new instance, and so a new server, for
     * each test.
     */
    private val url = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).run {
        // body is read per request, so a test sets it just before triggering a fetch.
        createContext("/ok") {
            val bytes = body.toByteArray()
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.use { out -> out.write(bytes) }
        }
        start()
        "http://127.0.0.1:${address.port}"
    }
    private val activity by lazy { setupActivity(MainActivity::class.java) }
    private val screen by lazy { shadowOf(activity) }

    private fun servers() = activity.mainViewModel.serverList.value!!.sorted()

    private fun toast(id: Int) = assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast())

    /**
     * About a second of looper pumping with short sleeps, so background work can post back to the
     * main thread.
     */
    private fun idle() = repeat(100) { shadowOf(getMainLooper()).idle().also { Thread.sleep(10) } }

    private fun scan(item: Int, text: String) {
        screen.clickMenuItem(item)
        idle()
        // SCAN_RESULT feeds the StartActivityForResult launchers, while rawValue is what
        // ScanCustomCode's parseResult reads.
        val result = Intent().putExtra(SCAN_RESULT, text).putExtra("rawValue", text)
        screen.receiveResult(screen.nextStartedActivityForResult.intent, RESULT_OK, result)
        idle()
    }

    @Test
    fun startMovesOldPreferencesIntoTheMainStoreAndShowsIt() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication())
        preferences.edit().putString("a", "a").putString("b", "b").commit()
        activity.run { idle() }
        toast(R.string.migration_success)
        assertEquals("a\nb", (screen.contentView as TextView).text)
        assertTrue(preferences.all.isEmpty())
    }

    @Test
    fun qrCodeMenuItemsImportScannedConfigs() {
        screen.clickMenuItem(R.id.import_qrcode)
        // Empty result arrays count as a denial.
        activity.onRequestPermissionsResult(screen.lastRequestedPermission.requestCode, arrayOf(), intArrayOf())
        toast(R.string.toast_permission_denied)

        shadowOf(getApplication()).grantPermissions(CAMERA)
        // The blank middle line is dropped, leaving a and b; later the custom URL's body d\ne is
        // stored as one entry.
        scan(R.id.import_qrcode, "a\n \nb")
        scan(R.id.scan_qrcode, "c")
        body = "d\ne"
        scan(R.id.import_custom_qrcode, "$url/ok")
        assertEquals(listOf("a", "b", "c", "d\ne"), servers())
        scan(R.id.import_custom_qrcode, "$url/missing")
        toast(R.string.toast_failure)
    }

    @Test
    fun updateSubscriptionsReplacesEachSubscriptionsServers() {
        body = "a\nb"
        activity.importBatchConfig("$url/ok\n$url/missing")
        // The second refresh replaces the first one's servers under the same subid, so a and b
        // appear once; the missing path fails with a toast naming the host.
        repeat(2) { screen.clickMenuItem(R.id.sub_update).also { idle() } }
        assertEquals(listOf("a", "b"), servers())
        assertTrue(ShadowToast.showedToast("\"127.0.0.1\" Failure"))
    }

    @Test
    fun checkForUpdateShowsTheDialogForTheServedVersion() {
        fun check(versionCode: Int, force: Boolean = false, button: Int = AlertDialog.BUTTON_POSITIVE) = activity.run {
            SettingsStorageProvider().encode("update_url", "$url/ok")
            body = """{"versionCode": $versionCode, "downloadLink": "$url", "force": $force}"""
            screen.clickMenuItem(R.id.check_update)
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).apply { getButton(button).performClick() }
        }
        // versionCode 1 is expected to be no newer, so force is ignored and the plain alert's
        // neutral button closes it.
        val latest = check(1, true, AlertDialog.BUTTON_NEUTRAL)
        assertEquals(activity.getString(R.string.update_latest), shadowOf(latest).message)
        assertFalse(latest.isShowing)
        // Newer but optional: the positive button opens the link and the activity stays.
        check(2)
        assertEquals(Intent.ACTION_VIEW, screen.nextStartedActivity.action)
        assertFalse(activity.isFinishing)
        // Forced: the link opens and the activity finishes.
        check(2, true)
        assertEquals(Intent.ACTION_VIEW, screen.nextStartedActivity.action)
        assertTrue(activity.isFinishing)
    }
}
