/*
 * Exercises the shop and the bag through key presses on the headless canvas. It covers buying, a
 * gold shortfall whose SMS fails, selling, healing, equipping and unequipping, potions, skill
 * books, teleport scrolls, the one-press-per-frame key rule and item wear. Helpers place the hero
 * in front of the shopkeeper, open the bag from the in-game menu on a chosen category, and close
 * stacked bag pages. Gold and stats are checked against values read from Item and from the hero
 * before each action, so the checks follow whatever the item data holds.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopBagGeneralsTest extends GameTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startGame();
    }

    /**
     * Stands the hero at tile (25, 5) facing direction 2, where -5 opens the shop (screenState 22)
     * with its message showing.
     */
    static BattleScreen inShop() {
        BattleScreen game = newGame("\u738b\u82df");
        game.player.col = 25 * 16;
        game.player.row = 5 * 16;
        game.player.dir = 2;
        key(-5);
        assertEquals(22, BattleScreen.screenState);
        assertNotNull(BattleScreen.currentMessage);
        return game;
    }

    static Item firstItem(BattleScreen game, int category) {
        return (Item) game.listOf(category).elementAt(0);
    }

    @Test
    public void buySellHealAndTheGoldShortfall() {
        BattleScreen game = inShop();
        ShopScreen shop = game.shop;
        key(-5); // 购买装备
        key(-5); // the first category (刀剑)
        key(-4); // the second item in it
        // Reads the id under the shop cursor, so the price check follows the item data rather than
        // a fixed number.
        int id = Item.buildIdRange(2)[shop.itemIndex];
        int price = Item.loadValue(id, game);
        key(-5);
        answer(true);
        // The new game is expected to start with 1000 gold; a price of 300, for example, would
        // leave 700.
        assertEquals(1000 - price, BattleScreen.gold);
        assertEquals(id, firstItem(game, 2).itemId);
        assertEquals(7, BattleScreen.screenState);
        frames(30);
        assertEquals(7, BattleScreen.screenState); // the alert waits for a key
        key(-7);

        // With no gold the purchase falls through to the SMS coin notice; because SmsBilling.paid
        // is false the send fails, so neither the gold nor the bag changes.
        BattleScreen.gold = 0;
        key(-5);
        answer(true); // buy? yes
        assertEquals(8, BattleScreen.screenState); // the SMS coin notice
        answer(true);
        frames(30);
        assertEquals(0, BattleScreen.gold);
        assertEquals(1, game.listOf(2).size());

        key(-7);
        key(-7); // back to the shop menu
        shop.cursor = 2; // 卖出物品
        key(-5);
        shop.categoryIndex = 2;
        key(-5);
        key(-5);
        answer(true);
        // Gold was 0 before the sale, so afterwards it equals the sale price of a freshly created
        // item with the same id.
        assertEquals(shop.sellPrice(createdLike(game, id)), BattleScreen.gold);
        assertEquals(0, game.listOf(2).size());
        key(-7); // closes the 金币增加 alert
        key(-7);
        shop.cursor = 4; // 生命恢复
        // 600 gold less 500 for the heal leaves the 100 checked below, with the hero back at full
        // life.
        BattleScreen.gold = 600;
        Fighter hero = (Fighter) game.generals.elementAt(0);
        hero.hp = 1;
        key(-5);
        answer(true);
        assertEquals(100, BattleScreen.gold);
        assertEquals(hero.maxLife, hero.hp);
        frames(30);
        shop.cursor = 3; // 退出商店
        key(-5);
        assertEquals(1, BattleScreen.screenState);
        // Leaving the shop drops game.shop and returns to screenState 1.
        assertNull(game.shop);
    }

    /** Whether a 9-pixel row of the last frame at y holds the colour. */
    static boolean rowHas(int colour, int y) {
        // Checks every column over the 9 rows from y downward, so y + 8 must lie inside the frame.
        for (int x = 0; x < canvas.getWidth(); x++) {
            for (int dy = 0; dy < 9; dy++) {
                if (pixel(x, y + dy) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    static Item createdLike(BattleScreen game, int id) {
        return game.createItem(id);
    }

    static void closeBag() {
        // Presses -7 at most three times while screenState is still 22, which covers one to three
        // nested bag pages.
        for (int i = 0; i < 3 && BattleScreen.screenState == 22; i++) {
            key(-7);
        }
    }

    /** Opens the bag from the in-game menu on the first item of a category and picks an action. */
    static void bagAction(BattleScreen game, int category, int action) {
        // -6 opens the in-game menu; after the category is set, two -5 presses reach the item's
        // action page (shop.screenState 6), where cursor picks the action.
        key(-6);
        game.menuCursor = 1; // 行囊
        key(-5);
        game.shop.categoryIndex = category;
        key(-5);
        key(-5);
        assertEquals(6, game.shop.screenState);
        game.shop.cursor = action;
        key(-5);
    }

    @Test
    public void equipAndUnequipChangeTheStats() {
        BattleScreen game = newGame("\u738b\u82df");
        Fighter hero = (Fighter) game.generals.elementAt(0);
        Item sword = game.createItem(205);
        game.listOf(2).addElement(sword);
        int attack = hero.totalAtk;
        bagAction(game, 2, 0); // 给予装备
        assertEquals(23, BattleScreen.screenState);
        key(-5); // the hero
        assertSame(sword, hero.weapon);
        // For example, a base attack of 30 with a weapon whose stat 2 is 12 must give 42.
        assertEquals(attack + Item.loadStats(205, game)[2], hero.totalAtk);
        assertEquals(0, game.listOf(2).size());
        frames(30);
        game.listOf(8).addElement(game.createItem(800)); // armour: defence only
        int defence = hero.totalDef;
        int luck = hero.totalLuck;
        closeBag();
        key(-7);
        bagAction(game, 8, 0);
        key(-5);
        assertEquals(defence + Item.loadStats(800, game)[3], hero.totalDef);
        // Luck must stay the same, because only the defence stat of item 800 is added.
        assertEquals(luck, hero.totalLuck);
        frames(30);
        closeBag();
        // With life and spirit both at 1, both stat lines start with the same digit, and the pixel
        // loop below compares them.
        hero.hp = 1;
        hero.spirit = 1;
        game.menuCursor = 0; // 武将
        key(-5);
        key(-5);
        assertEquals(20, BattleScreen.screenState);
        // the stats tab marks the change beside defence (ui/up.png), none beside magic
        int top = GameCanvas.font.getHeight() * 4 + 3;
        assertTrue(rowHas(0xFF6D7CD4, top + 15));
        assertFalse(rowHas(0xFF6D7CD4, top + 45));
        // life and spirit both show the current value first: 1/...
        int line = GameCanvas.font.getHeight();
        // Column by column across the width of "1" from x = 33, each life-line pixel must match
        // the spirit-line pixel one font height lower.
        for (int x = 33; x < 33 + GameCanvas.font.stringWidth("1"); x++) {
            for (int y = 3 + line; y < 3 + 2 * line; y++) {
                assertEquals(pixel(x, y), pixel(x, y + line));
            }
        }
        key(-4);
        key(-4); // the equipment tab
        key(-5); // the weapon slot
        key(-5); // 卸下装备
        answer(true);
        assertNull(hero.weapon);
        assertEquals(attack, hero.totalAtk);
        assertSame(sword, firstItem(game, 2));
    }

    @Test
    public void potionScrollAndBookAreUsed() {
        BattleScreen game = newGame("\u738b\u82df");
        Fighter hero = (Fighter) game.generals.elementAt(0);
        hero.hp = 10;
        Item potion = game.createItem(0);
        // grade counts the potion's remaining uses, and one use must lower it by one.
        int uses = potion.grade;
        game.listOf(0).addElement(potion);
        bagAction(game, 0, 0); // 给予使用
        key(-5);
        // From 10 to 160, so item 0 restores 150 life to this hero.
        assertEquals(160, hero.hp);
        assertEquals(uses - 1, potion.grade);
        frames(30);

        game.listOf(0).removeAllElements();
        game.listOf(1).addElement(game.createItem(108));
        closeBag();
        key(-7);
        bagAction(game, 1, 0);
        key(-5);
        // The book at 871 must add exactly one skill, put 8 in effectSlots[0][0], and be consumed.
        assertEquals(1, game.countSkills(hero));
        assertEquals(8, hero.effectSlots[0][0]);
        assertEquals(0, game.listOf(1).size());
        frames(30);

        game.listOf(0).addElement(game.createItem(14)); // 智力仙丹
        int magic = hero.mag;
        int defence = hero.def;
        closeBag();
        key(-7);
        bagAction(game, 0, 0);
        key(-5);
        // Item 14 raises magic by 2 and leaves defence unchanged.
        assertEquals(magic + 2, hero.mag);
        assertEquals(defence, hero.def);
        frames(30);

        game.listOf(0).addElement(game.createItem(10));
        closeBag();
        key(-7);
        bagAction(game, 0, 0);
        key(-5);
        assertTrue(hero.level > 1);
    }

    @Test
    public void teleportScrollsAreRefusedForUnvisitedTownsAndInBattle() {
        BattleScreen game = newGame("\u738b\u82df");
        game.listOf(0).addElement(game.createItem(19)); // 宛城瞬移卷
        bagAction(game, 0, 0);
        // Town 1 has not been visited, so the scroll is refused with a message (screenState 7) and
        // stays in the bag.
        assertEquals(7, BattleScreen.screenState);
        assertEquals(1, game.listOf(0).size());
        frames(30);
        BattleScreen.visitedTowns[1] = true;
        // With rightUnit set the game counts as in battle, which also refuses the scroll.
        game.rightUnit = (Fighter) game.generals.elementAt(0);
        game.shop.cursor = 0;
        key(-5);
        assertEquals(7, BattleScreen.screenState);
        assertEquals(1, game.listOf(0).size());
        frames(30);
        game.rightUnit = null;
        // Once both conditions are cleared, the scroll moves the hero to the town and is used up.
        key(-5);
        answer(true);
        assertEquals("\u5b9b\u57ce", game.currentScene);
        assertEquals(0, game.listOf(0).size());
    }

    @Test
    public void twoKeysWithoutAFrameBetweenThemTakeEffectOneAFrame() {
        BattleScreen game = newGame("\u738b\u82df");
        game.listOf(2).addElement(game.createItem(205));
        game.listOf(2).addElement(game.createItem(205));
        key(-6);
        game.menuCursor = 1; // 行囊
        key(-5);
        ShopScreen bag = game.shop;
        bag.categoryIndex = 2;
        key(-5);
        assertEquals(1, bag.focusPane);
        // Both presses are queued before a tick: in the first frame Down moves itemIndex to 1 and
        // clears painted, so Right waits at the head of the queue; it is handled only in the next
        // frame, after paint has set painted again.
        canvas.keyPressed(-2);
        canvas.keyReleased(-2);
        canvas.keyPressed(-4);
        canvas.keyReleased(-4);
        frame();
        assertEquals(1, bag.itemIndex);
        assertEquals(0, bag.lineScroll); // Right waits for the next frame
        frame();
        // The modulo allows for a one-line description, where scrolling wraps back to 0.
        assertEquals(1 % bag.descriptionLines.length, bag.lineScroll);
        key(-7);
        assertEquals(0, bag.focusPane);
    }

    @Test
    public void wearItemWearsEquipmentAndUsesUpConsumables() {
        BattleScreen game = newGame("\u738b\u82df");
        Item armor = game.createItem(800);
        int grade = armor.grade;
        // Five wears of a fresh armour cost one grade, and none of them reports the armour as used
        // up.
        for (int i = 0; i < 5; i++) {
            assertFalse(game.wearItem(armor));
        }
        assertEquals(grade - 1, armor.grade);
        armor.grade = 1; // a worn piece: its durability follows the grade
        // At grade 1 the fifth wear finishes the armour and returns true.
        for (int i = 0; i < 4; i++) {
            assertFalse(game.wearItem(armor));
        }
        assertTrue(game.wearItem(armor));
        Item potion = game.createItem(0);
        potion.grade = 1;
        Vector bag = game.listOf(0);
        bag.addElement(potion);
        // A potion with one use left returns true and leaves the bag.
        assertTrue(game.wearItem(potion));
        assertEquals(0, bag.size());
    }
}
