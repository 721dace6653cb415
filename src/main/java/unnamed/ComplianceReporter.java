/*
 * Uploads the user's compliance degree as a single-field profile property and swallows any
 * exception, so callers never see a failure.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 用户合规度数据上报
 */
public class ComplianceReporter {

  private static final String DEGREE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static void sendComplianceDegree(String userComplianceDegree) {
    try {
      JSONObject profile = new JSONObject();
      profile.put(DEGREE_KEY, userComplianceDegree);
      SensorsTracker.uploadProfile(profile, false);
    } catch (Exception ignored) {}
  }

}
