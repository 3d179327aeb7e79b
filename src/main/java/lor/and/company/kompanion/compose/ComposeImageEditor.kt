/*
 * Asks for storage write permission, lets the user pick an image, then shows a Compose editor
 * screen bound to a view model held by this activity. OnCreate first reads name and palette from
 * checker, then requests WRITE_EXTERNAL_STORAGE. If it is granted, an ACTION_GET_CONTENT picker
 * for images starts. Its result hands the returned URI string to startWallpaperProcess, which sets
 * the content to ImageEditorBase. A denial or a cancelled pick shows a toast and removes the task.
 * PickiT callbacks also route a successful path to startWallpaperProcess.
 */
package lor.and.company.kompanion.compose

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.araujo.jordan.excuseme.ExcuseMe
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import lor.and.company.kompanion.core.ads.AdInterruptActivity

class ComposeImageEditor : AdInterruptActivity(), PickiTCallbacks {

    /**
     * Allowed values for priority and method; the defaults below, "chroma" and "materialyou", come
     * from these lists.
     */
    companion object {
        val priorities = listOf("lightness", "chroma")
        val methods = listOf("custom", "materialyou")
    }

    // variables
    var name: String = ""
    var generatePalette: Boolean = false
    var chroma = 2.0
    var priority: String = "chroma"
    var method: String = "materialyou"
    var maxColors = 6
    /**
     * Created only inside the picker callback, in both outcomes, so reading it before a pick
     * result arrives throws.
     */
    lateinit var pickit: PickiT

    // launcher
    val launchPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            pickit = PickiT(this, this, this)
            // Only RESULT_OK with non-null data and a non-null data string continues; an OK result
            // missing either is dropped without a toast.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val fileUri = data.dataString
                    if (fileUri != null) {
                        startWallpaperProcess(fileUri)
                    }
                }
            } else {
                Toast.makeText(this, "Action cancelled.", Toast.LENGTH_SHORT).show()
                finishAndRemoveTask()
            }
        }

    // viewmodel
    val viewModel = ImageEditorViewModel()

    class ImageEditorViewModel : ViewModel() {
        val colors: MutableLiveData<List<Int>> = MutableLiveData(emptyList())
        val loadingMessage: MutableLiveData<String> = MutableLiveData("Loading image")
        // These are display labels, not the lower-case ids in the companion methods list.
        val methods: MutableLiveData<List<String>> = MutableLiveData(listOf("Material You", "Custom"))
        val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
        val selectedMethod: MutableLiveData<String> = MutableLiveData("Material You")

        fun onColorsUpdate(newColors: List<Int>) {
            colors.value = newColors
        }

        fun onLoad(loaded: Boolean) {
            isLoading.value = loaded
        }
    }

    override fun OnCreate() {
        // A null from checker keeps the current field value as the fallback.
        this.name = checker.getString("name", false) ?: name
        this.generatePalette = checker.getBoolean("palette", true) ?: generatePalette

        ExcuseMe.couldYouGive(this)
            .permissionFor(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // Anything but a grant of write permission ends the activity with a toast, so the
                // picker never opens.
                if (it.granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launchPicker.launch(
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "image/*"
                        }
                    )
                } else {
                    Toast.makeText(this, "Kompanion ", Toast.LENGTH_SHORT).show()
                    finishAndRemoveTask()
                }
            }
    }

    override fun PickiTonStartListener() {
    }

    override fun PickiTonProgressUpdate(progress: Int) {
    }

    override fun PickiTonCompleteListener(
        path: String,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        reason: String?
    ) {
        // A failed resolution does nothing here and leaves the screen unchanged.
        if (wasSuccessful) {
            startWallpaperProcess(path)
        }
    }

    override fun PickiTonUriReturned() {
    }

    fun startWallpaperProcess(path: String) {
        setContent {
            ImageEditorBase(viewModel)
        }
    }
}
