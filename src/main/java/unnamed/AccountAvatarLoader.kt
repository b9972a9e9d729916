/*
 * Picks an account, reads its row, runs the receipt parser on the bitmap and reports the result
 * through the callbacks or the error holder. When the parse succeeds, it stores the account id and
 * parsed store on the session before sending ImportDone. On every exit path, the loading flag is
 * set to false and the bitmap is recycled.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.hermansenlabs.saldo.R
import java.util.Arrays

class AccountAvatarLoader(
    private val session: BankImportState,
    private val context: Context,
    private val bitmap: Bitmap,
    private val size: Int,
    private val callbacks: ImportCallbacks,
    private val errorLiveData: MutableStateHolder,
    private val loadingState: MutableStateHolder
) {
    suspend fun invokeSuspend() {
        try {
            // When the setting is absent, the first account from listAccounts is used; defaultId
            // is null only when both sources give nothing.
            val defaultId = session.database().settings.getString("default_account_id")
            ?: AppDao.listAccounts(session.database().accounts).firstOrNull()?.id
            if (defaultId == null) {
                this@AccountAvatarLoader.errorLiveData.value = this@AccountAvatarLoader.context.getString(R.string.error_no_accounts)
                // The finally block still runs after this early return, so loading is still
                // cleared and the bitmap recycled.
                return
            }
            // The !! throws when no row matches the id, and that exception lands in the generic
            // catch below.
            val account = session.database().accounts.db.queryOne(
                "SELECT * FROM account WHERE id = ?",
                Arrays.copyOf(arrayOf<Any?>(defaultId), 1), RowMapper(2)
            )!! as ImportResultItem
            val parser = session.receiptParser.value
            when (val result = parser.parseReceiptImage(bitmap, account.id, account.institution, size)) {
                is Success -> {
                    this@AccountAvatarLoader.session.selectedStore = SelectedStore(account.id, result.store)
                    this@AccountAvatarLoader.callbacks.send(ImportDone)
                }
                is Failure -> if (result.retry) this@AccountAvatarLoader.callbacks.send(ImportFailed(result.message, result.code)) else this@AccountAvatarLoader.callbacks.finish()
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Rethrown so cancellation propagates instead of being shown as an error message.
            throw e
        } catch (e: Exception) {
            this@AccountAvatarLoader.errorLiveData.value = e.message ?: this@AccountAvatarLoader.context.getString(R.string.error_generic)
        } finally {
            StateUpdates.setBoolean(this@AccountAvatarLoader.loadingState, false)
            // The bitmap is recycled on success, failure and cancellation alike, so callers must
            // not use it afterwards.
            this@AccountAvatarLoader.bitmap.recycle()
        }
    }
}
