/*
 * Lazily builds a single Room database whose name is a fixed prefix plus a suffix taken from the
 * current process name. Each process therefore opens a database named after itself, falling back
 * to the package name when the process name is unknown. getStatDao goes through getDatabase, so
 * both share the one instance.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;
    private final StatDatabase database;

    private StatDatabaseHolder() {
        Context context = PluginRegistry.getPlugin(AppApplication.class)
                .getApplicationContext();

        // 获取当前进程名
        String processName = AppFileUtils.getProcessName(context);
        if (processName == null) {
            // 如果获取不到进程名，使用包名
            processName = context.getPackageName();
        }
        
        // replaceAll treats its first argument as a regular expression, and the result becomes
        // part of the database file name.
        String suffix = processName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String databaseName = StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix;
        
        this.database = Room.databaseBuilder(
                        context,
                        StatDatabase.class,
                        databaseName)
                .build();
    }

    /**
     * The first call in a process builds the holder under the class lock; later calls return the
     * same database.
     */
    public static StatDatabase getDatabase() {

        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }

        return instance.database;
    }

    public static StatDao getStatDao() {
        return getDatabase().statDao();
    }
}
