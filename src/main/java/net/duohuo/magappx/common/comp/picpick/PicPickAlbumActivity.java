/*
 * Lists picture paths from MediaStore into paths and shows them in a three-column grid. Reading is
 * allowed only with the storage or media permission: when it is granted, load runs in onCreate;
 * otherwise it runs after the user grants it. Tapping a cell sets the result and closes the
 * screen. If the permission is refused, the grid stays empty.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Picks one of the device's pictures (MediaStore, newest first): a tap returns RESULT_OK with
 * "result" = a JSON array holding its path. Callers ask only for a single picture ("single").
 */
public class PicPickAlbumActivity extends MagBaseActivity {
    /**
     * API 33 and above asks for READ_MEDIA_IMAGES; older versions ask for READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Filled only by load, newest first; the adapter's positions are indexes into it.
     */
    private final List<String> paths = new ArrayList<>();
    private RecyclerView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_pick_album);
        setTitle("选择图片");
        grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is set before loading, so the grid is empty until load calls
        // notifyDataSetChanged.
        grid.setAdapter(new Adapter());
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            // Request code 1; the answer arrives in onRequestPermissionsResult, which does not
            // check the code.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant loads; a refusal leaves the screen open with an empty grid.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
    }

    private void load() {
        // Only the DATA column, the file path, is read; a null cursor adds nothing, and the cursor
        // is closed when the block ends.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        grid.getAdapter().notifyDataSetChanged();
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the item
            // view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_pick, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String path = paths.get(position);
            // The item layout's root must be a FrescoImageView for this cast.
            FrescoImageView pic = (FrescoImageView) holder.itemView;
            // Ratio 1 makes every cell square in the three-column grid.
            pic.setAspectRatio(1);
            pic.loadLocalImage(path, R.color.image_def);
            pic.setOnClickListener(v -> {
                // A tap on x.jpg returns "result" = ["x.jpg"], a one-element JSON array.
                setResult(RESULT_OK, new Intent().putExtra("result", JSON.toJSONString(Collections.singletonList(path))));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
