// Replacement for the date helper enum Week: the days of the week, as the code names them.
package com.ibalife.ibaboss.utils.date;

public enum Week {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
