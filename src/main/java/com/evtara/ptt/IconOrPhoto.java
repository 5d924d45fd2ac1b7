/*
 * Lets the user choose a contact picture from a grid of built-in avatars, from the gallery with a
 * square 96x96 crop, or from the camera. The chosen Bitmap goes back to the caller as the "data"
 * extra of the launching intent with RESULT_OK, and discarding returns RESULT_CANCELED. The grid
 * listeners only record the chosen position in imageSelected and enable saving; the save handler
 * later maps that position to a full-size drawable. The save handler decodes through mContext,
 * which only the ImageAdapter constructor sets, so the adapter must be built before save can run.
 * Gallery and camera results arrive in onActivityResult, which finishes at once.
 */
package com.evtara.ptt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;

import java.io.IOException;
import java.io.InputStream;

public class IconOrPhoto extends Activity {

	private Button photogallery;
	private Button camerabutton;
	private Button discardButton;
	private Button saveButton;
	/**
	 * Assigned by the ImageAdapter constructor, not by onCreate; the save handler decodes
	 * drawables through it.
	 */
	Context mContext;
	/**
	 * Grid position of the current choice. It must match both the case numbers in the save handler
	 * and the order of mThumbIds. It starts at 0, the default contact photo.
	 */
	int imageSelected = 0;
	
	/**
	 * Request codes that let onActivityResult tell the gallery and camera replies apart, although
	 * both are handled the same way.
	 */
	private static final int PICK_GROUP_PICK_FROM_GALLERY = 2;
	private static final int PICK_GROUP_PICK_FROM_CAMERA = 3;

