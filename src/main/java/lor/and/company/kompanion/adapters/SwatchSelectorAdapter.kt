/*
 * Shows a grid of sRGB swatches and lets the user pick up to maxCount of them. Each pick is
 * reported through onSelect and marked with a white or black marker chosen for contrast. Every
 * holder ever created is kept in viewholders, so reset can clear all markers and the count at
 * once, and reflectMultiplier can restyle every swatch. setColors and clear both reset first, so
 * counting starts from zero for the new list.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.kdrag0n.colorkt.cam.Zcam
import dev.kdrag0n.colorkt.cam.Zcam.Companion.toZcam
import dev.kdrag0n.colorkt.conversion.ConversionGraph.convert
import dev.kdrag0n.colorkt.data.Illuminants
import dev.kdrag0n.colorkt.gamut.LchGamut
import dev.kdrag0n.colorkt.gamut.LchGamut.clipToLinearSrgb
import dev.kdrag0n.colorkt.rgb.Srgb
import dev.kdrag0n.colorkt.tristimulus.CieXyz
import dev.kdrag0n.colorkt.tristimulus.CieXyzAbs.Companion.toAbs
import dev.kdrag0n.colorkt.ucs.lab.CieLab
import lor.and.company.kompanion.databinding.RecyclerSwatchSelectorBinding
import lor.and.company.kompanion.views.SquareRelativeLayout
import timber.log.Timber

class SwatchSelectorAdapter(
  val context: Context,
  private var colors: MutableList<Srgb>,
  val onSelect: (Srgb) -> Unit
) : RecyclerView.Adapter<SwatchSelectorAdapter.SwatchViewHolder>() {

  /**
   * Holders are added on creation and never removed, so this list also holds holders that are off
   * screen.
   */
  val viewholders = mutableListOf<SwatchViewHolder>()
  var maxCount: Int = 2
  var selectCount: Int = 0

  val whiteLuminance = 425.0

  // ZCAM viewing conditions: average surround, 40% adapting luminance, mid-grey background, D65 white
  val cond = Zcam.ViewingConditions(
    0.69,
    0.4 * whiteLuminance,
    CieLab(50.0, 0.0, 0.0).toXyz().y * whiteLuminance,
    Illuminants.D65.toAbs(whiteLuminance),
  )

  fun clear() {
    // This empties the very list object that was passed in, so its owner sees it empty too.
    colors.clear()
    reset()
    notifyDataSetChanged()
  }

  fun setColors(newColors: MutableList<Srgb>) {
    reset()
    this.colors = newColors
    notifyDataSetChanged()
  }

  /**
   * Restyles each swatch with its chroma scaled in ZCAM and clipped back into sRGB. For example,
   * 0.5 halves the chroma and 0 gives a grey. Only the shown background changes, so onSelect still
   * reports the unscaled colour.
   */
  fun reflectMultiplier(multiplier: Double) {
    viewholders.forEach { holder ->
      Timber.d(holder.assignedColor!!.toHex())
      // The colour goes to relative XYZ and is scaled by the reference white's luminance into
      // absolute XYZ, which is the form the ZCAM conversion takes.
      val zcam = holder.assignedColor!!.convert<CieXyz>().toAbs(cond.referenceWhite.y).toZcam(cond, include2D = false)
      val newColor = zcam.copy(chroma = zcam.chroma * multiplier)
      holder.binding.colorHolder.setBackgroundColor(Color.parseColor(newColor.clipToLinearSrgb(LchGamut.ClipMethod.ADAPTIVE_TOWARDS_MID).toSrgb().toHex()))
    }
  }

  fun setCount(count: Int) {
    this.maxCount = count
  }

  fun reset() {
    selectCount = 0
    viewholders.forEach { holder ->
      holder.selected = false
      holder.binding.contrastWhite.visibility = View.INVISIBLE
      holder.binding.contrastBlack.visibility = View.INVISIBLE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
    val binding = RecyclerSwatchSelectorBinding.inflate(LayoutInflater.from(context), parent, false)
    val swatchViewHolder = SwatchViewHolder(binding)
    viewholders += swatchViewHolder
    return swatchViewHolder
  }

  override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
    holder.bind(colors[position])
  }

  override fun getItemCount(): Int {
    return colors.size
  }

  // Perceived-luminance check: true when the colour is dark enough to need a white contrast marker
  fun isColorDark(color: Int): Boolean {
    // Pure blue gives 1 - 0.114 = 0.886, so it counts as dark and gets the white marker. Yellow
    // gives 0.114 and gets the black one.
    val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    return darkness >= 0.5
  }

  inner class SwatchViewHolder(val binding: RecyclerSwatchSelectorBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    var assignedColor: Srgb? = null
    var selected: Boolean = false

    fun bind(bindColor: Srgb) {
      // A holder reused for another colour drops the pick marker of the colour it showed.
      if (bindColor != assignedColor) {
        selected = false
        binding.contrastWhite.visibility = View.INVISIBLE
        binding.contrastBlack.visibility = View.INVISIBLE
      }
      assignedColor = bindColor
      with(binding) {
        colorHolder.setBackgroundColor(Color.parseColor(bindColor.toHex()))
      }
      val root: SquareRelativeLayout = binding.root
      root.setOnClickListener {
        // With maxCount 2, the first two taps on different swatches are counted and reported, and
        // a third is ignored until reset. Tapping a swatch that is already picked does nothing.
        if (selectCount == maxCount || selected) {
          // Ignore it
          return@setOnClickListener
        }
        selectCount++
        onSelect(bindColor)
        selected = true
        if (isColorDark(bindColor.toRgb8())) {
          binding.contrastWhite.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        } else {
          binding.contrastBlack.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
      }
    }
  }
}
