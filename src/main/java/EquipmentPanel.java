/*
 * Draws and drives a hero status panel that the game paints while its screen state is 20: a header
 * with name, attribute, rank, life, spirit, level and experience sits above one of three tabs
 * (stat totals with equipment bonuses, the skill list, the five equipment slots). Two more modes,
 * 8 (a skill's description and upgrade progress) and 9 (an action menu for one equipped item), sit
 * on top of that tab cycle. paintTab and handleKey both dispatch on the shared tab field, so
 * painting and input always follow the same mode. The static textLines and textOffset hold the
 * wrapped description being shown; setting textLines to null makes the next paint reload and
 * rewrap it. player, and for the stats tab frames and frameIds, must be assigned before painting;
 * release drops them.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class EquipmentPanel {
    BattleScreen game;
    /**
     * Read throughout painting and key handling with no null checks, so it must be set before the
     * panel is shown.
     */
    Fighter player = null;
    /**
     * Current mode: 0, 1 and 2 are the cycled tabs, 8 the skill detail view and 9 the item menu;
     * any other value paints nothing and ignores keys.
     */
    int tab = 0;
    /**
     * Sprite images drawn in the left half of the stats tab, together with frameIds; cleared by
     * release.
     */
    Image[] frames = null;
    int[] frameIds = null;
    /**
     * Equipped item picked from the slot tab; the target of the unequip and discard actions.
     */
    Item item = null;
    String[] menuItems = null;
    /**
     * Row index in the skill list (0 to skill count minus 1) or the slot list (0 to 4); reset to 0
     * on each tab change because each tab uses it differently.
     */
    int cursor = 0;
    /**
     * Selected entry in menuItems; reset to 0 by selectSlot before the menu opens.
     */
    int menuIndex = 0;
    /**
     * Shared by every instance. Null means the description must be reloaded and wrapped at the
     * next paint of mode 8 or 9.
     */
    static String[] textLines = null;
    /**
     * Index of the first wrapped line shown; key handlers move it by one line and wrap at both
     * ends.
     */
    static int textOffset = 0;

    public EquipmentPanel(BattleScreen game) {
        this.game = game;
    }

    /**
     * Does nothing; the panel's state is set through its fields and setItem instead.
     */
    void init() {
    }

    void paintCurrent(Graphics g) {
        // Only state 20 paints anything; in any other screen state the panel stays invisible.
        switch (game.screenState) {
            case 20:
                paintTab(g);
                break;
        }
    }

/**
 * Maps a stat type to a frame of the 23x12 icon strip, then draws the number 25 pixels to the
 * right. Types not listed (3, 8 or 9, say) keep frame 0, the same as type 10. Returns the total
 * width so callers can place markers after it; if drawNumber reports 18 pixels, the result is 25 +
 * 18 = 43.
 */
static int paintValueBox(Graphics g, int x, int y, int value, int type) {
    int width = 0;
    int frame = 0;
    // stat type -> frame in the stat icon strip
    switch (type) {
        case 1: frame = 2; break;
        case 2: frame = 4; break;
        case 4: frame = 1; break;
        case 5: frame = 3; break;
        case 6: frame = 5; break;
        case 7: frame = 6; break;
        case 10: frame = 0; break;
    }
    GameMidlet.drawTile(g, BattleScreen.goldIcon, x, y, 23, 12, frame);
    width += 25;
    width += BattleScreen.drawNumber(g, value, x + width, y + 2);
    return width;
}

/**
 * Draws "current / max" behind an icon whose frame is 0 when highlight is set and 1 otherwise. The
 * width adds up as 30 for the icon area, the current value, 6 for the separator tile (frame 10 of
 * imgLetters) and the max value; with two 12-pixel numbers it returns 30 + 12 + 6 + 12 = 60.
 */
static int paintStatRow(Graphics g, int x, int y, int max, int current, boolean highlight) {
    int width = 0;
    GameMidlet.drawTile(g, BattleScreen.goldIcon, x, y, 23, 12, highlight ? 0 : 1);
    width += 30;
    width += BattleScreen.drawNumber(g, current, x + width, y + 2);
    GameMidlet.drawTile(g, BattleScreen.imgLetters, x + width, y + 1, 6, 9, 10);
    width += 6;
    width += BattleScreen.drawNumber(g, max, x + width, y + 2);
    return width;
}

/**
 * Fills a full-width header four font lines tall. The first line holds the name, then the
 * attribute name in that attribute's colour, then the rank name 50 pixels past the end of the
 * name. The next two lines hold life with the level after it, and spirit with the experience bar
 * after it. The previous colour is restored, and the return value is the header height.
 */
