/*
 * The aliases add no types: each name is interchangeable with its SDK type at compile time.
 */
package unnamed

// The drama detail listener and page under the names the content-SDK service declares them with.
typealias DramaDetailParams = IGZDPDramaListener
typealias DramaDetailResult = GZDPWidget
