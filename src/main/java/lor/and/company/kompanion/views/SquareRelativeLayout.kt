package lor.and.company.kompanion.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout that stays square: its height always equals its measured width (swatch cells).
 */
class SquareRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec stands in for the height spec, so the height is measured under the
        // width's limits and comes out equal to it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
