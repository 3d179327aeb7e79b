package lor.and.company.kompanion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_EXT_NAME
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_NAME
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_NAME_ARRAY
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_VALUE
import lor.and.company.kompanion.core.kustom.KustomHelper.Companion.KUSTOM_ACTION_VAR_VALUE_ARRAY
import lor.and.company.kompanion.helpers.DBHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.security.Permission

/** What the tests share: the Kustom variables sent so far, and links launched as Android resolves them. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** Each variable sent to Kustom (the copy tagged "k"), key to value, in the order sent. */
    fun sent(): Map<String, String?> {
        // Insertion order is kept. A key sent again takes the later value but keeps its first
        // place.
        val out = linkedMapOf<String, String?>()
        for (i in shadowOf(app).broadcastIntents) {
            // Counting only the "k" copy keeps each send from showing twice.
            if (i.action != KUSTOM_ACTION || i.getStringExtra(KUSTOM_ACTION_EXT_NAME) != "k") continue
            // A single-variable intent carries one name extra and one value extra.
            i.getStringExtra(KUSTOM_ACTION_VAR_NAME)?.let { out[it] = i.getStringExtra(KUSTOM_ACTION_VAR_VALUE) }
            val values = i.getStringArrayExtra(KUSTOM_ACTION_VAR_VALUE_ARRAY)
            // Names and values pair by index. A names array without values fails the test through
            // !!.
            i.getStringArrayExtra(KUSTOM_ACTION_VAR_NAME_ARRAY)?.forEachIndexed { n, k -> out[k] = values!![n] }
        }
        return out
    }

    /** The activity that the manifest gives a VIEW intent for [link]. */
    fun resolve(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // !! fails the test when no activity in the manifest handles the link.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // An explicit class lets buildActivity start exactly the resolved screen.
        return intent.setClassName(info.packageName, info.name)
    }

    /** Opens [link] with the ad popup already dismissed (CONTINUE stores a timeout a day ahead). */
    fun open(link: String): ActivityController<Activity> {
        // The timeout is in seconds: now / 1000 + 86400 is one day ahead.
        DBHelper.SystemEntry.getStringWithDefault("adTimeout", "0")
            .let { it.value = "${System.currentTimeMillis() / 1000 + 86400}"; it.saveEntry() }
        val intent = resolve(link)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Thrown where the app would end its process: the base activities' crash handler calls exitProcess(2). */
    class ExitCalled(val status: Int) : SecurityException("exit $status")

    /** Makes the app's exitProcess(2) throw [ExitCalled] instead of ending the test run; the runner's own exit stays. */
    fun trapExit() {
        /**
         * The empty checkPermission leaves every other check allowed. Only status 2 is trapped.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { if (status == 2) throw ExitCalled(status) }
        })
    }

    /**
     * Depth first, each parent before its children.
     */
    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun nodes(a: Activity) = nodes(a.window.decorView)

    /** The Compose nodes of window [root]. */
    fun nodes(root: View): List<SemanticsNode> = views(root)
        .filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * Merged nodes hold several texts, so a row showing "Night" and "dark" reads "Night dark".
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")

    fun texts(a: Activity) = texts(a.window.decorView)

    /** The texts shown in window [root]: the visible TextViews' and the Compose nodes', text fields' included. */
    fun texts(root: View): List<String> =
        views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } +
            nodes(root).flatMap { listOfNotNull(text(it), it.config.getOrNull(SemanticsProperties.EditableText)?.text) }

    /** Clicks the view or Compose node showing [label] (or the clickable view around it); false if none shows it. */
    fun tap(a: Activity, label: String): Boolean {
        // Compose comes first and the label matches in any case. A node without text never
        // matches.
        nodes(a).firstOrNull { text(it).equals(label, true) && SemanticsActions.OnClick in it.config }?.let {
            // Runs the click action directly, with no touch event.
            it.config[SemanticsActions.OnClick].action!!.invoke()
            return idle()
        }
        var v: View? = views(a.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString().equals(label, true) }
        // Climbs to the nearest clickable ancestor. Reaching the root without one returns false.
        while (v != null && !v.isClickable) v = v.parent as? View
        // Answers true once clicked, whatever performClick returned.
        return v?.performClick()?.let { idle() } ?: false
    }

    fun type(a: Activity, value: String) = type(a.window.decorView, value)

    /** Types [value] into the Compose text field of window [root], or its focused text view, else its first. */
    fun type(root: View, value: String): Boolean {
        // A Compose text field is chosen by its SetText action.
        nodes(root).firstOrNull { SemanticsActions.SetText in it.config }?.let {
            it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            return idle()
        }
        // The focused view counts only if it is a TextView. Otherwise the first EditText is used.
        val field = root.findFocus() as? TextView ?: views(root).filterIsInstance<android.widget.EditText>().firstOrNull()
        return field?.setText(value)?.let { idle() } ?: false
    }

    fun idle(): Boolean {
        // Runs the queued main-thread work so a click's sends and finish happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }
}
