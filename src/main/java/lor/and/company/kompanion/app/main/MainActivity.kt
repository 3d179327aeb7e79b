/*
 * Builds the home screen from a view binding and wires each button to a destination: the icon pack
 * and app list screens, a debug screen, and an external web page opened with ACTION_VIEW. All
 * wiring happens in the OnCreate override from BaseActivity, which also assigns the binding.
 */
package lor.and.company.kompanion.app.main

import android.content.Intent
import android.net.Uri
import lor.and.company.kompanion.DebugActivity
import lor.and.company.kompanion.app.appList.AppListActivity
import lor.and.company.kompanion.app.iconPack.IconPackActivity
import lor.and.company.kompanion.core.activity.BaseActivity
import lor.and.company.kompanion.databinding.ActivityMainBinding
import lor.and.company.kompanion.helpers.DBHelper

class MainActivity : BaseActivity() {
    /**
     * Assigned only in OnCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    override fun OnCreate() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping the header resets the ad timeout
        binding.mainheader.setOnClickListener {
            // The entry is fetched with "0" as its default, overwritten with "0" and saved, so a
            // tap leaves "0" stored whether or not the entry existed.
            DBHelper.SystemEntry.getStringWithDefault("adTimeout", "0")
                .let { it.value = "0"; it.saveEntry() }
        }
        binding.iconPack.setOnClickListener {
            startActivity(Intent(this, IconPackActivity::class.java))
        }
        binding.app.setOnClickListener {
            startActivity(Intent(this, AppListActivity::class.java))
        }
        binding.apply.setOnClickListener {
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://invite.example/server")
            ))
        }
        binding.debug.setOnClickListener {
            startActivity(Intent(this, DebugActivity::class.java))
        }
    }
}
