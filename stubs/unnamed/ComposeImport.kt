// Stand-in for activity results (rememberLauncherForActivityResult, the OpenDocument contract,
// the launcher) and CircularProgressIndicator, under the names the bank import screen calls. The
// launcher starts the contract's intent on the Activity that LocalContext holds; the Activity
// hands its onActivityResult to ActivityResults.dispatch, which gives the parsed result to the
// launcher's callback.
package unnamed

import android.app.Activity
import android.content.Intent

/** ActivityResultContracts.OpenDocument (kind 0): mime types in, the picked document's Uri out (null when cancelled); kind 1 the camera's image capture, the photo's Uri out. */
class ImportRequest(@JvmField val kind: Byte) {
    @Suppress("UNCHECKED_CAST")
    fun createIntent(input: Any?): Intent = if (kind.toInt() == 1) Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
        else Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, input as Array<String>)

    fun parseResult(resultCode: Int, data: Intent?): Any? = if (resultCode == Activity.RESULT_OK) data?.data else null
}

/** ActivityResultLauncher: launch starts the request; its result goes to onResult. */
class ImportRunner internal constructor(private val activity: Activity, private val request: ImportRequest, private val requestCode: Int) {
    @JvmField var onResult: ((Any?) -> Any?)? = null

    fun launch(input: Any?) {
        ActivityResults.waiting[requestCode] = this
        activity.startActivityForResult(request.createIntent(input), requestCode)
    }

    internal fun deliver(resultCode: Int, data: Intent?) {
        onResult?.invoke(request.parseResult(resultCode, data))
    }
}

/** The launchers waiting for a result, by request code. */
object ActivityResults {
    internal val waiting = HashMap<Int, ImportRunner>()
    internal var nextCode = 0x4d00

    /** The Activity's onActivityResult: true when a launcher took the result. */
    @JvmStatic fun dispatch(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val runner = waiting.remove(requestCode) ?: return false
        runner.deliver(resultCode, data)
        return true
    }
}

object ImportStarter {
    /** rememberLauncherForActivityResult(request, onResult): one launcher for the position, its callback kept current. */
    @JvmStatic fun start(request: ImportRequest, onResult: (Any?) -> Any?, composer: Composer, changed: Int): ImportRunner {
        val activity = composer.consume(ContextLocal.CONTEXT) as Activity
        // Nothing unregisters the launcher when it leaves the composition, unlike the library's
        // launcher, which is unregistered on dispose.
        return composer.remember { ImportRunner(activity, request, ActivityResults.nextCode++) }.also { it.onResult = onResult }
    }
}

/** CircularProgressIndicator under the name the import screen calls: a node that shows the word "progress". */
object SpacerHelper {
    /** CircularProgressIndicator */
    @JvmStatic fun indicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        spacer(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults)
    @JvmStatic fun spacer(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
                          composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1426223040)
        // Only a node tagged progress is emitted, and color, strokeWidth, trackColor, strokeCap
        // and gapSize are ignored, unlike Material's CircularProgressIndicator, which draws an
        // animated arc with them.
        emitNode(composer, (modifier ?: Modifier).then(IconElement("progress")), null) {}
        composer.endRestartGroup()
    }
    @JvmStatic fun render(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
                          composer: Composer, changed: Int, defaults: Int) = spacer(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults)
}
