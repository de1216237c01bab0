/*
 * Shows the drawables named in two string arrays as an icon grid and, when started with the pick
 * action, hands the tapped icon back to the caller as a bitmap. onCreate fills mIcons once,
 * icon_pack names first and dock_pack after, and the adapter and the tap handler both index that
 * list by grid position.
 */
package blazing.adw.jellybelly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final String ACTION_PICK_ICON = "org.adw.launcher.icons.ACTION_PICK_ICON";

    /**
     * Drawable ids in grid order; a name with no matching drawable is stored as 0, as
     * getIdentifier returns 0 for unknown names.
     */
    private final ArrayList<Integer> mIcons = new ArrayList<Integer>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        addIcons(R.array.icon_pack);
        addIcons(R.array.dock_pack);
        GridView grid = (GridView) findViewById(R.id.icon_grid);
        grid.setAdapter(new IconAdapter());
        grid.setOnItemClickListener(this);
    }

    private void addIcons(int array) {
        for (String name : getResources().getStringArray(array)) {
            mIcons.add(getResources().getIdentifier(name, "drawable", getPackageName()));
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without the pick action a tap does nothing, leaving the result unset and the activity
        // open.
        if (ACTION_PICK_ICON.equals(getIntent().getAction())) {
            Intent result = new Intent();
            result.putExtra("icon", BitmapFactory.decodeResource(getResources(), mIcons.get(position)));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    private class IconAdapter extends BaseAdapter {
        public int getCount() {
            return mIcons.size();
        }

        public Object getItem(int position) {
            return mIcons.get(position);
        }

        /**
         * The item id is the drawable resource id itself.
         */
        public long getItemId(int position) {
            return mIcons.get(position);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(MainActivity.this);
            icon.setImageResource(mIcons.get(position));
            return icon;
        }
    }
}
