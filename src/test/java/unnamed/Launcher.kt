/*
 * Drives the app from a script, as a user would. The launcher starts a sync server, and
 * Screen.start writes that server's address into the active book's settings before building
 * MainActivity. The launcher then prints the screen text, hands each script line to Screen.step
 * and prints the text again. Every step ends in idle, which pumps the main looper until both the
 * app and the server are quiet, so each printed screen shows the settled result.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.hermansenlabs.saldo.MainActivity
import com.hermansenlabs.saldo.SaldoApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The app's start: launches MainActivity in Robolectric, prints the screen as text, then runs the
 * steps of the script file named by -Dscript (click TEXT, type LABEL=TEXT, back, pick FILE), one a
 * line, printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun run() {
        // A missing or blank property gives an empty script, so only the start screen is printed.
        val script = System.getProperty("script")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        val server = SyncServer.start()
        val screen = Screen.start(server)
        println("== start == (sync server ${server.url})")
        print(screen.text())
        // Lines are trimmed, and blank lines and lines starting with "#" are skipped.
        for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            // A step's problem, if any, is printed before that step's heading.
            screen.step(line)?.let { println(it) }
            println("== $line ==")
            print(screen.text())
        }
        server.stop()
    }
}

/** MainActivity as a user has it: the screen's text, and the steps a user takes. */
class Screen(val activity: MainActivity, val server: SyncServer? = null) {
    /**
     * Depth-first search from the window's decor view for the first ComposeView; it throws if
     * there is none.
     */
    val view: ComposeView get() = find(activity.window.decorView)!!

    private fun find(v: View): ComposeView? =
        v as? ComposeView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    fun text(): String = view.screenText()

    /** Runs one step; returns what went wrong, or null. */
    fun step(line: String): String? {
        // Appending "" makes sure a second element exists, so a single-word step such as "back"
        // gets an empty argument. For example, "type Name=X" splits into "type" and "Name=X".
        val (verb, arg) = (line.split(' ', limit = 2) + "").let { it[0] to it[1] }
        val problem = when (verb) {
            "click" -> if (view.click(arg)) null else "nothing to click: $arg"
            "type" -> arg.split('=', limit = 2).let { if (view.type(it[0], it.getOrElse(1) { "" })) null else "no field: ${it[0]}" }
            "back" -> null.also { activity.onBackPressed() }
            "pick" -> shadowOf(activity).nextStartedActivityForResult?.let {
                shadowOf(activity).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
            }.let { if (it == null) "nothing asks for a file" else null }
            else -> "unknown step: $line"
        }
        // Runs after every step, failed ones too, so the next step and text() see a settled
        // screen.
        idle()
        return problem
    }

    companion object {
        /**
         * Starts the app on a phone with a camera (the launcher's pick answers its photo requests); with a
         * sync server, the active book's server address is set to it first.
         */
        fun start(server: SyncServer? = null): Screen {
            // The address is written before the activity is built.
            server?.let { serve(it) }
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            // setup() takes the activity through create, start and resume; idle then settles the
            // first screen.
            return Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get(), server).also { it.idle() }
        }

        /**
         * Writes to whichever session the app component holds as active.
         */
        fun serve(server: SyncServer) = (RuntimeEnvironment.getApplication() as SaldoApplication).component().session.database.syncSettings
            .writeSettingValue("server_url", server.url)
    }

    /**
     * Runs the main looper until it has stayed idle a while and the screen shows no progress mark
     * (for up to 20 s), as a user waits for the sync server's replies.
     */
    fun idle() {
        var quiet = 0
        val until = System.currentTimeMillis() + 20_000
        // && binds tighter than ||, so the loop never ends before four quiet rounds in a row; the
        // 20 s deadline bounds only the wait on the progress mark.
        while (quiet < 4 || text().contains("(progress)") && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
            // A round counts as quiet only when the looper is idle and the server's busy counter
            // is zero (0 with no server); any other round resets the count.
            quiet = if (shadowOf(activity.mainLooper).isIdle && (server?.busy?.get() ?: 0) == 0) quiet + 1 else 0
        }
    }
}
