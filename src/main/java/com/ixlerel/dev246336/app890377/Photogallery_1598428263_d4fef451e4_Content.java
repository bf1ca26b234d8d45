/*
 * Detail screen for one gallery photo. The base onCreate sets photo_content and runs the module
 * check. After that, this screen shows the title with Up and has Glide load the photo named at the
 * intent's index from the app's assets into R.id.photo.
 */
package com.ixlerel.dev246336.app890377;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The gallery's detail screen: the photo at "index_position" of the photo_files array, full size.
 */
public class Photogallery_1598428263_d4fef451e4_Content extends AndromoActivity {

    /**
     * Shared because ModuleChecker keeps no state.
     */
    private static AndromoActivity.ModuleChecker moduleChecker = new AndromoActivity.ModuleChecker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the action bar and the content view exist.
        setupActivity();
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1598428263_d4fef451e4_photo_files);
        // With no extra the index is 0, the first photo; the index must lie within the photo_files
        // array.
        String photo = photoFiles[IndexHelper.getStartIndex(this)];
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/Photogallery_1598428263_d4fef451e4/gallery_0/" + photo))
                .into((ImageView) findViewById(R.id.photo));
    }

    @Override
    protected boolean isDetailActivity() {
        // true makes setupActivity show the Up arrow.
        return true;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getScreenName() {
        return "Photo";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Photogallery_1598428263_d4fef451e4_activity_title);
    }

    @Override
    protected boolean checkModule() {
        return moduleChecker.check(this, "none");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_content);
    }
}
