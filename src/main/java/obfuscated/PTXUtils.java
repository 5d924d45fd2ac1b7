/*
 * Helpers for image thumbnails, bitmap decoding and re-saving, copying files, resolving content
 * URIs to file paths, and publishing files through MediaStore. Decoding reads bounds first,
 * derives an inSampleSize, then decodes and applies EXIF rotation. Resizing and JPEG writing
 * happen in the createThumbnail* methods and scaleAndSaveImage. Most methods are static and share
 * only two fields: the lazily set maxSize and the singleton instance. File locations come from
 * getTempDir, an app-private folder, and getSdcardDocDir, public Documents storage. Both are named
 * after the app name string resource, so AppContext2 must supply a context before they run.
 */
package obfuscated;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gathers static media and file helpers with a small instance part: the singleton, stopAudioPlayer
 * and clearTempFiles.
 */
public class PTXUtils
{
   public String status = "none";
   /**
    * Set by getInstance on its first call and reused after that; it is null until then.
    */
   public static PTXUtils instance;

   /**
    * Creates the shared instance on the first call and returns the same object on every later
    * call, with no locking around the null check.
    */
   public static PTXUtils getInstance()
   {
      if (instance == null)
      {
         instance = new PTXUtils();
      }
      return (instance);
   }

   /**
    * Builds a thumbnail for a file, trying MediaMetadataRetriever's primary image first. mediaType
    * 0 decodes, downscales and writes the file as an image. mediaType 1 returns a video frame. It
    * returns null when nothing could be made.
    */
   public static Bitmap createThumbnail(int mediaType, File file)
   {
      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNail Image ----mediaType :" + mediaType + " file:" + file);
      // When the retriever gives a bitmap, it is returned exactly as decoded: it is not scaled and
      // no file is written.
      Bitmap thumbnail = getThumbnailFromMediaRetriever(mediaType, file);
      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNail Image ----originalBitmap :" + thumbnail);
      // Only a null from the retriever leads on to the decode and scale path below.
      if (thumbnail != null)
      {
         return thumbnail;
      }

      FileOutputStream fout = null;
      try
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNail Image ----start :");
         Point dispSize = TaskRunner.screenSize;
         // maxPix is a quarter of the shorter screen side, capped at 180. On a 1080x1920 screen
         // that is min(180, 270) = 180. On 480x800 it is min(180, 120) = 120.
         int maxPix = Math.min(180, Math.min(dispSize.x, dispSize.y) / 4);
         float xScale, yScale, scale;

         if (mediaType == 0)
         {
            String imgPath = file.toString();
            thumbnail = decodeBitmapFromSource(imgPath, null, maxPix, maxPix, false);
         }
         else if (mediaType == 1)
         {
            // The video branch returns the platform thumbnail at once and skips the rescale and
            // the JPEG write. Any mediaType other than 0 or 1 leaves thumbnail null, and the
            // method then returns null through the catch block.
            thumbnail = ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNail Image ----start :originalBitmap");
            return thumbnail;
         }
         // A null bitmap from decodeBitmapFromSource throws here; the catch logs it and returns
         // null.
         int origBitmapWidth = thumbnail.getWidth();
         int origBitmapHeight = thumbnail.getHeight();
         if (origBitmapWidth == 0 || origBitmapHeight == 0)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------Bad Image ----");
            thumbnail = null;
            return (thumbnail);
         }
         else
         {
            xScale = origBitmapWidth / (float)maxPix;
            yScale = origBitmapHeight / (float)maxPix;
            // Using the smaller ratio makes the shorter side land on maxPix. A 4000x3000 image
            // with maxPix 180 gives xScale 22.2 and yScale 16.7, so scale is 16.7 and the result
            // is 240x180.
            scale = Math.min(xScale, yScale);
         }

         // The scale is not clamped, so a source already smaller than maxPix is enlarged. For
         // example, 90x60 becomes 270x180.
         Bitmap scaledBmp = Bitmap.createScaledBitmap(thumbnail, (int)((float)origBitmapWidth / scale), (int)((float)origBitmapHeight / scale), true);

         // createScaledBitmap can hand back its input when the size does not change. Recycling in
         // that case would free the bitmap that is about to be returned.
         if (scaledBmp != thumbnail)
         {
            thumbnail.recycle();
         }
         thumbnail = scaledBmp;
         // The scaled bitmap is written as JPEG at quality 60. An exception after this point is
         // only logged, and the scaled bitmap is still returned.
         fout = new FileOutputStream(file);
         scaledBmp.compress(Bitmap.CompressFormat.JPEG, 60, fout);

