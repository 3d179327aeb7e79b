package lor.and.company.kompanion

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.work.Configuration
import com.orm.SugarContext

import dagger.hilt.android.HiltAndroidApp

import lor.and.company.kompanion.core.kustom.KustomSyncWorker
import lor.and.company.kompanion.services.KompanionWebServer

import timber.log.Timber

@HiltAndroidApp
class KompanionApp : Hilt_KompanionApp(), Configuration.Provider {
    // WorkManager initialises itself on demand from this, before onCreate schedules the sync.
    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Logging is set up before anything else so later start-up steps can log.
        Timber.plant(Timber.DebugTree())
        // Sugar must be initialised before any DBHelper record is read or written.
        SugarContext.init(this)
        KustomSyncWorker.enqueueSelf(this)

        if(!isKompanionServiceRunning()){
            Timber.d("Starting the service")
            val intent = Intent(this, KompanionWebServer::class.java)
            intent.action = KompanionWebServer.START_SERVICE
            try {
                // Starting a service can throw when the app is not allowed to start background
                // work; start-up then continues without it.
                startService(intent)
            } catch (e: Exception) {
                Timber.d("Failed to launch background activity")
                e.printStackTrace()
            }
        }
    }

    /**
     * This method is for use in emulated process environments. It will never be called on a
     * production Android device, where processes are removed by simply killing them; no user code
     * (including this callback) is executed when the process is killed.
     */
    override fun onTerminate() {
        // Release any resources held by Sugar ORM
        SugarContext.terminate()
        super.onTerminate()
    }

    fun isKompanionServiceRunning(): Boolean {
        val manager: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Matching by class name finds the server whatever its current state; getRunningServices
        // only reports this app's own services on newer Android versions.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (KompanionWebServer::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
