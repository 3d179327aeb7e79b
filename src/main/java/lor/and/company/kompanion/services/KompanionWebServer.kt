/*
 * Runs an embedded Netty HTTP server on port 2222 inside an Android service that answers one
 * route, /palette/{color}, with a JSON colour palette. The server is built when the service object
 * is constructed but starts only when an intent with the start action arrives. Starting also
 * promotes the service to the foreground with a notification. The stop action shuts the server
 * down, drops the foreground state and stops the service. isForeGroundService is shared by
 * putInForeground, stopService and onDestroy, and it decides whether onDestroy still has to stop
 * the server.
 */
package lor.and.company.kompanion.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import io.ktor.server.application.call
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing

import lor.and.company.kompanion.R
import lor.and.company.kompanion.core.colors.m3.scheme.Scheme
import lor.and.company.kompanion.feature.hex.fragments.toHex
import lor.and.company.kompanion.helpers.alphaHexPattern
import lor.and.company.kompanion.helpers.noAlphaHexPattern

import org.json.JSONObject

import timber.log.Timber

private const val TIME_OUT = 60000


class KompanionWebServer : Service() {
    /**
     * This flag is set true in putInForeground and false in onCreate and stopService. onDestroy
     * reads it to tell whether the server was left running.
     */
    var isForeGroundService = false
    /**
     * The same ID is used to create the channel and to build the notification, so the notification
     * lands on the channel just created.
     */
    val CHANNEL_ID = "channelId"
    private val binder = LocalBinder()

    companion object {
        // These are the intent action strings compared in onStartCommand; any other action is
        // ignored.
        val START_SERVICE = "start"
        val STOP_SERVICE = "stop"
    }


    /**
     * The port is fixed, so only one running server can hold it at a time.
     */
    private val androidWebServer = embeddedServer(
        Netty, port = 2222
    ) {
        routing {
            get("/palette/{color}") {
                Timber.d(call.request.toString())
                // The color is taken from the path segment, e.g. "/palette/FF5722" gives "FF5722".
                val color = call.parameters["color"]
                var argb: Int? = null
                when {
                    color.isNullOrBlank() || (!alphaHexPattern.matches(color) && !noAlphaHexPattern.matches(color)) -> {
                        // Missing or unrecognised color: nothing is sent back
                    }
                    // The eight-digit pattern is tested before the six-digit one, so a value
                    // matching both takes this branch. For example, "80FF5722" becomes "#FF5722".
                    alphaHexPattern.matches(color) -> {
                        // hex color is 8 digits including 2 for alpha channel, the alpha digits are dropped
                        argb = Color.parseColor("#${color.substring(2)}")
                    }
                    noAlphaHexPattern.matches(color) -> {
                        // hex color is 6 digits with no alpha channel
                        argb = Color.parseColor("#${color}")
                    }
                    else -> {
                        argb = Color.parseColor("#${color}")
                    }
                }
                    // argb stays null only in the first branch. The reply is therefore built only
                    // for recognised colours.
                    argb?.apply {

                        // The scheme is built from the parsed colour. Its light map, dark map and
                        // shade groups all come from this one object.
                        val lightPalette = Scheme.light(this).standardize()

                        call.respondText {
                            val mapped = lightPalette.shadesToMap()
                            // The JSON has keys light, dark, a1, a2, a3, n1 and n2. Each key holds
                            // a map of name or shade to a hex string. Shade keys are turned into
                            // strings because JSON object keys are strings.
                            val palette = mapOf(
                                "light" to lightPalette.light.map().mapValues {
                                    it.value.toHex
                                },
                                "dark" to lightPalette.dark.map().mapValues {
                                    it.value.toHex
                                },
                                "a1" to mapped["a1"]?.let{ it.map{ (shade, color) ->
                                    shade.toString() to color.toHex
                                }.toMap()
                                },
                                "a2" to mapped["a2"]?.let{ it.map{ (shade, color) ->
                                    shade.toString() to color.toHex
                                }.toMap()
                                },
                                "a3" to mapped["a3"]?.let{ it.map{ (shade, color) ->
                                    shade.toString() to color.toHex
                                }.toMap()
                                },
                                "n1" to mapped["n1"]?.let{ it.map{ (shade, color) ->
                                    shade.toString() to color.toHex
                                }.toMap()
                                },
                                "n2" to mapped["n2"]?.let{ it.map{ (shade, color) ->
                                    shade.toString() to color.toHex
                                }.toMap()
                                },
                            )

                            // The body sent back is the JSON text, which is also logged.
                            JSONObject(palette).toString().also { Timber.d(it) }
                        }
                    }
            }

        }
    }

    /**
     * A client bound in the same process gets this binder from onBind and calls getService to
     * reach the running instance directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): KompanionWebServer = this@KompanionWebServer
    }

    override fun onCreate() {
        super.onCreate()
        isForeGroundService = false
    }

    override fun onDestroy() {
        // A service stopped or destroyed other than by the stop action still frees port 2222.
        if (isForeGroundService) androidWebServer.stop(5000, 5000)
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder {
        Timber.d("onBind")
        return binder
    }


    /**
     * A null intent or an unknown action does nothing here and just returns the base class's
     * default result.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action

        when (action) {
            START_SERVICE -> {
                Timber.d("Starting Kompanion web server service")
                // With wait = false the call returns at once instead of blocking the thread that
                // started the service.
                androidWebServer.start(wait = false)
                // From Android 12 the foreground start can throw when the app is not allowed to
                // start one. In that case the method returns START_NOT_STICKY, even though the
                // server has already started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {

                        putInForeground()
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        return START_NOT_STICKY
                    }
                } else {
                    putInForeground()
                }
            }
            STOP_SERVICE -> {
                stopService()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The channel is created first, then the flag is set. The same notification is posted with ID
     * 4 and handed to startForeground with that same ID.
     */
    fun putInForeground() {
        createNotificationChannel() // Make sure our channel exists
        this@KompanionWebServer.isForeGroundService = true
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_k_logo)
            .setContentTitle("Kompanion Service")
            .setContentText("Kompanion is actively doing stuff in the background.")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        with(NotificationManagerCompat.from(this)) {
            val notification = builder.build()
            this.notify(4, notification)
            this@KompanionWebServer.startForeground(4, notification)
        }
    }

    private fun createNotificationChannel() {
        // Minimum importance keeps the channel's notification as unobtrusive as the system allows.
        val importance = NotificationManager.IMPORTANCE_MIN
        val channel =
            NotificationChannel(CHANNEL_ID, "Kompanion Background Service", importance).apply {
                description = "Enables Kompanion to process actions even while on the background."
            }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The steps run in order: stop the server, remove the foreground notification, clear the flag
     * so onDestroy does not stop the server again, then stop the service. If an earlier step
     * throws, the later steps are skipped and the error is only printed.
     */
    private fun stopService() {
        showToast("Service stopping")
        try {
            // The server is given a 5000 ms grace period and a 5000 ms timeout to finish its
            // shutdown.
            androidWebServer.stop(5000, 5000)
            stopForeground(true)
            isForeGroundService = false
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
