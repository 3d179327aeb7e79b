/*
 * Lets the user pick an image, stores a copy through ContentResolverHelper under a database key,
 * and sends that copy's content URI through helper. OnCreate reads the name and palette arguments,
 * asks for storage permission and opens a chooser with request code 2. onActivityResult passes the
 * result to startWallpaperProcess, either directly on Android Q and later or after PickiT resolves
 * a path and calls PickiTonCompleteListener. With palette "none", the image is stored as is. With
 * "swatch", up to five k-means colors are sent. Any other value shows a picker: the user chooses
 * seed colors in primaryColor and secColor, which generateColorScheme turns into a light/dark
 * palette sent on apply.
 */
package lor.and.company.kompanion.feature.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.araujo.jordan.excuseme.ExcuseMe
import com.google.android.material.color.MaterialColors
import com.google.android.material.slider.Slider
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import dev.kdrag0n.colorkt.conversion.ConversionGraph.convert
import dev.kdrag0n.colorkt.rgb.Srgb
import dev.kdrag0n.colorkt.ucs.lab.Oklab
import Catalano.Imaging.FastBitmap
import Catalano.MachineLearning.Clustering.KMeans
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lor.and.company.kompanion.adapters.SwatchSelectorAdapter
import lor.and.company.kompanion.core.ads.AdInterruptActivity
import lor.and.company.kompanion.core.colors.custom.ColorSchemeFactory
import lor.and.company.kompanion.core.colors.intermediate.LightDarkMaterialPalette
import lor.and.company.kompanion.core.colors.m3.quantize.QuantizerCelebi
import lor.and.company.kompanion.core.colors.m3.scheme.Scheme
import lor.and.company.kompanion.databinding.ActivityImageBinding
import lor.and.company.kompanion.feature.hex.fragments.toHex
import lor.and.company.kompanion.fragments.ImageColorViewerFragment
import lor.and.company.kompanion.helpers.ContentResolverHelper
import lor.and.company.kompanion.helpers.DBHelper
import timber.log.Timber

class GlobalImageEditor : AdInterruptActivity(), PickiTCallbacks,LifecycleOwner {
    /**
     * Set in onActivityResult before startWallpaperProcess runs, which uses it to choose the
     * database key.
     */
    var requestCode: Int = 0

    @Suppress("PrivatePropertyName")
    val AUTOAPPLY_WALLPAPER_CODE = 42

    companion object {
        /**
         * The allowed values for the "palette" argument. OnCreate falls back to "none" when
         * getChoice returns null.
         */
        val types = listOf("ui", "swatch","none")
    }

    var name = ""
    /**
     * The default is replaced in OnCreate before anything reads it.
     */
    var paletteType = "dominance"
    val binding by lazy {
        ActivityImageBinding.inflate(layoutInflater)
    }
    /**
     * Created lazily on first use in onActivityResult. The activity acts as context, callback
     * receiver and activity for PickiT.
     */
    val pickit: PickiT by lazy {
        PickiT(this, this, this)

    }

    /**
     * The extraction method in use. In picker mode its observer clears the picks and extracts
     * colors again.
     */
    private val _method = MutableLiveData("Material You")
    val colors: MutableList<Srgb> = ArrayList()
    private val _colors = MutableLiveData<MutableList<Srgb>>()

    /**
     * The picked seed colors. Custom mode fills primaryColor first and then secColor.
     * generateColorScheme dereferences them with !!, so preview and apply stay disabled until
     * enough colors are picked.
     */
    private var primaryColor: Srgb? = null
    private var secColor: Srgb? = null

    override fun OnCreate() {
        Timber.d("onCreate: RUNNING")
        // Every key written later embeds name; it stays "" when the argument is absent.
        name = checker.getString("name", false) ?: name
        paletteType = checker.getChoice("palette", types, true) ?: "none"
        // The chooser opens only after permission is granted. Otherwise a toast is shown and the
        // activity exits. Request code 2 is one of the codes onActivityResult accepts below
        // Android Q.
        ExcuseMe.couldYouGive(this)
            .permissionFor(Manifest.permission.WRITE_EXTERNAL_STORAGE) { result ->
                if (result.granted.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    startActivityForResult(
                        Intent.createChooser(intent, "Select Picture"),
                        2
                    )

                } else {
                    Toast.makeText(context, "Kompanion ", Toast.LENGTH_SHORT).show()
                    exit()

                }
            }

    }