int paintItemHeader(Graphics g) {
    int oldColor = g.getColor();
    int headerHeight = GameCanvas.font.getHeight() * 4;
    BattleScreen.drawPanel(g, 0, 0, game.canvas.getWidth(), headerHeight, 100, 0, 100, 255, 100, 100, 2, 2, true);
    int textX = 3;
    int textY = 3;
    g.setColor(255, 255, 255);
    String name = Fighter.loadName(player.heroId, game);
    g.drawString(name, textX, textY, 0);
    int nameWidth = GameCanvas.font.stringWidth(name);
    int attribute = Fighter.loadAttribute(player.heroId, game);
    g.setColor(AttributeType.getColor(attribute));
    g.drawString(AttributeType.getName(attribute) + "属性", textX + nameWidth + 3, textY, 0);
    g.setColor(255, 255, 255);
    g.drawString(Fighter.getRankName(Fighter.getTier(player.heroId, game)), textX + nameWidth + 50, textY, 0);
    int rowY = textY + GameCanvas.font.getHeight();
    // The returned widths place the level and experience bar 5 pixels after each stat row, so they
    // move with the digit count.
    int lifeWidth = paintStatRow(g, textX, rowY, player.maxLife, player.hp, true);
    game.drawLevel(g, player.level, textX + 5 + lifeWidth, rowY);
    rowY += GameCanvas.font.getHeight();
    int spiritWidth = paintStatRow(g, textX, rowY, player.maxSpirit, player.spirit, false);
    game.drawExpBar(g, textX + 5 + spiritWidth, rowY, player.exp, player.expToNext);
    g.setColor(oldColor);
    return headerHeight;
}

void paintEquipmentTab(Graphics g) {
    int oldColor = g.getColor();
    int lineHeight = GameCanvas.font.getHeight();
    paintItemHeader(g);
    // Integer division runs before the multiply, so on a 240-pixel screen the left panel is 240 /
    // 5 * 2 = 96 pixels wide and the right one 144.
    int leftWidth = game.canvas.getWidth() / 5 * 2;
    int rightWidth = game.canvas.getWidth() - leftWidth;
    int contentHeight = game.canvas.getHeight() - lineHeight * 4;
    int x = 0;
    int y = lineHeight * 4;
    BattleScreen.drawPanel(g, x, y, leftWidth, contentHeight, 100, 0, 100, 255, 100, 100, 2, 2, false);
    // Centres the sprite stack horizontally, clamped to 2 so a stack wider than the panel still
    // starts inside its border.
    int spriteX = (leftWidth - game.maxImageWidth(frames)) / 2;
    if (spriteX < 2) {
        spriteX = 2;
    }
    int spriteY = y + (contentHeight - game.spriteStackHeight(frames)) / 2;
    game.drawSprites(g, frames, spriteX, spriteY, true, -1, frameIds);
    int rightX = x + leftWidth;
    BattleScreen.drawPanel(g, rightX, y, rightWidth, contentHeight, 100, 0, 100, 255, 100, 100, 2, 2, false);
    int statX = rightX + 3;
    int statY = y + 3;
    int atkWidth = paintValueBox(g, statX, statY, player.totalAtk, 1);
    // Bonus is the equipped total minus the base value. An animated down or up marker plus its
    // absolute value appears only when the bonus is non-zero, so a stat with no change shows just
    // its total. The same pattern repeats for the four stats below.
    int atkBonus = player.totalAtk - player.atk;
    if (atkBonus < 0) {
        // animTick / 3 % 2 alternates frames 0 and 1, switching every three ticks.
        GameMidlet.drawTile(g, BattleScreen.imgDown, statX + 3 + atkWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(atkBonus), statX + 3 + atkWidth + 8, statY);
    } else if (atkBonus > 0) {
        GameMidlet.drawTile(g, BattleScreen.imgUp, statX + 3 + atkWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(atkBonus), statX + 3 + atkWidth + 8, statY);
    }
    // Each stat row sits 15 pixels below the previous one; five rows start at offsets 3, 18, 33,
    // 48 and 63.
    statY += 15;
    int defWidth = paintValueBox(g, statX, statY, player.totalDef, 5);
    int defBonus = player.totalDef - player.def;
    if (defBonus < 0) {
        GameMidlet.drawTile(g, BattleScreen.imgDown, statX + 3 + defWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(defBonus), statX + 3 + defWidth + 8, statY);
    } else if (defBonus > 0) {
        GameMidlet.drawTile(g, BattleScreen.imgUp, statX + 3 + defWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(defBonus), statX + 3 + defWidth + 8, statY);
    }
    statY += 15;
    int spdWidth = paintValueBox(g, statX, statY, player.totalSpd, 2);
    int spdBonus = player.totalSpd - player.spd;
    if (spdBonus < 0) {
        GameMidlet.drawTile(g, BattleScreen.imgDown, statX + 3 + spdWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(spdBonus), statX + 3 + spdWidth + 8, statY);
    } else if (spdBonus > 0) {
        GameMidlet.drawTile(g, BattleScreen.imgUp, statX + 3 + spdWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(spdBonus), statX + 3 + spdWidth + 8, statY);
    }
    statY += 15;
    int magWidth = paintValueBox(g, statX, statY, player.totalMag, 6);
    int magBonus = player.totalMag - player.mag;
    if (magBonus < 0) {
        GameMidlet.drawTile(g, BattleScreen.imgDown, statX + 3 + magWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(magBonus), statX + 3 + magWidth + 8, statY);
    } else if (magBonus > 0) {
        GameMidlet.drawTile(g, BattleScreen.imgUp, statX + 3 + magWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(magBonus), statX + 3 + magWidth + 8, statY);
    }
    statY += 15;
    int luckWidth = paintValueBox(g, statX, statY, player.totalLuck, 7);
    int luckBonus = player.totalLuck - player.luck;
    if (luckBonus < 0) {
        GameMidlet.drawTile(g, BattleScreen.imgDown, statX + 3 + luckWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(luckBonus), statX + 3 + luckWidth + 8, statY);
    } else if (luckBonus > 0) {
        GameMidlet.drawTile(g, BattleScreen.imgUp, statX + 3 + luckWidth, statY, 7, 9, BattleScreen.animTick / 3 % 2);
        BattleScreen.drawNumber(g, Math.abs(luckBonus), statX + 3 + luckWidth + 8, statY);
    }
    int labelX = statX;
    // A fixed offset of 78 puts the favoured-category label below the fifth stat row, which starts
    // at 63.
    int labelY = y + 78;
    g.setColor(255, 0, 0);
    g.drawString("擅长" + Item.getCategoryName(Fighter.getFavouredCategory(player.heroId, game)), labelX, labelY, 0);
    // The left and right side arrows are vertically centred on the screen and nudged by 0 or 1
    // pixel to animate. The right one is anchored 8 pixels, its tile width, from the edge.
    GameMidlet.drawTile(g, BattleScreen.sideArrow, x + (0 + BattleScreen.animTick / 3 % 2), game.canvas.getHeight() - 14 >> 1, 8, 14, 0);
    GameMidlet.drawTile(g, BattleScreen.sideArrow, game.canvas.getWidth() - 8 - BattleScreen.animTick / 3 % 2, game.canvas.getHeight() - 14 >> 1, 8, 14, 1);
    game.drawScrollArrows(g, true, true);
}

