// Stand-in: Kotlin's Continuation under the short name BitmapProcessingJob uses (see DocSuspend).
package unnamed;

public interface sf0 extends kotlin.coroutines.Continuation<Object> {
}
