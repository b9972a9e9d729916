package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hermansenlabs.saldo.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start: launches MainActivity in Robolectric, prints the screen as text, then runs the
 * steps of the script file named by -Dscript (click TEXT, type LABEL=TEXT, back), one a line,
 * printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        show(root, "start")
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() } ?: return
        for (line in File(script).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val (verb, arg) = (line.split(' ', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "click" -> find(root) { it is TextView && it.text.toString() == arg }?.performClick() ?: println("no \"$arg\" to click")
                "type" -> {
                    val (label, text) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    (find(root) { it is EditText && it.hint?.toString() == label } as EditText?)?.setText(text) ?: println("no field \"$label\"")
                }
                "back" -> activity.onBackPressed()
                else -> println("unknown step: $line")
            }
            ShadowLooper.idleMainLooper()
            show(root, line)
        }
    }

    private fun show(root: View, step: String) {
        println("== $step ==")
        print(screenText(root, 0))
    }

    private fun screenText(view: View, depth: Int): String {
        if (view.visibility != View.VISIBLE) return ""
        val own = (view as? TextView)?.let { "  ".repeat(depth) + (it.text.ifEmpty { it.hint ?: "" }) + "\n" } ?: ""
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { screenText(g.getChildAt(it), depth + 1) } } ?: ""
        return own + children
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        val group = view as? ViewGroup ?: return null
        return (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) }
    }
}
