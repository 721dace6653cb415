// Stand-in for dkplayer's ijk player factory (native ijkplayer, not served): hands on to dkplayer-java's
// Android MediaPlayer factory, so players are android.media.MediaPlayer ones.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    private final AndroidMediaPlayerFactory delegate = AndroidMediaPlayerFactory.create();

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        // Gives a MediaPlayer-based player; dkplayer's ijk factory gives an IjkPlayer on native
        // ijkplayer.
        return delegate.createPlayer(context);
    }
}
