/*
 * Two-argument suspend block whose variant byte decides what t does with the values held in first,
 * second and third. r copies those values into a new instance for each run, and g runs the copy at
 * once. For variants 0 and 2 the scope passed to r becomes the receiver; for variant 1 the
 * receiver is the database and is carried across copies. t returns Unit for variant 0, a list of
 * mapped rows for variant 1, and a Boolean for variant 2.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Variant 0 launches two collectors, 1 maps the rows of a query, 2 writes a scaled JPEG copy of an image.
public final class StorageTaskContinuation extends SuspendLambda implements ContinuationBlock {
    /**
     * Holds the database for variant 1 and the scope for variants 0 and 2. It is not final because
     * r assigns it after construction.
     */
    public Object receiver;
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Variant 1 constructor: the database goes in receiver, and the query, its bind arguments and
     * the row mapper go in first, second and third.
     */
    public StorageTaskContinuation(Database database, String sql, Object[] args, Predicate mapper, Continuation continuation) {
        super(2, continuation);
        this.variant = 1;
        this.receiver = database;
        this.first = sql;
        this.second = args;
        this.third = mapper;
    }

    /**
     * Constructor for variants 0 and 2. receiver stays null until r sets it to the scope, so t
     * must only run on a copy made by r.
     */
    public StorageTaskContinuation(Object first, Object second, Object third, Continuation continuation, byte variant) {
        super(2, continuation);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        byte b = this.variant;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Continuation continuation = (Continuation) obj2;
        switch(b) {
            // Variant 0 discards t's result and returns Unit. Variants 1 and 2 return what t
            // produced.
            case 0: {
                ((StorageTaskContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return unit;
            }
            case 1: {
                obj = ((StorageTaskContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return obj;
            }
            default: {
                obj = ((StorageTaskContinuation) r(continuation, (CoroutineScope) obj)).t(unit);
                return obj;
            }
        }
    }

    @Override
    public final Continuation r(Continuation continuation, Object obj) {
        byte b = this.variant;
        Object second = this.second;
        Object third = this.third;

        switch(b) {
            case 0: {
                StorageTaskContinuation task =
                        new StorageTaskContinuation(
                                (ScreenModel) this.first,
                                (PrimaryStream) second,
                                (SecondaryStream) third,
                                continuation,
                                (byte) 0
                        );
                // The scope becomes the receiver so t can start both blocks inside it.
                task.receiver = obj;
                return task;
            }
            case 1: {
                // The receiver comes from this instance, not from obj, because variant 1 needs the
                // database rather than the scope.
                return new StorageTaskContinuation(
                        (Database) this.receiver,
                        (String) this.first,
                        (Object[]) second,
                        (Predicate) third,
                        continuation
                );
            }
            default: {
                StorageTaskContinuation task = new StorageTaskContinuation(
                        (FileStore) this.first,
                        (String) second, (String) third,
                        continuation,
                        (byte) 2
                );
                task.receiver = obj;
                return task;
            }
        }
    }

    @Override
    public final Object t(Object obj) {
        Object obj2;
        byte b = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;

        switch(b) {
            case 0: {
                ResultKt.c(obj);
                CoroutineScope scope = (CoroutineScope) this.receiver;

                StreamCollector collector = new StreamCollector(
                        (ScreenModel) first,
                        (PrimaryStream) second,
                        null,
                        (byte) 0
                );
                // Both blocks go into the same scope with CoroutineStart.UNDISPATCHED. t returns
                // Unit straight after starting them and does not wait for either one.
                BuildersKt.c(
                        scope,
                        null,
                        CoroutineStart.UNDISPATCHED,
                        collector,
                        1
                );

                LaunchedBlock block = new LaunchedBlock(
                        (ScreenModel) first,
                        (SecondaryStream) third,
                        null,
                        (byte) 18
                );
                BuildersKt.c(
                        scope,
                        null,
                        CoroutineStart.UNDISPATCHED,
                        block,
                        1
                );

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ResultKt.c(obj);
                ArrayList arrayList = new ArrayList();
                Database database = (Database) this.receiver;

                // The connection provider is read through getValue() on the database. c(false)
                // followed by y(sql, args) gives the cursor.
                ConnectionProvider provider = (ConnectionProvider) database.a.X.getValue();

                String str = (String) first;
                Object[] objArr = (Object[]) second;
                Cursor cursor = provider.c(false).y(str, objArr);

                Predicate function = (Predicate) third;

                // The mapper is called once per row, in cursor order, so the list has one entry
                // per row. A query with no rows gives an empty list.
                try {
                    while (cursor.moveToNext()) {
                        Object row = function.invoke(cursor);
                        arrayList.add(row);
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableSupport.b(cursor, e);
                    }
                }

                cursor.close();
                return arrayList;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.c(obj);

                FileStore fileStore = (FileStore) first;
                String str2 = (String) second;
                String str3 = (String) third;

                try {
                    // The source path comes from fileStore.b(str2). decodeFile returns null for a
                    // missing or unreadable image, which gives false instead of an exception.
                    Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(fileStore.b(str2).getAbsolutePath());

                    if (bitmapDecodeFile == null) {
                        obj2 = Boolean.FALSE;
                    } else {
                        // Scaled by FileStore.e with the argument 320. The result may be the same
                        // object as the decoded bitmap, which the recycle check below handles.
                        Bitmap bitmapE = FileStore.e(bitmapDecodeFile, 320);
                        File outputFile = fileStore.b(str3);

                        File parent = outputFile.getParentFile();

                        // Missing parent folders are created. The result of mkdirs is ignored, so
                        // a failure shows up when the stream is opened.
                        if (parent != null) {
                            parent.mkdirs();
                        }

                        FileOutputStream fos = new FileOutputStream(outputFile);
                        try {
                            // Written as JPEG at quality 82. If compress throws,
                            // CloseableSupport.b closes the stream with that exception, and the
                            // error is rethrown to the outer catch.
                            bitmapE.compress(Bitmap.CompressFormat.JPEG, 82, fos);
                        } catch (Throwable fosException) {
                            try {
                                throw fosException;
                            } catch (Throwable fosException2) {
                                CloseableSupport.b(fos, fosException);
                                throw fosException2;
                            }
                        }

                        fos.close();
                        // The scaled copy is recycled only when it is a separate object, so the
                        // decoded bitmap is never recycled twice.
                        if (bitmapE != bitmapDecodeFile) {
                            bitmapE.recycle();
                        }
                        bitmapDecodeFile.recycle();

                        obj2 = Boolean.valueOf(true);
                    }
                } catch (Throwable th) {
                    // Any throwable inside the try is wrapped here and then turned into false
                    // below, so variant 2 reports such failures as false rather than throwing.
                    obj2 = new ResultFailure(th);
                }

                if (obj2 instanceof ResultFailure) {
                    obj2 = Boolean.FALSE;
                }

                return obj2;
            }
        }
    }
}
