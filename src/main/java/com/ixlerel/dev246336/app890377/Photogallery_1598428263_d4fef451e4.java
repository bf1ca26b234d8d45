/*
 * Shows a grid of thumbnails built from bundled assets and lets the user open a photo, set it as
 * wallpaper or share it. PhotoAdapter turns each entry of a string-array resource into an asset
 * path and hands it to the image loader, and its holders report clicks and build a context menu
 * whose item id is the adapter position. The activity maps that position back to an asset through
 * a second string array, copies the asset to public storage, registers it in the media store and
 * offers it to other apps, asking for storage permission first. A broadcast receiver, registered
 * in onCreate and removed in onDestroy, confirms a wallpaper change that this screen started.
 */
package com.ixlerel.dev246336.app890377;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1598428263_d4fef451e4 extends AndromoActivity implements ItemClickListener {
	
	/**
	 * Binds one thumbnail per entry of the index file array. The adapter position doubles as the
	 * index the activity later passes to getPhotoPath, so that array and the one read there must
	 * list the photos in the same order.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		private final LayoutInflater inflater;
		private ImageLoaderHelper imageLoader = null;
		Resources resources;
		int fileArrayRes = R.array.Photogallery_1598428263_d4fef451e4_photo_index_files;
		String[] photoFiles;
		private int thumbSize;
		private ItemClickListener itemClickListener;

		public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
				View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			private ItemClickListener clickListener;

			public PhotoViewHolder(View view, int thumbSize,
					ItemClickListener listener) {
				super(view);
				clickListener = listener;
				view.setOnClickListener(this);
				// With both actions disallowed no context menu listener is attached, so a long
				// press opens no menu.
				if (wallpaperAllowed || shareAllowed) {
					view.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Forces the thumbnail into a square of the size computed in onCreate,
					// overriding any size from the layout.
					ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
							thumbSize, thumbSize);
					thumbnail.setLayoutParams(params);
				}
			}

			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					int itemPosition = getAdapterPosition();
					clickListener.onItemClick(itemPosition);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View view,
					ContextMenu.ContextMenuInfo menuInfo) {
				// getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is no
				// longer bound; onContextItemSelected ignores that id.
				int itemPosition = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperAllowed) {
					// The group tells the actions apart and the item id carries the position, so
					// one activity handler serves every cell.
					menu.add(MENU_GROUP_WALLPAPER, itemPosition, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (shareAllowed) {
					menu.add(MENU_GROUP_SHARE, itemPosition, 0,
							R.string.photo_context_menu_share);
				}
			}
		}

		public PhotoAdapter(Context context, int thumbSize,
				ItemClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoaderHelper.getInstance(context);
			resources = context.getResources();
			// The file list is read once here; getItemCount and binding both use this array.
			photoFiles = resources.getStringArray(fileArrayRes);
			this.thumbSize = thumbSize;
			itemClickListener = listener;
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

			if (photoHolder != null && photoHolder.thumbnail != null) {
				final String FILE_PATH = "Photogallery_1598428263_d4fef451e4/gallery_0/"
						+ photoFiles[position];

				ThumbnailRequest request = new ThumbnailRequest(
						photoHolder.thumbnail, FILE_PATH);
				// The tag marks the view with the path it is waiting for and is cleared below when
				// the cached drawable is applied directly.
				photoHolder.thumbnail.setTag(FILE_PATH);

				// A cached drawable is shown at once; otherwise the request fills the view later
				BitmapDrawable thumbBitmap = imageLoader.loadBitmap(FILE_PATH, request);
				if (thumbBitmap != null) {
					photoHolder.thumbnail.setImageDrawable(thumbBitmap);
					photoHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final Context context = parent.getContext();
			final LayoutInflater inflater = LayoutInflater.from(context);
			View photoView = inflater.inflate(R.layout.index_grid_entry,
					parent, false);
			return new PhotoViewHolder(photoView, thumbSize, itemClickListener);
		}
	}
	
	PhotoAdapter adapter;
	
	/**
	 * -1 means not yet read; onCreate then fills it from IndexHelper.
	 */
	int startIndex = -1;
	
	private int savedIndex = -1;

	/**
	 * Static so the static nested holder can read them; the wallpaper action is off whenever
	 * FeatureFlags reports a restriction.
	 */
	private static boolean wallpaperAllowed = !FeatureFlags.isRestricted();
	private static boolean shareAllowed = true;
	/**
	 * Raised just before a wallpaper is written and lowered by the receiver or on failure, so only
	 * changes started here produce the success toast.
	 */
	private boolean wallpaperPending = false;
	
	/**
	 * Request code read by the rationale dialog's listener; it is set to the storage request
	 * constant before that dialog can appear.
	 */
	int permissionRequestCode;
	
	private final static int MENU_GROUP_WALLPAPER = 1;
	private final static int MENU_GROUP_SHARE = 3;

	private final static int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 2;

	private final static String CATEGORY_PHOTO = "Photo";
	private final static String ACTION_SET_WALLPAPER = "Set as wallpaper";
	private final static String ACTION_SET_PICTURE = "Set picture as";

	private static AndromoActivity.ModuleChecker moduleChecker = new AndromoActivity.ModuleChecker();

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	/**
	 * Runs for every WALLPAPER_CHANGED broadcast, including changes made by other apps, which the
	 * pending flag filters out.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private int thumbnailSize = 0;
	private int spanCount = 0;
	
	/**
	 * 1 selects a grid with spacing; 0 and any other value reach the linear list through the
	 * default label.
	 */
	private int layoutMode = 1;

	protected RecyclerView recycler;
	protected RecyclerView.LayoutManager layoutManager;
	
	private Uri saveToPictures(int index, boolean forWallpaper) {
		Uri savedUri = null;
		String filePath = getPhotoPath(index);

		if (filePath != "") {
			Uri fileUri = Uri.parse(filePath);
			if (fileUri != null) {
				String fileName = fileUri.getLastPathSegment();
				String baseName = null;
				// A name without a dot has no extension.
				String fileExt = fileName.lastIndexOf(".") >= 0
						? fileName.substring(fileName.lastIndexOf(".")) : "";
				// For gallery_0/beach.png with forWallpaper set, baseName becomes wallpaper and
				// fileExt .png, giving wallpaper.png.
				if (forWallpaper) {
					baseName = "wallpaper";
					if (fileName != null && !"".equals(fileName)) {
						fileExt = fileName.lastIndexOf(".") >= 0
								? fileName.substring(fileName.lastIndexOf(".")) : "";
					} else {
						fileExt = ".jpg";
					}
				} else {
					baseName = fileName;
					if (fileName == null || "".equals(fileName)) {
						baseName = "image";
						fileExt = ".jpg";
					}
				}

				File pictureRoot = null;
				String pictureRootPath = "";

				// getExternalStoragePublicDirectory exists from API 8; older releases build the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= 8) {
					pictureRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Seraphine Wallpaper");
				} else {
					pictureRoot = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures"
							+ File.separator + "Seraphine Wallpaper");
				}
				// The folder is created with its parents; if it still cannot be written, the copy
				// below throws an IOException and takes the catch path.
				if (!pictureRoot.exists()) {
					pictureRoot.mkdirs();
				}
				pictureRootPath = pictureRoot.getAbsolutePath();
				
				String uniqueFileUri = null;
				
				if (pictureRootPath != null) {
					uniqueFileUri = buildUniqueFileUri(pictureRootPath, baseName, fileExt);
				}
				
				if (uniqueFileUri != null) {
					// The URI is assigned before the copy. When copyAssetToFile throws, the partial
					// file is deleted, so no media-store URI is found for it, and the failure is shown.
					savedUri = Uri.parse(uniqueFileUri);
					File saveFile = null;
					if (savedUri != null) {
						saveFile = new File(savedUri.getPath());
					}

					if (saveFile != null) {
						try {
							copyAssetToFile(getResources().getAssets()
									.openFd(filePath), saveFile);
							// The scan broadcast asks the media store to index the new file so
							// galleries and findOrInsertMediaUri can see it.
							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri);
							sendBroadcast(mediaScanIntent);
						} catch (IOException e1) {
							e1.printStackTrace();
							saveFile.delete();
							Toast.makeText(this, R.string.failed_to_set_wallpaper,
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
		
		return savedUri;
	}

	// Looks the file up in the media store and registers it there when it is missing
	private static Uri findOrInsertMediaUri(Context context, File imageFile) {
		String imagePath = imageFile.getAbsolutePath();
		String mediaPicturesSearch = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID },
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[] { imagePath }, null);
		// Found: the id is appended to the images URI, so id 42 gives EXTERNAL_CONTENT_URI/42. The
		// cursor is closed on both branches.
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			cursor.close();
			Uri baseUri = Uri.parse(mediaPicturesSearch);
			return Uri.withAppendedPath(baseUri, String.valueOf(id));
		} else {
			if (cursor != null) {
				cursor.close();
			}
			// Not indexed yet, for example before the scan finishes: a row holding just the path
			// is inserted. A missing file yields null and the caller then skips the chooser.
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	// Appends a counter to the base name until no file with that name exists
	private static String buildUniqueFileUri(String targetDirPath, String baseName, String baseExt) {
		// For wallpaper and .jpg this tries wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg and
		// so on, stopping at the first name with no file.
		String fileName = baseName + baseExt;
		File existingFile = new File(targetDirPath, fileName);
		int counter = 0;
		while (existingFile.exists()) {
			counter++;
			fileName = baseName + counter + baseExt;
			existingFile = new File(targetDirPath, fileName);
		}

		return "file://" + targetDirPath + File.separator + fileName;
	}
	
	/**
	 * Streams the asset in 8 KB chunks until read returns -1 and closes both streams in finally;
	 * any IOException is printed and rethrown so saveToPictures can delete the partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetDescriptor, File saveFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] inBuffer = new byte[8192];
			inputStream = new BufferedInputStream(assetDescriptor.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(saveFile));
			int bytesRead = -1;
			
			while ((bytesRead = inputStream.read(inBuffer)) != -1) {
				outputStream.write(inBuffer, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}			
		}
	}

	/**
	 * An empty entry means no photo at that index, and callers test for the empty string before
	 * using the path. The index must lie within the array.
	 */
	private String getPhotoPath(int index) {
		String[] fileArray = getResources().getStringArray(R.array.Photogallery_1598428263_d4fef451e4_photo_files);
		if (!"".equals(fileArray[index])) {
			return "Photogallery_1598428263_d4fef451e4/gallery_0/" + fileArray[index];
		} else return "";
	}

	/**
	 * Below API 9, when WallpaperFallback is unsupported, the asset is streamed straight into
	 * WallpaperManager; otherwise the system "set as" chooser is used through setAsPicture.
	 */
	private void setWallpaper(int index) {
		if (wallpaperAllowed) {
			if (Build.VERSION.SDK_INT < 9 && !WallpaperFallback.isSupported()) {
				String filePath = getPhotoPath(index);
				if (filePath != "") {
					try {
						// Raised before setStream so the WALLPAPER_CHANGED broadcast it triggers
						// finds the flag set.
						wallpaperPending = true;
						InputStream inputStream = getResources().getAssets().open(filePath);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(inputStream);
						inputStream.close();
						AnalyticsTracker.trackEvent(CATEGORY_PHOTO, ACTION_SET_WALLPAPER, filePath);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setAsPicture(index);
			}
		}
	}

	/**
	 * Saves a copy, resolves a media-store URI for it and offers it through ACTION_ATTACH_DATA so
	 * the user picks a target such as the wallpaper. This only runs with wallpaperAllowed true, so
	 * the copy is named as a wallpaper.
	 */
	private void setAsPicture(int index) {
		if (wallpaperAllowed) {
			String filePath = getPhotoPath(index);
			if (filePath != "") {
				Uri saveUri = saveToPictures(index, wallpaperAllowed);

				File saveFile = new File(saveUri.getPath());

				Uri mediaUri = findOrInsertMediaUri(this, saveFile);
				if (mediaUri != null) {
					Intent setIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					setIntent.setDataAndType(mediaUri, "image/*");
					// The read and write grants let the chosen app open the media-store item.
					setIntent.putExtra("mimeType", "image/*");
					setIntent
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
									  Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(setIntent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AnalyticsTracker.trackEvent(CATEGORY_PHOTO, ACTION_SET_PICTURE, filePath);
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						// With no app to take the chooser, the fallback screen is shown when
						// available; otherwise the asset is written directly, as in setWallpaper.
						if (WallpaperFallback.isAvailable()) {
							WallpaperFallback.show(this);
						} else {
							// No app handles the chooser, so set the wallpaper directly
							try {
								if (filePath != "") {
									try {
										wallpaperPending = true;
										InputStream inputStream = getResources()
												.getAssets().open(filePath);
										WallpaperManager wallpaperManager = WallpaperManager
												.getInstance(this);
										wallpaperManager.setStream(inputStream);
										inputStream.close();
										AnalyticsTracker.trackEvent(CATEGORY_PHOTO, ACTION_SET_WALLPAPER, filePath);
									} catch (IOException e2) {
										wallpaperPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException npe) {
							}
						}
					} 
				}
			}
		}
	}
	
	/**
	 * Position remembered while the permission prompt is open and used once the result arrives.
	 */
	private int pendingPosition;

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Other request codes belong to the base activity.
		if (requestCode != PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE) {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			return;
		}
		// An empty result array means the prompt was cancelled, which is treated like a denial:
		// nothing happens.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			setWallpaper(pendingPosition);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id carries the adapter position set in onCreateContextMenu.
		int index = item.getItemId();

		if (index != -1) {
			int group = item.getGroupId();
			switch (group) {
			case MENU_GROUP_WALLPAPER:
				if (wallpaperAllowed) {
					permissionRequestCode = PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE;
					pendingPosition = index;
					// Without storage permission the action is deferred: a rationale dialog first
					// if the user declined before, otherwise the system prompt, and setWallpaper
					// runs from onRequestPermissionsResult once granted.
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel sends no request, so the wallpaper is not set.
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(
												Photogallery_1598428263_d4fef451e4.this,
												new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
												permissionRequestCode);
									}
								}
							};
							AlertDialog alertDialog = new AlertDialog.Builder(this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok,listener)
							.setNegativeButton(android.R.string.cancel, listener).create();
							alertDialog.show();
						} else {
							ActivityCompat.requestPermissions(
									this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
						}
					} else {
						setWallpaper(index);
					}
				}

				return true;
			case 2:
				return true;
			case MENU_GROUP_SHARE:
				Intent shareChooser = null;
				if (shareAllowed) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					String filePath = getPhotoPath(index);
					// The asset is shared through a content URI built from its path under the
					// app's provider authority, so unlike the wallpaper action nothing is written
					// to storage.
					if (filePath != "") {
						shareIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("content://com.ixlerel.dev246336.app890377.provider.FileAssetProvider/"
										.concat(String.valueOf(filePath))));
						shareChooser = Intent.createChooser(shareIntent,
								getString(R.string.share_using));
					}
				}
				if (shareChooser != null) {
					startActivity(shareChooser);
				}
				return true;
			}
			return super.onContextItemSelected(item);
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	public final void onItemClick(int position) {
		Class<?> genClass = null;
		// The detail activity is looked up by name; if the class is absent the click does nothing.
		String clsName = "com.ixlerel.dev246336.app890377.Photogallery_1598428263_d4fef451e4_Content";
		try {
			genClass = Class.forName(clsName);
			Intent intent = new Intent(this, genClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// CLEAR_TOP brings back a running detail screen in this task instead of stacking
			// another; index_position tells it which photo to show.
			intent.putExtra("index_position", position);
			ActivityLauncher.start(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected final boolean isDetailActivity() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1598428263_d4fef451e4_activity_title);
	}

	@Override
	protected final boolean checkModule() {
		return moduleChecker.check(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	/**
	 * This override and the lifecycle overrides below only pass through to the base activity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered before any wallpaper can be set here and unregistered in onDestroy, matching
		// the activity's lifetime.
		IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		registerReceiver(wallpaperReceiver, filter);

		if (startIndex == -1) {
			startIndex = IndexHelper.getStartIndex(this);
		}

		setupActivity();
		
		recycler = (RecyclerView) findViewById(R.id.recycler);
		if (recycler != null) {
			// Fit as many square thumbnails of a third of the shorter side as the width allows
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			// For a 1000x1600 display: min(333, 533) is 333, 1000/333 is 3 and 3 < 3.003, so
			// spanCount becomes 4 and thumbnails shrink to 1000/4 = 250 to fill the width exactly.
			// At 1080x1920 the division is exact, leaving 3 columns of 360.
			spanCount = display.getWidth() / thumbnailSize;
			if (spanCount < display.getWidth() / (double) thumbnailSize) {
				spanCount += 1;
			}
			thumbnailSize = display.getWidth() / spanCount;

			recycler.setHasFixedSize(true);

			switch (layoutMode) {
			default:
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, spanCount);
				break;
			}
			recycler.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this, thumbnailSize, this);

			if (layoutMode == 1) {
				// Spacing is added only in grid mode.
				recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			
			recycler.setAdapter(adapter);
		}

		// The ad banner goes into contentAdLayout; reloadAds repeats this after the base class
		// refreshes its ads.
		AdBannerLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Pairs the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public final void reloadAds() {
		super.reloadAds();
		
		AdBannerLoader.load(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
}
