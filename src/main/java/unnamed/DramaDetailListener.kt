/*
 * Extends DramaDetailView, so an implementation also receives requestDramaDetailResult; it hands
 * back an IGZDPDramaListener for a DramaItem and is later given the GZDPWidget.
 */
package unnamed

/**
 * A drama page that shows the drama in the content SDK's detail widget: told the drama's detail, asked for the
 * widget's listener, handed the widget.
 */
interface DramaDetailListener : DramaDetailView {
    fun requestDramaDetailOnIGZDPDramaListener(item: DramaItem): IGZDPDramaListener

    fun requestDramaDetailResultDpWidget(gzDPWidget: GZDPWidget)
}