void paintSkillTab(Graphics g) {
    int oldColor = g.getColor();
    int rowHeight = GameCanvas.font.getHeight();
    paintItemHeader(g);
    int contentY = rowHeight * 4;
    int contentHeight = game.canvas.getHeight() - contentY;
    g.setColor(255, 255, 255);
    // The loop below reads effectSlots rows 0 to skillCount - 1, so the count must not exceed the
    // number of rows.
    int skillCount = game.countSkills(player);
    int rowY = contentY;
    BattleScreen.drawPanel(g, 0, rowY, game.canvas.getWidth(), contentHeight, 100, 0, 100, 255, 100, 100, 2, 2, false);
    if (skillCount > 0) {
        // rowsPerPage is computed but the window below uses visibleRows directly.
        int visibleRows = contentHeight / rowHeight;
        int rowsPerPage = visibleRows > skillCount ? skillCount : visibleRows;
        int firstVisible = 0;
        int lastVisible = 0;
        int offsetX = 0;
        // The window starts at row 0 until the cursor passes the first page, then scrolls so the
        // cursor stays on the bottom row. With 5 visible rows, 8 skills and cursor 6: first = 6 -
        // 4 = 2, last = min(2 + 5, 8) = 7, so rows 2 to 6 are drawn.
        if (cursor < visibleRows) {
            firstVisible = 0;
            lastVisible = firstVisible + visibleRows < skillCount ? firstVisible + visibleRows : skillCount;
        } else {
            firstVisible = cursor - (visibleRows - 1);
            lastVisible = firstVisible + visibleRows < skillCount ? firstVisible + visibleRows : skillCount;
        }
        int drawY = rowY + 3;
        for (int i = firstVisible; i < lastVisible; i++) {
            // Column 0 of a slot row is the skill type and column 1 its level; column 2,
            // experience, is read by paintUpgrade.
            int skillType = player.effectSlots[i][0];
            if (cursor == i) {
                // The cursor bobs 0 or 3 pixels sideways every six ticks and is vertically centred
                // in the row.
                g.drawImage(BattleScreen.cursorImage, (offsetX + (game.animTick / 6) % 2 * 3), drawY + (rowHeight - BattleScreen.cursorImage.getHeight()) / 2, 0);
            }
            String label = AttributeType.getLabel(skillType, this.game) + " " + game.levelName(player.effectSlots[i][1]);
            g.setColor(AttributeType.getColor(AttributeType.getGroup(skillType)));
            // Skill images and descriptions use the skill type offset by 100 as their item id;
            // paintUpgrade loads the description with the same offset.
            Image image = Item.loadImage(skillType + 100, game);
            GameMidlet.drawTile(g, image, 0 + offsetX + 30, drawY, 16, 16, Item.loadIconIndex(AttributeType.getIconIndex(skillType), game));
            g.drawString(label, 0 + offsetX + 30 + 20, drawY, 0);
            drawY += rowHeight;
        }
        // A scroll marker above the list appears only when earlier rows are hidden, and one below
        // only when later rows are hidden.
        if (firstVisible > 0) {
            GameMidlet.drawTile(g, BattleScreen.scrollArrow, game.canvas.getWidth() - 14 >> 1, rowY - 6 - (game.animTick / 6) % 2 * 2, 14, 8, 0);
        }
        if (lastVisible < skillCount) {
            GameMidlet.drawTile(g, BattleScreen.scrollArrow, game.canvas.getWidth() - 14 >> 1, rowY + contentHeight - (game.animTick / 6) % 2 * 2, 14, 8, 1);
        }
    } else {
        // With no skills the message is centred horizontally; the >> 1 applies to the whole
        // difference because subtraction binds tighter than shift.
        String message = "无特技";
        g.drawString(message, 0 + (game.canvas.getWidth() - GameCanvas.font.stringWidth(message) >> 1), rowY + 20, 0);
    }
    GameMidlet.drawTile(g, BattleScreen.sideArrow, 0 + BattleScreen.animTick / 3 % 2, game.canvas.getHeight() - 14 >> 1, 8, 14, 0);
    GameMidlet.drawTile(g, BattleScreen.sideArrow, game.canvas.getWidth() - 8 - BattleScreen.animTick / 3 % 2, game.canvas.getHeight() - 14 >> 1, 8, 14, 1);
    game.drawScrollArrows(g, true, true);
    g.setColor(oldColor);
}

