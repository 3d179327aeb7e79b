// A stand-in for ExcuseMe (com.araujo.jordan.excuseme, not served here), written from its callers:
// GlobalImageEditor's permissionFor(permission) { } and ComposeImageEditor's permissionFor(arrayOf(...)) { }.
package com.araujo.jordan.excuseme

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

/** Asks the platform for runtime permissions on behalf of an activity. */
class ExcuseMe private constructor(private val activity: ComponentActivity) {
    /** Which of the asked permissions were granted. */
    class PermissionStatus(val granted: List<String>)

    fun permissionFor(vararg permission: String, callback: (PermissionStatus) -> Unit) =
        permissionFor(arrayOf(*permission), callback)

    /** Asks the platform (no dialog for those already held) and reports the granted ones on the main thread. */
    @JvmName("permissionForArray")
    fun permissionFor(permissions: Array<String>, callback: (PermissionStatus) -> Unit) {
        val key = "ExcuseMe#" + requests.incrementAndGet()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher.unregister()
            callback(PermissionStatus(it.filterValues { granted -> granted }.keys.toList()))
        }
        launcher.launch(permissions)
    }

    companion object {
        private val requests = AtomicInteger()

        @JvmStatic
        fun couldYouGive(activity: ComponentActivity) = ExcuseMe(activity)
    }
}
