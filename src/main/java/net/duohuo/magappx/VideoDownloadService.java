/*
 * onStartCommand reads the address list from the intent and downloads it on a new thread, one
 * address at a time, then stops this start request. download skips addresses already recorded,
 * writes into a .part file, renames it to the final name, and only then saves the row.
 */
package net.duohuo.magappx;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.util.StrUtil;

/**
 * Downloads the launch ads' videos (extra "video": their addresses) that are not on the device
 * yet, and records each in DhDB as a VideoBean.
 */
public class VideoDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra gives null, and the thread then only stops the service.
        final String[] videos = intent == null ? null : intent.getStringArrayExtra("video");
        new Thread(() -> {
            for (int i = 0; videos != null && i < videos.length; i++) download(videos[i]);
            // stopSelf with this startId stops the service only if no later start request has
            // arrived, so a newer list isn't cut off.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Being synchronized, overlapping start requests download one video at a time, and the
     * recorded check sees rows saved by the other thread.
     */
    private synchronized void download(String url) {
        DhDB db = Ioc.get(DhDB.class);
        if (db.queryFrist(VideoBean.class, "remotePath=?", url) != null) return;
        File dir = new File(getFilesDir(), "video");
        dir.mkdirs();
        // The MD5 of the address gives each address its own fixed 32-character file name.
        File file = new File(dir, StrUtil.md5(url) + ".mp4");
        // Writing to a .part file first means the final name only ever holds a finished download.
        File part = new File(dir, file.getName() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Net.serverUrl(url)).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } finally {
                connection.disconnect();
            }
            // When the rename fails nothing is recorded, so the address is tried again on a later
            // start.
            if (!part.renameTo(file)) return;
            VideoBean video = new VideoBean();
            video.remotePath = url;
            video.localPath = file.getPath();
            db.save(video);
        } catch (Exception e) {
            // Any failure removes the partial file and saves no row, so a later start retries the
            // address.
            part.delete();
        }
    }
}
