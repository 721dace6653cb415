/*
 * Tracks files queued through the Android DownloadManager under caller-supplied keys, passes each
 * finished file to AppFileUtils.installApk, and calls AppFileUtils.launchApp when a matching
 * package broadcast arrives. getInstance lazily builds one shared instance, and its constructor
 * registers two broadcast receivers. downloadAsync starts a worker thread that calls download,
 * which calls enqueueDownload to queue a request and record its key. The download receiver reads
 * the finished row, installs the file and drops the key from the pending list, while the package
 * receiver launches a retained package and drops it. After each removal checkIdle runs, and once
 * both lists are empty clearAll unregisters the receivers, empties all state and clears the
 * singleton, so the next getInstance registers again.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {

    /**
     * Always the application context, set in the constructor, so the receivers and the long-lived
     * singleton keep no reference to an activity.
     */
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Keys of queued downloads whose completion broadcast has not yet been handled. It is a
     * synchronized list because worker threads add to it and the receivers remove from it.
     */
    private List<String> pendingKeys;
    // Packages to launch once they have been installed
    private List<String> retainedKeys;
    /**
     * Maps the id returned by DownloadManager.enqueue to the caller's key, so the completion
     * broadcast, which carries only the id, can find which pending key to drop.
     */
    private ConcurrentHashMap<Long, String> downloadIdToKey;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built instance.
     * clearAll resets it to null.
     */
    private static volatile DownloadTracker instance;

    private DownloadTracker(Context context) {
        // Registration happens here, so each instance created after clearAll registers its own
        // receivers again.
        this.context = context.getApplicationContext();
        pendingKeys = Collections.synchronizedList(new ArrayList<String>());
        retainedKeys = Collections.synchronizedList(new ArrayList<String>());
        downloadIdToKey = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadTracker getInstance(Context context) {
        long logTimeStart = System.currentTimeMillis();
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from both building one.
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                try {
                    if (instance == null) {
                        instance = new DownloadTracker(context);
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - logTimeStart;
                    if(cost >1715240145777L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Copied to a local because another thread's clearAll can null the field between the check
        // and the return.
        DownloadTracker result = instance;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void registerReceivers() {
        long logTimeStart = System.currentTimeMillis();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long logTimeStart = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is the scheme-specific part of the intent's data URI, for
                    // example "com.example.app" from "package:com.example.app".
                    String pkgName = intent.getData().getSchemeSpecificPart();
                    // Only packages retained by enqueueDownload are launched. The entry is removed
                    // after launching so a later broadcast for the same package does nothing, and
                    // only then is idleness checked.
                    if (getRetainedKeys(DownloadTracker.this).contains(pkgName)) {
                        AppFileUtils.launchApp(ctx, pkgName);
                        getRetainedKeys(DownloadTracker.this).remove(pkgName);
                        checkIdle(DownloadTracker.this);
                    }
                }
                long cost = System.currentTimeMillis() - logTimeStart;
                if(cost >1715240145776L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter pkgFilter = new IntentFilter();
        pkgFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pkgFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, pkgFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                long logTimeStart = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The download id comes from an intent extra and defaults to -1L when absent.
                    // That id matches no row, so apkPath stays null.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    String apkPath = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = null;
                    try {
                        cursor = getDownloadManager(DownloadTracker.this).query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT > 23) {
                                String uri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                apkPath = uri == null ? null : Uri.parse(uri).getPath();
                            } else {
                                apkPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        long cost = System.currentTimeMillis() - logTimeStart;
                        if(cost >1715240145776L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    } finally {
                        // The cursor is closed in every case, including when the query returned no
                        // rows.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (apkPath != null) {
                        AppFileUtils.installApk(context, new File(apkPath));
                    }
                    // The id mapping is not removed here and stays until clearAll. An id that was
                    // never recorded gives a null key, and removing null from the list leaves it
                    // unchanged.
                    String key = downloadIdToKey.get(id);
                    // List.remove drops only the first matching entry, so a key enqueued twice
                    // needs two completions before the list can empty.
                    pendingKeys.remove(key);
                    checkIdle(DownloadTracker.this);
                }
                long cost = System.currentTimeMillis() - logTimeStart;
                if(cost >1715240145776L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void enqueueDownload(final String title, String url, final String key, boolean needInstallApk) {
        long logTimeStart = System.currentTimeMillis();
        // Fetched lazily on the first enqueue. The download receiver reads this same field through
        // getDownloadManager.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Without a title, the current time in milliseconds is used as the file name.
            String fileName = title != null ? title : String.valueOf(System.currentTimeMillis());
            // The suffix is appended only when the name does not already end with it, so a title
            // that already has it is not given a second one.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(((AppConstants2.StoragePaths) null).dataPath, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // enqueue returns the id that the later completion broadcast carries.
            long id = downloadManager.enqueue(request);
            // A null or empty key leaves the download untracked. The receiver will still install
            // its file, but nothing is added that could keep the tracker from going idle.
            if (!TextUtils.isEmpty(key)) {
                downloadIdToKey.put(id, key);
                pendingKeys.add(key);
                // Keys that ask for install go into both lists. stopIfIdle waits until the package
                // receiver has also consumed this entry.
                if (needInstallApk) {
                    retainedKeys.add(key);
                }
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this method runs on the worker thread
            // started by downloadAsync, which has no looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long logTimeStart = System.currentTimeMillis();
                    ToastUtils2.makeToast(getContext(DownloadTracker.this), title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    long cost = System.currentTimeMillis() - logTimeStart;
                    if(cost >1715240145776L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call starts its own thread, so parse or enqueue failures do not block the caller and
     * are reported only by the toast.
     */
    public void downloadAsync(final String title, final String url, final String key, final boolean needInstallApk) {
        long logTimeStart = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long logTimeStart = System.currentTimeMillis();
                download(DownloadTracker.this, title, url, key, needInstallApk);
                long cost = System.currentTimeMillis() - logTimeStart;
                if(cost >1715240145776L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live map itself, so changes made through it affect the tracker's state.
     */
    public static ConcurrentHashMap getDownloadIdToKey(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        ConcurrentHashMap<Long, String> map = tracker.downloadIdToKey;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Static entry point the anonymous receivers use to reach the private stopIfIdle.
     */
    public static void checkIdle(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        tracker.stopIfIdle();
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live synchronized list, not a snapshot.
     */
    public static List getPendingKeys(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        List<String> keys = tracker.pendingKeys;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }

    /**
     * Used by the failure toast in enqueueDownload to get the application context.
     */
    public static Context getContext(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        Context ctx = tracker.context;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctx;
    }

    /**
     * Stays null until enqueueDownload has run once on this instance.
     */
    public static DownloadManager getDownloadManager(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        DownloadManager manager = tracker.downloadManager;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * The package receiver reads and removes entries through this live list.
     */
    public static List getRetainedKeys(DownloadTracker tracker) {
        long logTimeStart = System.currentTimeMillis();
        List<String> keys = tracker.retainedKeys;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keys;
    }

    /**
     * Runs on the caller's thread. downloadAsync is the variant that moves this work to a new
     * thread.
     */
    public static void download(DownloadTracker tracker, String title, String url, String key, boolean needInstallApk) {
        long logTimeStart = System.currentTimeMillis();
        tracker.enqueueDownload(title, url, key, needInstallApk);
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Releases the tracker once no download or install is outstanding
    private void stopIfIdle() {
        long logTimeStart = System.currentTimeMillis();
        // Both lists must be empty. A finished download whose package is still waiting to be
        // installed keeps the tracker alive.
        if (pendingKeys.isEmpty() && retainedKeys.isEmpty()) {
            clearAll();
        }
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearAll() {
        long logTimeStart = System.currentTimeMillis();
        // unregisterReceiver fails for a receiver that is not registered, so teardown must run
        // only once per instance. Resetting the instance below means the next getInstance gets a
        // new one.
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingKeys.clear();
        retainedKeys.clear();
        downloadIdToKey.clear();
        // Clearing the singleton makes the next getInstance build a fresh tracker with newly
        // registered receivers.
        instance = null;
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tears the tracker down at once, whether or not downloads or launches are still outstanding.
     */
    public static void release() {
        long logTimeStart = System.currentTimeMillis();
        if (instance != null) {
            instance.clearAll();
        }
        long cost = System.currentTimeMillis() - logTimeStart;
        if(cost >1715240145777L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
