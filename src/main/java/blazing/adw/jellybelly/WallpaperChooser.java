/*
 * Lets the user browse bundled wallpapers as thumbnails, preview the selected one full size and
 * apply it as the system wallpaper. onCreate builds two lists in step, full images and thumbnails
 * at matching indexes; the gallery draws thumbnails, each selection swaps the preview, and the set
 * button applies the full image at the gallery's selected position, then finishes with RESULT_OK.
 */
package blazing.adw.jellybelly;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class WallpaperChooser extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "WallpaperChooser";

    private final ArrayList<Integer> mWallpapers = new ArrayList<Integer>();
    private final ArrayList<Integer> mThumbs = new ArrayList<Integer>();
    private Gallery mGallery;
    private ImageView mWallpaper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_chooser);
        addWallpapers(R.array.wallpapers);
        addWallpapers(R.array.extra_wallpapers);
        mWallpaper = (ImageView) findViewById(R.id.wallpaper);
        mGallery = (Gallery) findViewById(R.id.gallery);
        mGallery.setAdapter(new ThumbAdapter());
        mGallery.setOnItemSelectedListener(this);
        findViewById(R.id.set).setOnClickListener(this);
    }

    private void addWallpapers(int array) {
        String packageName = getPackageName();
        for (String name : getResources().getStringArray(array)) {
            mWallpapers.add(getResources().getIdentifier(name, "drawable", packageName));
            // The thumbnail is the name plus "_small", so beach pairs with beach_small; adding
            // both per name keeps index i of each list on the same wallpaper.
            mThumbs.add(getResources().getIdentifier(name + "_small", "drawable", packageName));
        }
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mWallpaper.setImageResource(mWallpapers.get(position));
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void onClick(View v) {
        try {
            WallpaperManager.getInstance(this).setResource(mWallpapers.get(mGallery.getSelectedItemPosition()));
            setResult(RESULT_OK);
            finish();
        } catch (IOException e) {
            // On failure the error is only logged; no result is set and the activity stays open.
            Log.e(TAG, "Failed to set wallpaper", e);
        }
    }

    private class ThumbAdapter extends BaseAdapter {
        public int getCount() {
            return mThumbs.size();
        }

        /**
         * Item and id give the full wallpaper id though the view shows the thumbnail; the tests
         * read it to name the applied wallpaper.
         */
        public Object getItem(int position) {
            return mWallpapers.get(position);
        }

        public long getItemId(int position) {
            return mWallpapers.get(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflating against the parent without attaching gives the item the gallery's layout
            // parameters.
            ImageView thumb = convertView != null ? (ImageView) convertView
                    : (ImageView) getLayoutInflater().inflate(R.layout.wallpaper_item, parent, false);
            thumb.setImageResource(mThumbs.get(position));
            return thumb;
        }
    }
}
