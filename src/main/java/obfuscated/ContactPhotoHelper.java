/*
 * Looks up the photo stored for one raw contact in the Android contacts data table, decodes its
 * bytes into a Bitmap, runs it through a post-processing step and stores it through AppPreferences
 * under a name made from the current time. The single instance is created lazily by getInstance
 * under the class lock. saveContactPhoto returns the new name only when saving succeeds; a missing
 * id, a missing photo row, an empty blob or a failed save all give null.
 */
package obfuscated;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;

import com.evtara.ptt.PocApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ContactPhotoHelper 
{
	private static final String TAG = "com.evtara.ptt.utils.GlobalAccessories";

	  public static ContactPhotoHelper instance = null;
	// getter for the single instance of this class to ensure same instance is shared among all threads
	public static synchronized ContactPhotoHelper getInstance()
	{
		if(instance == null)
		{
			instance = new ContactPhotoHelper();
		}
		return instance;
	}
	
	/**
	 * 
	 * Method to save contact Photo.
	 * @param id raw contact id
	 * @return the generated image name, or null if no photo was saved
	 */
	public String  saveContactPhoto(String id) {
		
		AppLogger.info(TAG, "NC Enterning getImagePath for id:: " + id);
		
		String imageName = null;
		if(id == null || id.isEmpty()){
			return imageName;
		}
		
		    // For rows of the photo MIME type, DATA15 is the column that holds the photo bytes, so
		    // the cursor has one column read at index 0.
		    String[] projection    = new String[] {Data.DATA15};
		    // Matches only photo rows of this raw contact; if several match, only the first row is
		    // used.
		    String   selection     = Data.RAW_CONTACT_ID + "=? AND " +
		    		        Data.MIMETYPE + " =?";
		    String[] selectionArgs = new String[] {id, Photo.CONTENT_ITEM_TYPE};
	
		    Cursor cursor = PocApplication.appContext.getContentResolver().query(Data.CONTENT_URI, projection, selection, selectionArgs, null);
		    
			if (cursor.moveToFirst()) {
				AppLogger.info(TAG, "NC img_is available for " + id);
				byte[] data = cursor.getBlob(0);
				// A row can exist with no bytes in it; the cursor is closed on this early return
				// as on every other exit.
				if (data == null) {
					cursor.close();
					return null;
				}
				InputStream is = new ByteArrayInputStream(data);
				Bitmap imgBitmap = BitmapFactory.decodeStream(is);
				try {
					is.close();
				} catch (IOException ex) {
					AppLogger.error(TAG,"get_image_name IOException"+ex.getMessage());
				}
				// post-process the photo before saving
				try
				{
					// If processing throws, imgBitmap keeps the decoded, unprocessed image and
					// saving still goes ahead.
					imgBitmap = CcfGenericDerivedApiDelegator.getInstance().processBitmap(imgBitmap);
				}
				catch(Exception e)
				{
					AppLogger.info(TAG,"---"+e.getMessage());
				}
				
				// generate unique name
				imageName = "" + System.currentTimeMillis();
				
				// A non-null result from saveBitmap is taken as success; the name is the current
				// time in milliseconds as a string of digits.
				if(AppPreferences.getInstance().saveBitmap(imgBitmap, imageName) != null) {
					cursor.close();
					return imageName;
				}
				
				AppLogger.info(TAG, "Not able to save img_is available for " + id);
				
				cursor.close();
				return null;
			} else {
				AppLogger.error(TAG, "Photo thumbnail not found for the given raw contact id.");
				cursor.close();
			}
			
			// Only the not-found branch reaches here, and there imageName is still null.
			return imageName;
	}

}
