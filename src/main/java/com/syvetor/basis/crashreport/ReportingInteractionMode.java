/*
 * Three kinds of crash-report feedback, from none to a notification.
 */
package com.syvetor.basis.crashreport;

/**
 * How the user learns that a crash report was made.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