         fout.close();
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- Exception getThumbNail----" + e.getMessage());
         if (fout != null)
         {
            try
            {
               fout.close();
            }
            catch (IOException closeException)
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing streams" + closeException.getMessage());
            }
         }
      }
      return thumbnail;
   }

   /**
    * Scales a bitmap already in memory down to thumbnail size and writes it to file as JPEG at
    * quality 80. It returns the scaled bitmap, or null for a zero-sized input. The input bitmap is
    * recycled when a new one is made, so callers must not reuse it.
    */
   public static Bitmap createThumbnailFromBitmap(Bitmap bitmap, File file)
   {
      FileOutputStream fout = null;
      Bitmap scaledBmp = null;
      try
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailBitMap Image start ----" + bitmap);
         Point dispSize = TaskRunner.screenSize;
         // The bound is the same as in createThumbnail: a quarter of the shorter screen side,
         // capped at 180.
         int maxPix = Math.min(180, Math.min(dispSize.x, dispSize.y) / 4);
         float xScale, yScale, scale;
         int origBitmapWidth = bitmap.getWidth();
         int origBitmapHeight = bitmap.getHeight();
         if (origBitmapWidth == 0 || origBitmapHeight == 0)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------Bad Image ----");
            bitmap = null;
            return (bitmap);
         }
         else
         {
            xScale = origBitmapWidth / (float)maxPix;
            yScale = origBitmapHeight / (float)maxPix;
            // Unlike createThumbnail, this method never enlarges.
            scale = Math.min(xScale, yScale);

            // If the shorter side is already under maxPix, the longer ratio is used instead, so
            // only the longer side is brought down. A 300x100 input with maxPix 180 gives min 0.56
            // and max 1.67, so the output is 180x60. If both ratios are under 1, scale becomes 1
            // and a 100x60 input stays 100x60.
            if (scale < 1)
            {
               scale = Math.max(xScale, yScale);
            }
            if (scale < 1)
            {
               scale = 1;
            }
         }
         String model = android.os.Build.MODEL;

         // Devices whose model name contains either string get a copy at the original size,
         // whatever scale was computed.
         if (model.contains("Core-X5") || model.contains("RG750"))
         {
            scaledBmp = Bitmap.createScaledBitmap(bitmap, origBitmapWidth, origBitmapHeight, true);
         }
         else
         {
            scaledBmp = Bitmap.createScaledBitmap(bitmap, (int)((float)origBitmapWidth / scale), (int)((float)origBitmapHeight / scale), true);
         }
         // When the size is unchanged, createScaledBitmap may return the same object. The identity
         // check keeps the bitmap being returned from being recycled.
         if (scaledBmp != bitmap)
         {
            bitmap.recycle();
         }
         bitmap = scaledBmp;
         fout = new FileOutputStream(file);
         // If the write fails, the catch closes the stream and the scaled bitmap is still
         // returned, because bitmap was reassigned above.
         scaledBmp.compress(Bitmap.CompressFormat.JPEG, 80, fout);
         fout.close();
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailBitMap Image end ----" + scaledBmp);
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailBitMap Image exception ----" + e.getMessage());
         if (fout != null)
         {
            try
            {
               fout.close();
            }
            catch (IOException closeException)
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing streams" + closeException.getMessage());
            }
         }
      }
      return (bitmap);
   }


   /**
    * Builds, but does not create, a file in the temp folder. Its name is the upper-cased
    * extension, a dash, a millisecond timestamp, a dot and the extension: "jpg" gives
    * JPG-yyyyMMdd-HHmmssSSS.jpg.
    */
   public static File createTimestampedFile(int type, String extension)
   {
      String date =
              new SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.US).format(new Date());

      File mediaStorageDir;
      String mediaTypeName;
      // Type 4 is the only accepted value; any other type is rejected below.
      if (type == 4)
      {
         mediaTypeName = extension.toUpperCase();
         // The returned instance is discarded; the call only makes sure the singleton exists.
         getInstance();
         mediaStorageDir = getTempDir();

      }
      else
      {
         // Callers must pass type 4 or handle this unchecked exception.
         throw new IllegalArgumentException("Invalid Encoding Type: " + type);
      }

      // Names within one millisecond collide, because the timestamp and the extension are the only
      // varying parts.
      File mediaFile =
              new File(mediaStorageDir, mediaTypeName + "-" + date + "." + extension);
      return (mediaFile);
   }

   /**
    * Copies source to dest byte for byte through a 1 KB buffer, replacing what dest held. It
    * always returns dest, including after a failure that was only logged, so the return value does
    * not show success.
    */
   public static File copyFile(File source, File dest)
   {
      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "copyFile start");
      InputStream is = null;
      OutputStream os = null;
      try
      {
         is = new FileInputStream(source);
         os = new FileOutputStream(dest);
         byte[] buffer = new byte[1024];
         int length;
         // read returns -1 at end of stream, which ends the loop. A 0 would also stop it, but that
         // cannot happen with a non-empty buffer.
         while ((length = is.read(buffer)) > 0)
         {
            os.write(buffer, 0, length);
         }
         is.close();
         os.close();
         // The result of setReadable is ignored.
         dest.setReadable(true);
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "copyFile end");
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "copyFile Exception:" + e.getMessage());
         try
         {
            if (is != null)
            {
               is.close();
            }
            if (os != null)
            {
               os.close();
            }
         }
         catch (IOException closeException)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing stream" + closeException.getMessage());
         }

      }
      // dest comes back as given, whether or not the copy finished.
      return dest;
   }

   /**
    * Publishes file through MediaStore on a TaskRunner task and returns at once. A null file is
    * ignored. The user sees alert 1008 on success and 1009 when an exception escapes.
    */
   public static void addMediaToGallery2(final File file, final String mimeType)
   {
      if (file == null)
      {
         return;
      }
      Runnable thread = new Runnable()
      {
         @Override
         public void run()
         {
            try
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- addMediaToGallery() Inside Android Q block --------");
               // The file's own name becomes the display name in the collection.
               Uri temp = addToGallery(file, file.getName(), mimeType);
               if (temp == null)
               {
                  LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "addMediaToGallery() >> file in null.");
               }
               else
               {
                  Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                  Uri contentUri = temp;
                  intent.setData(contentUri);
                  // The broadcast carries the new content Uri returned by the insert, not the path
                  // of the temp file.
                  AppContext2.getContext().sendBroadcast(intent);
                  AudioController.getInstance().getAlertManager().showMessage(1008);
               }

            }
            catch (Exception e)
            {
               // Only a thrown exception reaches this branch. A null Uri from addToGallery is just
               // logged and shows neither alert.
               AudioController.getInstance().getAlertManager().showMessage(1009);
               e.printStackTrace();
            }
         }
      };
      // Everything above runs inside the task, so the caller receives no result or error.
      TaskRunner.runTask(thread);
   }

   /**
    * Delegates straight to storeToGalleryQDevice2; it exists so callers have one name to use.
    */
   public static Uri addToGallery(File tempFile, String fileNameAsShown, String mimetype)
   {
      return storeToGalleryQDevice2(tempFile, fileNameAsShown, mimetype);
   }

   /**
    * Inserts a MediaStore Files row under Documents/<app name> on external storage, then copies
    * tempFile's bytes into it through a writable descriptor. It returns the new content Uri, or
    * null when the name is already taken or the copy fails. Unless AppState says to keep temp
    * files, tempFile is deleted on every path that reaches the end or the early return.
    */
   public static Uri storeToGalleryQDevice2(File tempFile, String fileNameAsShown, String mimetype) {
      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- storeToGalleryQDevice() --------");

      Uri newFileUri = null;
      FileInputStream in = null;
      Context context = AppContext2.getContext();
      OutputStream out = null;
      String appName = AppContext2.getContext().getString(StringResources.str_app_name);

      ContentValues values = new ContentValues();
      ParcelFileDescriptor pdf = null;
      FileDescriptor fd = null;
      try {
         values.put(MediaStore.MediaColumns.TITLE, fileNameAsShown);
         values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileNameAsShown);
         values.put(MediaStore.MediaColumns.MIME_TYPE, "");
         // RELATIVE_PATH places the entry in a subfolder of the shared Documents directory named
         // after the app.
         values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/" + appName);

         ContentResolver contentResolver = context.getContentResolver();
         Uri collectionUri = MediaStore.Files.getContentUri("external");
         // newFileUri is set here, before the duplicate check and the copy, so it stays non-null
         // only when both of those get through.
         Uri contentUri = contentResolver.insert(collectionUri, values);
         newFileUri = contentUri;

         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- storeToGalleryQDevice()  FileUri-------- " + newFileUri);

         String destPath;
         // This path points at the same public folder that getSdcardDocDir creates, and is used
         // only to see whether the name is already in use.
         destPath = getSdcardDocDir()+ "/" + fileNameAsShown;

         File dest1 = new File(destPath);
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "destination Path with file name " + dest1);

         // When a same-named file exists, the user is shown alert 1010 and the method returns null
         // without copying anything.
         if (dest1.exists())
         {
            AudioController.getInstance().getAlertManager().showMessage(1010);
            if (!AppState.getInstance().isKeepTempFile() && tempFile.exists())
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGalleryQDevice() >> temp file exist; deleting... ");
               boolean isDeleted = tempFile.delete();
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGalleryQDevice() >> Is temp file delete success? " + isDeleted);
            }

            return null;
         }

         // The "w" mode opens the new MediaStore entry for writing through a raw descriptor, which
         // is wrapped in a FileOutputStream.
         pdf = AppContext2.getContext().getContentResolver().openFileDescriptor(newFileUri, "w");
         fd = pdf.getFileDescriptor();

         in = new FileInputStream(tempFile);
         out = new FileOutputStream(fd);
         byte[] buf = new byte[1024];
         int len;

         // The copy uses the same 1 KB loop as copyFile. in, out and pdf are closed in that order
         // once it ends.
         while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
         }
         in.close();
         out.close();
         pdf.close();
      }
      catch (Exception e)
      {
         newFileUri = null;
         if (!AppState.getInstance().isKeepTempFile() && tempFile.exists())
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGallery() >> temp file exist; deleting... ");
            boolean isDeleted = tempFile.delete();
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGallery() >> Is temp file delete success? " + isDeleted);
         }
         try
         {
            if (in != null)
            {
               in.close();
            }
            if (out != null)
            {
               out.close();
            }
            if (pdf != null)
            {
               pdf.close();
            }
         }
         catch (IOException closeException)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing I/Ostreams" + closeException.getMessage());
         }
      }
      // This check runs after both success and failure. On failure the catch has usually deleted
      // the file already, so exists() is then false.
      if (!AppState.getInstance().isKeepTempFile() && tempFile.exists())
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGallery() >> temp file exist; deleting... ");
         boolean isDeleted = tempFile.delete();
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "storeToGallery() >> Is temp file delete success? " + isDeleted);
      }

      // After a failed copy this is null, so callers can tell it apart from a successful copy.
      return newFileUri;
   }

   /**
    * Compares the Uri authority against the external storage documents provider. equals on the
    * literal returns false for a null authority instead of throwing.
    */
   public static boolean isExternalStorageDocument(Uri uri)
   {
      return "com.android.externalstorage.documents".equals(uri.getAuthority());
   }

   public static boolean isDownloadsDocument(Uri uri)
   {
      return "com.android.providers.downloads.documents".equals(uri.getAuthority());
   }

   public static boolean isMediaDocument(Uri uri)
   {
      return "com.android.providers.media.documents".equals(uri.getAuthority());
   }

   /**
    * Returns the "_data" column of the first row that uri yields. The cursor is closed in finally
    * whenever a query was made.
    */
   public static String getDataColumn(Context context, Uri uri)
   {
      Cursor cursor = null;
      String column = "_data";
      String[] projection = {column};
      try
      {
         int column_index = 0;
         if (uri != null)
         {
            cursor =
                    context.getContentResolver().query(uri, projection, null, null, null);
            column_index = cursor.getColumnIndexOrThrow(column);
            cursor.moveToFirst();
         }
         return cursor.getString(column_index);
      }
      finally
      {
         if (cursor != null && uri != null)
         {
            cursor.close();
         }
      }
   }

   /**
    * Looks up the "_data" column for uri with an optional selection, such as "_id=?" with its
    * argument. It returns null for a null cursor, no rows, or any exception, and always closes the
    * cursor it opened.
    */
   public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs)
   {
      Cursor cursor = null;
      String column = "_data";
      String[] projection = {column};

      try
      {
         String filePath;
         cursor = context.getContentResolver().query(uri, projection, selection,
                 selectionArgs, null);

         // getCount and moveToFirst are both checked, so an empty result yields null rather than a
         // cursor error.
         if (cursor != null && cursor.getCount() > 0)
         {
            if (cursor.moveToFirst())
            {
               int columnIndex = cursor.getColumnIndexOrThrow(column);
               filePath = cursor.getString(columnIndex);
            }
            else
            {
               filePath = null;
            }
         }
         else
         {
            filePath = null;
         }
         return filePath;
      }
      catch (Exception e)
      {
         LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", e);
         // Exceptions, including getColumnIndexOrThrow when the provider has no "_data" column,
         // are logged and turned into null.
         return null;
      }
      finally
      {
         if (cursor != null)
         {
            cursor.close();
         }
      }

   }

   /**
    * Returns maxSize, setting it to 1280 the first time it is read while still null. A value
    * another class has assigned is returned unchanged.
    */
   public static int getMaxSize()
   {
      if (null == maxSize)
      {
         maxSize = 1280;
      }
      return (maxSize);
   }

   /**
    * Works out target dimensions for origBitmap and hands everything to scaleAndSaveImageInternal,
    * which writes saveFilePath. It returns null for a null or zero-sized bitmap, for a computed
    * size of 0, and when an exception reaches the outer catch. desiredSize is passed on as the
    * JPEG quality.
    */
   public static String scaleAndSaveImage(Bitmap origBitmap, float desiredWidth, float desiredHeight, int desiredSize, int minWidth, int minHeight, String saveFilePath)
   {
      String newImagePath = null;
      if (origBitmap == null)
      {
         return null;
      }

      try
      {
         float xScale;
         float yScale;
         float scale;
         boolean scaledToMin = false;

         int origBitmapWidth = origBitmap.getWidth();
         int origBitmapHeight = origBitmap.getHeight();
         if (origBitmapWidth == 0 || origBitmapHeight == 0)
         {
            return null;
         }
         else
         {
            xScale = origBitmapWidth / desiredWidth;
            yScale = origBitmapHeight / desiredHeight;
            // The larger ratio fits both sides inside desiredWidth x desiredHeight. For 2000x1000
            // into 500x500, the ratios are 4 and 2, so scale is 4 and the target is 500x250.
            scale = Math.max(xScale, yScale);
         }

         // The minimum rule applies only when both minimums are non-zero and at least one side is
         // below its minimum. It then replaces the fit-in scale.
         if (minWidth != 0 && minHeight != 0 && (origBitmapWidth < minWidth || origBitmapHeight < minHeight))
         {
            // If only the width is short, the width is brought up to exactly minWidth. With a
            // minimum of 101, a 50x300 image gives scale 0.495 and a target of 101x606.
            if (origBitmapWidth < minWidth && origBitmapHeight > minHeight)
            {
               scale = (float)origBitmapWidth / (float)minWidth;
            }
            else if (origBitmapWidth > minWidth && origBitmapHeight < minHeight)
            {
               scale = (float)origBitmapHeight / (float)minHeight;
            }
            else
            {
               // When both sides are short, or a side equals its minimum, the larger ratio is
               // used. With a minimum of 101, an 80x90 image gives max(0.79, 0.89) = 0.89 and a
               // target of 89x101, so only the height reaches its minimum.
               scale = Math.max(origBitmapWidth / (float)minWidth, origBitmapHeight / (float)minHeight);
            }
            scaledToMin = true;
         }

         // The int cast truncates, so a very large scale can round a side down to 0, which the
         // next check rejects.
         int desiredBitmapWidth = (int)(origBitmapWidth / scale);
         int desiredBitmapHeight = (int)(origBitmapHeight / scale);
         if (desiredBitmapHeight == 0 || desiredBitmapWidth == 0)
         {
            return null;
         }
         else
         {
            try
            {
               // As shown, scaleAndSaveImageInternal uses only origBitmap, desiredSize and
               // saveFilePath, so the file holds the original pixels at the given quality.
               newImagePath = scaleAndSaveImageInternal(origBitmap, desiredBitmapWidth, desiredBitmapHeight, origBitmapWidth, origBitmapHeight, scale, desiredSize, scaledToMin, saveFilePath);
            }
            catch (Throwable e)
            {
               LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", e);

               // Throwable is caught so that an Error such as OutOfMemoryError also gets one retry
               // after a GC request. A second failure is logged, and newImagePath stays null.
               System.gc();

               try
               {
                  newImagePath = scaleAndSaveImageInternal(origBitmap, desiredBitmapWidth, desiredBitmapHeight, origBitmapWidth, origBitmapHeight, scale, desiredSize, scaledToMin, saveFilePath);
               }
               catch (Throwable retryError)
               {
                  LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", retryError);
               }
            }

         }
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- scaleAndSaveImage Exception:" + e.getMessage());
      }
      return newImagePath;
   }

   /**
    * Writes origBitmap to saveFilePath as JPEG, with desiredSize as the quality from 0 to 100. The
    * width, height, scale and scaledToMin arguments are accepted but not read.
    */
   public static String scaleAndSaveImageInternal(Bitmap origBitmap, int desiredBitmapWidth, int desiredBitmapHeight, float origBitmapWidth, float origBitmapHeight, float scale, int desiredSize, boolean scaledToMin, String saveFilePath)
   {
      String newImagePath;
      FileOutputStream fout = null;
      try
      {
         fout = new FileOutputStream(saveFilePath);
         // compress's boolean result is not checked.
         origBitmap.compress(Bitmap.CompressFormat.JPEG, desiredSize, fout);

         fout.close();
         newImagePath = saveFilePath;
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- scaleAndSaveImageInternal Exception:" + e.getMessage());
         // The failure path returns saveFilePath as well, so the returned value does not tell a
         // caller whether the write succeeded.
         newImagePath = saveFilePath;

         if (fout != null)
         {
            try
            {
               fout.close();
            }
            catch (IOException closeException)
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing streams" + closeException.getMessage());
            }
         }
      }
      return newImagePath;
   }

   /**
    * Maps a Uri to a file system path where possible. External storage documents on the primary
    * volume, download and media documents, plain content Uris (through their "_data" column) and
    * file Uris are handled. Any other kind, or any exception, gives null.
    */
   public static String getRealPathFromUri(Uri uri)
   {
      String filePath = null;

      try
      {
         if (DocumentsContract.isDocumentUri(AppContext2.getContext(), uri))
         {
            if (isExternalStorageDocument(uri))
            {
               final String docId = DocumentsContract.getDocumentId(uri);
               // Document ids have the form "<volume>:<relative path>". For example,
               // "primary:DCIM/a.jpg" resolves to the external storage root plus "/DCIM/a.jpg".
               final String[] split = docId.split(":");
               // Only the primary volume is mapped; ids naming other volumes leave filePath null.
               if ("primary".equalsIgnoreCase(split[0]))
               {
                  filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
               }
            }
            else if (isDownloadsDocument(uri))
            {
               if (DocumentsContract.isDocumentUri(AppContext2.getContext(), uri))
               {
                  //Query the downloads provider to fetch the filePath for a Uri
                  final String id = DocumentsContract.getDocumentId(uri);
                  // A "raw:" id already holds a path, so "raw:/storage/x.pdf" returns
                  // "/storage/x.pdf" without a query.
                  if (id != null && id.length() > 0 && id.startsWith("raw:"))
                  {
                     return id.replaceFirst("raw:", "");
                  }
                  // Other download ids are parsed as numbers and appended to the public downloads
                  // Uri. A non-numeric id makes Long.valueOf throw, and the outer catch returns
                  // null.
                  Uri contentUri = ContentUris.withAppendedId(
                          Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                  filePath = queryDataColumn(AppContext2.getContext(), contentUri, null, null);
               }
            }
            else if (isMediaDocument(uri))
            {
               final String docId = DocumentsContract.getDocumentId(uri);
               // Media document ids are "<type>:<row id>", as in "image:42". The type picks the
               // collection, and the id goes into the _id selection.
               final String[] split = docId.split(":");
               final String type = split[0];

               Uri contentUri = null;
               if (type.equals("image"))
               {
                  contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
               }
               else if (type.equals("audio"))
               {
                  contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
               }
               else if (type.equals("video"))
               {
                  contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               }
               // For an id like "image:42", this queries the images collection with _id=? and the
               // argument "42".
               final String selection = "_id=?";
               final String[] selectionArgs = new String[]{split[1]};

               filePath = queryDataColumn(AppContext2.getContext(), contentUri, selection, selectionArgs);
            }
         }
         else
         {
            // Uris that are not documents are handled by scheme: content Uris are queried
            // directly, and file Uris already hold the path.
            if ("content".equalsIgnoreCase(uri.getScheme()))
            {
               filePath = queryDataColumn(AppContext2.getContext(), uri, null, null);
            }
            else if ("file".equalsIgnoreCase(uri.getScheme()))
            {
               filePath = uri.getPath();
            }
         }
      }
      catch (Exception e)
      {
         LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", e);
      }
      return filePath;
   }

   /**
    * Decodes an image from a path, or from a Uri when imgPath is null, in two passes. The first
    * reads only the bounds; the second decodes with an inSampleSize chosen from desiredWidth and
    * desiredHeight. The bitmap is then rotated to match the EXIF orientation when a path is known.
    * It returns null when nothing could be decoded.
    */
   public static Bitmap decodeBitmapFromSource(String imgPath, Uri imageURI, float desiredWidth, float desiredHeight, boolean fillTarget)
   {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      float xScale;
      float yScale;
      float scale;

      ParcelFileDescriptor parcelFileDescriptor = null;
      FileDescriptor fileDescriptor = null;
      // A null imgPath is filled from the Uri when possible. A file Uri gives its path; any other
      // scheme goes through getRealPathFromUri, and a failure there leaves the path null so that
      // the descriptor route below is used.
      if (imgPath == null)
      {
         if (imageURI != null && imageURI.getScheme() != null)
         {
            if (imageURI.getScheme().contains("file"))
            {
               imgPath = imageURI.getPath();
            }
            else
            {
               try
               {
                  imgPath = getRealPathFromUri(imageURI);
               }
               catch (Throwable t)
               {
                  // without a path the Uri is read through the content resolver
               }
            }
         }
      }

      // This is the bounds-only pass: inJustDecodeBounds fills outWidth and outHeight without
      // allocating pixels.
      if (imgPath != null)
      {
         BitmapFactory.decodeFile(imgPath, options);
      }
      else if (imageURI != null)
      {
         try
         {
            parcelFileDescriptor = AppContext2.getContext().getContentResolver().openFileDescriptor(imageURI, "r");
            fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
         }
         catch (Throwable t)
         {
            if (parcelFileDescriptor != null)
            {
               try
               {
                  parcelFileDescriptor.close();
               }
               catch (Throwable closeError)
               {
               }
            }
            return (null);
         }
      }

      // With neither a path nor a Uri, outWidth and outHeight stay at 0, scale is clamped to 1,
      // and the decode below is skipped, so null is returned.
      xScale = options.outWidth / desiredWidth;
      yScale = options.outHeight / desiredHeight;
      if (fillTarget)
      {
         scale = Math.max(xScale, yScale);
      }
      else
      {
         scale = Math.min(xScale, yScale);
      }

      // fillTarget uses the larger ratio and makes the sample cover both sides. Otherwise the
      // smaller ratio keeps at least the target size on the shorter side. For 4000x3000 into
      // 180x180 the values are 22 and 16, and values below 1 become 1 so that small images are not
      // enlarged.
      if (scale < 1)
      {
         scale = 1;
      }

      options.inJustDecodeBounds = false;
      // The fractional part is dropped, and BitmapFactory may lower the value further to a power
      // of two, so the decoded size is at least the target divided by the exact ratio.
      options.inSampleSize = (int)scale;

      String tempPath = null;
      if (imgPath != null)
      {
         tempPath = imgPath;
      }
      else
      {
         if (imageURI != null)
         {
            tempPath = getRealPathFromUri(imageURI);
         }
      }
      Matrix rotationMatrix = null;
      if (tempPath != null)
      {
         try
         {
            ExifInterface exif = new ExifInterface(tempPath);
            // Only the 90, 180 and 270 orientation tags add a rotation. Mirrored and other values
            // leave an identity matrix, and the image is not transformed.
            int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            rotationMatrix = new Matrix();
            switch (exifRotation)
            {
               case ExifInterface.ORIENTATION_ROTATE_90:
                  rotationMatrix.postRotate(90);
                  break;
               case ExifInterface.ORIENTATION_ROTATE_180:
                  rotationMatrix.postRotate(180);
                  break;
               case ExifInterface.ORIENTATION_ROTATE_270:
                  rotationMatrix.postRotate(270);
                  break;
            }
         }
         catch (Throwable t)
         {
            // If the EXIF data cannot be read, the matrix is null, and createBitmap then copies
            // the bitmap without a transform.
            rotationMatrix = null;
         }
      }

      Bitmap decodedBitmap = null;
      if (imgPath != null)
      {
         try
         {
            decodedBitmap = BitmapFactory.decodeFile(imgPath, options);
            if (decodedBitmap != null)
            {
               // The rotated copy replaces the decoded bitmap; the unrotated one is not recycled
               // here.
               decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotationMatrix, true);
            }
         }
         catch (Throwable t)
         {
            // retry once
            try
            {
               // The retry decodes again only if the first decode gave nothing. If the decode
               // worked but the rotation threw, only the rotation is repeated.
               if (decodedBitmap == null)
               {
                  decodedBitmap = BitmapFactory.decodeFile(imgPath, options);
               }
               if (decodedBitmap != null)
               {
                  decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotationMatrix, true);
               }
            }
            catch (Throwable retryError)
            {
            }
         }
      }
      else if (imageURI != null)
      {
         try
         {
            decodedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            if (decodedBitmap != null)
            {
               decodedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), rotationMatrix, true);
            }
         }
         catch (Throwable t)
         {
         }
         finally
         {
            // The descriptor opened for the bounds pass is reused for this decode and closed here
            // on every outcome. The only other place that closes it is the early return on a
            // failed open.
            if (parcelFileDescriptor != null)
            {
               try
               {
                  parcelFileDescriptor.close();
               }
               catch (Throwable t)
               {
               }
            }
         }
      }
      return (decodedBitmap);
   }

   /**
    * Decodes a file at a reduced inSampleSize using the same ratio and clamp rules as
    * decodeBitmapFromSource. The bitmap is returned without the EXIF rotation that
    * decodeBitmapFromSource applies. A null path or a decode failure after one retry gives null.
    */
   public static Bitmap decodeScaledBitmap(String imgPath, float desiredWidth, float desiredHeight, boolean fillTarget)
   {
      Bitmap decodedBitmap = null;
      try
      {
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inJustDecodeBounds = true;
         float xScale;
         float yScale;
         float scale;

         if (imgPath != null)
         {
            BitmapFactory.decodeFile(imgPath, options);
         }
         // For a null path the bounds are never read, so both ratios are 0 and scale falls back to
         // 1.
         xScale = options.outWidth / desiredWidth;
         yScale = options.outHeight / desiredHeight;
         if (fillTarget)
         {
            scale = Math.max(xScale, yScale);
         }
         else
         {
            scale = Math.min(xScale, yScale);
         }

         if (scale < 1)
         {
            scale = 1;
         }

         options.inJustDecodeBounds = false;
         options.inSampleSize = (int)scale;

         String tempPath = null;
         if (imgPath != null)
         {
            tempPath = imgPath;
         }

         Matrix correctionMatrix = null;
         if (tempPath != null)
         {
            ExifInterface exif = null;
            try
            {
               exif = new ExifInterface(tempPath);
               int exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
               correctionMatrix = new Matrix();
               switch (exifRotation)
               {
                  case ExifInterface.ORIENTATION_ROTATE_90:
                     correctionMatrix.postRotate(90);
                     break;
                  case ExifInterface.ORIENTATION_ROTATE_180:
                     correctionMatrix.postRotate(180);
                     break;
                  case ExifInterface.ORIENTATION_ROTATE_270:
                     correctionMatrix.postRotate(270);
                     break;
               }
            }
            catch (Throwable t)
            {
               LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", t);
            }
         }

         if (imgPath != null)
         {
            try
            {
               decodedBitmap = BitmapFactory.decodeFile(imgPath, options);
            }
            catch (Throwable t)
            {
               LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", t);
               try
               {
                  // retry once
                  decodedBitmap = BitmapFactory.decodeFile(imgPath, options);
               }
               catch (Throwable retryError)
               {
                  LogHelper.logStackTrace("com.fenmezo.platform.PTXUtils", retryError);
               }
            }
         }
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- loadBitmap Exception:" + e.getMessage());
      }

      return (decodedBitmap);
   }


   /**
    * Re-encodes an image file in place. It decodes at up to getMaxSize on each side, falling back
    * to 800 when that fails, optionally corrects orientation, and saves it as JPEG at quality 80
    * over inputFile. It returns the saved path, inputFile if an exception stopped it early, or
    * null when scaleAndSaveImage returns null.
    */
   public static String compressImageToGoodResolution(String inputFile)
   {
      String outFile = inputFile;
      try
      {
         // With the default maxSize of 1280 and fillTarget true, a 4000x3000 image gives
         // max(3.125, 2.34) = 3.125. That becomes inSampleSize 3, which the decoder may lower to
         // 2.
         Bitmap decodedBitmap = PTXUtils.decodeScaledBitmap(inputFile, PTXUtils.getMaxSize(), PTXUtils.getMaxSize(), true);
         // The 800 fallback runs only when the first decode returned null and maxSize is not
         // already 800.
         if (decodedBitmap == null && PTXUtils.getMaxSize() != 800)
         {
            decodedBitmap = PTXUtils.decodeScaledBitmap(inputFile, 800, 800, true);
         }
         Uri imageURI = Uri.fromFile(new File(inputFile));
         // The orientation pass runs only when AudioUtils.needsOrientationFix() says so, and its
         // result replaces the decoded bitmap.
         if (AudioUtils.needsOrientationFix())
         {
            decodedBitmap = AppState.getInstance().correctBitmap(AppContext2.getContext(), decodedBitmap, imageURI);
         }
         // The screen density value from TaskRunner is used as both the width and the height bound
         // of the fit-in box.
         float desiredWidth = TaskRunner.getScreenDensity();
         float desiredHeight = TaskRunner.getScreenDensity();
         // The 101 minimums mean that a side below 101 pixels is targeted up to 101, as
         // scaleAndSaveImage's rules describe. outFile is overwritten, so the source file receives
         // the new JPEG.
         outFile = PTXUtils.scaleAndSaveImage(decodedBitmap, desiredWidth, desiredHeight, 80, 101, 101, outFile);
         // The bitmap is recycled after saving, so it must not be used after this call.
         if(decodedBitmap!=null)
         decodedBitmap.recycle();
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "------- compressImageToGoodResolution Exception:" + e.getMessage());
      }
      return (outFile);
   }

   /**
    * Prints the throwable's full stack trace into a StringWriter and returns the text.
    */
   public static String getStackTraceString(Throwable throwable)
   {
      StringWriter writer = new StringWriter();
      throwable.printStackTrace(new PrintWriter(writer, true));
      return writer.getBuffer().toString();
   }

   /**
    * Returns the public Documents/<app name> folder and creates it when needed. It returns null if
    * the folder can neither be created nor found, or if external storage is not mounted.
    */
   public static File getSdcardDocDir()
   {
      File file = null;
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
      {
         String appName = AppContext2.getContext().getString(StringResources.str_app_name);
         file =
                 new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), appName);

         // mkdirs returns false when the folder already exists, so exists() is also checked. Only
         // a false result from both counts as a failure.
         if (!file.mkdirs() && !file.exists())
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "failed to create SDcardDocDir");
            return null;
         }
      }
      else
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "SDcardDocDir External storage is not mounted READ/WRITE.");
      }
      // When storage is not mounted, file was never assigned and null is returned.
      return file;
   }

   /**
    * Returns "<app name>_temp" inside the app's internal files directory, creating it when
    * missing. It returns null when it cannot be created.
    */
   public static File getTempDir()
   {
      String appName = AppContext2.getContext().getString(StringResources.str_app_name);
      File temp = new File(AppContext2.getContext().getFilesDir().getAbsolutePath(), appName + "_temp");
      // As in getSdcardDocDir, mkdirs returns false for an existing folder, so exists() separates
      // that case from a real failure.
      if (!temp.mkdirs() && !temp.exists())
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "failed to create directory");
         return null;
      }
      return temp;
   }

   /**
    * Stops playback on the shared AudioPlayer instance.
    */
   public void stopAudioPlayer()
   {
      AudioPlayer.getInstance().stopPlaying();
   }


   /**
    * Deletes the regular files directly inside the temp folder from getTempDir. Subfolders are
    * only logged and are not entered, and each delete result is ignored.
    */
   public void clearTempFiles()
   {
      String path = getTempDir().getAbsolutePath();

      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-----clearAllFiles => Delete all files left in Temp: " + path);
      // Nothing is deleted unless the resolved path contains TempPaths.MARKER, which limits the
      // cleanup to the expected folder.
      if (path != null && path.contains(TempPaths.MARKER))
      {
         File dirPath = new File(path);//Temp files

         if (dirPath.isDirectory())
         {
            File tempFiles[] = dirPath.listFiles();
            if (tempFiles != null)
            {
               int len = tempFiles.length;
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-----clearAllFiles inside loop: " + tempFiles.length);
               File tf = null;
               for (int i = 0; i < len; i++)
               {
                  tf = tempFiles[i];
                  if (tf != null)
                  {
                     // Only plain files are removed; a directory stays along with everything
                     // inside it.
                     if (tf.isFile())
                     {
                        LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "----- Delete leftOut Temp file left out?:" + tf.getAbsolutePath());
                        tf.delete();
                     }
                     else if (tf.isDirectory())
                     {
                        //skip
                        LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "----bad case? tempFilesCleanup------");
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Null until getMaxSize first sets it to 1280 or other code assigns it. Because it is public
    * and static, a change affects every later compressImageToGoodResolution call.
    */
   public static Integer maxSize;
   public static Uri pendingUri;

   /**
    * Opens file with MediaMetadataRetriever and returns its primary still image. Any exception
    * during setup or extraction leaves the result null, and the retriever is released in every
    * case.
    */
   public static Bitmap getThumbnailFromMediaRetriever(int mediaType, File file)
   {
      LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbnailImageFromMediaRetriever ---- start :");
      MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
      Bitmap originalBitmap = null;
      try
      {
         metaRetriever.setDataSource(file.getAbsolutePath());
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbnailImageFromMediaRetriever ---- returned :" + metaRetriever);
         // getPrimaryImage returns the main still image of an image file, or null when there is
         // none, which sends createThumbnail to its own decode path.
         originalBitmap = metaRetriever.getPrimaryImage();
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbnailImageFromMediaRetriever ---- returned :" + originalBitmap);
      }
      catch (IllegalArgumentException ex)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "IllegalArgumentException :" + ex.getMessage());
      }
      catch (RuntimeException ex)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "RuntimeException :" + ex.getMessage());
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception :" + e.getMessage());
      }
      finally
      {
         // release runs in finally so that the native retriever is freed whether extraction worked
         // or not, and a failure in release is only logged.
         try
         {
            metaRetriever.release();
         }
         catch (Exception ex)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception :" + ex.getMessage());
         }
      }
      return originalBitmap;
   }

   /**
    * Like createThumbnailFromBitmap, but writes JPEG at quality 30. It keeps the smaller-ratio
    * scale without a clamp, so inputs smaller than the bound are enlarged. The input is recycled
    * when a new bitmap is made, and the scaled bitmap or null is returned.
    */
   public static Bitmap createThumbnail30FromBitmap(Bitmap bitmap, File file)
   {
      FileOutputStream fout = null;
      Bitmap scaledBmp = null;
      try
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailFromBitMap30 Image start ----" + bitmap);
         Point dispSize = TaskRunner.screenSize;
         int maxPix = Math.min(180, Math.min(dispSize.x, dispSize.y) / 4);
         float xScale, yScale, scale;
         int origBitmapWidth = bitmap.getWidth();
         int origBitmapHeight = bitmap.getHeight();
         if (origBitmapWidth == 0 || origBitmapHeight == 0)
         {
            LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------Bad Image ----");
            bitmap = null;
            return (bitmap);
         }
         else
         {
            xScale = origBitmapWidth / (float)maxPix;
            yScale = origBitmapHeight / (float)maxPix;
            // Because there is no clamp, a 100x60 bitmap with maxPix 180 gives scale 0.33 and an
            // output of 300x180.
            scale = Math.min(xScale, yScale);
         }
         String model = android.os.Build.MODEL;
         // Only one model name string is checked here, not both as in createThumbnailFromBitmap. A
         // match keeps the original size.
         if (model.contains("Core-X5"))
         {
            scaledBmp = Bitmap.createScaledBitmap(bitmap, origBitmapWidth, origBitmapHeight, true);
         }
         else
         {
            scaledBmp = Bitmap.createScaledBitmap(bitmap, (int)((float)origBitmapWidth / scale), (int)((float)origBitmapHeight / scale), true);
         }

         if (scaledBmp != bitmap)
         {
            bitmap.recycle();
         }
         bitmap = scaledBmp;
         fout = new FileOutputStream(file);
         // Quality 30 gives the smallest file of the three thumbnail writers, which use 60, 80 and
         // 30.
         scaledBmp.compress(Bitmap.CompressFormat.JPEG, 30, fout);
         fout.close();
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailFromBitMap30 Image end ----" + scaledBmp);
      }
      catch (Exception e)
      {
         LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "-------getThumbNailFromBitMap30 Image exception ----" + e.getMessage());
         if (fout != null)
         {
            try
            {
               fout.close();
            }
            catch (IOException closeException)
            {
               LogHelper.logFormatted("com.fenmezo.platform.PTXUtils", "Exception on closing streams" + closeException.getMessage());
            }
         }
      }
      return (bitmap);
   }
}
