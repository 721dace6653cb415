/*
 * Keeps one in-memory list of three check items, all unchecked at start. In debug mode it shows a
 * dialog summarizing them if any item is still unchecked. Other code flips items with
 * markChecked(type) and queries them with isEnabled(type); both look items up by their type field.
 * check(Activity) only starts a timer on its first call. The first call after 20 seconds reads a
 * persisted flag, shows the dialog at most once and stores the flag.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 检查项管理，存在未通过的检查项时弹出检查对话框
 */
public class ActivityCheckManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees the list the constructor filled.
     */
    private static volatile ActivityCheckManager instance;
    /**
     * Once true, check returns at once for the rest of the process; it is set when the dialog path
     * runs or when the persisted flag is already true.
     */
    private boolean dialogShown = false;
    private List<CheckItem> items = new ArrayList<>();

    /**
     * Elapsed-realtime mark of the first debug-mode check call; -1 means not yet set, and it is
     * never moved forward afterwards, so the 20-second window counts from that first call.
     */
    private long lastCheckTime = -1L;

    private ActivityCheckManager() {
        // Types 0, 1 and 2 are the keys matched by isEnabled and markChecked; all start unchecked,
        // so isAllChecked is false until each has been marked.
        items.add(new CheckItem(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        items.add(new CheckItem(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    /**
     * One check item; its checked flag only goes from false to true, through markChecked.
     */
    public class CheckItem {
        private int id;
        private int type;
        private String title;
        private String description;
        private boolean checked;

        public CheckItem(int id, int type, String title, String description, boolean checked) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.description = description;
            this.checked = checked;
        }

        public static boolean isChecked(CheckItem item) {
            long j = System.currentTimeMillis();
            boolean bcheck = item.checked;
            long useTime = System.currentTimeMillis() - j;
            if (useTime > 1715240145862L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bcheck;
        }

        /**
         * Returns the type field, not id, so every lookup by number in the manager matches on
         * type.
         */
        public static int getId(CheckItem item) {
            long j = System.currentTimeMillis();
            int itype = item.type;
            long useTime = System.currentTimeMillis() - j;
            if (useTime > 1715240145862L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return itype;
        }

        public void markChecked() {
            long j = System.currentTimeMillis();
            checked = true;
            long useTime = System.currentTimeMillis() - j;
            if (useTime > 1715240145862L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds id, a separator, title and a pass or fail label chosen by checked; an unchecked
         * item adds a new line with a leading space and its description, so the summary shows what
         * is still missing.
         */
        @Override
        public String toString() {
            long j = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(this.id);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(this.checked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!this.checked) {
                sb.append("\n ");
                sb.append(this.description);
            }
            String str = sb.toString();
            long useTime = System.currentTimeMillis() - j;
            if (useTime > 1715240145862L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
    }

    public interface CheckStatus {
        int STATUS_FAILED = 2;
        int STATUS_NONE = 0;
        int STATUS_PASSED = 1;
    }

    /**
     * Joins each item's text in list order with a newline between items and none at the end;
     * getInstance runs first so the static instance field is set before the loop reads it.
     */
    public static String summarize() {
        long j = System.currentTimeMillis();
        StringBuffer info = new StringBuffer();
        getInstance();
        int i = 0;
        for (CheckItem item : instance.items) {
            if (i != 0) {
                info.append("\n");
            }
            i++;
            info.append(item.toString());
        }
        String str = info.toString();
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145862L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the checked flag of the first item whose type matches; an unknown type, such as 7,
     * falls through the loop and reads as enabled (true).
     */
    public static boolean isEnabled(int type) {
        long j = System.currentTimeMillis();
        getInstance();
        for (CheckItem item : instance.items) {
            if (CheckItem.getId(item) == type) {
                boolean checked = CheckItem.isChecked(item);
                long useTime = System.currentTimeMillis() - j;
                if (useTime > 1715240145862L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return checked;
            }
        }
        long useTime2 = System.currentTimeMillis() - j;
        if (useTime2 > 1715240145862L) {
            System.out.println(useTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Marks the first item with a matching type; an unknown type changes nothing and raises no
     * error, and marking twice has the same effect as once.
     */
    public static void markChecked(int type) {
        long j = System.currentTimeMillis();
        getInstance();
        Iterator<CheckItem> it = instance.items.iterator();
        while (it.hasNext()) {
            CheckItem item = it.next();
            if (CheckItem.getId(item) == type) {
                item.markChecked();
                long useTime = System.currentTimeMillis() - j;
                if (useTime > 1715240145862L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        long useTime2 = System.currentTimeMillis() - j;
        if (useTime2 > 1715240145862L) {
            System.out.println(useTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The unsynchronized null test keeps later calls lock-free, and the second test inside the
     * lock stops two racing threads from both building an instance.
     */
    public static ActivityCheckManager getInstance() {
        long j = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (ActivityCheckManager.class) {
                    if (instance == null) {
                        instance = new ActivityCheckManager();
                    }
                }
            } catch (Throwable e) {
                long useTime = System.currentTimeMillis() - j;
                if (useTime > 1715240145862L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        ActivityCheckManager activityCheckManager = instance;
        long useTime = System.currentTimeMillis() - j;
        if (useTime > 1715240145862L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activityCheckManager;
    }

    /**
     * When AppManager.isDebugMode() is false this returns at once, never starting the timer or
     * touching storage.
     */
    public static void check(Activity context) {
        long j = System.currentTimeMillis();
        if (!AppManager.isDebugMode()) {
            long useTime = System.currentTimeMillis() - j;
            if (useTime > 1715240145862L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        getInstance();
        if (instance.dialogShown) {
            long useTime2 = System.currentTimeMillis() - j;
            if (useTime2 > 1715240145862L) {
                System.out.println(useTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The first call only records the time. Example: recorded at 5000 ms, a call at 20000 ms
        // (gap 15000) does nothing, while one at 25001 ms (gap 20001) goes on to read the stored
        // flag.
        if (instance.lastCheckTime <= 0) {
            instance.lastCheckTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - instance.lastCheckTime > 20000) {
            LocalStore localStore = new LocalStore(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A flag saved by an earlier run suppresses the dialog here; when it is true,
            // dialogShown becomes true and every later call returns early.
            instance.dialogShown = localStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!instance.dialogShown) {
                // Set before showing, so a later call cannot open a second dialog.
                instance.dialogShown = true;
                if (!instance.isAllChecked()) {
                    new CheckStandardDialog(context).show(summarize());
                }
                // Saved even when every item passed and no dialog opened, so this path runs at
                // most once per stored flag.
                localStore.saveBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
        long useTime3 = System.currentTimeMillis() - j;
        if (useTime3 > 1715240145862L) {
            System.out.println(useTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stops at the first unchecked item and returns false; an empty list would return true.
     */
    public boolean isAllChecked() {
        long j = System.currentTimeMillis();
        Iterator<CheckItem> it = instance.items.iterator();
        while (it.hasNext()) {
            CheckItem item = it.next();
            if (!CheckItem.isChecked(item)) {
                long useTime = System.currentTimeMillis() - j;
                if (useTime > 1715240145862L) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long useTime2 = System.currentTimeMillis() - j;
        if (useTime2 > 1715240145862L) {
            System.out.println(useTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
