/*
 * Shows the stored app list in a Compose layout and opens the editor for a tapped app, reloading
 * the list once it returns. A tap passes the app's index to onAppClicked, which starts
 * GlobalAppEditor with request code 10 and an edit link. onActivityResult reloads through the view
 * model only when that request ends with RESULT_OK. The view model reads every App row from the
 * database into LiveData.
 */
package lor.and.company.kompanion.app.appList

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.orm.query.Select
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lor.and.company.kompanion.databinding.ActivityAppListBinding
import lor.and.company.kompanion.feature.app.GlobalAppEditor
import lor.and.company.kompanion.helpers.DBHelper

@AndroidEntryPoint
class AppListActivity: Hilt_AppListActivity() {
    lateinit var binding: ActivityAppListBinding
    val viewModel: AppListViewModel by viewModels()

    override fun OnCreate() {
        setContent {
            AppListLayout(
                viewModel,
                this::onAppClicked
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == RESULT_OK) {
            // 10 matches the request code passed in onAppClicked, so results from other requests
            // never trigger a reload.
            if(requestCode == 10) {
                viewModel.refresh()
            }
        }
    }

    private fun onAppClicked(appIndex: Int) {
        startActivityForResult(
            Intent(this, GlobalAppEditor::class.java).apply {
                // The link carries the tapped app's index as a query parameter, along with the
                // edit action.
                Uri.parse("kompanion://app?index=$appIndex&action=edit&internal=true").also {
                    data = it
                }
            },
            10
        )
    }

    class AppListViewModel @Inject constructor(
        val packageManager: PackageManager
    ): ViewModel() {
        var nextIndex = 0

        var isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
        var appList: MutableLiveData<List<DBHelper.App>> = MutableLiveData(emptyList())

        init {
            // Loads the list as soon as the view model is created, so the first screen needs no
            // explicit refresh call.
            refresh()
        }

        fun refresh() {
            nextIndex = 0

            isLoading.postValue(true)
            // postValue allows calling from any thread. APP_INDEX is text, so the rows are sorted
            // by its number here (10 after 9).
            appList.postValue(
                Select.from(DBHelper.App::class.java)
                    .orderBy("APP_INDEX ASC")
                    .list().sortedBy { it.appIndex!!.toInt() }
            )
            // The query runs on the calling thread, so false is posted only after the sorted list
            // has been posted.
            isLoading.postValue(false)
        }
    }
}
