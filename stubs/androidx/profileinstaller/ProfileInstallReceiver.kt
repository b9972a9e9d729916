// Stand-in: the profile installer's broadcast receiver, whose result code MultiTypeHolder sets.
// Nothing is installed on this host.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileInstallReceiver : BroadcastReceiver() {
    /**
     * Ignores every intent, unlike the library's receiver, which acts on the intent's action.
     */
    override fun onReceive(context: Context, intent: Intent) {}
}
