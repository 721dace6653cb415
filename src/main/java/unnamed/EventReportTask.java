package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task that reports an event with a timestamp and an event code.
 */
public class EventReportTask implements Runnable {
    
    /** Timestamp to be reported */
    private final long timestamp;
    
    /** Event code to be reported */
    private final int eventCode;
    
    /**
     * Construct an event reporting task.
     * @param timestamp Timestamp to report.
     * @param eventCode Event code to report.
     */
    public EventReportTask(long timestamp, int eventCode) {
        this.timestamp = timestamp;
        this.eventCode = eventCode;
    }
    
    /**
     * Report the event with the timestamp and event code.
     */
    private void reportEvent() {
        long startTime = System.currentTimeMillis();

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode);
            EventReporter7.getInstance().reportWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240145780L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Execute the reporting task.
     * <p>
     * Nothing is reported when the timestamp is negative.
     */
    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        if (timestamp >= 0L) {
            reportEvent();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1715240145780L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
