package unnamed;

/**
 * Posted when the red-packet bubble of the main page should show.
 */
public class RedPacketBubbleEvent {
}
