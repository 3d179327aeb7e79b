/*
 * Either launches a stored app or lets the user pick one, depending on the action and index read
 * in OnCreate. With "open", it looks up the stored entry at the index and launches its package. If
 * there is no entry, or the package has no launch intent, it shows a screen whose button opens the
 * editor instead. "edit" goes straight to the editor. The editor lists apps from
 * AppEditorViewModel. Picking one stores its package, name and icon file in the database entry,
 * sends them through helper under keys built from the index, and finishes with RESULT_OK.
 * onSaveInstanceState and onStop together decide when leaving ends the task as cancelled.
 */
package lor.and.company.kompanion.feature.app

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lor.and.company.kompanion.databinding.ActivityApp404Binding
import lor.and.company.kompanion.databinding.ActivityEditAppBinding
import lor.and.company.kompanion.databinding.ActivityNoappBinding
import lor.and.company.kompanion.helpers.ContentResolverHelper
import lor.and.company.kompanion.helpers.DBHelper

@AndroidEntryPoint
class GlobalAppEditor : Hilt_GlobalAppEditor() {
    lateinit var editAppBinding: ActivityEditAppBinding
    var index: Int? = null
    @Inject lateinit var resolverHelper: ContentResolverHelper

    var saveState: Boolean = false //Save state to correctly handle reopening the activity

    val actions = listOf(
        "open",
        "edit"
    )
    /**
     * Written to the icon.includeBg system entry each time an app is picked.
     */
    var includeBg: Boolean = true

    override fun OnCreate() {
        index = checker.getInt("index", false)
        // The !! throws if getChoice returns null.
        val action = checker.getChoice("action", actions, false)!!

        when(action){
            "open" -> {
                // index!! throws if no index was read in OnCreate.
                val app = DBHelper.App.getAppFromIndex(index!!)

                if(app == null){
                    val binding = ActivityNoappBinding.inflate(layoutInflater)
                    setContentView(binding.root)

                    binding.buttonNewapp.setOnClickListener {
                        // editApp runs on the main thread and replaces this screen with the app
                        // list.
                        CoroutineScope(Dispatchers.Main).launch {
                            editApp()
                        }
                    }
                }
                else{
                    // Null when the package is not installed or has no launcher activity, which
                    // leads to the missing-app screen.
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(app.packageName!!)

                    if(intent == null){
                        val binding = ActivityApp404Binding.inflate(layoutInflater)
                        setContentView(binding.root)

                        binding.warningDescription.text = "The app ${app.name} cannot be found. It might've been uninstalled."
                        binding.warningPackage.text = "Package name: ${app.packageName}"

                        binding.buttonNewapp.setOnClickListener {
                            CoroutineScope(Dispatchers.Main).launch {
                                editApp()
                            }
                        }
                    }
                    else{
                        startActivity(intent)
                        // Removing the task keeps this activity out of recents once the target app
                        // is started.
                        finishAndRemoveTask()
                    }
                }
            }
            "edit" -> editApp()
        }
    }

    fun editApp(){
        // Activity-scoped, so the view model's init refresh runs on first access and survives
        // rotation.
        val viewModel: AppEditorViewModel by viewModels()

        setContent{
            AppListBase(viewModel) { app ->
                val entry = DBHelper.App.getIndexOrCreate(index!!)

                entry.packageName = app.packageName
                entry.name = app.name

                // Deletes the old icon file before saving the new one, so each entry owns one
                // stored file.
                if(entry.filename != null) resolverHelper.deleteFile(entry.filename!!)

                entry.filename = resolverHelper.saveImageToStorage(app.bitmap!!)
                entry.save()

                helper.sendData("app.${index}.package", entry.packageName)
                helper.sendData("app.${index}.name", entry.name)
                // The icon is sent as a content URI built from the newly saved filename.
                helper.sendData("app.${index}.icon", "content://kompanion/image/${entry.filename}")

                Toast.makeText(context, "Applied icon!", Toast.LENGTH_SHORT).show()

                // The false default only applies when creating the entry, because the value is
                // overwritten on the next line.
                val bgEntry = DBHelper.SystemEntry.getBooleanWithDefault("icon.includeBg", false)
                bgEntry.value = includeBg
                bgEntry.saveEntry()

                setResult(RESULT_OK)
                finishAndRemoveTask()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState = true
    }

    /**
     * Leaving the screen without a state save ends the task as cancelled. A rotation, or a state
     * save before the stop (before Android 9), skips that one stop, and the flag is reset for the
     * next stop.
     */
    override fun onStop() {
        super.onStop()
        if(!saveState && !isChangingConfigurations){
            setResult(RESULT_CANCELED)
            finishAndRemoveTask()
        }
        else saveState = false
    }
}
