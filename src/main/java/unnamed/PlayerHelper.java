/*
 * attach only detaches the player from its parent. The caller adds it to the new item afterward,
 * since Android rejects adding a view that still has a parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the one shared player between item views: takes it out of the item that holds it now.
 */
public final class PlayerHelper {

    public static void attach(View player) {
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }
}
