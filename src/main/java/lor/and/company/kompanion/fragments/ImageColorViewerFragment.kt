package lor.and.company.kompanion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import lor.and.company.kompanion.core.colors.intermediate.LightDarkMaterialPalette
import lor.and.company.kompanion.databinding.FragmentImagecolorpreviewBinding

/**
 * Preview dialog of a generated palette: four roles of the light scheme and the same four of the
 * dark scheme; closePreview dismisses it.
 */
class ImageColorViewerFragment(private val palette: LightDarkMaterialPalette) : DialogFragment() {

    lateinit var binding: FragmentImagecolorpreviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImagecolorpreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swatch 1..4 of each row show these roles in this order.
        val roles = listOf("primary", "secondary", "tertiary", "surface")
        // getValue throws when a role key is missing, so a map without one of the four names
        // crashes the dialog rather than leaving a swatch blank.
        val light = palette.light.map()
        val dark = palette.dark.map()
        // zip pairs by position and stops at the shorter list; both hold four, so swatch n gets
        // role n.
        listOf(binding.light1, binding.light2, binding.light3, binding.light4).zip(roles)
            .forEach { (swatch, role) -> swatch.setBackgroundColor(light.getValue(role)) }
        listOf(binding.dark1, binding.dark2, binding.dark3, binding.dark4).zip(roles)
            .forEach { (swatch, role) -> swatch.setBackgroundColor(dark.getValue(role)) }
        binding.closePreview.setOnClickListener { dismiss() }
    }
}