void paintEquipSlots(Graphics g) {
    int oldColor = g.getColor();
    int lineHeight = GameCanvas.font.getHeight();
    paintItemHeader(g);
    int panelY = lineHeight * 4;
    int panelHeight = game.canvas.getHeight() - panelY;
    int x = 0;
    int y = lineHeight * 4;
    // Rows are drawn in the order weapon, helmet, armour, mount, ornament, one font line apart,
    // matching cursor values 0 to 4 in selectSlot.
    BattleScreen.drawPanel(g, x, y, game.canvas.getWidth(), panelHeight, 100, 0, 100, 255, 100, 100, 2, 2, false);
    g.setColor(255, 255, 255);
    int labelX = x + 20;
    int labelY = y + 3;
    String label = "武器：";
    g.drawString(label, labelX, labelY, 0);
    labelX += 5;
    // The item column starts after the measured label width plus 5 pixels. An empty slot shows the
    // no-equipment text at the same x.
    int valueX = labelX + GameCanvas.font.stringWidth("武器:");
    if (player.weapon != null) {
        GameMidlet.drawTile(g, Item.loadImage(player.weapon.itemId, this.game), valueX, labelY, 16, 16, Item.loadIconIndex(player.weapon.itemId, this.game));
        // After the 16-pixel icon comes a 2-pixel gap, then the name, 5 more pixels, then the
        // grade number. The grade is lowered by (lineHeight - 12) / 2 so a 12-pixel-high number
        // sits centred on the text line.
        valueX += 18;
        g.drawString(Item.loadName(player.weapon.itemId, this.game), valueX, labelY, 0);
        valueX += 5;
        valueX += GameCanvas.font.stringWidth(Item.loadName(player.weapon.itemId, this.game));
        BattleScreen.drawNumber(g, player.weapon.grade, valueX, labelY + (lineHeight - 12) / 2);
    } else {
        g.drawString("无装备", valueX, labelY, 0);
    }
    valueX = x + 20;
    labelY += lineHeight;
    label = "头盔：";
    g.drawString(label, valueX, labelY, 0);
    valueX += 5;
    int itemX = valueX + GameCanvas.font.stringWidth("头盔:");
    if (player.helmet != null) {
        GameMidlet.drawTile(g, Item.loadImage(player.helmet.itemId, this.game), itemX, labelY, 16, 16, Item.loadIconIndex(player.helmet.itemId, this.game));
        itemX += 18;
        g.drawString(Item.loadName(player.helmet.itemId, this.game), itemX, labelY, 0);
        itemX += 5;
        itemX += GameCanvas.font.stringWidth(Item.loadName(player.helmet.itemId, this.game));
        BattleScreen.drawNumber(g, player.helmet.grade, itemX, labelY + (lineHeight - 12) / 2);
    } else {
        g.drawString("无装备", itemX, labelY, 0);
    }
    valueX = x + 20;
    labelY += lineHeight;
    label = "铠甲：";
    g.drawString(label, valueX, labelY, 0);
    valueX += 5;
    itemX = valueX + GameCanvas.font.stringWidth("铠甲:");
    if (player.armour != null) {
        GameMidlet.drawTile(g, Item.loadImage(player.armour.itemId, this.game), itemX, labelY, 16, 16, Item.loadIconIndex(player.armour.itemId, this.game));
        itemX += 18;
        g.drawString(Item.loadName(player.armour.itemId, this.game), itemX, labelY, 0);
        itemX += 5;
        itemX += GameCanvas.font.stringWidth(Item.loadName(player.armour.itemId, this.game));
        BattleScreen.drawNumber(g, player.armour.grade, itemX, labelY + (lineHeight - 12) / 2);
    } else {
        g.drawString("无装备", itemX, labelY, 0);
    }
    valueX = x + 20;
    labelY += lineHeight;
    label = "坐骑：";
    g.drawString(label, valueX, labelY, 0);
    valueX += 5;
    itemX = valueX + GameCanvas.font.stringWidth("坐骑:");
    if (player.mount != null) {
        GameMidlet.drawTile(g, Item.loadImage(player.mount.itemId, this.game), itemX, labelY, 16, 16, Item.loadIconIndex(player.mount.itemId, this.game));
        itemX += 18;
        g.drawString(Item.loadName(player.mount.itemId, this.game), itemX, labelY, 0);
        itemX += 5;
        itemX += GameCanvas.font.stringWidth(Item.loadName(player.mount.itemId, this.game));
        BattleScreen.drawNumber(g, player.mount.grade, itemX, labelY + (lineHeight - 12) / 2);
    } else {
        g.drawString("无装备", itemX, labelY, 0);
    }
    valueX = x + 20;
    labelY += lineHeight;
    label = "饰品：";
    g.drawString(label, valueX, labelY, 0);
    valueX += 5;
    itemX = valueX + GameCanvas.font.stringWidth("饰品:");
    if (player.ornament != null) {
        GameMidlet.drawTile(g, Item.loadImage(player.ornament.itemId, this.game), itemX, labelY, 16, 16, Item.loadIconIndex(player.ornament.itemId, this.game));
        itemX += 18;
        g.drawString(Item.loadName(player.ornament.itemId, this.game), itemX, labelY, 0);
        itemX += 5;
        itemX += GameCanvas.font.stringWidth(Item.loadName(player.ornament.itemId, this.game));
        BattleScreen.drawNumber(g, player.ornament.grade, itemX, labelY + (lineHeight - 12) / 2);
    } else {
        g.drawString("无装备", itemX, labelY, 0);
    }
    // Cursor y is panelY + 3 + cursor * lineHeight, the same top as the cursor's row.
    g.drawImage(BattleScreen.cursorImage, 3 + (BattleScreen.animTick / 3 % 2), panelY + 3 + (cursor * lineHeight), 0);
    GameMidlet.drawTile(g, BattleScreen.sideArrow, x + (0 + BattleScreen.animTick / 3 % 2), game.canvas.getHeight() - 14 >> 1, 8, 14, 0);
    GameMidlet.drawTile(g, BattleScreen.sideArrow, game.canvas.getWidth() - 8 - BattleScreen.animTick / 3 % 2, game.canvas.getHeight() - 14 >> 1, 8, 14, 1);
    game.drawScrollArrows(g, true, true);
    g.setColor(oldColor);
}

