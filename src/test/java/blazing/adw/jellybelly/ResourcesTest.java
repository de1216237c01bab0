/*
 * Checks the packaged resources against what the activities look up by name: every generated id
 * maps back to its own type and name, and every name in the icon and wallpaper arrays resolves to
 * a drawable.
 */
package blazing.adw.jellybelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdOfRNamesItsPackagedResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // For a field R.drawable.foo this expects blazing.adw.jellybelly:drawable/foo.
                String expected = "blazing.adw.jellybelly:" + type.getSimpleName() + "/" + field.getName();
                assertEquals(expected, res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyArrayItemNamesADrawable() {
        for (int array : new int[] {R.array.icon_pack, R.array.dock_pack}) {
            for (String name : res.getStringArray(array)) {
                // A zero id would mean getIdentifier found no drawable of that name; the name is
                // the failure message.
                assertNotEquals(name, 0, drawable(name));
            }
        }
        for (int array : new int[] {R.array.wallpapers, R.array.extra_wallpapers}) {
            for (String name : res.getStringArray(array)) {
                assertNotEquals(name, 0, drawable(name));
                // WallpaperChooser loads each thumbnail from the name plus "_small", so both must
                // exist.
                assertNotEquals(name + "_small", 0, drawable(name + "_small"));
            }
        }
    }

    private int drawable(String name) {
        return res.getIdentifier(name, "drawable", "blazing.adw.jellybelly");
    }
}
