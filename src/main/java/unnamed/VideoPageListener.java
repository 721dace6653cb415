/*
 * Two callbacks: one after the initial layout, then one for each page change, with its direction,
 * position and end flag.
 */
package unnamed;

/**
 * Told by the paging layout manager of the video list when its first page is laid out and when a page is
 * selected (scrolled to): whether it was reached going forward, its position, and whether it is near the end.
 */
public interface VideoPageListener {

    void onInitComplete();

    void onPageSelected(boolean isNext, int position, boolean isBottom);
}
