/*
 * Holds LiveData settings for the status and navigation bars, with both auto flags starting true,
 * every size starting at 100, and an Auto/Manual label list.
 */
package lor.and.company.kompanion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CutoutViewModel : ViewModel() {
    val editTypes = listOf("Auto","Manual")
//    sb is status bar
    var sbAuto = MutableLiveData(true)
    var nbAuto = MutableLiveData(true)
    var sbHeight = MutableLiveData(100)
    var sbCutoutPos = MutableLiveData(100)
    var sbCutoutWidth = MutableLiveData(100)
//    nb is navigation bar
    var nbSize = MutableLiveData(100)
}
