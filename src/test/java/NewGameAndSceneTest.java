/*
 * Drives the headless game through the main menu to the hero select and the name form. It then
 * checks the new game's start position, the hero name after HeroData is reloaded, a blank name, a
 * refused heroine SMS, walking, the in-game menu, the exit to the world map, and soldiers moving
 * in field scenes. Every test sets the canvas state it needs itself, because all tests share one
 * started MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewGameAndSceneTest extends GameTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startGame();
    }

    static void toHeroSelect() {
        // subState 21 rebuilds the main menu on the next frame, and -5 on item 0 begins a new
        // game, which reaches screenState 77.
        canvas.state = 1;
        canvas.subState = 21;
        frame();
        ((MainMenu) canvas.currentScreen).selectedItem = 0;
        key(-5);
        assertEquals(77, BattleScreen.screenState);
        frames(12); // the opening wipe
        key(-5); // skips the intro scroll
        frames(3);
        assertEquals(42, BattleScreen.screenState);
    }

    static void submitName(String name) {
        frame(); // the canvas opens the name form on the next frame
        SettingsMenu form = SettingsMenu.instance;
        assertNotNull(form.form);
        form.nameField.setString(name);
        form.commandAction(form.okCommand, form.form);
        frames(3);
    }

    @Test
    public void newGameNamesTheHeroWhoIsKnownAfterARestart() {
        toHeroSelect();
        key(-5); // 雷克斯
        submitName("\u5218\u5907");
        BattleScreen game = game();
        assertEquals("\u6a0a\u57ce", game.currentScene);
        // Tile 23 of 16 pixels, which is column 368.
        assertEquals(23 * 16, game.player.col);
        assertTrue(BattleScreen.visitedTowns[0]);
        Fighter hero = (Fighter) game.generals.elementAt(0);
        assertEquals("\u5218\u5907", Fighter.loadName(hero.heroId, game));
        // Dropping the cached names and reloading them must still give the chosen name.
        HeroData.names = null;
        HeroData.loadRecords();
        assertEquals("\u5218\u5907", Fighter.loadName(hero.heroId, game));
        assertEquals(1, game.activeQuests.size());
    }

    @Test
    public void emptyNameKeepsTheDefault() {
        toHeroSelect();
        key(-5);
        submitName("  ");
        Fighter hero = (Fighter) game().generals.elementAt(0);
        assertEquals("\u738b\u82df", Fighter.loadName(hero.heroId, game()));
    }

    @Test
    public void unpaidHeroineStaysLocked() {
        toHeroSelect();
        // -4 moves to the second hero, and -5 opens the SMS notice (screenState 8); startGame set
        // SmsBilling.paid to false, so the send fails.
        key(-4);
        key(-5);
        assertEquals(8, BattleScreen.screenState);
        answer(true);
        assertEquals(7, BattleScreen.screenState); // the failure message
        frames(30);
        assertEquals(42, BattleScreen.screenState);
        assertEquals(1, canvas.state);
        assertFalse(BattleScreen.confirmed);
    }

    @Test
    public void walkingMovesTheViewAndFiguresAndEdgesBlock() {
        BattleScreen game = newGame("\u738b\u82df");
        int x = game.player.col;
        key(-3);
        frames(4);
        assertEquals(x - 16, game.player.col);
        assertEquals(game.player.col, game.cameraX);
        // the shopkeeper stands two tiles right and down of the entry
        game.player.col = 25 * 16;
        game.player.row = 4 * 16;
        // After eight frames the hero has moved one tile down, to row 5, and no further.
        key(-2);
        frames(8);
        assertEquals(5 * 16, game.player.row);
        // the left soft key opens the menu, 返回 closes it
        key(-6);
        assertEquals(12, BattleScreen.screenState);
        game.menuCursor = 7;
        key(-5);
        assertEquals(1, BattleScreen.screenState);
        // the top edge leads to the world map
        game.player.row = 0;
        // From row 0, moving up leaves for the world map: screenState 72 with MapScreen.mode 1.
        key(-1);
        frames(2);
        assertEquals(72, BattleScreen.screenState);
        assertEquals(1, MapScreen.mode);
    }

    @Test
    public void soldiersWanderInFieldScenes() {
        BattleScreen game = newGame("\u738b\u82df");
        // Enters scene 6 at pixel (48, 336); the test expects its first figure to be a PathMover.
        game.enterScene(6, 3 * 16, 21 * 16, 0);
        PathMover soldier = (PathMover) game.figures.elementAt(0);
        int x = soldier.col;
        int y = soldier.row;
        // Sixty frames must move the soldier by at least one pixel on some axis.
        frames(60);
        assertTrue(soldier.col != x || soldier.row != y);
    }
}
