/*
 * Checks the wallpaper chooser end to end under Robolectric: the set-wallpaper action resolves to
 * it, the gallery lists wallpapers then extra_wallpapers in order, and clicking set applies the
 * selected entry, returns RESULT_OK and finishes.
 */
package blazing.adw.jellybelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperChooserTest {
    @Test
    public void setsTheSelectedWallpaper() {
        Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
        WallpaperChooser activity = Robolectric.buildActivity(WallpaperChooser.class, intent).setup().get();
        assertEquals(WallpaperChooser.class.getName(), activity.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        Resources res = activity.getResources();
        String[] first = res.getStringArray(R.array.wallpapers);
        String[] extra = res.getStringArray(R.array.extra_wallpapers);
        Gallery gallery = (Gallery) activity.findViewById(R.id.gallery);
        SpinnerAdapter adapter = gallery.getAdapter();
        assertEquals(first.length + extra.length, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Same mapping as the activity's append order: with 2 names in wallpapers, position 2
            // is extra[0].
            String name = i < first.length ? first[i] : extra[i - first.length];
            assertEquals(name, res.getResourceEntryName((int) adapter.getItemId(i)));
        }

        // Selection must happen before the click, since the click handler reads the gallery's
        // selected position.
        gallery.setSelection(2);
        activity.findViewById(R.id.set).performClick();
        // The item id is the full wallpaper's resource id, which is what the chooser passes to
        // WallpaperManager.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper((int) adapter.getItemId(2)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
