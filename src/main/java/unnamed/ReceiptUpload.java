/*
 * Uploads one receipt file as a JPEG POST body to the ledger client's base URL and yields either
 * the server's revision number as a Long or a Failure wrapping an ApiException. create copies the
 * captured arguments into a fresh instance bound to the given continuation and receiver. invoke
 * builds that instance and runs invokeSuspend once. invokeSuspend has no suspension point: it
 * opens, writes, reads and disconnects the connection on the calling thread before it returns.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import org.json.JSONObject;
import kotlin.text.Charsets;

public final class ReceiptUpload extends SuspendLambda implements ContinuationBlock {
    public final LedgerClient config;
    public final String deviceId;
    public final File file;
    public final long takenAt;
    public final String token;
    public final String txnId;
    public final String receiptId;
    public final String ledger;
    public Object receiver;

    public ReceiptUpload(LedgerClient conf, String ledger, String receiptId, String txnId, long takenAt, String token, String deviceId, File file, Continuation continuation) {
        super(2, continuation);
        this.config = conf;
        this.ledger = ledger;
        this.receiptId = receiptId;
        this.txnId = txnId;
        this.takenAt = takenAt;
        this.token = token;
        this.deviceId = deviceId;
        this.file = file;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ReceiptUpload receiptUpload = new ReceiptUpload(this.config, this.ledger, this.receiptId, this.txnId, this.takenAt, this.token, this.deviceId, this.file, continuation);
        receiptUpload.receiver = obj;
        return receiptUpload;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        // The scope argument is only cast and stored as the receiver; invokeSuspend never reads
        // it.
        return ((ReceiptUpload) create((Continuation) obj, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file = this.file;
        // Rethrows if the coroutine was resumed with a failure, before any request work starts.
        ResultKt.throwOnFailure(obj);
        String baseUrl = this.config.baseUrl;
        // A blank base URL is reported as a Failure without opening any connection.
        if (TextHelper.isBlank(baseUrl)) {
            return new Failure(new ApiException(new GenericApiError("Ingen serveradresse")));
        }
        // Query values are appended as given, without URL encoding. For example, ledger a, id r1,
        // no txnId and takenAt 5 give /v1/receipts?ledger=a&id=r1&taken=5.
        StringBuilder sb = new StringBuilder("/v1/receipts?ledger=");
        sb.append(this.ledger);
        sb.append("&id=");
        sb.append(this.receiptId);
        String str = this.txnId;
        if (str != null) {
            sb.append("&txn=");
            sb.append(str);
        }
        sb.append("&taken=");
        sb.append(this.takenAt);
        String string = sb.toString();
        HttpURLConnection httpURLConnection = null;
        Object value;
        try {
            URLConnection uRLConnectionOpenConnection2 = new URL(baseUrl.concat(string)).openConnection();
            HttpURLConnection httpURLConnection2 = (HttpURLConnection) uRLConnectionOpenConnection2;
            String str3 = this.token;
            String str4 = this.deviceId;
            httpURLConnection2.setRequestMethod("POST");
            httpURLConnection2.setDoOutput(true);
            httpURLConnection2.setConnectTimeout(15000);
            httpURLConnection2.setReadTimeout(60000);
            httpURLConnection2.setRequestProperty("Authorization", "Bearer " + str3);
            httpURLConnection2.setRequestProperty("X-Saldo-Device", str4);
            httpURLConnection2.setRequestProperty("Content-Type", "image/jpeg");
            // The body length is fixed from file.length() before writing, so the bytes copied from
            // the file have to match that count for the request to complete.
            httpURLConnection2.setFixedLengthStreamingMode(file.length());
            // Only kept for disconnecting once it has been fully configured
            httpURLConnection = httpURLConnection2;
            OutputStream outputStream = httpURLConnection2.getOutputStream();
            // Each stream is closed on both paths. On failure, closeFinally closes it with the
            // pending throwable, which is then rethrown; on success it is closed explicitly. The
            // file stream closes before the output stream.
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    Streams.copy(fileInputStream, outputStream);
                } catch (Throwable th) {
                    Closeables.closeFinally(fileInputStream, th);
                    throw th;
                }
                fileInputStream.close();
            } catch (Throwable th) {
                Closeables.closeFinally(outputStream, th);
                throw th;
            }
            outputStream.close();
            // Reading the response code sends the request and waits for the server, bounded by the
            // 60 second read timeout.
            int responseCode = httpURLConnection2.getResponseCode();
            if (200 <= responseCode && responseCode < 300) {
                String text = null;
                InputStream inputStream = httpURLConnection2.getInputStream();
                if (inputStream != null) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                    try {
                        text = Readers.readText(bufferedReader);
                    } catch (Throwable th) {
                        Closeables.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                }
                Object revision;
                try {
                    // optLong yields 0 when rev is absent, and a null or empty body makes the
                    // JSONObject constructor throw, which is caught here.
                    revision = Long.valueOf(new JSONObject(text != null ? text : "").optLong("rev", 0L));
                } catch (Throwable th) {
                    revision = new Failure(th);
                }
                // An unreadable response body counts as revision 0
                if (revision instanceof Failure) {
                    revision = Long.valueOf(0L);
                }
                value = revision;
            } else {
                InputStream errorStream = httpURLConnection2.getErrorStream();
                // When no error stream is available the normal input stream is tried instead; a
                // null from both leaves the body text null.
                if (errorStream == null) {
                    errorStream = httpURLConnection2.getInputStream();
                }
                String text2 = null;
                if (errorStream != null) {
                    BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(errorStream, Charsets.UTF_8), 8192);
                    try {
                        text2 = Readers.readText(bufferedReader2);
                    } catch (Throwable th) {
                        Closeables.closeFinally(bufferedReader2, th);
                        throw th;
                    }
                    bufferedReader2.close();
                }
                Object parsed;
                try {
                    parsed = new JSONObject(text2 == null ? "" : text2);
                } catch (Throwable th) {
                    parsed = new Failure(th);
                }
                // A body that fails to parse leaves jSONObject null, so the code and message fall
                // back to their defaults.
                JSONObject jSONObject = (JSONObject) (parsed instanceof Failure ? null : parsed);
                ApiError error;
                // 401 maps to the shared UNAUTHORIZED error whatever the body says.
                if (responseCode == 401) {
                    error = ApiErrors.UNAUTHORIZED;
                } else {
                    String code = jSONObject != null ? jSONObject.optString("error") : null;
                    if (code == null) {
                        code = "";
                    }
                    // A missing or blank error field becomes unknown; for example, status 500 with
                    // body {"message":"x"} gives HttpError(500, unknown, x).
                    if (TextHelper.isBlank(code)) {
                        code = "unknown";
                    }
                    String message = jSONObject != null ? jSONObject.optString("message") : null;
                    error = new HttpError(responseCode, code, message != null ? message : "");
                }
                value = new Failure(new ApiException(error));
            }
        } catch (IOException e) {
            String message = e.getMessage();
            value = new Failure(new ApiException(new GenericApiError(message == null ? "nettverksfeil" : message)));
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return value;
    }
}
