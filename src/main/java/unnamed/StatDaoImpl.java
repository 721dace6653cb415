/*
 * Stores and reads Stat records in a Room-managed SQLite database, mapping a Stat's seven fields
 * to positional parameters on insert and to named cursor columns on read. The constructor builds
 * one insertion adapter and two reusable delete statements from the shared database, and the write
 * methods acquire and release these around their own transactions. Each write runs inside begin,
 * mark-successful and end, so an exception before marking leaves the transaction rolled back. The
 * key and id deletes build their SQL on each call with one placeholder per list element, while
 * getAll and count run pooled read queries and close their cursors in finally.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StatDaoImpl implements StatDao {
  /**
   * Database shared by every operation here; it supplies transactions, compiled statements and the
   * query path, and is handed to each helper built in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Inserts Stat rows through one reusable compiled statement whose parameters are filled in by
   * bindStat.
   */
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  /**
   * Reusable compiled statement executed by deleteAllRows; each acquire must be matched by a
   * release so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * Reusable compiled statement executed by deleteAll, separate from the one held in
   * __deleteAllStatement.
   */
  private final SharedSQLiteStatement __deleteStatement;

  /**
   * Builds all three statement helpers once, so later calls reuse their compiled SQL instead of
   * compiling it on every call.
   */
  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter(__db) {
      // Supplies the insert SQL that the adapter compiles; its placeholders must line up with the
      // seven indices bound in bindStat.
      @Override
      public String createQuery() {
        long begin0 = System.currentTimeMillis();
        String decode0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end0 = System.currentTimeMillis();
        if ((end0 - begin0) > 1715240145360l) {
          System.out.println((end0 - begin0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decode0;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object o) {
        long begin1 = System.currentTimeMillis();
        // The adapter calls this once per entity; the cast assumes only Stat objects reach it, and
        // anything else throws ClassCastException.
        this.bindStat(stmt, (Stat) o);
        long end1 = System.currentTimeMillis();
        if ((end1 - begin1) > 1715240145360l) {
          System.out.println((end1 - begin1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      // Fills parameters 1 to 7 in column order: id, sessionId, eventName, content, statCacheTime,
      // uploadEnable, uploadSuccess; this order must match the placeholders in the insert SQL.
      public void bindStat(SupportSQLiteStatement statement, Stat value) {
        long begin2 = System.currentTimeMillis();
        statement.bindLong(1, value.id);
        // Null strings are bound as SQL NULL because bindString is only given non-null values
        // here.
        if (value.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.sessionId);
        }
        if (value.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.eventName);
        }
        if (value.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.content);
        }
        statement.bindLong(5, value.statCacheTime);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; getAll reverses this by
        // treating any nonzero value as true.
        _tmp = value.uploadEnable ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.uploadSuccess ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        long end2 = System.currentTimeMillis();
        if ((end2 - begin2) > 1715240145360l) {
          System.out.println((end2 - begin2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query;
        long begin3 = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end3 = System.currentTimeMillis();
        if ((end3 - begin3) > 1715240145360l) {
          System.out.println((end3 - begin3) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query;
        long begin4 = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end4 = System.currentTimeMillis();
        if ((end4 - begin4) > 1715240145360l) {
          System.out.println((end4 - begin4) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _query;
      }
    };
  }

  // No type converters are used by this DAO.
  public static List<Class<?>> getRequiredConverters() {
    long begin13 = System.currentTimeMillis();
    // Collections.emptyList is immutable, so callers cannot add entries to the returned list.
    List<Class<?>> list = Collections.emptyList();
    long end13 = System.currentTimeMillis();
    if ((end13 - begin13) > 1715240145361l) {
      System.out.println((end13 - begin13) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return list;
  }

  @Override
  public void insertAll(List<Stat> reports) {
    long begin5 = System.currentTimeMillis();
    // Room's guard against making this blocking call inside a coroutine-based transaction; it
    // throws in that case.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All reports are written under one transaction, so if any single insert throws, none of the
      // rows are kept; an empty list writes nothing and still commits.
      this.__insertionAdapterOfStat.insert(reports);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long end5 = System.currentTimeMillis();
      if ((end5 - begin5) > 1715240145360l) {
        System.out.println((end5 - begin5) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public void insert(Stat report) {
    long begin6 = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same transaction flow as insertAll, but for a single report.
      this.__insertionAdapterOfStat.insert(report);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long end6 = System.currentTimeMillis();
      if ((end6 - begin6) > 1715240145360l) {
        System.out.println((end6 - begin6) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public void deleteAll() {
    long begin7 = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt;
    // Acquired before the transaction begins and released in finally, so the shared statement is
    // returned even when the delete throws.
    _stmt = this.__deleteStatement.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Release follows endTransaction, so the statement stays held until the transaction has
      // finished.
      this.__deleteStatement.release(_stmt);
      long end7 = System.currentTimeMillis();
      if ((end7 - begin7) > 1715240145361l) {
        System.out.println((end7 - begin7) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public void deleteAllRows() {
    long begin8 = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt;
    // Same flow as deleteAll, but it executes the statement held in __deleteAllStatement.
    _stmt = this.__deleteAllStatement.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__deleteAllStatement.release(_stmt);
      long end8 = System.currentTimeMillis();
      if ((end8 - begin8) > 1715240145360l) {
        System.out.println((end8 - begin8) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public List<Stat> getAll() {
    long begin9 = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    final int _argCount = 0;
    // Borrows a pooled query object with no bound arguments; the release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    this.__db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled from outside once
    // started.
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before the loop; a missing column throws
      // IllegalArgumentException rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      final int _cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // isNull is checked before getString so that absent values stay null in the Stat rather
        // than being read as text.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        // A stored 1 becomes true and 0 becomes false, matching how bindStat writes the flag.
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
      long end9 = System.currentTimeMillis();
      if ((end9 - begin9) > 1715240145361l) {
        System.out.println((end9 - begin9) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public void deleteByKeys(List<String> statKeys) {
    long begin10 = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    // The SQL is built per call because the placeholder count follows the list: for three keys,
    // appendPlaceholders writes ?,?,? between the prefix and the suffix.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // An empty list adds no placeholders, and the loop below then binds nothing.
    final int _inputSize = statKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since its text changes with the list size.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // SQLite parameters are 1-based, so the first key binds at index 1 and the third at index 3;
    // null elements bind as SQL NULL.
    int _argIndex = 1;
    for (String _item : statKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction opens only after every key is bound, so a binding failure throws before any
    // transaction starts.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long end10 = System.currentTimeMillis();
      if ((end10 - begin10) > 1715240145361l) {
        System.out.println((end10 - begin10) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public void deleteByIds(List<String> ids) {
    long begin11 = System.currentTimeMillis();
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Built the same way as in deleteByKeys, with one placeholder per element of ids, bound in
    // list order starting at index 1.
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction, so a failure inside executeUpdateDelete leaves no
    // partial commit.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      long end11 = System.currentTimeMillis();
      if ((end11 - begin11) > 1715240145361l) {
        System.out.println((end11 - begin11) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  @Override
  public int count() {
    long begin12 = System.currentTimeMillis();
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    final int _argCount = 0;
    // Borrows a pooled query with no arguments, as getAll does, and returns it in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _result;
      // The count is read from column 0 of the first row; if the cursor has no rows, the method
      // returns 0 instead of throwing.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long end12 = System.currentTimeMillis();
      if ((end12 - begin12) > 1715240145361l) {
        System.out.println((end12 - begin12) + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
