/*
 * Screen whose OnCreate override only sets activity_icon_pack_hierarchy as its content view.
 */
package lor.and.company.kompanion.app.iconPack

import lor.and.company.kompanion.R
import lor.and.company.kompanion.core.activity.BaseActivity

class IconPackActivity: BaseActivity() {
    override fun OnCreate() {
        setContentView(R.layout.activity_icon_pack_hierarchy)
    }
}
