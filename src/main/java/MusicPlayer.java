/*
 * Plays one MIDI piece at a time from the /music resources, looping it without end. Each start
 * first closes the previous player, and the number of the last piece is kept so that -1 can resume
 * it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MusicPlayer {

    Player player = null;
    int current = 1;

    // loops /music/n.mid; -1 resumes the last piece
    void playMusic(int n) {
        if (n == -1) {
            n = current;
        }
        stopMusic();
        current = n;
        try {
            InputStream is = getClass().getResourceAsStream("/music/" + n + ".mid");
            player = Manager.createPlayer(is, "audio/midi");
            player.setLoopCount(-1);
            player.start();
        } catch (Throwable e) {
            stopMusic();
        }
    }

    void stopMusic() {
        if (player != null) {
            try {
                player.stop();
                player.close();
            } catch (Throwable e) {
            }
            player = null;
        }
    }
}
