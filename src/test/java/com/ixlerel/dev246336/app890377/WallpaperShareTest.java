/*
 * Robolectric tests for the gallery's long-press menu, the two content providers and the audio
 * receiver. Each gallery test starts from longPressFirstPhoto, which builds the activity, keeps it
 * in the gallery field and returns the first thumbnail's context menu. The tests then call
 * onContextItemSelected and onRequestPermissionsResult directly, as Android would. They check what
 * the shadows recorded: started activities, dialogs, toasts and the wallpaper bitmap. Saved
 * wallpapers are checked by the file name the save is expected to pick under the public Pictures
 * folder.
 */
package com.ixlerel.dev246336.app890377;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {

    /**
     * Asset path of the first photo; appended to ASSETS it also gives the content URI that sharing
     * is expected to use.
     */
    private static final String PHOTO_1 = "Photogallery_1598428263_d4fef451e4/gallery_0/photo1.jpg";
    private static final String ASSETS = "content://com.ixlerel.dev246336.app890377.provider.FileAssetProvider/";
    /**
     * Authority that the manifest gives to FileProviderWrapper, which the file-provider test
     * resolves.
     */
    private static final String FILES = "com.ixlerel.dev246336.app890377.fileprovider";
    /**
     * Passed to onRequestPermissionsResult as the permissions that were asked for.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by longPressFirstPhoto; null in tests that never call it.
     */
    private Photogallery_1598428263_d4fef451e4 gallery;

    /**
     * Opens the gallery and long-presses the first thumbnail.
     */
    private ContextMenu longPressFirstPhoto() {
        // Robolectric's media store refuses a _data column, as Android does for apps that target
        // API 29 and later; this app targets 28, where the media store takes it. With no provider,
        // Robolectric answers an insert with a new row's URI.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        // setup() creates, starts and resumes the activity, so the recycler has laid out its
        // children and getChildAt(0) has a view.
        gallery = Robolectric.buildActivity(Photogallery_1598428263_d4fef451e4.class).setup().get();
        // This menu object records what the view's context-menu callback adds, so the tests can
        // read the header and items.
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(0).createContextMenu(menu);
        // Fails at once if the first tile did not build the photo menu.
        assertEquals("Photo", menu.getHeaderTitle());
        return menu;
    }

    /**
     * Takes available() as the whole length; a read that returns fewer bytes fails the assertion
     * instead of handing back part of the data.
     */
    private static byte[] read(InputStream in) throws Exception {
        byte[] bytes = new byte[in.available()];
        assertEquals(bytes.length, in.read(bytes));
        in.close();
        return bytes;
    }

    /**
     * Opens a new stream on each call, because read closes the one it is given.
     */
    private byte[] photo1() throws Exception {
        return read(app.getAssets().open(PHOTO_1));
    }

    /**
     * Folder where the save is expected to write, for example Pictures/Seraphine
     * Wallpaper/wallpaper1.jpg.
     */
    private static File savedWallpaper(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Seraphine Wallpaper/" + name);
    }

    @Test
    public void wallpaperAsksForStorageThenSavesThePhotoAndOffersSetAs() throws Exception {
        ContextMenu menu = longPressFirstPhoto();
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
        gallery.onContextItemSelected(menu.getItem(0));
        // Request code 2 marks the storage request; the results below are fed back under the same
        // code.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Denied: nothing is saved, and nothing starts after the permission request.
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(savedWallpaper("wallpaper.jpg").exists());
        // The permission request is itself recorded as a started activity, so finding it next
        // shows that no chooser followed the denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gallery).getNextStartedActivity().getAction());

        // Asked again where Android says to explain: the rationale comes first, OK asks.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        gallery.onContextItemSelected(menu.getItem(0));
        // With the rationale flag set, selecting the item shows this dialog before any request.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Granted before the result, so the third selection below finds the permission already
        // held and saves without asking.
        shadowOf(app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(photo1(), read(new FileInputStream(savedWallpaper("wallpaper.jpg"))));
        // The chooser carries the set-as intent in EXTRA_INTENT.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // A media store URI, the row the shadow resolver creates for the insert because no
        // provider is registered.
        assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));

        // Granted now: the next one is saved at once, under the next free name.
        gallery.onContextItemSelected(menu.getItem(0));
        // wallpaper.jpg already exists, so this save takes wallpaper1.jpg.
        assertTrue(savedWallpaper("wallpaper1.jpg").exists());
        // The set-as app changes the wallpaper, not this screen: no toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Runs the main looper so that registered receivers get the broadcast before the toast
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutASetAsAppThePhotoGoesStraightToTheWallpaper() throws Exception {
        ContextMenu menu = longPressFirstPhoto();
        shadowOf(app).grantPermissions(STORAGE);
        // Makes starting an activity with no matching handler throw, so no set-as app can be
        // found.
        shadowOf(app).checkActivities(true);
        gallery.onContextItemSelected(menu.getItem(0));
        // A stored system bitmap shows that the photo was set through WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // A second change broadcast must not toast again, so the count stays at 1.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareSendsThePhotoThroughTheAssetProvider() {
        ContextMenu menu = longPressFirstPhoto();
        assertEquals("Share", menu.getItem(1).getTitle());
        gallery.onContextItemSelected(menu.getItem(1));
        // Sharing also goes through a chooser; the send intent is its EXTRA_INTENT.
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(ASSETS + PHOTO_1), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void assetProviderServesPhotosToOtherApps() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // A null projection asks for every column the provider offers.
        Cursor cursor = resolver.query(Uri.parse(ASSETS + PHOTO_1), null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("photo1.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
        // The reported size must equal the asset's byte count.
        assertEquals(photo1().length, cursor.getLong(cursor.getColumnIndex("_size")));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        assertArrayEquals(photo1(), read(resolver.openInputStream(Uri.parse(ASSETS + PHOTO_1))));

        // A missing asset has no size, and opening it fails with the app's message.
        Uri missing = Uri.parse(ASSETS + "missing.jpg");
        // For a missing asset the cursor has no _size column at all, so the index is -1.
        assertEquals(-1, resolver.query(missing, null, null, null, null).getColumnIndex("_size"));
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }

    @Test
    public void fileProviderServesSavedPictures() throws Exception {
        ProviderInfo info = app.getPackageManager().resolveContentProvider(FILES, PackageManager.GET_META_DATA);
        // The manifest entry for the authority must name the wrapper class.
        assertEquals(FileProviderWrapper.class.getName(), info.name);
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/shared.jpg");
        picture.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(picture);
        out.write(photo1());
        out.close();
        Uri uri = FileProvider.getUriForFile(app, FILES, picture);
        assertEquals("content://" + FILES + "/pictures/shared.jpg", uri.toString());
        assertArrayEquals(photo1(), read(app.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void audioReceiverKeepsThePausedItemOnce() {
        // A one-element array lets the anonymous intent return whatever item is swapped in later.
        final AudioItem[] item = {AudioItem.CREATOR.createFromParcel(Parcel.obtain())};
        // The broadcast's action and extra names are empty strings in the receiver, so one extra
        // cannot carry both the state and the item: this intent answers each with its own value.
        Intent paused = new Intent("") {
            @Override
            public String getStringExtra(String name) {
                return AudioPlayback.PlaybackState.Paused.name();
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Parcelable> T getParcelableExtra(String name) {
                return (T) item[0];
            }
        };
        AudioItem first = item[0];
        // The static flag is set so that the receiver takes the next paused item and then clears
        // the flag.
        InterstitialHelperBase.awaitingAudio = true;
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        assertSame(first, InterstitialHelperBase.lastAudioItem);
        assertFalse(InterstitialHelperBase.awaitingAudio);
        // A new item with the flag now false must leave the first one stored.
        item[0] = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app, paused);
        assertSame(first, InterstitialHelperBase.lastAudioItem);
    }
}
