/*
 * Lets the user edit the shared color as hue, saturation and lightness, each with a slider and a
 * numeric text field kept in step. Moving a slider writes its value into the matching field and
 * posts the color rebuilt from all three sliders, tagged "HSL", to the activity-scoped view model;
 * typing in a field moves its slider. modifyText detaches the picker group's listener around every
 * programmatic change so those writes are not taken as new picks. The view-model observer skips
 * values tagged "HSL", so the fragment's own posts do not loop back into setColor.
 */
package lor.and.company.kompanion.feature.hex.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import codes.side.andcolorpicker.group.PickerGroup
import codes.side.andcolorpicker.group.registerPickers
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.picker.ColorSeekBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lor.and.company.kompanion.databinding.FragmentHslBinding
import lor.and.company.kompanion.feature.hex.GlobalHexEditor
import lor.and.company.kompanion.helpers.filters.MinMaxInputFilter
import timber.log.Timber

@AndroidEntryPoint
class HSLFragment @Inject constructor() : Hilt_HSLFragment() {
    lateinit var binding: FragmentHslBinding

    /**
     * Shared with the activity, so other editors read and write the same currentHex pair: first is
     * the tag of the editor that wrote it, and second is a color string passed to
     * Color.parseColor.
     */
    val viewModel: GlobalHexEditor.HexViewModel by activityViewModels()

    /**
     * Built on first use because it reads binding; the first access happens in onViewCreated,
     * after onCreateView has inflated the views.
     */
    val group: PickerGroup<IntegerHSLColor> by lazy {
        PickerGroup<IntegerHSLColor>().apply {
            registerPickers(
                binding.hue, binding.sat, binding.lightness
            )
        }
    }

    /**
     * Attached to the group except while modifyText runs, so it reacts to slider moves but not to
     * progress values this fragment sets itself.
     */
    val colorListener: ColorSeekBar.DefaultOnColorPickListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor> =
        object : ColorSeekBar.DefaultOnColorPickListener<ColorSeekBar<IntegerHSLColor>, IntegerHSLColor>() {
        override fun onColorChanged(picker: ColorSeekBar<IntegerHSLColor>, color: IntegerHSLColor, value: Int) {
            super.onColorChanged(picker, color, value)
            modifyText {
                // value is the moved slider's new progress; comparing ids picks the text field
                // that mirrors that slider.
                when (picker.id) {
                    binding.hue.id -> binding.hueText.setText(value.toString())
                    binding.sat.id -> binding.satText.setText(value.toString())
                    binding.lightness.id -> binding.lightText.setText(value.toString())
                }
                Timber.d("onColorChanged: ${color.floatH} ${color.floatS} ${color.floatL}")
                // Posts the color rebuilt from all three sliders, for example H 0, S 100, L 50
                // gives "#FF0000"; the "HSL" tag lets this fragment's own observer ignore it.
                viewModel.currentHex.postValue("HSL" to "#${currentColor.toHex}")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHslBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs currentHex to already hold a value, or the !! throws; parseColor also throws on a
        // string it cannot read.
        val initialColor = Color.parseColor(viewModel.currentHex.value!!.second)
        setColor(initialColor)


        val initialHSL = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(initialColor, initialHSL)

        // sync sliders and text fields with the initial color
        binding.hue.setProgress(initialHSL[0].toInt())
        binding.sat.setProgress((initialHSL[1] * 100).toInt())
        binding.lightness.setProgress((initialHSL[2] * 100).toInt())

        binding.hueText.setText(initialHSL[0].toInt().toString())
        binding.satText.setText((initialHSL[1] * 100).toInt().toString())
        binding.lightText.setText((initialHSL[2] * 100).toInt().toString())

        // These bounds match the scales setColor uses: 0 to 360 degrees for hue, and 0 to 100 for
        // the two percentages.
        binding.hueText.filters = arrayOf(
            MinMaxInputFilter(0, 360),
        )

        binding.satText.filters = arrayOf(
            MinMaxInputFilter(0, 100),
        )

        binding.lightText.filters = arrayOf(
            MinMaxInputFilter(0, 100),
        )

        binding.hueText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modifyText {
                    // An empty field sets the slider to 0 instead of calling toInt on an empty
                    // string, which would throw; running inside modifyText keeps colorListener
                    // from firing for this move.
                    if (s.toString() == "")
                        binding.hue.setProgress(0)
                    else
                        binding.hue.setProgress(s.toString().toInt())
                }
            }
        })

        binding.satText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modifyText {
                    if (s.toString() == "")
                        binding.sat.setProgress(0)
                    else
                        binding.sat.setProgress(s.toString().toInt())
                }
            }
        })

        binding.lightText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modifyText {
                    if (s.toString() == "")
                        binding.lightness.setProgress(0)
                    else
                        binding.lightness.setProgress(s.toString().toInt())
                }
            }
        })

        group.addListener(colorListener)

        // Applies colors written by other editors, inside modifyText so the resulting slider and
        // field updates are not reposted under the "HSL" tag.
        viewModel.currentHex.observe(viewLifecycleOwner) {
            if (it.first != "HSL")
                modifyText {
                    setColor(Color.parseColor(it.second))
                }
        }
    }

    /**
     * Clears every group listener, runs action, then re-adds only colorListener, so the
     * setProgress and setText calls made in action do not re-enter colorListener.
     */
    fun modifyText(action: () -> Unit) {
        group.clearListeners()
        action()
        group.addListener(colorListener)
    }

    /**
     * colorToHSL yields hue in degrees and saturation and lightness as fractions from 0 to 1; the
     * latter two are scaled by 100, and all three are truncated by toInt. For example, #FF0000
     * gives H 0, S 1, L 0.5, so the sliders and fields become 0, 100 and 50. Because of the
     * truncation, a later currentColor can differ slightly from the color passed in.
     */
    override fun setColor(color: Int) {
        val initialHSL = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(color, initialHSL)
        binding.hue.setProgress(initialHSL[0].toInt())
        binding.sat.setProgress((initialHSL[1] * 100).toInt())
        binding.lightness.setProgress((initialHSL[2] * 100).toInt())

        binding.hueText.setText(initialHSL[0].toInt().toString())
        binding.satText.setText((initialHSL[1] * 100).toInt().toString())
        binding.lightText.setText((initialHSL[2] * 100).toInt().toString())
    }

    /**
     * Reverses setColor's scaling: hue progress is passed as degrees, and saturation and lightness
     * progress are divided by 100; HSLToColor returns an opaque color.
     */
    val currentColor: Int
        get() = ColorUtils.HSLToColor(
            floatArrayOf(
                binding.hue.progress.toFloat(),
                binding.sat.progress / 100f,
                binding.lightness.progress / 100f
            )
        )
}
