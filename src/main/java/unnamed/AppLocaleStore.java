/*
 * Saves and reads the app's language choice, limited to the six codes in SUPPORTED_LANGUAGES.
 * setAppLanguage always writes to a private preferences file and, from API 33, also sets the
 * per-app locales in LocaleManager. getAppLanguage reads LocaleManager on API 33 and later, and
 * the preferences file only below that.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.LocaleList;

import java.util.List;
import java.util.Locale;

public abstract class AppLocaleStore {

    public static final List SUPPORTED_LANGUAGES = CollectionsUtil.toList(
        new String[]{"nb", "en", "de", "sv", "da", "es"}
    );

    public static void setAppLanguage(Context context, String string) {
        context.getClass();
        String string2 = string;
        // Null, blank or unsupported input becomes null. For example, "fr" is stored as an empty
        // tag and clears the app locales.
        if (string != null && !StringHelper.isBlank(string) && SUPPORTED_LANGUAGES.contains(string)) {
            string2 = string;
        } else {
            string2 = null;
        }

        SharedPreferences prefs = context.getSharedPreferences("saldo_locale", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // A null choice is saved as an empty string. getAppLanguage's blank check turns that back
        // into null.
        editor.putString("language_tag", string2 != null ? string2 : "");
        editor.apply();

        int version = Build.VERSION.SDK_INT;
        if (version >= 33) {
            LocaleManager localeManager = context.getSystemService(LocaleManager.class);

            if (localeManager != null) {
                // An empty locale list resets the app to the system default locales.
                LocaleList localeList = string2 == null ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(string2);
                localeManager.setApplicationLocales(localeList);
            }
        }
    }

    public static String getAppLanguage(Context context) {
        context.getClass();
        int version = Build.VERSION.SDK_INT;

        // On API 33 and later the saved preference is not read; only the first per-app locale
        // counts, and an empty list gives null.
        if (version >= 33) {
            LocaleManager localeManager = context.getSystemService(LocaleManager.class);
            LocaleList localeList = localeManager != null ? localeManager.getApplicationLocales() : null;

            if (localeList != null && !localeList.isEmpty()) {
                Locale locale = localeList.get(0);

                if (locale != null) {
                    return locale.getLanguage();
                }
            }
        } else {
            // Below API 33 the saved tag is the only source; the empty tag written for "no choice"
            // returns null.
            SharedPreferences prefs = context.getSharedPreferences("saldo_locale", 0);
            String tag = prefs.getString("language_tag", null);
            if (tag != null && !StringHelper.isBlank(tag)) {
                return tag;
            }
        }
        return null;
    }
}
