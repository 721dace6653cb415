/*
 * Queues file downloads through the system DownloadManager on a background thread, then reacts to
 * two broadcasts: when a download completes it reads the local file path and passes it to
 * AppHelper.openFileWithIntent, and when a matching package broadcast names a package queued with
 * autoInstall it launches that app. One lazily created instance owns both receivers and three
 * shared collections. downloadIds maps each enqueued id to its package name, pendingPackages holds
 * packages whose download has not completed, and autoInstallPackages holds packages still waiting
 * to be launched. Once both lists are empty the instance unregisters its receivers, clears its
 * state and drops the singleton, so the next getInstance call builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * release() sets it back to null.
     */
    private static volatile ApkDownloader instance;
    private Context context;
    private DownloadManager downloadManager;
    private List<String> pendingPackages;
    private List<String> autoInstallPackages;
    private ConcurrentHashMap<Long, String> downloadIds;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver completeReceiver;
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    private ApkDownloader(Context context) {
        // Only the application context is kept, because this singleton and its receivers can
        // outlive any Activity that calls getInstance.
        this.context = context.getApplicationContext();
        // Synchronized lists because they are written from the download worker thread and read and
        // changed from receiver callbacks.
        this.pendingPackages = Collections.synchronizedList(new ArrayList<String>());
        this.autoInstallPackages = Collections.synchronizedList(new ArrayList<String>());
        this.downloadIds = new ConcurrentHashMap<>();
        // Receivers go live with the first getInstance call and stay registered until release().
        this.registerReceivers();
    }

    /**
     * The context argument is used only when a new instance is built; later calls ignore it.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once with no id or status; a failure surfaces only as the toast posted from
     * enqueueDownload.
     */
    public void downloadAsync(final String title, final String url, final String packageName, final boolean autoInstall) {
        new Thread(new Runnable(){

            @Override
            public void run() {
                ApkDownloader.this.enqueueDownload(title, url, packageName, autoInstall);
            }
        }).start();
    }

    private void enqueueDownload(final String title, String url, final String packageName, final boolean autoInstall) {
        // The DownloadManager is fetched on the first enqueue and reused afterwards;
        // completeReceiver queries this same field.
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager)this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            String destPath;
            Uri downloadUrl = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUrl);
            // The file name is the title, or the current time in millis when there is none, so a
            // null title at 1234567 becomes "1234567" plus the suffix below.
            if (title == null) {
                destPath = String.valueOf(System.currentTimeMillis());
            } else {
                destPath = title;
            }

            // The suffix is appended only when it is missing, so a title that already ends with it
            // is not doubled.
            if (!destPath.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                destPath = destPath + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            String dirPath = DOWNLOAD_DIR;
            File destFile = this.context.getExternalFilesDir(dirPath + File.separator + destPath);
            // An existing entry at the target path is deleted before the request reuses that name.
            if (destFile.exists()) {
                destFile.delete();
            }

            Context context = this.context;
            String relativeDir = dirPath;
            String dirType = destPath;
            request.setDestinationInExternalFilesDir(context, relativeDir, dirType);

            String string = title != null ? title : "";

            request.setDescription(string + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The id returned by enqueue is the key that completeReceiver later receives in the
            // broadcast extra.
            long downloadId = this.downloadManager.enqueue(request);
            // Downloads without a package name are never tracked, so they cannot keep the instance
            // alive; their completion still opens the file.
            if (!TextUtils.isEmpty(packageName)) {
                this.downloadIds.put(downloadId, packageName);
                this.pendingPackages.add(packageName);
                // Adding to autoInstallPackages keeps the instance alive after the download
                // finishes, until packageReceiver sees this package.
                if (autoInstall) {
                    this.autoInstallPackages.add(packageName);
                }
            }
        }
        catch (Exception e) {
            // The exception is caught on the worker thread, so the toast must be posted to the
            // main looper.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable(){

                @Override
                public void run() {
                    ToastUtil.makeText(ApkDownloader.this.context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }

    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is the part of the data URI after its scheme.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with autoInstall are launched; removing the package and
                    // then calling cleanupIfEmpty may release the whole instance.
                    if (ApkDownloader.this.autoInstallPackages.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        ApkDownloader.this.autoInstallPackages.remove(packageName);
                        ApkDownloader.this.cleanupIfEmpty();
                    }
                }
            }

        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.packageReceiver, packageFilter);
        this.completeReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The extra defaults to -1 when absent; the query then matches no row and
                    // localFilePath stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String localFilePath = null;
                    Cursor cursor = null;
                    try {
                        cursor = ApkDownloader.this.downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            localFilePath = cursor.getString(columnIndex);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        // The cursor is closed in finally, so it is freed even when the query or
                        // the column read throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (localFilePath != null) {
                        AppHelper.openFileWithIntent(localFilePath, ApkDownloader.this.context);
                    }
                    // For an untracked id get returns null and the remove does nothing, but
                    // cleanupIfEmpty still runs and may release.
                    String packageName = ApkDownloader.this.downloadIds.get(downloadId);
                    ApkDownloader.this.pendingPackages.remove(packageName);
                    ApkDownloader.this.cleanupIfEmpty();
                }
            }

        };
        IntentFilter completeFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.completeReceiver, completeFilter);
    }

    /**
     * Called from cleanupIfEmpty and releaseInstance; nulling instance makes later releaseInstance
     * calls do nothing and lets getInstance build a new instance with fresh receivers.
     */
    private void release() {
        this.context.unregisterReceiver(this.packageReceiver);
        this.context.unregisterReceiver(this.completeReceiver);
        this.pendingPackages.clear();
        this.autoInstallPackages.clear();
        this.downloadIds.clear();
        instance = null;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    private void cleanupIfEmpty() {
        // Both lists must be empty, so a finished download whose package has not yet been launched
        // keeps both receivers registered.
        if (this.pendingPackages.isEmpty() && this.autoInstallPackages.isEmpty()) {
            this.release();
        }
    }
}
