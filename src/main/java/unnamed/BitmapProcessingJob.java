/*
 * Runs one of five file and bitmap tasks, chosen by the stage byte. Stage 0 starts two ImportTask
 * jobs, 1 deletes named files from a FileStore, 2 shrinks an oversized image file into a temporary
 * JPEG, 3 writes a large image and a thumbnail and reports their paths and size, and any other
 * stage decodes a stored file into a Bitmap. g casts its arguments, asks r for a fresh job of the
 * same stage with storage filled, then runs t on that job. t casts payload and extra as each stage
 * expects, so the constructor arguments must match the stage.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import kotlin.Unit;

// Coroutine body whose work is selected by stage.
public final class BitmapProcessingJob extends pb3 {
   public Object storage;
   public final byte stage;
   public final Object payload;
   public final Object extra;

   /**
    * Stage 3 keeps its FileStore in storage from the start, because r copies this.storage into the
    * new job for this stage instead of taking the value argument.
    */
   public BitmapProcessingJob(FileStore store, Bitmap bitmap, String name, sf0 continuation) {
      super(2, continuation);
      this.stage = (byte)3;
      this.storage = store;
      this.payload = bitmap;
      this.extra = name;
   }

   /**
    * Leaves storage null; r fills it right after construction.
    */
   public BitmapProcessingJob(Object payload, Object extra, sf0 continuation, byte stage) {
      super(2, continuation);
      this.stage = stage;
      this.payload = payload;
      this.extra = extra;
   }

   @Override
   public final Object g(Object o, Object o1) {
      byte kind = this.stage;
      Object unit = Unit.INSTANCE;
      fh0 scope = (fh0)o;
      sf0 continuation = (sf0)o1;
      switch (kind) {
         case 0:
            return ((BitmapProcessingJob)this.r(continuation, scope)).t(unit);
         // Stage 1 discards t's result and returns Unit itself; every other stage returns whatever
         // t returns.
         case 1:
            ((BitmapProcessingJob)this.r(continuation, scope)).t(unit);
            return unit;
         case 2:
            return ((BitmapProcessingJob)this.r(continuation, scope)).t(unit);
         case 3:
            return ((BitmapProcessingJob)this.r(continuation, scope)).t(unit);
         default:
            return ((BitmapProcessingJob)this.r(continuation, scope)).t(unit);
      }
   }

   @Override
   public final sf0 r(sf0 continuation, Object value) {
      byte kind = this.stage;
      Object second = this.extra;
      Object first = this.payload;
      BitmapProcessingJob job;
      switch (kind) {
         case 0:
            job = new BitmapProcessingJob((ImportSource)first, (ImportTarget)second, continuation, (byte)0);
            job.storage = value;
            return job;
         case 1:
            job = new BitmapProcessingJob((String[])first, (FileStore)second, continuation, (byte)1);
            job.storage = value;
            return job;
         case 2:
            job = new BitmapProcessingJob((File)first, (FileStore)second, continuation, (byte)2);
            job.storage = value;
            return job;
         case 3:
            // Stage 3 ignores value and passes on the FileStore held in storage; the other stages
            // put value into the new job's storage.
            return new BitmapProcessingJob((FileStore)this.storage, (Bitmap)first, (String)second, continuation);
         default:
            // Any stage above 3 produces a stage-4 job.
            job = new BitmapProcessingJob((BookSession)first, (String)second, continuation, (byte)4);
            job.storage = value;
            return job;
      }
   }

   @Override
   public final Object t(Object o) {
      try {
         byte kind = this.stage;
         Object second = this.extra;
         Object first = this.payload;
         switch (kind) {
            case 0: {
               u25.c(o);
               fh0 scope = (fh0)this.storage;
               ImportSource source = (ImportSource)first;
               ImportTarget target = (ImportTarget)second;
               // Both tasks get the same source, target and start argument and differ only in
               // their last byte; only the second call's result is returned.
               ImportTask task = new ImportTask(source, target, null, (byte)1);
               ih0 start = ih0.UNDISPATCHED;
               r25.c(scope, null, start, task, 1);
               return r25.c(scope, null, start, new ImportTask(source, target, null, (byte)2), 1);
            }
            case 1: {
               fh0 scope = (fh0)this.storage;
               u25.c(o);
               // An empty array leaves the loop unrun, and the stage returns Unit with nothing
               // deleted.
               ArrayList list = ih.o((String[])first);
               FileStore store = (FileStore)second;
               int size = list.size();
               int i = 0;
               while (i < size) {
                  Object item = list.get(i);
                  i++;
                  String name = (String)item;
                  try {
                     // A false result from delete is not checked, and a thrown error only skips
                     // that name, so the remaining names are still tried.
                     store.fileFor(name).delete();
                  } catch (Throwable e) {
                     // a file that cannot be deleted is skipped
                  }
               }

               return Unit.INSTANCE;
            }
            case 2: {
               fh0 scope = (fh0)this.storage;
               u25.c(o);
               File file = (File)first;
               Object result = file;
               FileStore store = (FileStore)second;
               // Images larger than 1400 px are downscaled into a temporary JPEG.
               try {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  // Bounds-only decoding fills outWidth and outHeight without allocating pixels,
                  // so the size check needs no full decode.
                  options.inJustDecodeBounds = true;
                  FileInputStream stream = new FileInputStream(file);
                  try {
                     BitmapFactory.decodeStream(stream, null, options);
                  } catch (Throwable e) {
                     v45.b(stream, e);
                     throw e;
                  }

                  stream.close();
                  int max = Math.max(options.outWidth, options.outHeight);
                  // Undecodable data leaves both dimensions at -1, giving null. Example: 3000 by
                  // 2000 gives max 3000, above 1400, so the image is downscaled; 1200 by 800 gives
                  // 1200, and the original file is returned untouched.
                  if (max <= 0) {
                     result = null;
                  } else if (max > 1400) {
                     FileInputStream stream1 = new FileInputStream(file);
                     Bitmap bitmap;
                     try {
                        bitmap = BitmapFactory.decodeStream(stream1);
                     } catch (Throwable e) {
                        v45.b(stream1, e);
                        throw e;
                     }

                     stream1.close();
                     if (bitmap == null) {
                        result = null;
                     } else {
                        Bitmap scaled = FileStore.scaleBitmap(bitmap, 1400);
                        // The temporary file goes into the context's cache directory, and result
                        // switches from the source file to it.
                        file = File.createTempFile("opplast-", ".jpg", store.context.getCacheDir());
                        result = file;
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                           scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        } catch (Throwable e) {
                           v45.b(out, e);
                           throw e;
                        }

                        out.close();
                        // The scaled copy is recycled only when it is a separate object, so the
                        // source bitmap is not recycled twice.
                        if (scaled != bitmap) {
                           scaled.recycle();
                        }

                        bitmap.recycle();
                     }
                  }
               } catch (Throwable e) {
                  // Any failure, IO errors included, is wrapped in hr2, and the return below turns
                  // that into null instead of throwing.
                  result = new hr2(e);
               }

               return !(result instanceof hr2) ? result : null;
            }
            case 3: {
               u25.c(o);
               FileStore store = (FileStore)this.storage;
               Bitmap bitmap = (Bitmap)first;
               String dirName = store.dirName;
               // Both outputs are scaled from the same source, to limits of 1600 and 320; the
               // source bitmap itself is not recycled in this stage.
               Bitmap large = FileStore.scaleBitmap(bitmap, 1600);
               Bitmap thumb = FileStore.scaleBitmap(bitmap, 320);
               File dir = store.directory();
               String name = (String)second;
               // For name r1 the files are r1.jpg and r1-thumb.jpg in the store directory;
               // FileOutputStream overwrites files already there.
               String largeName = name + ".jpg";
               File largeFile = new File(dir, largeName);
               File thumbDir = store.directory();
               String thumbName = name + "-thumb.jpg";
               File thumbFile = new File(thumbDir, thumbName);
               FileOutputStream stream = new FileOutputStream(largeFile);
               Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
               try {
                  // Unlike stages 2 and 4, IO errors here are not caught inside the case and leave
                  // through the outer catch.
                  large.compress(format, 82, stream);
               } catch (Throwable e) {
                  v45.b(stream, e);
                  throw e;
               }

               stream.close();
               FileOutputStream thumbStream = new FileOutputStream(thumbFile);
               try {
                  thumb.compress(format, 82, thumbStream);
               } catch (Throwable e) {
                  v45.b(thumbStream, e);
                  throw e;
               }

               thumbStream.close();
               if (large != bitmap) {
                  large.recycle();
               }

               if (thumb != bitmap) {
                  thumb.recycle();
               }

               String largePath = dirName + "/" + largeFile.getName();
               String thumbPath = dirName + "/" + thumbFile.getName();
               long length = largeFile.length();
               // Lengths are read after both streams are closed, so total is the on-disk byte
               // count of the two files added together, and the paths are dirName plus the file
               // name.
               long total = thumbFile.length() + length;
               return new ReceiptDetails(largePath, total, thumbPath);
            }
            default: {
               fh0 scope = (fh0)this.storage;
               u25.c(o);
               BookSession component = (BookSession)first;
               String name = (String)second;
               Object result;
               try {
                  // decodeFile returns null for data it cannot decode, and thrown errors become
                  // null below, so callers get either a Bitmap or null.
                  result = BitmapFactory.decodeFile(component.fileStore().fileFor(name).getAbsolutePath());
               } catch (Throwable e) {
                  result = new hr2(e);
               }

               return !(result instanceof hr2) ? result : null;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown as is; the return
      // type only lets callers write throw.
      throw (T)thrown;
   }
}
