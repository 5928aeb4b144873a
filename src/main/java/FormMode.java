/**
 * Byte constants naming form and screen modes. Their values are not in declaration order. They are
 * compared with game.formMode; the settings menu acts only on modeNone and modePlay.
 */
public interface FormMode {

    public final static byte modeIdle = 0;
    public final static byte modeNone = 4;
    public final static byte modeLoading = 1;
    public final static byte modeTitle = 2;
    public final static byte modeSound = 3;
    public final static byte modeName = 5;
    public final static byte modeSettings = 6;
    public final static byte modePause = 11;
    public final static byte modeOver = 12;
    public final static byte modeHelp = 13;
    public final static byte modeResult = 7;
    public final static byte modeExit = 14;
    public final static byte modePlay = 9;
    public final static byte modeEnd = 10;
}
