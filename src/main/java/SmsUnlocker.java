/*
 * Runs the SMS purchase prompts of the game. Each show method records in static fields what the
 * pending purchase is for, then opens a yes/no message through BattleScreen. answer applies the
 * outcome (gold, reviving a fighter, opening a scene or adding a fighter to the generals) and then
 * resets every pending field. The heroine unlock is answered separately, through confirmHeroine.
 * send sets BattleScreen.screenState to 83 while SmsBilling sends, then restores boxReturnState on
 * success or shows a failure message.
 */
import javax.microedition.lcdui.Graphics;

public class SmsUnlocker {

    static boolean heroineFlag = false;
    static boolean coinShortFlag = false;
    static boolean captureFlag = false;
    static Fighter pendingHero = null;
    static int pendingSlot = -1;
    static int sceneCity = -1;
    static Fighter reviveTarget = null;
    static BattleScreen game = null;

    static void showHeroineNotice() {
        heroineFlag = true;
        BattleScreen.startMessage("\u5f00\u542f\u5973\u4e3b\u89d2\u300a\u514b\u83b1\u5c14\u300b\u9700\u8981\u53d1\u9001\u4e00\u6761\u77ed\u4fe1\uff0c\u662f\u5426\u53d1\u9001\uff1f");
    }

    /**
     * The flag and BattleScreen.confirmed are cleared before sending, so a refused or failed send
     * leaves the heroine locked.
     */
    static boolean confirmHeroine() {
        heroineFlag = false;
        BattleScreen.confirmed = false;
        return send("\u5973\u4e3b\u89d2");
    }

    static void showCoinNotice() {
        coinShortFlag = true;
        BattleScreen.startMessage("\u91d1\u5e01\u4e0d\u8db3\uff01\u53d1\u9001\u4e00\u6761\u77ed\u4fe1\u53ef\u83b7\u5f975000\u91d1\u5e01\uff0c\u662f\u5426\u53d1\u9001\uff1f");
    }

    static void showReviveNotice(BattleScreen bs, Fighter f) {
        game = bs;
        reviveTarget = f;
        BattleScreen.startMessage(bs.describeUnit(f, true) + " \u5c06\u8981\u9635\u4ea1\uff0c\u53d1\u9001\u4e00\u6761\u77ed\u4fe1\u53ef\u4ee5\u590d\u6d3b\uff0c\u662f\u5426\u53d1\u9001\uff1f");
    }

    static void showSceneNotice(int city) {
        sceneCity = city;
        BattleScreen.startMessage("\u6b64\u5730\u5c1a\u672a\u5f00\u653e\uff0c\u53d1\u9001\u4e00\u6761\u77ed\u4fe1\u53ef\u4ee5\u5f00\u542f\uff0c\u662f\u5426\u53d1\u9001\uff1f");
    }

    static void showCaptureNotice(BattleScreen bs, Fighter f, int slot) {
        game = bs;
        captureFlag = true;
        pendingHero = f;
        pendingSlot = slot;
        BattleScreen.startMessage("\u53d1\u9001\u4e00\u6761\u77ed\u4fe1\u53ef\u4ee5\u6536\u670d " + bs.describeUnit(f, true) + " \uff0c\u662f\u5426\u53d1\u9001\uff1f");
    }

    // true while a notice of the game (not the main menu's heroine) waits for its answer
    static boolean isPending() {
        return coinShortFlag || captureFlag || reviveTarget != null || sceneCity != -1;
    }

    static void answer(boolean yes) {
        // send runs only on yes, so a no counts as unpaid without sending anything; a single send
        // settles whichever notices are pending.
        boolean paid = yes && send("");
        if (coinShortFlag && paid) {
            BattleScreen.gold += 5000;
        }
        if (reviveTarget != null) {
            if (paid) {
                reviveTarget.alive = true;
                reviveTarget.hp = reviveTarget.maxLife;
                reviveTarget.resetState();
            } else {
                // Without payment the fighter dies after all.
                reviveTarget.die();
            }
        }
        if (sceneCity != -1) {
            if (paid) {
                // City 25 opens flag 0 and city 27 opens flag 1; any other city, 30 for example,
                // opens flag 2.
                BattleScreen.stateFlags[sceneCity == 25 ? 0 : sceneCity == 27 ? 1 : 2] = 1;
            }
            // The map's movement stops and its speed is reset whether or not the scene was paid
            // for.
            if (MapScreen.instance != null) {
                MapScreen.instance.moving = false;
                MapScreen.instance.speed = 6;
            }
        }
        if (captureFlag && paid && pendingHero != null) {
            pendingHero.hp = pendingHero.maxLife;
            pendingHero.alive = true;
            pendingHero.resetState();
            game.generals.addElement(pendingHero);
        }
        // Everything is reset after each answer, so a later answer cannot apply the same purchase
        // twice.
        coinShortFlag = false;
        captureFlag = false;
        pendingHero = null;
        pendingSlot = -1;
        reviveTarget = null;
        sceneCity = -1;
    }

    // shows the waiting box, sends through the operator and tells a refusal
    static boolean send(String what) {
        BattleScreen.screenState = 83;
        boolean paid = SmsBilling.send(what);
        if (!paid) {
            BattleScreen.showMessage("\u77ed\u4fe1\u53d1\u9001\u5931\u8d25\uff0c\u672a\u80fd\u5f00\u901a\uff01", null);
        } else {
            BattleScreen.screenState = BattleScreen.boxReturnState;
        }
        return paid;
    }

    static void drawWaitingBox(Graphics g) {
        String text = "\u6b63\u5728\u53d1\u9001\u77ed\u4fe1\uff0c\u8bf7\u7a0d\u5019\u2026\u2026";
        int w = GameCanvas.font.stringWidth(text) + 20;
        int h = GameCanvas.font.getHeight() + 16;
        // Subtraction binds before the shift, so this centres the box: on a 176-pixel screen a
        // 140-pixel box gets x = 18, leaving 10 pixels of padding around the text.
        int x = BattleScreen.canvas.getWidth() - w >> 1;
        int y = BattleScreen.canvas.getHeight() - h >> 1;
        BattleScreen.drawPanel(g, x, y, w, h, 0, 0, 100, -1, -1, 255, 3, 2, true);
        g.setColor(255, 255, 255);
        g.drawString(text, x + 10, y + 8, 0);
    }
}
