/*
 * Stand-in for the multi_image_selector module's picker (not served anywhere reachable), written
 * from the app's calls: a grid of the device's images (MediaStore, else the Pictures and DCIM
 * folders), newest first, with a camera cell first when asked. Returns the chosen absolute paths
 * under EXTRA_RESULT. The screen is built in code.
 */
package multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import multi_image_selector.utils.FileUtils;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0, MODE_MULTI = 1;

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private boolean camera, multi;
    private int max;
    private File tmpFile;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        multi = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_MULTI;
        selected = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (selected == null) selected = new ArrayList<>();
        loadImages();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) convertView;
                if (cell == null) {
                    cell = new ImageView(MultiImageSelectorActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = path(position);
                if (path == null) {
                    cell.setImageResource(android.R.drawable.ic_menu_camera);
                    cell.setAlpha(1f);
                } else {
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, o);
                    o.inSampleSize = Math.max(1, Math.min(o.outWidth, o.outHeight) / size);
                    o.inJustDecodeBounds = false;
                    cell.setImageBitmap(BitmapFactory.decodeFile(path, o));
                    cell.setAlpha(selected.contains(path) ? 0.4f : 1f);
                }
                return cell;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(path(position)));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (multi) {
            done = new Button(this);
            done.setOnClickListener(v -> finishWith(selected));
            root.addView(done);
            updateDone();
        }
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** The image at a grid position; null for the camera cell. */
    private String path(int position) {
        return camera ? position == 0 ? null : images.get(position - 1) : images.get(position);
    }

    private void loadImages() {
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) images.add(c.getString(0));
            c.close();
        }
        if (images.isEmpty()) {
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            Collections.sort(images,
                    (a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));
        }
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scan(f);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)"))
                images.add(f.getAbsolutePath());
        }
    }

    private void pick(String path) {
        if (path == null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                return;
            }
            tmpFile = FileUtils.createTmpFile(this);
            startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile)), 1);
        } else if (!multi) {
            selected.clear();
            selected.add(path);
            finishWith(selected);
        } else {
            if (selected.contains(path)) selected.remove(path);
            else if (selected.size() < max) selected.add(path);
            else Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            updateDone();
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
    }

    /** A photo just taken is returned with the selection (alone in single mode). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (!multi) selected.clear();
            selected.add(tmpFile.getAbsolutePath());
            finishWith(selected);
        } else {
            tmpFile.delete();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }
}
