/*
 * Checks the start-up path from the splash screen through the sound prompt to the main menu. It
 * also checks the menu's item cycling, the sound toggle, the records and info pages with their
 * scrolling, and the line breaking of BattleScreen.wrapText.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartAndMenuTest extends GameTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startGame();
    }

    @Test
    public void splashThenSoundPromptThenMenuWithMusicAnswer() {
        canvas.state = 2;
        frame();
        assertTrue(canvas.currentScreen instanceof SplashScreen);
        key(-5); // a key skips the logo wait
        // 200 frames leave time for the splash to finish and for the menu's sound prompt
        // (screenState 0) to open.
        frames(200);
        assertTrue(canvas.currentScreen instanceof MainMenu);
        assertEquals(0, BattleScreen.screenState);
        key(-6); // 是
        assertTrue(BattleScreen.musicWanted);
        assertEquals(21, BattleScreen.screenState);
    }

    @Test
    public void menuItemsCycleSoundTogglesAndInfoScreensScroll() {
        canvas.state = 1;
        canvas.subState = 21;
        frame();
        MainMenu menu = (MainMenu) canvas.currentScreen;
        int items = menu.itemCount;
        // itemCount presses of -4 must come full circle to item 0, and one -3 from item 0 must
        // wrap to the last item.
        for (int i = 0; i < items; i++) {
            key(-4);
        }
        assertEquals(0, menu.selectedItem);
        key(-3);
        assertEquals(items - 1, menu.selectedItem);

        menu.selectedItem = 2;
        boolean music = BattleScreen.musicWanted;
        key(-5);
        // Item 2 opens the sound page (screenState 80), where -5 flips musicWanted and -7 returns
        // to the menu (21).
        assertEquals(80, BattleScreen.screenState);
        key(-5);
        assertEquals(!music, BattleScreen.musicWanted);
        key(-7);
        assertEquals(21, BattleScreen.screenState);

        menu.selectedItem = 3;
        key(-5);
        assertEquals(79, BattleScreen.screenState);
        // Item 3 shows aboutText, which includes the rank-3 name, in screenState 79.
        assertEquals(GameCanvas.aboutText, BattleScreen.message);
        assertTrue(BattleScreen.message.indexOf(Fighter.getRankName(3)) != -1);
        key(-2);
        assertEquals(1, MainMenu.lineOffset);
        // The offset is 1 here; the first -1 brings it to 0, and the second wraps it to the last
        // line.
        key(-1);
        key(-1);
        assertEquals(MainMenu.lines.length - 1, MainMenu.lineOffset);
        key(-7);
        assertEquals(21, BattleScreen.screenState);

        menu.selectedItem = 4;
        key(-5);
        assertEquals(78, BattleScreen.screenState);
        assertTrue(MainMenu.lines.length > 5);
        key(-6);
        assertEquals(21, BattleScreen.screenState);
    }

    @Test
    public void wrapTextBreaksOnAmpersandAndWidthAndTagsTakeNoWidth() {
        int w = GameCanvas.font.stringWidth("\u4e09\u56fd");
        // The width fits exactly two of these characters: the five characters before '&' split
        // into 2, 2 and 1, and the character after '&' becomes its own line.
        String[] lines = BattleScreen.wrapText("\u4e09\u56fd\u4e09\u56fd\u6f14&\u4e49", w);
        assertArrayEquals(new String[] {"\u4e09\u56fd", "\u4e09\u56fd", "\u6f14", "\u4e49"}, lines);
        lines = BattleScreen.wrapText("<y>\u4e09\u56fd</>\u6f14", w);
        // Tags take no width, so the tagged pair still fits on one line and only the last
        // character moves down.
        assertArrayEquals(new String[] {"<y>\u4e09\u56fd</>", "\u6f14"}, lines);
    }
}
