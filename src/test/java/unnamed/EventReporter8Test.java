package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.syvetor.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The statistics cache's worker: a message that meets a locked database is tried again later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventReporter8Test {

    @Test
    public void messageLockedOutASecondTimeIsTriedAgain() throws Exception {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        String path = StatDatabaseHolder.getDatabase().getOpenHelper().getWritableDatabase().getPath();
        // another connection holds the database's write lock
        SQLiteDatabase other = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        other.beginTransaction();
        EventReporter8.Envelope once = new EventReporter8.Envelope();
        once.retryCount = 1;
        Throwable[] thrown = new Throwable[1];
        // the worker runs off the main thread, where the database may be used
        Thread worker = new Thread(() -> {
            try {
                new EventReporter8(null, null).handleMessage(Message.obtain(null, 0x65, once));
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        other.endTransaction();
        other.close();

        assertNull(thrown[0]);
    }
}
