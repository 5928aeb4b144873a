/*
 * Exercises world-map travel, treasure boxes, battles, quests, saving and loading by pressing keys
 * and stepping frames through the helpers of GameTestBase. Each test builds its game with newGame,
 * or with a helper here that calls it, and often pins BattleScreen.random with fixed(...) before a
 * roll it depends on. Because random, screenState, gold and fameScore are static, a test sets what
 * it relies on and does not lean on an earlier test. Helpers here put the game into a known spot
 * (on the map, before a box, in a battle, at a battle phase) before the assertions run.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorldBattleQuestTest extends GameTestBase {

    /**
     * Runs once before all tests, so every test works on the one started game that startGame sets
     * up.
     */
    @BeforeClass
    public static void start() throws Exception {
        startGame();
    }

    /**
     * With the player on row 0 facing dir 0, one key press and two frames must reach screen state
     * 72, the state in which the other tests drive MapScreen.instance.
     */
    static void walkOffTheTop(BattleScreen game) {
        game.player.row = 0;
        game.player.dir = 0;
        key(-1);
        frames(2);
        assertEquals(72, BattleScreen.screenState);
    }

    @Test
    public void travelAlongThePathEntersTheCity() {
        BattleScreen game = newGame("\u738b\u82df");
        BattleScreen.random = fixed(1); // no road battle
        walkOffTheTop(game);
        key(-2); // 风雨林
        frames(10);
        key(-5);
        // State 8 is the yes/no prompt that answer(true) accepts.
        assertEquals(8, BattleScreen.screenState);
        answer(true);
        // 80 frames let the trip and scene load finish, after which the map is closed and
        // MapScreen.instance is null again; the column check is 3 * 16 = 48 pixels.
        frames(80);
        assertEquals("\u98ce\u96e8\u6797", game.currentScene);
        assertEquals(1, game.currentCity);
        assertEquals(3 * 16, game.player.col);
        assertNull(MapScreen.instance);
    }

    @Test
    public void aShutCityAsksForAnSmsAndStaysOnTheMap() {
        BattleScreen game = newGame("\u738b\u82df");
        BattleScreen.random = fixed(1);
        walkOffTheTop(game);
        // After setCity(24), one cursor key and 15 frames reach the shut city, which
        // SmsUnlocker.sceneCity reports as 25.
        MapScreen.instance.setCity(24);
        key(-2); // 飞龙山
        frames(15);
        key(-5);
        answer(true);
        frames(80);
        assertEquals(8, BattleScreen.screenState); // the SMS notice
        assertEquals(25, SmsUnlocker.sceneCity);
        // Accepting the notice does not open the city: state returns to 72, stateFlags[0] is 0,
        // the map stays open and the scene is unchanged.
        answer(true);
        frames(30);
        assertEquals(72, BattleScreen.screenState);
        assertEquals(0, BattleScreen.stateFlags[0]);
        assertNotNull(MapScreen.instance);
        assertEquals("\u6a0a\u57ce", game.currentScene);
        // the cursor moves on to 乌巢 as fast as before the trip
        key(-2);
        frames(7);
        // One key and 7 frames must bring the cursor to (206, 57), the same pace as on a fresh
        // map, so the refused trip leaves no cursor state behind.
        assertEquals(206, MapScreen.instance.curX);
        assertEquals(57, MapScreen.instance.curY);
        // a new trip walks its route from the first step: 飞龙山, then 乌巢
        key(-5);
        answer(true);
        // A targetX of 186 right after answering shows the walk aims at the route's first stop
        // rather than resuming; 150 frames carry it to the last scene.
        assertEquals(186, MapScreen.instance.targetX);
        frames(150);
        assertEquals("\u4e4c\u5de2", game.currentScene);
    }

    @Test
    public void theMenuOverTheMapShowsTheMap() {
        BattleScreen game = newGame("\u738b\u82df");
        walkOffTheTop(game);
        // The corner pixel read before the menu opens must match after it, so the menu in state 12
        // is drawn over the map rather than replacing it.
        int corner = pixel(1, canvas.getHeight() - 1);
        key(-6);
        assertEquals(12, BattleScreen.screenState);
        assertEquals(corner, pixel(1, canvas.getHeight() - 1));
    }

    @Test
    public void theMenuMapViewClosesOnAKey() {
        BattleScreen game = newGame("\u738b\u82df");
        key(-6);
        // Menu entry 3 opens the map in mode 0 as a view only; the next key -5 closes it to state
        // 1 in the same scene.
        game.menuCursor = 3; // 地图
        key(-5);
        assertEquals(72, BattleScreen.screenState);
        assertEquals(0, MapScreen.mode);
        key(-5);
        assertEquals(1, BattleScreen.screenState);
        assertEquals("\u6a0a\u57ce", game.currentScene);
    }

    static BattleScreen facingTheBox() {
        BattleScreen game = newGame("\u738b\u82df");
        // Places the player at x 15 * 16 = 240, y 19 * 16 = 304 in scene 6, facing dir 2, where
        // the box tests expect a box.
        game.enterScene(6, 15 * 16, 19 * 16, 2);
        return game;
    }

    @Test
    public void aBoxOpensOnceWithAKey() {
        BattleScreen game = facingTheBox();
        // Without a key item the box stays shut and only message state 7 appears.
        key(-5);
        assertEquals(7, BattleScreen.screenState);
        assertEquals(0, game.boxIds.size());
        // Key -7 dismisses the message; item 9 is then added for use as the key.
        key(-7);
        game.listOf(0).addElement(game.createItem(9));
        key(-5);
        assertEquals(1, game.boxIds.size());
        int items = 0;
        // Summing lists 0 through 10 proves the key was used up and exactly one found item was
        // added.
        for (int c = 0; c <= 10; c++) {
            items += game.listOf(c).size();
        }
        assertEquals(1, items); // the key is gone, the found item is in
        key(-7);
        // A second key does not reopen the box, so boxIds still holds one id.
        game.listOf(0).addElement(game.createItem(9));
        key(-5);
        assertEquals(1, game.boxIds.size());
    }

    static BattleScreen inBattle(int enemies) {
        BattleScreen game = newGame("\u738b\u82df");
        game.enterScene(11, 23 * 16, 2 * 16, 2);
        game.currentCity = 3;
        // The roll is pinned to enemies - 1 so the battle holds exactly that many enemies, e.g.
        // inBattle(2) uses fixed(1) and asserts 2; then a Random seeded with 3 makes later rolls
        // repeat from run to run.
        BattleScreen.random = fixed(enemies - 1);
        game.startBattle();
        BattleScreen.random = new Random(3);
        assertEquals(30, BattleScreen.screenState);
        assertEquals(enemies, game.enemyUnits.size());
        return game;
    }

    static Fighter hero(BattleScreen game) {
        return (Fighter) game.generals.elementAt(0);
    }

    static void untilPhase(BattleScreen game, int phase) {
        // Steps at most 300 frames, stopping once the screen is in battle state 30 at the wanted
        // phase; it never fails by itself, so callers' own assertions catch a phase that was not
        // reached.
        for (int i = 0; i < 300 && !(BattleScreen.screenState == 30 && game.battlePhase == phase); i++) {
            frame();
        }
    }

    @Test
    public void aWonBattleGivesExperienceGoldAndFinishesTheQuest() {
        BattleScreen game = inBattle(1);
        Fighter enemy = (Fighter) game.enemyUnits.elementAt(0);
        // One hit point and zero speed and luck set the enemy up to fall to the first attack.
        enemy.hp = 1;
        enemy.totalSpd = enemy.totalLuck = 0;
        untilPhase(game, 1);
        key(-5); // 攻击
        key(-5); // the first enemy
        // Fame and gold are read before the 200 frames so the rewards can be compared.
        int fame = BattleScreen.fameScore;
        long gold = BattleScreen.gold;
        frames(200);
        assertEquals(0, game.enemyUnits.size());
        assertTrue(BattleScreen.gold > gold);
        assertTrue(hero(game).exp > 0 || hero(game).level > 1);
        // the first quest names 黄巾山脉, where this battle was won
        assertEquals(1, game.finishedQuests.size());
        // Fame rises by exactly Quest.getFame(0, game), and entry 1 of Quest.buildTable() becomes
        // the only active quest.
        assertEquals(fame + Quest.getFame(0, game), BattleScreen.fameScore);
        assertEquals(1, game.activeQuests.size());
        assertEquals(Quest.buildTable()[1], ((Quest) game.activeQuests.elementAt(0)).myId);
    }

    @Test
    public void aWinElsewhereLeavesTheQuestOpen() {
        BattleScreen game = newGame("\u738b\u82df");
        // A win in scene 6 is away from the quest's place, so checkQuest finishes nothing.
        game.enterScene(6, 3 * 16, 21 * 16, 0);
        game.checkQuest();
        assertEquals(0, game.finishedQuests.size());
    }

    @Test
    public void aMissShowsNoDamage() {
        BattleScreen game = inBattle(1);
        Fighter enemy = (Fighter) game.enemyUnits.elementAt(0);
        // A speed of 500 with the roll pinned at 0 makes the attack miss: actionDamage is 0 at
        // once and hp is unchanged after 60 frames.
        enemy.totalSpd = 500;
        int hp = enemy.hp;
        BattleScreen.random = fixed(0);
        game.attack(hero(game), enemy);
        assertEquals(0, game.actionDamage);
        frames(60);
        assertEquals(hp, enemy.hp);
    }

    @Test
    public void skillsCostSpiritAndOvercomingAttributesHitHarder() {
        BattleScreen game = inBattle(1);
        Fighter caster = hero(game);
        Fighter enemy = (Fighter) game.enemyUnits.elementAt(0);
        // Effect 8 at value 1 gives the caster the skill the comment calls 火.
        caster.addEffect(8, 1); // a 火 skill
        BattleScreen.random = fixed(0);
        int plain = game.skillDamage(caster, enemy, 0);
        // 火克金: enemy 265 has 金 (0)
        Fighter metal = new Fighter(game, 265);
        metal.initStats(1);
        metal.totalMag = enemy.totalMag;
        assertEquals(0, Fighter.loadAttribute(265, game));
        int overcome = game.skillDamage(caster, metal, 0);
        // Checked only when the battle's enemy is not 金 itself, since then both numbers would
        // carry the bonus.
        if (Fighter.loadAttribute(enemy.heroId, game) != 0) {
            assertEquals(plain * 3 / 2, overcome);
        }
        int spirit = caster.spirit;
        int hp = enemy.hp;
        game.actor = caster;
        assertTrue(game.castSkill(caster, enemy, 0));
        // A successful cast takes AttributeType.getSpiritCost(8) from the caster's spirit.
        assertEquals(spirit - AttributeType.getSpiritCost(8), caster.spirit);
        frames(120);
        // The pinned roll makes the landed damage equal plain, and hp stops at 0.
        assertEquals(Math.max(0, hp - plain), enemy.hp);
        // With no spirit left, castSkill refuses and returns false.
        caster.spirit = 0;
        assertFalse(game.castSkill(caster, enemy, 0));
    }

    @Test
    public void fleeingEndsTheBattleWithoutRewards() {
        BattleScreen game = inBattle(2);
        untilPhase(game, 1);
        long gold = BattleScreen.gold;
        BattleScreen.random = fixed(0);
        // Cursor 4 is flee: enemies are cleared at once, gold is untouched, and 30 frames later
        // state 1 returns.
        game.battleCursor = 4;
        key(-5);
        assertEquals(0, game.enemyUnits.size());
        assertEquals(gold, BattleScreen.gold);
        frames(30);
        assertEquals(1, BattleScreen.screenState);
    }

    @Test
    public void fleeingFromASceneSoldierLetsThePlayerWalkAway() {
        BattleScreen game = newGame("\u738b\u82df");
        game.enterScene(6, 3 * 16, 21 * 16, 0);
        PathMover soldier = (PathMover) game.figures.elementAt(0);
        // The player stands 16 pixels left of the soldier on his row facing dir 1, so key -4 runs
        // into him and starts battle state 30.
        game.player.col = soldier.col - 16;
        game.player.row = soldier.row;
        game.player.dir = 1;
        key(-4); // bumps into him
        assertEquals(30, BattleScreen.screenState);
        untilPhase(game, 1);
        BattleScreen.random = fixed(0);
        game.battleCursor = 4; // 逃跑
        key(-5);
        // Each of the 40 frames checks that no enemy comes back after the flight.
        for (int i = 0; i < 40; i++) {
            frame();
            assertEquals(0, game.enemyUnits.size());
        }
        assertEquals(1, BattleScreen.screenState);
        int x = game.player.col;
        // One key and 4 frames move the player 16 pixels left, and 4 more frames still show state
        // 1, so touching the soldier does not restart the battle.
        key(-3);
        frames(4);
        assertEquals(x - 16, game.player.col);
        frames(4);
        assertEquals(1, BattleScreen.screenState);
    }

    @Test
    public void aCaptureOfferComesAfterEveryQueuedLine() {
        BattleScreen game = inBattle(1);
        ((Fighter) game.enemyUnits.elementAt(0)).alive = false;
        BattleScreen.random = fixed(0); // an item and a capture offer
        game.winBattle();
        // Queued lines plus the one already shown; the loop dismisses each with -7 while state 7
        // lasts, capped one past that count, and the capture offer must come only after all of
        // them.
        int lines = game.textQueue.size() + 1;
        int shown = 0;
        while (shown <= lines && BattleScreen.screenState == 7) {
            shown++;
            key(-7);
            frame();
        }
        assertEquals(lines, shown);
        assertEquals(8, BattleScreen.screenState);
        assertTrue(SmsUnlocker.captureFlag);
        // Declining the offer leaves the shared game free for the next test.
        answer(false);
    }

    @Test
    public void anUnpaidReviveLetsTheGeneralDieAndAllFallenEndsTheGame() {
        BattleScreen game = inBattle(1);
        Fighter enemy = (Fighter) game.enemyUnits.elementAt(0);
        hero(game).hp = 1;
        hero(game).totalDef = 0;
        hero(game).totalSpd = hero(game).totalLuck = 0;
        // Listing the hero as having acted lets the enemy move first against a hero with 1 hp and
        // no defense.
        game.acted.addElement(hero(game)); // the enemy acts first
        untilPhase(game, 99);
        assertEquals(8, BattleScreen.screenState); // the revive notice
        // Accepting the revive notice leaves the hero dead, and with every general fallen canvas
        // state 1 and screen 82 show MainMenu text whose scroll starts above 5.
        answer(true);
        for (int i = 0; i < 150 && BattleScreen.screenState != 82; i++) {
            frame();
        }
        assertFalse(hero(game).alive);
        assertEquals(1, canvas.state);
        assertEquals(82, BattleScreen.screenState);
        assertTrue(MainMenu.lines.length > 0);
        assertTrue(((MainMenu) canvas.currentScreen).scrollY > 5); // the first line starts below the top
        key(-5);
        frames(15);
        // Key -5 and 15 frames leave the ending for state 21.
        assertEquals(21, BattleScreen.screenState);
    }

    @Test
    public void saveAndContinueBringBackTheGame() {
        BattleScreen game = newGame("\u5f20\u98de");
        // Scene, place, facing, city, gold, visited town, effect, helmet, item, box id and
        // finished quest are each set so the load can be checked against them.
        game.enterScene(6, 5 * 16, 7 * 16, 1);
        game.currentCity = 1;
        BattleScreen.gold = 4321;
        BattleScreen.visitedTowns[2] = true;
        Fighter hero = hero(game);
        hero.addEffect(3, 2);
        hero.helmet = game.createItem(705);
        hero.refreshStats();
        game.listOf(0).addElement(game.createItem(1));
        game.boxIds.addElement("6");
        game.finishedQuests.addElement(new Quest(game, 0));
        // Defense is read after refreshStats, so the loaded hero's recomputed value must match it.
        int def = hero.totalDef;
        key(-6);
        game.menuCursor = 4; // 存档
        key(-5);
        assertEquals(31, BattleScreen.screenState); // the bar, while the save runs
        // Polls at most 100 times, sleeping 10 ms between frames, while the progress bar state 31
        // lasts; afterwards shownProgress must be 100 and message state 7 shown.
        for (int i = 0; i < 100 && BattleScreen.screenState == 31; i++) {
            sleep(10);
            frame();
        }
        assertEquals(100, game.shownProgress);
        assertEquals(7, BattleScreen.screenState); // 存档成功！

        // Gold is zeroed first so that 4321 afterwards can only come from the save.
        BattleScreen.gold = 0;
        canvas.state = 1;
        canvas.subState = 21;
        frame();
        assertTrue(GameCanvas.aboutText.indexOf("1 ") != -1);
        MainMenu menu = (MainMenu) canvas.currentScreen;
        menu.selectedItem = 1; // 继续游戏
        key(-5);
        BattleScreen loaded = game();
        // Continuing builds a new BattleScreen rather than reusing the old one.
        assertNotSame(game, loaded);
        assertEquals(4321, BattleScreen.gold);
        assertEquals("\u98ce\u96e8\u6797", loaded.currentScene);
        assertEquals(5 * 16, loaded.player.col);
        assertEquals(1, loaded.player.dir);
        assertTrue(BattleScreen.visitedTowns[2]);
        Fighter back = hero(loaded);
        assertEquals("\u5f20\u98de", Fighter.loadName(back.heroId, loaded));
        assertEquals(705, back.helmet.itemId);
        assertEquals(def, back.totalDef);
        assertEquals(3, back.effectSlots[0][0]);
        assertEquals(1, loaded.listOf(0).size());
        assertEquals("6", loaded.boxIds.elementAt(0));
        // The load brings back one active quest as well as the finished one.
        assertEquals(1, loaded.activeQuests.size());
        assertEquals(1, loaded.finishedQuests.size());
    }

    @Test
    public void savingIsRefusedInBattle() {
        BattleScreen game = inBattle(1);
        // State 1 is forced while enemies remain, and saveGame must still refuse with message
        // state 7 and leave the battle in place.
        BattleScreen.screenState = 1;
        game.saveGame();
        assertEquals(7, BattleScreen.screenState);
        assertTrue(game.enemyUnits.size() > 0);
    }
}
