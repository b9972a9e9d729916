// Stand-in for Compose ui's text options and the Android locals the formatters read: FontStyle,
// TextAlign, LocalConfiguration (also r6.a), isSystemInDarkTheme, and stringResource under its
// short name.
package unnamed

import android.content.res.Configuration

/**
 * Only Normal exists here; Compose's FontStyle also has Italic.
 */
enum class FontStyle { Normal }

/** TextAlign by its value: 3 is Center. */
class TextAlign(@JvmField val value: Int)

/** LocalConfiguration: MainActivity provides it with LocalContext. */
object ConfigurationLocal {
    @JvmField val CONFIGURATION = CompositionLocal { error("CompositionLocal LocalConfiguration not present") }
}

object r6 {
    @JvmField val a = ConfigurationLocal.CONFIGURATION
}

object ThemeUtil {
    /** isSystemInDarkTheme */
    @JvmStatic fun isDarkTheme(composer: Composer): Boolean =
        (composer.consume(ConfigurationLocal.CONFIGURATION) as Configuration).uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

