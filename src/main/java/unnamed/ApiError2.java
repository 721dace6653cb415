/*
 * Wraps an integer error code and a message, built either directly or from a Volley error.
 * fromVolleyError takes both values from the server-error subtype and otherwise falls back to code
 * -1 with an empty message. The getters and setters read and write the two fields with no checks,
 * so a null message set here comes back as null.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ApiError2 {
  private String message;

  public ApiError2(int errorCode, String message) {
    this.errorCode = errorCode;
    this.message = message;
  }

  /**
   * Only a YGServerError carries a code: its getErrorCode and getMessage fill the result. Any
   * other VolleyError, and also a null argument (instanceof is false for null), takes the fallback
   * below.
   */
  public static ApiError2 fromVolleyError(VolleyError volleyError) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();

    if (volleyError instanceof YGServerError) {
      ApiError2 serverError = new ApiError2(((YGServerError) volleyError).getErrorCode(), volleyError.getMessage());
      // Measures the milliseconds spent in this call and prints only when they exceed the
      // constant; the returned object does not depend on this check.
      if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
        System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return serverError;
    }

    // Fallback for errors without a server code: -1 stands in for "no code" and the message is
    // empty rather than null.
    ApiError2 defaultError = new ApiError2(-1, "");
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return defaultError;
  }

  public void setMessage(String message) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    this.message = message;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public int getCode() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    int code = this.errorCode;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return code;
  }

  public void setCode(int errorCode) {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    this.errorCode = errorCode;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Declared after the methods that use it, which Java allows; it is 0 until the constructor or
   * setCode assigns it.
   */
  private int errorCode;

  public String getMessage() {
    long _nnEndTime;
    long _nnStartTime = System.currentTimeMillis();
    String currentMessage = this.message;
    if ((_nnEndTime = System.currentTimeMillis() - _nnStartTime) > 1715240146146L) {
      System.out.println(_nnEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return currentMessage;
  }
}
