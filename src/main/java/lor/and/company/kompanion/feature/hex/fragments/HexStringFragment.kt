/*
 * Shows the shared color as six hex digits in an editable field and keeps the field in step with
 * the activity-scoped view model. When the user types while this fragment is page 1 of the
 * activity's pager, a valid entry is posted to currentHex as a pair tagged "HEX". Updates that
 * carry any other tag are redrawn into the field through setColor. The tag keeps the fragment's
 * own postings from being written back into the text it came from.
 */
package lor.and.company.kompanion.feature.hex.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lor.and.company.kompanion.databinding.FragmentHexcolorBinding
import lor.and.company.kompanion.feature.hex.GlobalHexEditor
import lor.and.company.kompanion.feature.hex.GlobalHexEditor.HexViewModel
import lor.and.company.kompanion.helpers.checkHexColor

@AndroidEntryPoint
class HexStringFragment @Inject constructor() :
    Hilt_HexStringFragment() {

    // globalHexEditor.viewpager 1
    lateinit var binding: FragmentHexcolorBinding

    //globalHexEditor.viewmodel
    private val viewModel: HexViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentHexcolorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value has a leading "#", which substring(1) drops. currentHex must already
        // hold a value when the view is created, or the !! throws.
        binding.globalEdit.setText(viewModel.currentHex.value!!.second.substring(1))
        binding.globalEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /*NO OP*/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /*NO OP*/
            }

            override fun afterTextChanged(s: Editable?) {
                val globalEditor = requireActivity() as GlobalHexEditor
                // On other pages, text changes come from setColor redrawing the field, so they are
                // not posted back to the view model.
                if (globalEditor.binding.viewPager.currentItem == 1) { // We are the current fragment
                    // Only a "noAlpha" result is accepted. For example, typing "FF8800" posts
                    // ("HEX", "#FF8800") and clears any error shown.
                    if (s.toString().checkHexColor() == "noAlpha") {
                        viewModel.currentHex.postValue(Pair("HEX", "#$s"))
                        binding.globalEdit.error = null
                    } else {
                        binding.globalEdit.error =
                            "Incorrect hex color. Format is RRGGBB without #. Alpha is currently not supported"
                    }
                }
            }
        })
        viewModel.currentHex.observe(viewLifecycleOwner) {
            // Skips pairs this fragment posted itself, so the user's cursor and text are left
            // alone while typing.
            if (it.first != "HEX")
                setColor(Color.parseColor(it.second))
        }
    }

    override fun setColor(color: Int) {
        // Masking with 0xFFFFFF drops the alpha byte before formatting. For example, 0x80FF8800
        // becomes "FF8800", which matches the six-digit form the field accepts.
        binding.globalEdit.setText("%06X".format(0xFFFFFF and color))
    }
}