	/**
	 * The search key is consumed. Back finishes without calling setResult, so the caller sees
	 * RESULT_CANCELED unless a result was already set; back, like every other key, returns false.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
		}
		return false;
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.iconorphoto);
		// Pushed onto the shared activity stack here and popped in onDestroy, so each push has one
		// matching pop.
		ActivityStack.getSingletonInstance().push(this);

		photogallery = (Button) this.findViewById(R.id.photogallery);
		camerabutton = (Button) this.findViewById(R.id.camerabutton);
		discardButton = (Button) this.findViewById(R.id.discardButtonIcon);
		saveButton = (Button) this.findViewById(R.id.doneButton);
		
		// Save stays disabled until the grid reports a selection or a click.
		saveButton.setEnabled(false);
		
		// populate grid
		GridView gridview = (GridView) findViewById(R.id.grid);
		gridview.setAdapter(new ImageAdapter(this)
				);
		gridview.setGravity(Gravity.CENTER);
		// Sets the resource to be drawn on top of the selected child.
		gridview.setSelector(R.drawable.container_on_contact);
		// Selection comes from key or trackball navigation, while the click listener below covers
		// touch; both do the same work.
		gridview.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {
				saveButton.setEnabled(true);
				saveButton.setFocusable(true);
				v.requestFocusFromTouch();
				imageSelected = position;
				
			}

			// Losing the grid selection (for example on entering touch mode) keeps the last
			// choice and leaves the screen open.
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		gridview.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				saveButton.setEnabled(true);
				saveButton.setFocusable(true);
				v.requestFocusFromTouch();
				imageSelected = pos;
								
			}
		});

		photogallery.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 96);
				intent.putExtra("outputY", 96);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, PICK_GROUP_PICK_FROM_GALLERY);
			}
		});

		camerabutton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// With no output URI given, the camera app returns a small Bitmap in the "data"
				// extra.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, PICK_GROUP_PICK_FROM_CAMERA);
			}
		});

		discardButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		// Reuses the launching intent as the result, so the caller gets its own extras back plus
		// the Bitmap. Each case decodes a full-size version of the avatar shown at that position;
		// for example, position 3 shows avatar03 and returns avatar03_big. Position 0 shows a
		// plain white cell but returns contact_photo. A position outside 0 to 11 sets no result
		// and leaves the screen open.
		saveButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {

				Intent intent     = getIntent();
				Bitmap image      = null;
				switch(imageSelected)
				{
				
				case 0 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.contact_photo);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 1 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar01_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 2 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar02_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;	
				case 3 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar03_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 4 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar04_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;			
				case 5 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar05_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;	
					
				case 6 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar06_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 7 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar07_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
					
				case 8 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar08_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 9 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar09_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;
				case 10 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar10_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;		
					
				case 11 :
					image = BitmapFactory.decodeResource(mContext
							.getResources(), R.drawable.avatar11_big);
					intent.putExtra("data", image);
					setResult(RESULT_OK, intent);
					finish();
					break;				
				}
				
			}
		});
		// Lets the grid take focus in touch mode, as the listeners request through
		// requestFocusFromTouch.
		gridview.setFocusable(true);
		gridview.setFocusableInTouchMode(true);
		// Starts the selection on the first cell.
		gridview.setSelection(0);

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityStack.getSingletonInstance().pop();
		// If the global hard PTT key flag is set when this screen is destroyed, the flag is
		// cleared and launching the call activity is disallowed.
		if (GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED) 
        {
			GlobalSettingsAgent.getSingletonObject().setIsLaunchCallActivityAllowed(false);
            GlobalSettingsAgent.IS_HARD_PTT_KEY_PRESSED = false;
        }
	}
	
	/**
	 * Only RESULT_OK replies to the two request codes are handled, so a cancelled pick or capture
	 * leaves this screen open for another choice. The inline "data" Bitmap is preferred, and the
	 * content URI is decoded only when that extra is missing.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PICK_GROUP_PICK_FROM_GALLERY :
				case PICK_GROUP_PICK_FROM_CAMERA :
					if (resultCode == RESULT_OK) {
						Bitmap image      = (Bitmap) intent
								.getParcelableExtra("data");
						if (image == null && intent.getData() != null) {
							image = loadPickedImage(intent.getData());
						}
						Intent newIntent  = getIntent();
						newIntent.putExtra("data", image);
						setResult(RESULT_OK, newIntent);
						finish();
					}
					break;
			
			}
			
		}
	}

	/**
	 * Decodes a picked image down to a 96x96 thumbnail without loading it at full size. It returns
	 * null if a stream cannot be opened, decoding fails or an IOException occurs.
	 */
	private Bitmap loadPickedImage(Uri uri) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the dimensions into outWidth and outHeight. That pass
			// spends the stream, so the stream is reopened for the real decode.
			opts.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			if (in == null) return null;
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 1;
			// Doubles the sample size while the next halving would still leave both sides at least
			// 96 pixels. For a 1000x800 image, 2 gives 500x400, 4 gives 250x200 and 8 gives
			// 125x100; 16 would give 62 wide, so it stops at 8. An image under 192 pixels on
			// either side keeps sample size 1.
			while (opts.outWidth / (opts.inSampleSize * 2) >= 96
					&& opts.outHeight / (opts.inSampleSize * 2) >= 96) {
				opts.inSampleSize *= 2;
			}
			in = getContentResolver().openInputStream(uri);
			if (in == null) return null;
			Bitmap full = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			// extractThumbnail scales and center-crops to exactly 96x96, so a non-square decode
			// such as the 125x100 above loses part of its longer side.
			return full == null ? null : ThumbnailUtils.extractThumbnail(full, 96, 96);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Supplies the grid with one ImageView per entry of mThumbIds. Item and id are just the
	 * position, which the listeners store as imageSelected.
	 */
	public class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled cell when the grid offers one, and otherwise creates a 100x100 pixel
		 * center-cropped ImageView. Either way the drawable for the position is set again, because
		 * a recycled view still shows its old image.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(100, 100));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}
			imageView.setImageResource(mThumbIds[position]);
			return imageView;
		}

		// references to our images
		private Integer[] mThumbIds = { R.drawable.white,
				R.drawable.avatar01, R.drawable.avatar02,
				R.drawable.avatar03, R.drawable.avatar04,
				R.drawable.avatar05, R.drawable.avatar06,
				R.drawable.avatar07, R.drawable.avatar08,
				R.drawable.avatar09, R.drawable.avatar10,
				R.drawable.avatar11 };
	}
}
