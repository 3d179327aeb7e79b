/*
 * A set of text items where one at a time is highlighted as selected. The selected LiveData holds
 * the chosen string. Each item inflated by setItems observes it and paints itself white with black
 * text when it matches, and transparent with white text otherwise. A tap posts that item as the
 * selection and then calls the action set through setOnSelectListener.
 */
package lor.and.company.kompanion.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lor.and.company.kompanion.databinding.ViewSelectorBinding
import lor.and.company.kompanion.databinding.ViewSelectorItemBinding

class VisibleSelectorView: RelativeLayout {

    val binding: ViewSelectorBinding
    var action: ((String) -> Unit)? = null
    /**
     * Items compare their own text to this value with equality, so duplicate strings are
     * highlighted together.
     */
    var selected = MutableLiveData("")

    constructor(context: Context): super(context) {
        binding = ViewSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        binding = ViewSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = ViewSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int): super(context, attrs, defStyle, defStyleRes) {
        binding = ViewSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The default is items[0], so an empty list with no default throws. A default not found in the
     * list is ignored and the current selection is kept. Each call appends new item views to the
     * container instead of replacing the old ones.
     */
    fun setItems(items: List<String>, default: String = items[0]) {
        if (items.contains(default)) {
            // postValue delivers on the main thread later, so the observers added in the loop
            // below still receive this default.
            selected.postValue(default)
        }
        items.forEach { item ->
            val itemBinding = ViewSelectorItemBinding.inflate(LayoutInflater.from(context), binding.container, true)
            CoroutineScope(Dispatchers.Main).launch {
                // Each item registers its own observer, so one change of selection repaints every
                // item.
                selected.observeForever {
                    if (it == item) {
                        itemBinding.background.setBackgroundColor(Color.WHITE)
                        itemBinding.text.setTextColor(Color.BLACK)
                    } else {
                        itemBinding.background.setBackgroundColor(Color.TRANSPARENT)
                        itemBinding.text.setTextColor(Color.WHITE)
                    }
                }
            }
            itemBinding.text.setText(item)
            itemBinding.root.setOnClickListener {
                selected.postValue(item)
                // The action gets the text read back from the item view, which was set to this
                // item string.
                action?.invoke(itemBinding.text.text.toString())
            }
        }
    }

    fun setOnSelectListener(newAction: (String) -> Unit) { action = newAction }
}