void paintTab(Graphics g) {
    // Tab values outside 0, 1, 2, 8 and 9 draw nothing.
    switch (tab) {
        case 0:
            paintEquipmentTab(g);
            break;
        case 1:
            paintSkillTab(g);
            break;
        case 2:
            paintEquipSlots(g);
            break;
        case 8:
            paintUpgrade(g);
            break;
        case 9:
            paintMenu(g);
            break;
    }
}

void paintUpgrade(Graphics g) {
    int lineHeight = GameCanvas.font.getHeight();
    int panelWidth = game.canvas.getWidth() - 10;
    int panelHeight = lineHeight * 3 + 10;
    // The description panel is centred on the screen, with a 20-pixel title bar placed directly
    // above it.
    int panelX = game.canvas.getWidth() - panelWidth >> 1;
    int panelY = game.canvas.getHeight() - panelHeight >> 1;
    int titleHeight = 20;
    BattleScreen.drawPanel(g, panelX, panelY - titleHeight, panelWidth, titleHeight, 100, 0, 100, 255, 100, 100, 2, 2, true);
    BattleScreen.drawPanel(g, panelX, panelY, panelWidth, panelHeight, 100, 0, 100, 255, 100, 100, 2, 2, false);
    int oldColor = g.getColor();
    g.setColor(255, 255, 255);
    String title = "";
    // Upgrade progress appears only when the skill's group equals the hero's attribute. Level 3
    // shows the top-level text; below that it shows experience over 100 * (level + 1), e.g. level
    // 1 with 40 experience shows 40/200. Otherwise the panel says the attributes differ.
    if (AttributeType.getGroup(player.effectSlots[cursor][0]) == Fighter.loadAttribute(player.heroId, game)) {
        if (player.effectSlots[cursor][1] == 3) {
            title = "已经到顶级";
        } else {
            title = "特技经验:" + player.effectSlots[cursor][2] + "/" + (100 * (player.effectSlots[cursor][1] + 1));
        }
    } else {
        title = "属性不同无法升级";
    }
    g.drawString(title, panelX + ((panelWidth - GameCanvas.font.stringWidth(title)) / 2), panelY - titleHeight + ((titleHeight - lineHeight) / 2), 0);
    // Wrapping happens once per entry into this view; handleSkillKey nulls textLines before
    // switching to mode 8 so the selected skill's text is loaded here.
    if (textLines == null) {
        String content = Item.loadDescription(player.effectSlots[cursor][0] + 100, game);
        textLines = game.wrapText(content, game.canvas.getWidth() - 10);
        textOffset = 0;
    }
    // The left arrow appears only when the text can scroll back, and the right one only before the
    // last line. Both are centred on the panel's height and wobble 0 or 2 pixels every four ticks.
    if (textOffset > 0) {
        GameMidlet.drawTile(g, BattleScreen.sideArrow, panelX + (BattleScreen.animTick / 4) % 2 * 2, panelY + (panelHeight - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 0);
    }
    if (textOffset < textLines.length - 1) {
        GameMidlet.drawTile(g, BattleScreen.sideArrow, game.canvas.getWidth() - 8 - (BattleScreen.animTick / 4) % 2 * 2, panelY + (panelHeight - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 1);
    }
    // The panel is three lines plus 10 pixels tall, so with a 12-pixel font (46 - 3) / 12 = 3
    // lines fit. The 7 leftover pixels are split, adding 3 to each line's y to centre the block.
    int visibleCount = (panelHeight - 3) / lineHeight;
    int extraSpace = panelHeight - 3 - (visibleCount * lineHeight);
    int drawX = panelX;
    int drawY = panelY + 3;
    for (int i = 0; i < visibleCount; i++) {
        if (textOffset + i < textLines.length) {
            game.drawMarkupText(g, textLines[textOffset + i], drawX + 5, drawY + 3 + (i * lineHeight) + (extraSpace / 2));
        }
    }
    g.setColor(oldColor);
    game.drawScrollArrows(g, true, true);
}

void paintMenu(Graphics g) {
    int lineHeight = GameCanvas.font.getHeight();
    // Menu width follows the first entry's text width plus 40 pixels, and height is one line per
    // entry plus 10. The menu is centred in the area above the 40-pixel description strip at the
    // bottom.
    int panelWidth = GameCanvas.font.stringWidth(this.menuItems[0]) + 40;
    int panelHeight = lineHeight * this.menuItems.length + 10;
    int panelX = game.canvas.getWidth() - panelWidth >> 1;
    int panelY = game.canvas.getHeight() - 40 - panelHeight >> 1;
    ShopScreen.drawMenuList(g, this.menuItems, panelX, panelY, panelWidth, panelHeight, menuIndex);
    int textPanelY = game.canvas.getHeight() - 40;
    BattleScreen.drawPanel(g, 0, textPanelY, game.canvas.getWidth(), 40, 100, 0, 100, 255, 100, 100, 2, 2, true);
    // Loads and wraps the chosen item's description on first paint; resetSelection nulls textLines
    // again when the menu closes.
    if (textLines == null) {
        String content = Item.loadDescription(item.itemId, game);
        textLines = game.wrapText(content, game.canvas.getWidth() - 10);
        textOffset = 0;
    }
    if (textOffset > 0) {
        GameMidlet.drawTile(g, BattleScreen.sideArrow, 5 + (BattleScreen.animTick / 4) % 2 * 2, game.canvas.getHeight() - 40 + (40 - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 0);
    }
    if (textOffset < textLines.length - 1) {
        GameMidlet.drawTile(g, BattleScreen.sideArrow, game.canvas.getWidth() - 3 - (BattleScreen.animTick / 4) % 2 * 2, game.canvas.getHeight() - 40 + (40 - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 1);
    }
    // The strip is 40 pixels tall, so with a 12-pixel font (40 - 3) / 12 = 3 lines fit, with 1
    // spare pixel whose half rounds to 0.
    int visibleCount = (40 - 3) / lineHeight;
    int extraSpace = 40 - 3 - (visibleCount * lineHeight);
    int drawX = 5;
    int drawY = game.canvas.getHeight() - 40;
    for (int i = 0; i < visibleCount; i++) {
        if (textOffset + i < textLines.length) {
            game.drawMarkupText(g, textLines[textOffset + i], drawX + 5, drawY + 3 + (i * lineHeight) + (extraSpace / 2));
        }
    }
}

/**
 * With no list on the stats tab, both groups of four codes step the tab back or forward, wrapping
 * 0 to 2 and 2 to 0. The last group closes the whole panel.
 */
void handleTabKey(int keyCode) {
    switch (keyCode) {
        case -3:
        case -1:
        case 50:
        case 52:
            tab--;
            if (tab < 0) {
                tab = 2;
            }
            // Resetting the cursor keeps a row index from the previous tab from pointing past the
            // new tab's list.
            cursor = 0;
            break;
        case -4:
        case -2:
        case 54:
        case 56:
            tab++;
            if (tab >= 3) {
                tab = 0;
            }
            cursor = 0;
            break;
        case -6:
        case -5:
        case -7:
        case 53:
            game.closeGeneralPanel();
            break;
    }
}

/**
 * The skill count is read fresh on each key so cursor wrapping follows the current list length.
 */
void handleSkillKey(int keyCode) {
    int skillCount;
    skillCount = game.countSkills(player);
    switch (keyCode) {
        case -3:
        case 52:
            tab--;
            if (tab < 0) {
                tab = 2;
            }
            cursor = 0;
            break;
        case -4:
        case 54:
            tab++;
            if (tab >= 3) {
                tab = 0;
            }
            cursor = 0;
            break;
        case -6:
        case -5:
        case 53:
            // Confirming with no skills closes the panel instead of opening a detail view that
            // would index an empty list.
            if (skillCount <= 0) {
                game.closeGeneralPanel();
            } else {
                // Enters the detail view for the skill under the cursor; clearing textLines forces
                // paintUpgrade to load that skill's description.
                tab = 8;
                textLines = null;
            }
            break;
        case -7:
            game.closeGeneralPanel();
            break;
        case -1:
        case 50:
            // With zero skills moving does nothing, which keeps the cursor from wrapping to
            // skillCount - 1 = -1.
            if (skillCount == 0) {
            } else {
                cursor--;
                if (cursor < 0) {
                    cursor = skillCount - 1;
                }
            }
            break;
        case -2:
        case 56:
            if (skillCount == 0) {
            } else {
                cursor++;
                if (cursor >= skillCount) {
                    cursor = 0;
                }
            }
            break;
    }
}

/**
 * Builds the three-entry action menu in a fixed order and switches to mode 9. executeMenuAction
 * matches entries by text, so the labels here must stay identical to the ones it compares.
 */
void setItem(Item item) {
    this.item = item;
    Vector menu = new Vector();
    menu.addElement("卸下装备");
    menu.addElement("丢弃装备");
    menu.addElement("返回");
    menuItems = new String[menu.size()];
    menu.copyInto(menuItems);
    menu.removeAllElements();
    menu = null;
    tab = 9;
}

/**
 * Picks the item in the slot under the cursor and opens its menu. An empty slot leaves the panel
 * on tab 2 with nothing opened.
 */
void selectSlot() {
    Item slotItem = null;
    menuIndex = 0;
    switch (cursor) {
        case 0:
            slotItem = player.weapon;
            break;
        case 1:
            slotItem = player.helmet;
            break;
        case 2:
            slotItem = player.armour;
            break;
        case 3:
            slotItem = player.mount;
            break;
        case 4:
            slotItem = player.ornament;
            break;
    }
    if (slotItem != null) {
        setItem(slotItem);
    }
    slotItem = null;
}

void handleSlotKey(int keyCode) {
    // index is assigned but never read.
    int index;
    index = 0;
    switch (keyCode) {
        case -3:
        case 52:
            tab--;
            if (tab < 0) {
                tab = 2;
            }
            cursor = 0;
            break;
        case -4:
        case 54:
            tab++;
            if (tab >= 3) {
                tab = 0;
            }
            cursor = 0;
            break;
        case -7:
            game.closeGeneralPanel();
            break;
        case -6:
        case -5:
        case 53:
            selectSlot();
            break;
        case -1:
        case 50:
            // The slot cursor wraps over exactly five rows, 0 to 4, matching the rows
            // paintEquipSlots draws.
            cursor--;
            if (cursor < 0) {
                cursor = 4;
            }
            break;
        case -2:
        case 56:
            cursor++;
            if (cursor > 4) {
                cursor = 0;
            }
            break;
    }
}

// tabs 0-2 are cycled with left/right; 8 is the skill detail view, 9 the equipment menu
void handleKey(int keyCode) {
    // Modes 8 and 9 get their own handlers; each returns to its owning tab (1 and 2) when closed.
    switch (tab) {
        case 0:
            handleTabKey(keyCode);
            break;
        case 1:
            handleSkillKey(keyCode);
            break;
        case 2:
            handleSlotKey(keyCode);
            break;
        case 8:
            handleTextKey(keyCode);
            break;
        case 9:
            handleMenuKey(keyCode);
            break;
    }
}

/**
 * Leaves the item menu and returns to the slot tab. Dropping textLines makes the next description
 * view load its own text.
 */
void resetSelection() {
    menuItems = null;
    item = null;
    textLines = null;
    tab = 2;
}

/**
 * Any close key returns to the skill tab without touching cursor, so the same skill stays
 * selected.
 */
void handleTextKey(int keyCode) {
    switch (keyCode) {
        case -6:
        case -7:
        case -5:
        case 53:
            tab = 1;
            textLines = null;
            break;
        case -3:
        case 52:
            // Scrolls one wrapped line at a time and wraps around: stepping back from 0 jumps to
            // the last line and stepping past the end returns to 0. textLines must already be
            // filled by a paint.
            textOffset--;
            if (textOffset < 0) {
                textOffset = textLines.length - 1;
            }
            break;
        case -4:
        case 54:
            textOffset++;
            if (textOffset >= textLines.length) {
                textOffset = 0;
            }
            break;
    }
}

/**
 * Up and down move the menu selection with wraparound; left and right scroll the description strip
 * the same way handleTextKey does.
 */
void handleMenuKey(int keyCode) {
    switch (keyCode) {
        case -7:
            resetSelection();
            break;
        case -6:
        case -5:
        case 53:
            executeMenuAction();
            break;
        case -1:
        case 50:
            menuIndex--;
            if (menuIndex < 0) {
                menuIndex = menuItems.length - 1;
            }
            break;
        case -2:
        case 56:
            menuIndex++;
            if (menuIndex >= menuItems.length) {
                menuIndex = 0;
            }
            break;
        case -4:
        case 54:
            textOffset++;
            if (textOffset >= textLines.length) {
                textOffset = 0;
            }
            break;
        case -3:
        case 52:
            textOffset--;
            if (textOffset < 0) {
                textOffset = textLines.length - 1;
            }
            break;
    }
}

void executeMenuAction() {
    // The option is chosen by comparing its text with the labels setItem added.
    String option = menuItems[menuIndex];
    if (option.equals("返回")) {
        resetSelection();
    } else if (option.equals("卸下装备")) {
        // Each action needs two passes: while game.confirmed is false it only starts a
        // confirmation message. It acts once the flag is set, and clears the flag first so the
        // next choice asks again.
        if (!game.confirmed) {
            game.startMessage("是否确定卸下 " + Item.loadName(item.itemId, game) + " ?");
        } else {
            game.confirmed = false;
            // Categories 2 to 6 all live in the weapon slot; 7 to 10 map to helmet, armour, mount
            // and ornament. Other categories clear no slot.
            switch (Item.loadCategory(item.itemId, game)) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    player.weapon = null;
                    break;
                case 7:
                    player.helmet = null;
                    break;
                case 8:
                    player.armour = null;
                    break;
                case 9:
                    player.mount = null;
                    break;
                case 10:
                    player.ornament = null;
                    break;
            }
            // Stats are recomputed after the slot is cleared so the totals drop the item's
            // bonuses.
            player.refreshStats();
            // The unequipped item goes back into the game's list for its category; the discard
            // branch skips this step, so a discarded item is held in neither a slot nor a list.
            game.listOf(Item.loadCategory(item.itemId, game)).addElement(item);
            resetSelection();
            game.showMessage("已经卸下放回行囊", null);
        }
    } else if (option.equals("丢弃装备")) {
        if (!game.confirmed) {
            game.startMessage("是否确定丢弃 " + Item.loadName(item.itemId, game) + " ?");
        } else {
            game.confirmed = false;
            switch (Item.loadCategory(item.itemId, game)) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    player.weapon = null;
                    break;
                case 7:
                    player.helmet = null;
                    break;
                case 8:
                    player.armour = null;
                    break;
                case 9:
                    player.mount = null;
                    break;
                case 10:
                    player.ornament = null;
                    break;
            }
            player.refreshStats();
            // Selection is reset before the result message is shown, so the panel is back on the
            // slot tab behind it.
            resetSelection();
            game.showMessage("已经丢弃", null);
        }
    }
}

/**
 * Drops the hero and sprite references; player has to be set again before this panel is painted or
 * handles keys.
 */
void release() {
    this.frames = null;
    this.player = null;
    this.frameIds = null;
    System.gc();
}
}
