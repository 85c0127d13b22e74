/*
 * Main screen: imports server configs from QR scans, subscription URLs and leftover default
 * preferences, and lists them. Servers go into mainStorage under subid/uuid keys, while
 * settingsStorage keeps the newline-separated subscription list and an optional update_url. Every
 * import ends in showImportResult, which reloads the view model whose LiveData fills the TextView
 * set in onCreate.
 */
package com.belvetec.zmob.ui

import android.Manifest.permission.CAMERA
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.belvetec.zmob.R
import com.belvetec.zmob.dto.SubscriptionItem
import com.belvetec.zmob.extension.toast
import com.belvetec.zmob.util.Utils
import com.saadahmedsoft.popupdialog.PopupDialog
import com.saadahmedsoft.popupdialog.Styles
import com.tencent.mmkv.MMKV
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.ScannerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

class MainActivity : ComponentActivity() {
    val mainViewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )
    private val mainStorage by lazy(MainStorageProvider)
    private val settingsStorage by lazy(SettingsStorageProvider)

    /**
     * A SCAN_RESULT extra is imported as a batch with no subid; a result without data does
     * nothing.
     */
    val scanQRCodeForConfig = registerForActivityResult(StartActivityForResult()) {
        it.data?.getStringExtra(SCAN_RESULT)?.let(::importBatchConfig)
    }
    /**
     * Runs on the IO dispatcher; lifecycleScope cancels it when the activity is destroyed.
     */
    val scanQRCodeForUrlToCustomConfig = registerForActivityResult(StartActivityForResult()) {
        val url = it.data?.getStringExtra(SCAN_RESULT)
        if (url != null) lifecycleScope.launch(Dispatchers.IO) { importConfigCustomUrlTask(url, this@MainActivity) }
    }
    private val scanQrCode = registerForActivityResult(ScanCustomCode()) {
        if (it is QRResult.QRSuccess) importBatchConfig(it.content.rawValue)
    }
    /**
     * mapValues is eager, so all three launchers register during construction, which the Activity
     * Result API requires before the activity starts.
     */
    private val cameraRequests = mapOf(
        R.id.import_qrcode to ImportQrCodeCallback(true, this),
        R.id.import_custom_qrcode to ImportQrCodeCallback(false, this),
        R.id.scan_qrcode to ImportQrCodeDirectCallback(true, this),
    ).mapValues { registerForActivityResult(RequestPermission(), it.value) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MMKV must be initialized before any store is opened, so this comes before the first
        // reload.
        MMKV.initialize(this)
        val serverList = TextView(this).also(::setContentView)
        mainViewModel.serverList.observe(this, ObserverAdapter { serverList.text = (it as List<*>).joinToString("\n") })
        mainViewModel.reloadServerList()

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (preferences.all.isNotEmpty()) lifecycleScope.launch(Dispatchers.IO) {
            // Success needs every entry imported, e.g. 2 of 2; otherwise the preferences stay and
            // the migration runs again on the next start.
            val result = mainStorage.importFromSharedPreferences(preferences) == preferences.all.size
            if (result) preferences.edit().clear().apply()
            launch(Dispatchers.Main) { showMigrationResultAction(this@MainActivity, result) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Ids in cameraRequests request CAMERA; for an unknown id the lookup is null and the elvis
        // returns super's answer.
        when (item.itemId) {
            R.id.sub_update -> updateSubscriptions()
            R.id.check_update -> checkForUpdate()
            else -> cameraRequests[item.itemId]?.launch(CAMERA) ?: return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun launchScan() = scanQrCode.launch(ScannerConfig.build(LaunchScanConfigurer))

    fun importBatchConfig(server: String?, subid: String = "") {
        val lines = server.orEmpty().lines().filter { it.isNotBlank() }
        if (lines.isNotEmpty() && subid.isNotEmpty()) {
            // Clearing happens only when new lines arrived, so an empty fetch keeps the old
            // servers; the slash stops subid 12 from clearing the keys of 123.
            mainStorage.allKeys().filter { it.startsWith("$subid/") }.forEach(mainStorage::removeValueForKey)
        }
        val (urls, servers) = lines.partition { it.matches(Regex("https?://.+")) }
        settingsStorage.encode("subscriptions", (subscriptions() + urls).distinct().joinToString("\n"))
        // A fresh UUID per line, so a server imported twice is stored twice.
        servers.forEach { mainStorage.encode("$subid/${UUID.randomUUID()}", it) }
        showImportResult(lines.isNotEmpty())
    }

    /**
     * The whole string is one entry even if it has several lines; null or blank fails without
     * writing.
     */
    fun importCustomizeConfig(server: String?) =
        showImportResult(!server.isNullOrBlank() && mainStorage.encode("/${UUID.randomUUID()}", server))

    private fun showImportResult(success: Boolean) {
        toast(if (success) R.string.toast_success else R.string.toast_failure)
        mainViewModel.reloadServerList()
    }

    private fun subscriptions() =
        settingsStorage.decodeString("subscriptions").orEmpty().lines().filter { it.isNotBlank() }

    /**
     * One IO coroutine per URL; the key is url.hashCode() as text, possibly negative, and the
     * remarks are the host, empty when unparsable.
     */
    private fun updateSubscriptions() = subscriptions().forEach { url ->
        val item = url.hashCode().toString() to SubscriptionItem(Uri.parse(url).host.orEmpty(), url)
        lifecycleScope.launch(Dispatchers.IO) { importConfigViaSubTask(url, this@MainActivity, item) }
    }

    /**
     * Any fetch or JSON parse error gives null and a failure toast.
     */
    private fun checkForUpdate() = lifecycleScope.launch(Dispatchers.IO) {
        val url = settingsStorage.decodeString("update_url", getString(R.string.update_url))
        val info = runCatching { JSONObject(Utils.getUrlContentWithCustomUserAgent(url)) }.getOrNull()
        launch(Dispatchers.Main) { if (info == null) toast(R.string.toast_failure) else showUpdateDialog(info) }
    }

    /**
     * A missing versionCode reads as 0, so it is never newer; force counts only when newer, and
     * then it makes the dialog uncancellable.
     */
    private fun showUpdateDialog(info: JSONObject) {
        val link = info.optString("downloadLink")
        val newer = info.optInt("versionCode") > packageManager.getPackageInfo(packageName, 0).versionCode
        val force = newer && info.optBoolean("force")
        val listener = when {
            force -> ForceUpdateDialogListener(link, this)
            newer -> AlertUpdateDialogListener(link, this)
            else -> AlertDialogListener()
        }
        PopupDialog.getInstance(this).setStyle(if (newer) Styles.ANDROID_DEFAULT else Styles.ALERT)
            .setHeading(getString(R.string.check_update))
            .setDescription(if (newer) link else getString(R.string.update_latest))
            .setCancelable(!force).showDialog(listener)
    }
}
