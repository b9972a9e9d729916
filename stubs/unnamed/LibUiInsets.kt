// Stand-in for the androidx.core window-insets classes that the merged insets files
// (WindowInsetsCompatBase, WindowInsetsHelper, InsetsListenerAdapter, AnimationEndListener) name:
// WindowInsetsCompat wrapping the platform insets, its builders, Insets, the cutout and the insets
// animation. Only the called members; the first commit's WindowInsetsCompatBase gives the answers.
package unnamed

import android.view.View
import android.view.WindowInsets

/** WindowInsetsCompat: the platform insets and the impl that answers for them. */
open class WindowInsetsCompat(@JvmField val platform: WindowInsets?) {
    @JvmField val impl: InsetsCompatImpl = InsetsCompatImpl(this)

    fun toWindowInsets(): WindowInsets? = platform

    override fun equals(other: Any?): Boolean = other is WindowInsetsCompat && other.platform == platform
    override fun hashCode(): Int = platform?.hashCode() ?: 0

    companion object {
        /**
         * The view is ignored here; the androidx version also uses a view that is attached to a
         * window to set the root window insets and copy the root view's bounds into the result.
         */
        @JvmStatic fun toWindowInsetsCompat(insets: WindowInsets, view: View?): WindowInsetsCompat = WindowInsetsCompat(insets)
    }
}

/** The same under the name WindowInsetsHelper gives it. */
class InsetsCompat(platform: WindowInsets?) : WindowInsetsCompat(platform) {
    companion object {
        @JvmStatic fun toWindowInsetsCompat(insets: WindowInsets, view: View?): InsetsCompat = InsetsCompat(insets)
    }
}

/** The impl of a WindowInsetsCompat: WindowInsetsCompatBase's answers. */
class InsetsCompatImpl(insets: WindowInsetsCompat) : WindowInsetsCompatBase(insets)

/** WindowInsetsCompat.Builder for each API level: build() gives empty insets. */
open class InsetsBuilderBase {
    /**
     * It always gives insets that wrap a null platform object, whatever was set. The androidx
     * builders build real platform insets from the values they were given.
     */
    fun build(): WindowInsetsCompat = WindowInsetsCompat(null)
}

class InsetsBuilderApi29 : InsetsBuilderBase()
class InsetsBuilderApi30 : InsetsBuilderBase()
class InsetsBuilderApi31 : InsetsBuilderBase()
class InsetsBuilderApi34 : InsetsBuilderBase()
class InsetsBuilderApi35 : InsetsBuilderBase()
class InsetsBuilderApi36 : InsetsBuilderBase()

/** androidx Insets: four sides; NONE is all zero. */
data class InsetsValue(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    companion object {
        @JvmField val NONE = InsetsValue(0, 0, 0, 0)
    }
}

/** DisplayCutoutCompat and its wrapper of the platform cutout. */
class DisplayCutoutCompat

class DisplayCutoutWrapper

/** OnApplyWindowInsetsListener in its compat form. */
fun interface InsetsListenerCallback {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

/** WindowInsetsAnimationCompat: its impl (itself) holds the fraction. */
class InsetsAnimation {
    @JvmField val impl: InsetsAnimation = this
    var fraction = 0f
}

/** Calls the insets animation callbacks of a view; no view on this host registers one. */
object InsetsAnimationDispatcher {
    @JvmStatic fun dispatchEnd(animation: InsetsAnimation, view: View) {}
}

/** ViewCompat's flags of the apply-insets pass. */
object ViewCompatHelper {
    @JvmField val flags = 0
}

/** Throws for a query that can't be answered. */
object Failures {
    @JvmStatic fun raise(message: String): Nothing = throw IllegalArgumentException(message)
}
