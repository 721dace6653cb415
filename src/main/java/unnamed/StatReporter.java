/*
 * Turns a batch of Stat events into one JSON payload with StatUtils.buildUploadPayload and passes
 * it to the StatStorage given at construction. The payload also receives the reporter's creation
 * time. reportError is a static pass-through that needs no instance.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {

  private final StatStorage sink;
  /**
   * Read once from SystemClock.elapsedRealtime, which counts milliseconds since boot and ignores
   * wall-clock changes. Every report call passes this same value.
   */
  private final long startTime;

  public StatReporter(StatStorage sink) {
    this.sink = sink;
    this.startTime = SystemClock.elapsedRealtime();
  }

  /** An ad request's record that ended with an error: sent as {@link EventReporter3#reportError} sends it. */
  public static void reportError(ProductRecord record, int code, String message) {
    EventReporter3.reportError(record, code, message);
  }

  /**
   * A null or empty list sends nothing, and so does a null payload. Otherwise the sink receives
   * exactly one send per call.
   */
  public void report(List<Stat> eventList) {
    long startMillis = System.currentTimeMillis();

    if (eventList != null && !eventList.isEmpty()) {
      JSONObject params = StatUtils.buildUploadPayload(eventList, startTime);
      if (params != null) {
        this.sink.send(params);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145357L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      } else {
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1715240145357L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

    } else {
      long elapsed = System.currentTimeMillis() - startMillis;
      if (elapsed > 1715240145357L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

    }
  }



}
