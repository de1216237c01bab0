/*
 * Checks the icon activity under Robolectric: grid contents and order, the bitmap and finish of
 * the pick flow, that a tap outside that flow does nothing, and that both launcher actions resolve
 * here. Each test builds its own activity through start, varying only the launching action, which
 * alone decides how a tap behaves.
 */
package blazing.adw.jellybelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume, so the grid and adapter exist on return.
     */
    private MainActivity start(String action) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().get();
    }

    @Test
    public void gridHoldsIconPackThenDockPack() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        Resources res = activity.getResources();
        ListAdapter adapter = ((GridView) activity.findViewById(R.id.icon_grid)).getAdapter();
        String[] icons = res.getStringArray(R.array.icon_pack);
        String[] dock = res.getStringArray(R.array.dock_pack);
        assertEquals(icons.length + dock.length, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Position i maps to icons[i] while i < icons.length and to dock[i - icons.length]
            // after; with 3 icon names, position 4 is dock[1].
            String name = i < icons.length ? icons[i] : dock[i - icons.length];
            assertEquals(name, res.getResourceEntryName((int) adapter.getItemId(i)));
        }
    }

    @Test
    public void pickIconTapReturnsBitmapAndFinishes() {
        MainActivity activity = start(MainActivity.ACTION_PICK_ICON);
        GridView grid = (GridView) activity.findViewById(R.id.icon_grid);
        shadowOf(grid).performItemClick(1);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bitmap icon = shadow.getResultIntent().getParcelableExtra("icon");
        // The bitmap's source resource id must equal the id at the tapped position, showing the
        // returned icon is the one tapped.
        assertEquals(grid.getAdapter().getItemId(1), shadowOf(icon).getCreatedFromResId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appListTapChangesNothing() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        shadowOf((GridView) activity.findViewById(R.id.icon_grid)).performItemClick(1);
        // RESULT_CANCELED is the default result, so seeing it means the tap set nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launcherIntentsResolveToThisActivity() {
        PackageManager pm = start(Intent.ACTION_MAIN).getPackageManager();
        for (String action : new String[] {"org.adw.launcher.THEMES", MainActivity.ACTION_PICK_ICON}) {
            // MATCH_DEFAULT_ONLY only matches filters that carry the default category.
            assertEquals(MainActivity.class.getName(),
                    pm.resolveActivity(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }
    }
}
