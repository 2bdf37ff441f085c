/*
 * Builds the popular-posts URL from a scale and a date held in public fields that callers set
 * before buildUrl runs.
 */
package app.post;

import app.tasks.DelayedTask;

/**
 * Popular posts request builder
 */
public final class PopularRequest extends DelayedTask
{
    /**
     * Scale/resolution
     * 0 = day
     * 1 = week
     * other = month
     */
    public int scale;
    /**
     * Date day, month, year
     */
    public int day, month, year;

    public PopularRequest(int task)
    {
        super(task);
    }

    @Override
    public final String buildUrl()
    {
        final StringBuilder builder = new StringBuilder((String) baseUrl);

        builder.append("/popular.json?scale=");
        // Scale 0 gives day, 1 gives week, and every other value falls through to month.
        if (scale == 0) {
            builder.append("day");
        }
        else if (scale == 1) {
            builder.append("week");
        }
        else {
            builder.append("month");
        }

        // Parts are appended as plain integers with no padding, so month 3 and day 7 appear as
        // "-3-7".
        builder.append("&date=").append(year).append("-").append(month).append("-").append(day);
        return builder.toString();
    }
}
