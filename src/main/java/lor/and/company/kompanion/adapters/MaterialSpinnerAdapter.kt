/*
 * Replaces the ArrayAdapter filter so that a dropdown built on it keeps offering every value,
 * whatever text has been typed.
 */
package lor.and.company.kompanion.adapters

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

/** Spinner adapter whose filter always returns the full list of values unchanged. **/
class MaterialSpinnerAdapter<T>(
  context: Context,
  layout: Int,
  var values: Array<T>
) : ArrayAdapter<T>(context, layout, values) {

  private val filter_that_does_nothing: Filter = object : Filter() {
    protected override fun performFiltering(constraint: CharSequence?): FilterResults {
      val results = FilterResults()
      results.values = values
      results.count = values.size
      return results
    }

    // The results are not applied to the data: the values stay as given and the view is only told
    // to redraw.
    protected override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()
  }

  override fun getFilter(): Filter = filter_that_does_nothing
}
