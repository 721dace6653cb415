// Stand-in for the umeng crash SDK's UMCrashCallback: the extra text an app adds to a crash report.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