    override fun onActivityResult(newRequestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(newRequestCode, resultCode, data)
        requestCode = newRequestCode
        if (resultCode == Activity.RESULT_OK) {
            // The layout is attached only once an image has been chosen, before any progress or
            // loading text is set on it.
            setContentView(binding.root)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the URI string goes straight on. Below Q, PickiT resolves a path
                // and processing continues in PickiTonCompleteListener.
                startWallpaperProcess("${data!!.data}")
            } else {
                if (requestCode == 2 || requestCode == AUTOAPPLY_WALLPAPER_CODE) {
                    pickit.getPath(data!!.data, Build.VERSION.SDK_INT)

                }
            }
        } else {
            // Any result other than RESULT_OK closes the task without storing anything.
            Toast.makeText(context, "Action cancelled.", Toast.LENGTH_SHORT).show()
            finishAndRemoveTask()
        }
    }

    override fun PickiTonUriReturned() {
        Timber.d("onRequestPermissionsResult: Got the URI")
        Toast.makeText(context, "Loading image. Please wait.", Toast.LENGTH_LONG).show()
    }

    override fun PickiTonStartListener() {
        Timber.d("onRequestPermissionsResult: Downloading")
        // Reported through helper while PickiT copies the file; PickiTonCompleteListener resets
        // isDownloading.
        helper.sendData("isDownloading", "1")
        helper.sendData("dowloadProgress", "0")

    }

    override fun PickiTonProgressUpdate(progress: Int) {
        Timber.d("onRequestPermissionsResult: Download progress $progress")
        binding.loadingText.text = "Downloading image ($progress)"
        binding.imageProgress.isIndeterminate = false
        binding.imageProgress.progress = progress
    }

    override fun PickiTonCompleteListener(
        path: String,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        Reason: String?
    ) {
        // The flag is reset before the success check, so a failed download clears it too. On
        // failure nothing further happens here.
        helper.sendData("isDownloading", "0")
        Timber.d("onRequestPermissionsResult: Trying to apply wallpaper now $wasSuccessful")
        if (wasSuccessful) {
            binding.loadingText.text = "Applying Wallpaper"
            binding.imageProgress.isIndeterminate =true
            startWallpaperProcess(path)

        }
    }

    /**
     * Posts to the main dispatcher so it can be called from the IO coroutine in the apply handler.
     */
    fun update(text:String){
        CoroutineScope(Dispatchers.Main).launch {
            binding.loadingText.text = text
        }
    }
    /**
     * The key decides the database entry. An existing entry's file is deleted before a new one is
     * saved, which keeps one stored file per key. With a palette type set, the image is decoded
     * once and shared by the swatch and picker branches.
     */
    private fun startWallpaperProcess(data: String) {
        // For example, name "bg" gives "img.bg".
        val key =if(requestCode== AUTOAPPLY_WALLPAPER_CODE) "img.wallpaper" else "img.$name"
        val entry = DBHelper.ImageEntry.getOrCreate(key)
        if (paletteType!="none"){
            val options = BitmapFactory.Options()
            // Decodes at a quarter of the width and height, so 4000x3000 becomes 1000x750, which
            // bounds the pixel work in generateColors. The !! throws if decoding fails; the result
            // is copied into a mutable ARGB_8888 bitmap.
            options.inSampleSize = 4
            val stream = context.contentResolver.openInputStream(Uri.parse(data))
            val image = stream.use { BitmapFactory.decodeStream(it, null, options) }!!.copy(Bitmap.Config.ARGB_8888, true)
            if(paletteType=="swatch") {
                // generateColors first sets an empty list, which the size check skips, and then
                // posts the result. The first five colors are sent as "img.<name>.swatch.0" to
                // ".4", the downsampled image is stored as PNG, its URI is sent, and the activity
                // exits.
                _colors.observeForever {
                    if (it.size == 0) return@observeForever
                    val keys = ArrayList<String>()
                    val hexes = ArrayList<String>()
                    it.take(5).forEachIndexed { i, c ->
                        keys.add("img.$name.swatch.$i")
                        hexes.add(c.toHex())
                    }
                    helper.sendArray(keys, hexes)

                    val helper = ContentResolverHelper(context)
                    if(entry.filename!=null)deleteFile(entry.filename)
                    val outputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 0, outputStream)
                    entry.filename = helper.saveInputStreamToStorage(ByteArrayInputStream(outputStream.toByteArray()))
                    entry.save()
                    // this.helper refers to the activity's helper, not the local
                    // ContentResolverHelper that shadows it.
                    this.helper.sendData(
                        entry.key,
                        "content://kompanion/image/${entry.filename}"
                    )
                    Toast.makeText(context, "Palette generated!", Toast.LENGTH_SHORT).show()
                    exit()
                }
                update("Extracting colors")
                // Swatch mode always uses the k-means path in Oklab.
                generateColors(image, "Custom")
            }else{
                binding.colorMethod.setItems(listOf("Material You", "Custom"), "Material You")

                // In Material You mode the first click sets primaryColor and later clicks are
                // ignored. In Custom mode the first click sets primaryColor and the second sets
                // secColor. Preview and apply are enabled once the required picks exist.
                val swatchAdapter =
                    SwatchSelectorAdapter(context, colors) { sc ->
                        val method = _method.value!!
                        if (method == "Material You") {
                            if (primaryColor == null) {
                                primaryColor = sc
                                binding.previewColors.isEnabled = true
                                binding.apply.isEnabled = true
                            }
                        } else {

                            if (primaryColor == null) primaryColor = sc
                            else if (secColor == null) {
                                secColor = sc
                                binding.previewColors.isEnabled = true
                                binding.apply.isEnabled = true
                            }
                        }
                    }
                // The empty list set at the start of generateColors shows the loading view; the
                // posted result switches to the content view and resets the chroma slider to 1.0.
                _colors.observe(this) {
                    binding.contentView.isVisible = it.isNotEmpty()
                    binding.loadingView.isVisible = it.isNotEmpty()==false
                    binding.chromaMultiplier.value = 1.0f
                    swatchAdapter.clear()
                    swatchAdapter.setColors(it)
                }
                // LiveData delivers the current value "Material You" once the activity is started,
                // so the first extraction also runs from here. Each change clears the picks, sets
                // how many swatches the adapter allows (2 for Custom, otherwise 1), and shows the
                // saturation control only for Custom.
                _method.observe(this) {
                    primaryColor = null
                    secColor = null
                    swatchAdapter.setCount(if (it == "Custom") 2 else 1)
                    swatchAdapter.clear()
                    binding.saturationContainer.isVisible = it == "Custom"
                    binding.apply.isEnabled = false
                    binding.previewColors.isEnabled = false

                    generateColors(image,it)
                }


                binding.colorMethod.setOnSelectListener {
                    Timber.d(it)
                    _method.postValue(it)
                }
                binding.resetColors.setOnClickListener {
                    binding.apply.isEnabled = false
                    binding.previewColors.isEnabled = false

                    // Clears only the picks. The method and the extracted colors stay.
                    primaryColor = null; secColor = null; swatchAdapter.reset()
                }
                binding.previewColors.setOnClickListener {
                    val method = _method.value!!
                    // Builds the palette from the current picks; the button is enabled only after
                    // they are made.
                    val colorPalette = generateColorScheme(method)
                    val fragment = ImageColorViewerFragment(colorPalette)
                    fragment.show(supportFragmentManager,"previewFragment")

                }

                binding.swatchView.apply {
                    layoutManager = GridLayoutManager(this.context, 5, GridLayoutManager.VERTICAL, false)
                    adapter = swatchAdapter
                }
                binding.cancel.setOnClickListener {
                    exit()
                }

                // The adapter gets the multiplier when a drag starts and when it ends, not for
                // each value in between.
                binding.chromaMultiplier.addOnSliderTouchListener(object: Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        swatchAdapter.reflectMultiplier(slider.value.toDouble());
                    }
                    override fun onStopTrackingTouch(slider: Slider) {
                        swatchAdapter.reflectMultiplier(slider.value.toDouble());
                    }
                })
                // Invokes the selector's action, if one is set, with the default method.
                binding.colorMethod.action?.invoke("Material You")
                binding.apply.setOnClickListener {
                    update("Saving settings")
                    // Saving and palette building run on the IO dispatcher. The entry is first
                    // saved from the downsampled bitmap and its URI sent. After the palette is
                    // sent, that file is deleted, replaced by a copy of the original stream, and
                    // the key is sent again with the new filename.
                    CoroutineScope(Dispatchers.IO).launch {
                        val helper = ContentResolverHelper(context)

                        if(entry.filename!=null)deleteFile(entry.filename)
                        entry.filename = helper.saveImageToStorage(image)
                        entry.save()
                        this@GlobalImageEditor.helper.sendData(
                            entry.key,
                            "content://kompanion/image/${entry.filename}"
                        )
                        val method = _method.value!!
                        val palette = generateColorScheme(method)
                        // LinkedHashMap keeps insertion order, so the keys and values lists passed
                        // to sendArray stay aligned. A repeated key keeps its first position but
                        // takes the later value.
                        val tosend = LinkedHashMap<String,String>();

                        // Keys take the form "img.<name>.<type>.<number>" for each shade, followed
                        // by "img.<name>.light.<colorName>" and "img.<name>.dark.<colorName>".
                        palette.shadesToMap().forEach { (type, shades) ->
                            shades.forEach { (number, color) ->
                                tosend["img.$name.$type.$number"] = color.toHex
                            }
                        }

                        palette.light.map().forEach { (colorName, color) ->
                            tosend["img.$name.light.$colorName"] = color.toHex
                        }
                        palette.dark.map().forEach { (colorName, color) ->
                            tosend["img.$name.dark.$colorName"] = color.toHex
                        }

                        this@GlobalImageEditor.helper.sendArray(tosend.keys.toList(),tosend.values.toList())
                        val nhelper = ContentResolverHelper(context)

                        if(entry.filename!=null)deleteFile(entry.filename)
                        entry.filename = nhelper.saveInputStreamToStorage(nhelper.context.contentResolver.openInputStream(
                            Uri.parse(data))!!)
                        entry.save()
                        this@GlobalImageEditor.helper.sendData(
                            entry.key,
                            "content://kompanion/image/${entry.filename}"
                        )

                        exit()
                    }
                }



            }

        }else{
            // Without a palette, the original stream is copied as is, with no decoding.
            Timber.d("Sending data to Kustom")
            val helper = ContentResolverHelper(context)

            if(entry.filename!=null)deleteFile(entry.filename)
            entry.filename = helper.saveInputStreamToStorage(helper.context.contentResolver.openInputStream(
                Uri.parse(data))!!)
            entry.save()
            this@GlobalImageEditor.helper.sendData(
                entry.key,
                "content://kompanion/image/${entry.filename}"
            )
            exit()
        }
    }
    /**
     * Material You builds a light scheme from primaryColor. Custom harmonizes secColor toward
     * primaryColor's hue and passes the result to the factory as its hue, with chroma taken from
     * the slider, before building a scheme from primaryColor. Both branches throw if a required
     * pick is null.
     */
    fun generateColorScheme(method:String): LightDarkMaterialPalette {
        return if (method == "Material You") {
            Scheme.light(primaryColor!!.toRgb8()).standardize()
        } else {
            val harmonized =
                MaterialColors.harmonize(secColor!!.toRgb8(), primaryColor!!.toRgb8())
            val factory = ColorSchemeFactory.getFactory(
                chroma = binding.chromaMultiplier.value.toDouble(),
                isMightyBright = true,
                isContentBased = true,
                hue = harmonized,
                algo = 425.0,
                isVibrant = false
            )
            factory.getColor(primaryColor!!).standardize()

        }

    }
    fun generateColors(image:Bitmap,method: String) {
        // Setting value requires the main thread. The empty list is what the observers read as
        // "still loading".
        _colors.value = ArrayList()

        CoroutineScope(Dispatchers.IO).launch {
            _colors.postValue(
                if (method == "Material You") {
                    val colorArray = IntArray(image.width * image.height)
                    image.getPixels(colorArray, 0, image.width, 0, 0, image.width, image.height)
                    // Every pixel of the downsampled image goes to the quantizer with a limit of
                    // 10. The keys of its result map become the swatches.
                    QuantizerCelebi.quantize(colorArray, 10).keys.map {
                        Srgb(it)
                    }.toMutableList()
                } else {
                    val bitmap = FastBitmap(image)
                    val colors =
                        Array(bitmap.height * bitmap.width) { DoubleArray(3) }.mapIndexed { index, _ ->
                            val data = bitmap.getRGB(index)
                            Srgb(data[0], data[1], data[2]).convert<Oklab>().toArray()
                        }.toTypedArray()
                    Timber.d("Initializing KMeans")
                    val model = KMeans(10, 20, 1)
                    model.Compute(colors)
                    Timber.d("Finished KMeans")
                    // Centroids are paired with their cluster sizes and sorted largest first, so
                    // the most common color comes first. Each centroid goes from Oklab through
                    // linear sRGB to sRGB.
                    model.centroids
                        .mapIndexed { i, centroid -> Pair(centroid, model.clusterSize[i]) }
                        .sortedByDescending {
                            it.second
                        }.map {
                            Timber.d("generateColors: ${it.second}")
                            Oklab(it.first[0], it.first[1], it.first[2]).toLinearSrgb()
                                .toSrgb()
                        }.toMutableList()
                })


        }
    }
}
