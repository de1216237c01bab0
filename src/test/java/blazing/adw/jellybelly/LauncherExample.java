/*
 * Exercises this theme package from a launcher's side under Robolectric: it finds the package
 * through the themes action, prints its descriptive strings and settings, then drives the icon
 * picker and wallpaper chooser through the intents that reach them. start turns each implicit
 * intent into an explicit one and builds the activity to the resumed state.
 */
package blazing.adw.jellybelly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for the home-screen launcher that loads this theme package: it is not rebuilt here,
 * and this example does its part under Robolectric. Run: mvn -q test -Dtest=LauncherExample
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
    @Test
    public void run() throws Exception {
        // The package is found by resolving the themes action, and every later lookup goes through
        // that package's Resources by name.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo theme = pm.resolveActivity(new Intent("org.adw.launcher.THEMES"),
                PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        String pkg = theme.packageName;
        Resources res = pm.getResourcesForApplication(pkg);
        System.out.println("theme package: " + pkg);
        for (String name : new String[] {"theme_title", "theme_description", "authorName", "developerName", "authorLink"}) {
            System.out.println(name + ": " + res.getString(res.getIdentifier(name, "string", pkg)));
        }
        System.out.println("config_drawerLabels: " + res.getBoolean(res.getIdentifier("config_drawerLabels", "bool", pkg)));
        System.out.println("bubble_radius: " + res.getInteger(res.getIdentifier("bubble_radius", "integer", pkg)));
        // %08X prints the color as eight hex digits, alpha first, such as #FF336699.
        System.out.printf("drawer_text_color: #%08X%n", res.getColor(res.getIdentifier("drawer_text_color", "color", pkg), null));
        // The drawable name is the component's class lowercased with dots turned to underscores,
        // here com_android_browser_browseractivity; getIdentifier returns 0, printed as 0x0, when
        // the theme has no such drawable.
        String component = "com.android.browser.BrowserActivity".toLowerCase().replace('.', '_');
        System.out.println("icon for com.android.browser/.BrowserActivity: "
                + component + " = 0x" + Integer.toHexString(res.getIdentifier(component, "drawable", pkg)));

        Activity picker = start(pm, new Intent(MainActivity.ACTION_PICK_ICON));
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(res.getIdentifier("icon_grid", "id", pkg));
        shadowOf(grid).performItemClick(2);
        Bitmap icon = shadowOf(picker).getResultIntent().getParcelableExtra("icon");
        // The item id at a grid position is the drawable's resource id, so its entry name is the
        // picked icon's drawable name.
        System.out.println("picked icon " + res.getResourceEntryName((int) grid.getItemIdAtPosition(2))
                + ", result " + shadowOf(picker).getResultCode() + ", bitmap " + icon.getWidth() + "x" + icon.getHeight());

        Activity chooser = start(pm, new Intent(Intent.ACTION_SET_WALLPAPER));
        Gallery gallery = (Gallery) chooser.findViewById(res.getIdentifier("gallery", "id", pkg));
        gallery.setSelection(4);
        chooser.findViewById(res.getIdentifier("set", "id", pkg)).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(chooser);
        // The chooser exposes no chosen name, so each listed wallpaper is checked against the
        // system wallpaper to find the one the click set.
        for (String array : new String[] {"wallpapers", "extra_wallpapers"}) {
            for (String name : res.getStringArray(res.getIdentifier(array, "array", pkg))) {
                if (wallpapers.hasResourceWallpaper(res.getIdentifier(name, "drawable", pkg))) {
                    System.out.println("system wallpaper: " + name + ", result " + shadowOf(chooser).getResultCode());
                }
            }
        }
    }

    private static Activity start(PackageManager pm, Intent intent) throws Exception {
        ActivityInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        // Setting the class makes the intent explicit while keeping its action, which the picker
        // checks on each tap.
        intent.setClassName(info.packageName, info.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
