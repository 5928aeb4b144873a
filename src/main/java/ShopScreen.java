/*
 * Runs the shop screen: a five-entry main menu leads to buying from fixed item-id ranges, selling
 * or browsing the party's carried items, a paid full heal, and a per-item popup for discarding,
 * repairing, equipping or using. Keys enter through dispatchKey and painting through
 * drawCurrentScreen, and both switch on screenState, so each state pairs one input handler with
 * one painter. All modes share categoryIndex, focusPane, itemIndex, lineScroll and the cached
 * descriptionLines. Any move that changes the selection nulls descriptionLines so that the next
 * paint rewraps the text and resets lineScroll. Gold changes and discards run only on a confirm
 * press made while BattleScreen.confirmed is true; otherwise the press just opens a prompt.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** 商店/仓库/修理界面 */
public class ShopScreen {

    /** 游戏主对象 */
    BattleScreen game;

    /** 画布 */
    GameCanvas display;

    /** 菜单光标 */
    int cursor = 0;

    /** 菜单类型 */
    int menuType = 0;

    /** 类别列表（物品类别ID） */
    int[] categoryIds = null;

    /** 当前类别索引 */
    int categoryIndex;

    /** 焦点面板：0-类别,1-物品 */
    int focusPane;

    /** 物品索引 */
    int itemIndex;

    /** 进入各模式时清零的索引 */
    int detailIndex;

    /** 当前屏幕状态 */
    int screenState;

    /** 状态 0：商店主菜单 */
    final int stateNone = 0;

    /** 状态 1：购买装备 */
    final int stateCategories = 1;

    /** 状态 2：购买道具 */
    final int stateItems = 2;

    /** 状态 4：卖出物品 */
    final int stateBuy = 4;

    /** 状态 5：浏览行囊 */
    final int stateMenu = 5;

    /** 状态 6：物品操作菜单 */
    final int stateSell = 6;

    /** 状态值 7 */
    final int stateAction = 7;

    /** 操作菜单选项（丢弃/修理/取消等） */
    String[] menuOptions = null;

    /** 当前选中物品 */
    Item selectedItem = null;

    /** 描述行文本 */
    String[] descriptionLines = null;

    /** 描述行滚动偏移 */
    int lineScroll = 0;

    /**
     * 构造商店屏幕
     * @param game 游戏主对象
     * @param canvas 画布
     * @param opener 菜单类型（menuType）
     */
    public ShopScreen(BattleScreen game, GameCanvas canvas, int opener) {
        // Starts in state 0, the main menu, with the cursor on its first entry; the opener value
        // is kept in menuType.
        this.game = game;
        this.display = canvas;
        menuType = opener;
        screenState = 0;
        cursor = 0;
    }

    /** 返回到行囊列表状态 */
    void returnToList() {
        // Drops the popup's options and chosen item and goes back to state 5, the carried-items
        // list. focusPane, categoryIndex and itemIndex are left as they were, so the list reopens
        // on the same category and row.
        menuOptions = null;
        selectedItem = null;
        screenState = stateMenu;
    }

    /**
     * 打开物品操作菜单
     * @param item 选中的物品
     */
    void openItemMenu(Item item) {
        // Collects the options that apply to this item in a Vector and copies them into
        // menuOptions. executeAction later matches the chosen entry by its label text.
        menuOptions = null;
        selectedItem = item;
        Vector options = new Vector();
        // Equipping is offered only for equipment whose grade is above zero; grade zero is what
        // drawItemList shows with the broken mark.
        if (item.grade > 0 && Item.isEquipment(item.itemId, game)) {
            options.addElement("给予装备");
        }

        // Repair is offered for every equipment item, whatever its grade.
        if (Item.isEquipment(item.itemId, game)) {
            options.addElement("修理装备");
        }

        // Use is offered only for consumables with a positive grade.
        if (item.grade > 0 && Item.isConsumable(item.itemId, game)) {
            options.addElement("给予使用");
        }

        // Discard and cancel are always added last, so the popup has at least two rows; for
        // example, a grade-0 weapon gets repair, discard and cancel.
        options.addElement("丢弃");
        options.addElement("取消");
        menuOptions = new String[options.size()];
        options.copyInto(menuOptions);
        options.removeAllElements();
        // The cursor restarts at 0 because the previous menu may have had more rows than this one.
        cursor = 0;
        options = null;
        // State 6 sends keys to handleActionKey and paints the popup over the carried-items view.
        screenState = stateSell;
        descriptionLines = null;
    }

    /** 进入行囊浏览模式 */
    void enterSellMode() {
        // Sets up the carried-items browser over all eleven categories 0 to 10 and clears every
        // selection index. Nulling descriptionLines makes the painter wrap the first description
        // again once the item pane gets focus.
        cursor = 0;
        categoryIndex = 0;
        focusPane = 0;
        itemIndex = 0;
        detailIndex = 0;
        categoryIds = new int[11];
        for (int i = 0; i < categoryIds.length; i++) {
            categoryIds[i] = i;
        }

        descriptionLines = null;
        screenState = stateMenu;
    }

    /** 进入卖出模式 */
    void enterBuyMode() {
        // Reached from main-menu entry 2. It does the same setup over categories 0 to 10 but ends
        // in state 4, which handleSellKey serves and which drawCategoryView titles with the sell
        // prefix.
        cursor = 0;
        categoryIndex = 0;
        focusPane = 0;
        itemIndex = 0;
        detailIndex = 0;
        categoryIds = new int[11];
        for (int i = 0; i < categoryIds.length; i++) {
            categoryIds[i] = i;
        }

        descriptionLines = null;
        screenState = stateBuy;
    }

    /** 进入购买装备模式（类别 2 到 10） */
    void enterCategoryMode() {
        // Reached from main-menu entry 0. The strip holds categories 2 to 10, so strip index 0
        // maps to category 2 and index 8 maps to category 10.
        cursor = 0;
        categoryIndex = 0;
        focusPane = 0;
        itemIndex = 0;
        detailIndex = 0;
        categoryIds = new int[9];
        for (int i = 0; i < categoryIds.length; i++) {
            categoryIds[i] = i + 2;
        }

        descriptionLines = null;
        screenState = stateCategories;
    }

    /** 进入购买道具模式（类别 0 和 1） */
    void enterConfirmMode() {
        // Reached from main-menu entry 1. The strip holds only categories 0 and 1, so LEFT and
        // RIGHT just toggle between them.
        cursor = 0;
        categoryIndex = 0;
        focusPane = 0;
        itemIndex = 0;
        detailIndex = 0;
        categoryIds = new int[2];
        categoryIds[0] = 0;
        categoryIds[1] = 1;
        descriptionLines = null;
        screenState = stateItems;
    }

    /**
     * 绘制头部面板（金币显示）
     * @param g 画笔
     */
    static void drawHeader(Graphics g) {
        // Draws a 60 by 15 gold box in the top-left corner. The list views start their strip at
        // y=15 so that it sits just below this box.
        BattleScreen.drawPanel(g, 0, 0, 60, 15, 0, 0, 100, -1, -1, 255, 5, 2, false);
        g.drawImage(BattleScreen.imgMoney, 3, 3, 0);
        BattleScreen.drawNumber(g, BattleScreen.gold, 10, 3);
    }

    /** 绘制主菜单界面 */
    void drawMainMenu(Graphics g) {
        // The panel is twice the width of a four-character label and tall enough for five rows
        // plus 10 pixels of padding, then centred. Minus binds tighter than >>, so a 240-wide
        // canvas and a 128-wide menu give x=(240-128)/2=56.
        game.paintBackgroundTiles(g);
        drawHeader(g);

        String longestLabel = "修理装备";
        int menuWidth = GameCanvas.font.stringWidth(longestLabel) * 2;
        int itemHeight = GameCanvas.font.getHeight();
        String[] items = {
            "购买装备",
            "购买道具",
            "卖出物品",
            "退出商店",
            "生命恢复"
        };
        int menuHeight = items.length * itemHeight + 10;
        int menuX = BattleScreen.canvas.getWidth() - menuWidth >> 1;
        int menuY = BattleScreen.canvas.getHeight() - menuHeight >> 1;
        // The label order must match the cursor cases in handleMainKey: 0 buy equipment, 1 buy
        // items, 2 sell, 3 leave, 4 heal.
        drawMenuList(g, items, menuX, menuY, menuWidth, menuHeight, cursor);
        items = null;
        BattleScreen.drawScrollArrows(g, true, true);
    }

    /**
     * 绘制菜单列表
     * @param g 画笔
     * @param items 选项标签
     * @param x 左上角X
     * @param y 左上角Y
     * @param w 宽度
     * @param h 高度
     * @param selected 当前选中索引
     */
    static void drawMenuList(Graphics g, String[] items, int x, int y, int w, int h,
            int selected) {
        // Draws the panel, then each label 30 pixels in from the left on rows one font height
        // apart. This leaves room for the cursor image at x+5.
        BattleScreen.drawPanel(g, x, y, w, h, 0, 0, 100, -1, -1, 255, 5, 3, true);
        int oldColor = g.getColor();
        g.setColor(255, 255, 255);
        int itemHeight = GameCanvas.font.getHeight();
        for (int i = 0; i < items.length; i++) {
            g.drawString(items[i], x + 30, y + 5 + i * itemHeight, 0);
        }

        // animTick/6%2 is 0 or 1, so the cursor shifts 2 pixels every 6 ticks. It is drawn on row
        // selected, which the caller must keep within items.
        g.drawImage(BattleScreen.cursorImage,
                x + 5 + BattleScreen.animTick / 6 % 2 * 2, y + 5 + selected * itemHeight,
                0);
        // Restores the caller's colour so later drawing does not inherit white.
        g.setColor(oldColor);
    }

    /**
     * 处理主菜单输入
     * @param action 按键动作
     */
    void handleMainKey(int action) {
        // The right soft key leaves the shop. The confirm keys act on the entry under the cursor,
        // and DOWN or UP wrap through the five entries.
        switch (action) {
        case -7: // 右软键
            closeShop();
            break;

        case -6:
        case -5:
        case 53: // 确定
            switch (cursor) {
            case 0: {
                enterCategoryMode();
                break;
            }

            case 1: {
                enterConfirmMode();
                break;
            }

            case 2: {
                enterBuyMode();
                break;
            }

            case 3: {
                closeShop();
                break;
            }

            case 4: {
                // The first press only opens the prompt. The heal runs on a press made while
                // confirmed is true, and the flag is cleared first so that the next paid action
                // asks again.
                if (!BattleScreen.confirmed) {
                    BattleScreen.startMessage("队伍生命全部恢复，收费500金币，是否确定");
                    break;
                }

                BattleScreen.confirmed = false;
                // The 500 fee is checked in long arithmetic before gold is touched. With 400 gold
                // the result is -100, so nothing is charged and the coin notice is shown instead;
                // with 900 gold, 400 is left.
                long remaining = BattleScreen.gold - 500L;
                if (remaining < 0L) {
                    SmsUnlocker.showCoinNotice();
                    BattleScreen.alertPending = true;
                } else {
                    BattleScreen.gold = remaining;
                    game.restoreGenerals();
                    BattleScreen.showMessage("队伍已经恢复到最佳状态", null);
                    BattleScreen.alertPending = true;
                }
                break;
            }
            }
            break;

        case -2: // DOWN
        case 56: {
            cursor++;
            // The bound 5 here and the wrap to 4 below match the five labels in drawMainMenu, so
            // change them together.
            if (cursor >= 5) {
                cursor = 0;
            }
            break;
        }

        case -1: // UP
        case 50: {
            cursor--;
            if (cursor < 0) {
                cursor = 4;
            }
            break;
        }
        }
    }

    /**
     * 处理购买界面输入
     * @param action 按键动作
     */
    void handleBuyKey(int action) {
        // Serves both buy states, 1 and 2. With focusPane 0 the keys move along the category
        // strip; with focusPane 1 they move through the id list that Item.buildIdRange gives for
        // the selected category.
        switch (action) {
        case -7:
            // Back from the strip returns to the main menu with the cursor reset. Back from the
            // list returns focus to the strip and drops the cached description.
            if (focusPane == 0) {
                screenState = stateNone;
                cursor = 0;
            } else if (focusPane == 1) {
                focusPane = 0;
                itemIndex = 0;
                descriptionLines = null;
            }
            break;

        case -6:
        case -5:
        case 53: {
            int[] ids;
            // Confirm on the strip only moves focus into the list, starting at its first id.
            if (focusPane == 0) {
                focusPane = 1;
                itemIndex = 0;
            } else if (focusPane == 1) {
                // The id list is built from the category again on each press rather than stored,
                // and a null result leaves everything unchanged.
                ids = Item.buildIdRange(categoryIds[categoryIndex]);
                if (ids == null) {
                    return;
                }

                int itemId = ids[itemIndex];
                // The first confirm shows the name and price. The purchase happens only on a press
                // made while confirmed is true.
                if (!BattleScreen.confirmed) {
                    BattleScreen.startMessage("是否确定购买 "
                            + Item.loadName(itemId, game) + " ? 价格 "
                            + Item.loadValue(itemId, game) + " 金币!");

                    ids = null;
                } else {
                    BattleScreen.confirmed = false;
                    int price = Item.loadValue(itemId, game);
                    // Gold stays untouched when the price exceeds it, for example 80 gold against
                    // a price of 120.
                    if (BattleScreen.gold - price < 0L) {
                        SmsUnlocker.showCoinNotice();
                        return;
                    }

                    BattleScreen.gold -= price;
                    // The new item goes into the carried list chosen by Item.loadCategory for its
                    // id, and the success alert follows.
                    game.listOf(Item.loadCategory(itemId, game)).addElement(game.createItem(itemId));
                    game.showAlert("购买成功！已经放入行囊", null);
                }
            }
            break;
        }

        case -4: // RIGHT
        case 54: {
            if (focusPane == 0) {
                categoryIndex++;
                if (categoryIndex >= categoryIds.length) {
                    categoryIndex = 0;
                }
            } else if (focusPane == 1) {
                lineScroll++;
                if (lineScroll >= descriptionLines.length) {
                    lineScroll = 0;
                }
            }
            break;
        }

        case -3: // LEFT
        case 52: {
            if (focusPane == 0) {
                categoryIndex--;
                if (categoryIndex < 0) {
                    categoryIndex = categoryIds.length - 1;
                }
            } else if (focusPane == 1) {
                lineScroll--;
                if (lineScroll < 0) {
                    lineScroll = descriptionLines.length - 1;
                }
            }
            break;
        }

        case -2: // DOWN
        case 56: {
            if (focusPane == 1) {
                // Moving the selection drops the cached description, so the painter wraps the new
                // item's text and resets lineScroll.
                descriptionLines = null;
                int[] ids = Item.buildIdRange(categoryIds[categoryIndex]);
                if (ids == null) {
                    return;
                }

                itemIndex++;
                // Wraps at the end of the id array: with 6 ids, DOWN from index 5 returns to 0.
                if (itemIndex >= ids.length) {
                    itemIndex = 0;
                }
            }
            break;
        }

        case -1: // UP
        case 50: {
            if (focusPane == 1) {
                descriptionLines = null;
                int[] ids = Item.buildIdRange(categoryIds[categoryIndex]);
                if (ids == null) {
                    return;
                }

                itemIndex--;
                if (itemIndex < 0) {
                    itemIndex = ids.length - 1;
                }
            }
            break;
        }
        }
    }

    /**
     * 计算卖出价格
     * @param item 待卖物品
     * @return 计算后的价格
     */
    int sellPrice(Item item) {
        // Ids from 200 up sell at a flat 500. Other items pay half their value, spread over the
        // maximum grade and scaled by the current grade, with integer division at each step.
        if (item.itemId >= 200) {
            return 500;
        } else {
            int baseItemId = item.itemId;
            int grade = item.grade;
            int price = Item.loadValue(baseItemId, game);
            int level = Item.loadMaxGrade(baseItemId, game);
            // Example: value 1000, maximum grade 5, grade 3 gives 1000/2=500, 500/5=100 and
            // 100*3=300. A grade-0 item gives 0, which is raised to the floor of 10.
            int sellPrice = price / 2 / level * grade;
            if (sellPrice < 10) {
                sellPrice = 10;
            }

            return sellPrice;
        }
    }

    /**
     * 处理行囊界面输入
     * @param action 按键动作
     */
    void handleListKey(int action) {
        // Handles keys for state 5, the carried-items browser. It works on the Vectors from
        // game.listOf, so every index points into the live lists.
        switch (action) {
        case -7:
            // Back from the strip closes the whole shop, unlike the buy and sell states, which
            // return to the main menu. Back from the list refocuses the strip, and back from pane
            // 2 returns to pane 1.
            if (focusPane == 0) {
                closeShop();
                cursor = 0;
            } else if (focusPane == 1) {
                focusPane = 0;
                itemIndex = 0;
                descriptionLines = null;
            } else if (focusPane == 2) {
                focusPane = 1;
            }
            break;

        case -6:
        case -5:
        case 53:
            if (focusPane == 0) {
                int category = categoryIds[categoryIndex];
                Vector v = game.listOf(category);
                // A missing or empty category keeps focus on the strip, so the list pane never
                // opens with nothing to index.
                if (v == null || v.size() <= 0) {
                    v = null;
                    return;
                }

                focusPane = 1;
                itemIndex = 0;
                v = null;
            } else if (focusPane == 1) {
                int category = categoryIds[categoryIndex];
                Vector v = game.listOf(category);
                // elementAt returns the stored Item itself. The popup's later discard or repair
                // therefore acts on the entry in the list.
                Item selected = (Item)v.elementAt(itemIndex);
                v = null;
                openItemMenu(selected);
                selected = null;
            }
            break;

        case -4: // RIGHT
        case 54:
            if (focusPane == 0) {
                categoryIndex++;
                if (categoryIndex >= categoryIds.length) {
                    categoryIndex = 0;
                }
            } else if (focusPane == 1) {
                lineScroll++;
                if (lineScroll >= descriptionLines.length) {
                    lineScroll = 0;
                }
            }
            break;

        case -3: // LEFT
        case 52:
            if (focusPane == 0) {
                categoryIndex--;
                if (categoryIndex < 0) {
                    categoryIndex = categoryIds.length - 1;
                }
            } else if (focusPane == 1) {
                lineScroll--;
                if (lineScroll < 0) {
                    lineScroll = descriptionLines.length - 1;
                }
            }
            break;

        case -2: // DOWN
        case 56:
            if (focusPane == 1) {
                descriptionLines = null;
                Vector v = game.listOf(categoryIds[categoryIndex]);
                // A null list and an empty list both return before itemIndex changes, so it is
                // never wrapped against a size of zero.
                if (v == null) {
                    v = null;
                    return;
                }

                int size = v.size();
                if (size <= 0) {
                    v = null;
                    return;
                }

                // Wraps past the last carried item: with 3 items, DOWN from row 2 returns to row
                // 0.
                itemIndex++;
                if (itemIndex >= size) {
                    itemIndex = 0;
                }

                v = null;
            }
            break;

        case -1: // UP
        case 50:
            if (focusPane == 1) {
                descriptionLines = null;
                Vector v = game.listOf(categoryIds[categoryIndex]);
                if (v == null) {
                    v = null;
                    return;
                }

                int size = v.size();
                if (size <= 0) {
                    v = null;
                    return;
                }

                itemIndex--;
                if (itemIndex < 0) {
                    // UP from row 0 jumps to the last row, size-1.
                    itemIndex = size - 1;
                }

                v = null;
            }
            break;
        }
    }

    /**
     * 处理物品操作菜单输入
     * @param action 按键动作
     */
    void handleActionKey(int action) {
        // Popup input: back returns to the list, confirm runs the highlighted option, and DOWN or
        // UP wrap through menuOptions, whose length depends on the item.
        switch (action) {
        case -7:
            returnToList();
            break;

        case -6:
        case -5:
        case 53:
            executeAction();
            break;

        case -2: // DOWN
        case 56:
            cursor++;
            if (cursor >= menuOptions.length) {
                cursor = 0;
            }
            break;

        case -1: // UP
        case 50:
            cursor--;
            if (cursor < 0) {
                cursor = menuOptions.length - 1;
            }
            break;
        }
    }

    /**
     * 从当前类别列表中移除指定物品
     * @param item 要移除的物品
     * @return 当前类别剩余数量
     */
    int removeFromList(Item item) {
        // Removes the element from the list of the category shown on the strip and returns how
        // many remain. executeAction uses that count to decide whether the list pane can keep
        // focus.
        int category = categoryIds[categoryIndex];
        Vector v = game.listOf(category);
        v.removeElement(item);
        return v.size();
    }

    /**
     * 执行行动菜单选项
     */
    void executeAction() {
        // Options are matched by label text, so these strings must equal the ones added in
        // openItemMenu.
        String selected = menuOptions[cursor];
        int itemId;
        if (selected.equals("丢弃")) {
            // As with buying, the first press only asks, and the discard happens on a press made
            // while confirmed is true.
            if (!BattleScreen.confirmed) {
                BattleScreen.startMessage("是否确定丢弃 "
                        + Item.loadName(selectedItem.itemId, game) + " ?");

                selected = null;
            } else {
                BattleScreen.confirmed = false;
                // If items remain, the selection steps up one row, clamped at 0, so it stays on an
                // existing entry; discarding row 2 of 3 leaves row 1. An emptied list sends focus
                // back to the strip.
                int size = removeFromList(selectedItem);
                if (size > 0) {
                    itemIndex--;
                    if (itemIndex < 0) {
                        itemIndex = 0;
                    }

                    returnToList();
                    descriptionLines = null;
                } else {
                    returnToList();
                    focusPane = 0;
                    itemIndex = 0;
                    descriptionLines = null;
                }

                selected = null;
                BattleScreen.showMessage("已经丢弃", null);
            }
        } else if (selected.equals("修理装备")) {
            // Repair charges for each missing grade. Value 1000 with maximum grade 5 gives
            // unitPrice 1000/5/2=100, so a grade-2 item costs (5-2)*100=300. The floor of 100
            // applies even when no grade is missing.
            itemId = selectedItem.itemId;
            int price = Item.loadValue(itemId, game);
            int level = Item.loadMaxGrade(itemId, game);
            int unitPrice = price / level / 2;
            int cost = (level - selectedItem.grade) * unitPrice;
            if (cost < 100) {
                cost = 100;
            }

            if (!BattleScreen.confirmed) {
                BattleScreen.startMessage("完全修理此装备需要" + cost + "金币，是否确定？");

                selected = null;
            } else {
                BattleScreen.confirmed = false;
                // When gold is short, the item, the popup and the state all stay as they are.
                if (BattleScreen.gold - cost < 0L) {
                    SmsUnlocker.showCoinNotice();
                    selected = null;
                } else {
                    BattleScreen.gold -= cost;
                    // Sets the grade to the item's maximum. Because selectedItem is the object
                    // stored in the list, the list row shows the new grade at once.
                    selectedItem.grade = Item.loadMaxGrade(selectedItem.itemId, game);
                    BattleScreen.showMessage("已经完全修复！", null);
                    returnToList();
                    selected = null;
                }
            }
        } else if (selected.equals("取消")) {
            returnToList();
        } else if (selected.equals("给予装备")) {
            // Equipping is handed to game.openEquipScreen, and no state changes here.
            game.openEquipScreen();
        } else if (selected.equals("给予使用")) {
            itemId = selectedItem.itemId;
            Item.loadCategory(itemId, game);
            // Ids 18 to 22 are the town teleport scrolls named in the messages below. Each one is
            // refused while rightUnit is set, or before its town is flagged in visitedTowns at
            // index id minus 18.
            if (selectedItem.itemId == 18 || selectedItem.itemId == 19
                    || selectedItem.itemId == 20 || selectedItem.itemId == 21
                    || selectedItem.itemId == 22) {
                if (game.rightUnit != null) {
                    BattleScreen.showMessage("瞬移卷不能在战斗中使用！", null);
                    selected = null;
                    return;
                }

                if (selectedItem.itemId == 18 && !BattleScreen.visitedTowns[0]) {
                    BattleScreen.showMessage("还未到达过樊城，暂时还不能使用樊城瞬移卷！", null);
                    selected = null;
                    return;
                }

                if (selectedItem.itemId == 19 && !BattleScreen.visitedTowns[1]) {
                    BattleScreen.showMessage("还未到达过宛城，暂时还不能使用宛城瞬移卷！", null);
                    selected = null;
                    return;
                }

                if (selectedItem.itemId == 20 && !BattleScreen.visitedTowns[2]) {
                    BattleScreen.showMessage("还未到达过许昌，暂时还不能使用许昌瞬移卷！", null);
                    selected = null;
                    return;
                }

                if (selectedItem.itemId == 21 && !BattleScreen.visitedTowns[3]) {
                    BattleScreen.showMessage("还未到达过成都，暂时还不能使用成都瞬移卷！", null);
                    selected = null;
                    return;
                }

                if (selectedItem.itemId == 22 && !BattleScreen.visitedTowns[4]) {
                    BattleScreen.showMessage("还未到达过洛阳，暂时还不能使用洛阳瞬移卷！", null);
                    selected = null;
                    return;
                }

                // Only a press made while confirmed is true goes on to use the scroll; the first
                // press shows the prompt.
                if (!BattleScreen.confirmed) {
                    BattleScreen.startMessage("是否确定使用 "
                            + Item.loadName(itemId, game) + " ?");

                    selected = null;
                } else {
                    BattleScreen.confirmed = false;
                    // The id is saved before wearItem because the switch below picks the
                    // destination from it, and returnToList clears selectedItem.
                    int usedId = selectedItem.itemId;
                    // When wearItem returns true, the remaining count of the item's category
                    // decides the focus. An empty list returns to the strip; otherwise the row
                    // steps up one, clamped at 0.
                    if (game.wearItem(selectedItem)) {
                        Vector v = game.listOf(Item.loadCategory(selectedItem.itemId,
                                game));
                        int size = v.size();
                        v = null;
                        if (size <= 0) {
                            returnToList();
                            focusPane = 0;
                            itemIndex = 0;
                            descriptionLines = null;
                        } else {
                            itemIndex--;
                            if (itemIndex < 0) {
                                itemIndex = 0;
                            }
                        }
                    }

                    // Returns to the list in every case. MapScreen resources are released before
                    // the scene switch below.
                    returnToList();
                    int destX = 0;
                    int destY = 0;
                    if (MapScreen.instance != null) {
                        MapScreen.instance.releaseResources();
                    }

                    // Each scroll enters its scene at tile coordinates multiplied by the tile size
                    // and records the town in currentCity. Scroll 18, for instance, lands at pixel
                    // (23*tileWidth, 4*tileHeight).
                    switch (usedId) {
                    case 18: {
                        destX = 23 * BattleScreen.tileWidth;
                        destY = 4 * BattleScreen.tileHeight;
                        game.enterScene(1, destX, destY, -1);
                        game.currentCity = 0;
                        break;
                    }

                    case 19: {
                        destX = 4 * BattleScreen.tileWidth;
                        destY = 3 * BattleScreen.tileHeight;
                        game.enterScene(18, destX, destY, 2);
                        game.currentCity = 6;
                        break;
                    }

                    case 20: {
                        destX = 2 * BattleScreen.tileWidth;
                        destY = 22 * BattleScreen.tileHeight;
                        game.enterScene(30, destX, destY, 1);
                        game.currentCity = 11;
                        break;
                    }

                    case 21: {
                        destX = 23 * BattleScreen.tileWidth;
                        destY = 20 * BattleScreen.tileHeight;
                        game.enterScene(45, destX, destY, 0);
                        game.currentCity = 18;
                        break;
                    }

                    case 22: {
                        destX = 5 * BattleScreen.tileWidth;
                        destY = 3 * BattleScreen.tileHeight;
                        game.enterScene(58, destX, destY, 2);
                        game.currentCity = 21;
                        break;
                    }
                    }

                    // After the scene change, the player's col and row are copied from cameraX and
                    // cameraY, and then setStateReady and queueText run. The return keeps the rest
                    // of the shop logic from running after the teleport.
                    game.player.col = game.cameraX;
                    game.player.row = game.cameraY;
                    BattleScreen.setStateReady();
                    game.queueText(game.currentScene);
                    return;
                }
            } else {
                // Among the other consumables, id 9 is refused with the key message and all others
                // open the game's detail screen.
                if (selectedItem.itemId == 9) {
                    BattleScreen.showMessage("钥匙只能在开启宝箱时使用", null);
                    selected = null;
                } else {
                    game.openDetailScreen();
                }
            }
        }
    }

    /**
     * 分发按键到当前状态对应的处理函数
     * @param action 按键动作
     */
    void dispatchKey(int action) {
        // States 1 and 2 share one handler because they differ only in the categories on the
        // strip. Any state value without a case ignores the key.
        switch (screenState) {
        case 0:
            handleMainKey(action);
            break;

        case 1:
            handleBuyKey(action);
            break;

        case 2:
            handleBuyKey(action);
            break;

        case 4:
            handleSellKey(action);
            break;

        case 5:
            handleListKey(action);
            break;

        case 6:
            handleActionKey(action);
        }
    }

    /** 关闭商店并恢复游戏 */
    void closeShop() {
        // With no message showing, the previous scene is popped. Otherwise the pending message is
        // cleared and the scene refreshed.
        if (BattleScreen.currentMessage == null) {
            BattleScreen.popScene();
        } else {
            game.clearPending(BattleScreen.currentMessage);
            game.refreshScene();
        }

        // Clearing game.shop drops the game's reference to this screen, so callers should not use
        // the shop after closeShop returns.
        game.shop.tick();
        game.shop = null;
    }

    /**
     * An empty hook; closeShop calls it just before game.shop is cleared.
     */
    void tick() {
    }

    /** 绘制购买道具界面 */
    void drawBuyView(Graphics g) {
        // The painter for state 2. Both buy states share drawItemDetail, and the strip contents
        // set them apart.
        drawItemDetail(g);
    }

    /** 绘制购买装备界面 */
    void drawSellView(Graphics g) {
        // The painter for state 1, which uses the same layout as state 2.
        drawItemDetail(g);
    }

    /** 绘制行囊/卖出界面 */
    void drawCategoryView(Graphics g) {
        // Paints states 4 and 5. The layout is the gold header, a 20-high category strip at y=15,
        // the carried list below it, and a 40-high bottom bar holding either the category title or
        // the selected item's description.
        int x = 0;
        int screenWidth = display.getWidth();
        int oldColor = g.getColor();
        game.paintBackgroundTiles(g);
        int categorySectionHeight = 20;
        drawHeader(g);
        int y = 15;
        BattleScreen.drawPanel(g, x, y, display.getWidth(), categorySectionHeight, 0, 0, 0, 200,
                200, 200, 5, 2, true);

        drawCategoryStrip(g, x, screenWidth, y, categorySectionHeight);
        // The list starts 2 pixels below the strip: 15+20+2=37.
        int listY = y + (categorySectionHeight + 2);
        int bottomBarHeight = 40;
        BattleScreen.drawPanel(g, x, display.getHeight() - bottomBarHeight, screenWidth,
                bottomBarHeight, 0, 0, 0, 150, 150, 150, 5, 2, false);

        g.setColor(255, 255, 255);
        String paneTitle;
        // While the strip has focus, the bottom bar shows the category name; while the list has
        // focus, it shows the wrapped description.
        if (focusPane == 0) {
            paneTitle = "";
            switch (categoryIds[categoryIndex]) {
            case 0:
                paneTitle = "道具";
                break;

            case 1:
                paneTitle = "技能卷轴";
                break;

            case 2:
                paneTitle = "刀剑";
                break;

            case 3:
                paneTitle = "枪矛";
                break;

            case 4:
                paneTitle = "锤斧";
                break;

            case 5:
                paneTitle = "扇";
                break;

            case 6:
                paneTitle = "弓";
                break;

            case 7:
                paneTitle = "头盔";
                break;

            case 8:
                paneTitle = "铠甲";
                break;

            case 9:
                paneTitle = "坐骑";
                break;

            case 10:
                paneTitle = "装饰品";
            }

            // Only state 4, the sell mode, gets the sell prefix; the plain browser shows just the
            // name.
            if (screenState == stateBuy) {
                paneTitle = "卖 " + paneTitle;
            }

            // The title is centred across the width, and its top sits (40-fh)/2 above H-fh. A font
            // height of 12 places it at H-12-14=H-26.
            g.drawString(paneTitle, display.getWidth() - GameCanvas.font.stringWidth(paneTitle) >> 1,
                    display.getHeight() - GameCanvas.font.getHeight()
                    - (bottomBarHeight - GameCanvas.font.getHeight() >> 1), 0);
        } else {
            paneTitle = null;
            // The description is wrapped once, to width minus 10, from the list item at itemIndex.
            // It stays cached until key handling nulls it, and each rewrap resets lineScroll to 0.
            if (descriptionLines == null) {
                descriptionLines = BattleScreen.wrapText(Item.loadDescription(
                        ((Item)game.listOf(categoryIds[categoryIndex]).elementAt(itemIndex)).itemId,
                        game),
                        screenWidth - 10);

                lineScroll = 0;
            }

            paneTitle = null;
            int lineHeight = GameCanvas.font.getHeight();
            // Side arrows appear only when lines lie before or after lineScroll, and they bob by 2
            // pixels every 4 ticks.
            if (lineScroll > 0) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow, x - 5
                        + BattleScreen.animTick / 4 % 2 * 2, listY + (categorySectionHeight
                        - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 0);
            }

            if (lineScroll < descriptionLines.length - 1) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow, x + screenWidth
                        - 3 - BattleScreen.animTick / 4 % 2 * 2, listY + (categorySectionHeight
                        - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 1);
            }

            // The bar fits (40-3)/fh lines. With a font height of 12 that is 3 lines, with 37-36=1
            // pixel left over, and half of it (0 here) offsets the text.
            int visibleLines = (bottomBarHeight - 3) / lineHeight;
            int extraSpace = bottomBarHeight - 3 - visibleLines * lineHeight;
            int paneScrollX = 5;
            int panePaneY = display.getHeight() - bottomBarHeight;
            for (int i = 0; i < visibleLines; i++) {
                if (lineScroll + i < descriptionLines.length) {
                    BattleScreen.drawMarkupText(g, descriptionLines[lineScroll + i],
                            paneScrollX + 5,
                            panePaneY + 3 + i * lineHeight + extraSpace / 2);
                }
            }
        }

        // The list panel fills what the header, strip, gaps and bottom bar leave: H-20-4-40-15, so
        // a 208-high screen gives 129.
        int categoryPaneHeight = display.getHeight() - categorySectionHeight - 4
                - bottomBarHeight - 15;
        BattleScreen.drawPanel(g, x, listY, screenWidth, categoryPaneHeight, 0, 0, 0, 150,
                150, 150, 2, 2, false);

        // The list gets its own 5-pixel inset, and the cursor is drawn only while focusPane is 1.
        drawItemList(g, game.listOf(categoryIds[categoryIndex]), 5, listY + 5,
                display.getWidth() - 10, categoryPaneHeight - 10, itemIndex, focusPane == 1,
                16, 16);
        BattleScreen.drawScrollArrows(g, true, true);
        g.setColor(oldColor);
    }

    /** 绘制购买界面（装备/道具通用） */
    void drawItemDetail(Graphics g) {
        // Paints the buy states with the same layout as drawCategoryView. The list here comes from
        // Item.buildIdRange with prices, and the title carries the buy prefix.
        int x = 0;
        int screenWidth = display.getWidth();
        int oldColor = g.getColor();
        game.paintBackgroundTiles(g);
        int categorySectionHeight = 20;
        drawHeader(g);
        int y = 15;
        BattleScreen.drawPanel(g, x, y, display.getWidth(), categorySectionHeight, 0, 0, 0, 200,
                200, 200, 5, 2, true);

        drawCategoryStrip(g, x, screenWidth, y, categorySectionHeight);
        int listY = y + (categorySectionHeight + 2);
        int bottomBarHeight = 40;
        BattleScreen.drawPanel(g, x, display.getHeight() - bottomBarHeight, screenWidth,
                bottomBarHeight, 0, 0, 0, 150, 150, 150, 5, 2, false);

        g.setColor(255, 255, 255);
        if (focusPane == 0) {
            String paneTitle = "买 ";
            switch (categoryIds[categoryIndex]) {
            case 0:
                paneTitle = paneTitle + "道具";
                break;

            case 1:
                paneTitle = paneTitle + "技能卷轴";
                break;

            case 2:
                paneTitle = paneTitle + "刀剑";
                break;

            case 3:
                paneTitle = paneTitle + "枪矛";
                break;

            case 4:
                paneTitle = paneTitle + "锤斧";
                break;

            case 5:
                paneTitle = paneTitle + "扇";
                break;

            case 6:
                paneTitle = paneTitle + "弓";
                break;

            case 7:
                paneTitle = paneTitle + "头盔";
                break;

            case 8:
                paneTitle = paneTitle + "铠甲";
                break;

            case 9:
                paneTitle = paneTitle + "坐骑";
                break;

            case 10:
                paneTitle = paneTitle + "装饰品";
            }

            g.drawString(paneTitle, display.getWidth() - GameCanvas.font.stringWidth(paneTitle) >> 1,
                    display.getHeight() - GameCanvas.font.getHeight()
                    - (bottomBarHeight - GameCanvas.font.getHeight() >> 1), 0);
        } else {
            String paneText = null;
            if (descriptionLines == null) {
                // The description comes from the id at itemIndex in the category's id range rather
                // than from a carried item.
                descriptionLines = BattleScreen.wrapText(
                        Item.loadDescription(Item.buildIdRange(categoryIds[categoryIndex])[itemIndex], game),
                        screenWidth - 10);

                lineScroll = 0;
            }

            paneText = null;
            int lineHeight = GameCanvas.font.getHeight();
            // Here the scroll arrows are centred vertically in the 40-high bottom bar.
            if (lineScroll > 0) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow, x - 5
                        + BattleScreen.animTick / 4 % 2 * 2, display.getHeight()
                        - bottomBarHeight + (bottomBarHeight - BattleScreen.sideArrow.getHeight()
                        >> 1), 8, 14, 0);
            }

            if (lineScroll < descriptionLines.length - 1) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow, x + screenWidth
                        - 3 - BattleScreen.animTick / 4 % 2 * 2,
                        display.getHeight() - bottomBarHeight
                        + (bottomBarHeight - BattleScreen.sideArrow.getHeight() >> 1), 8, 14, 1);
            }

            int visibleLines = (bottomBarHeight - 3) / lineHeight;
            int extraSpace = bottomBarHeight - 3 - visibleLines * lineHeight;
            int paneScrollX = 5;
            int panePaneY = display.getHeight() - bottomBarHeight;
            for (int i = 0; i < visibleLines; i++) {
                if (lineScroll + i < descriptionLines.length) {
                    BattleScreen.drawMarkupText(g, descriptionLines[lineScroll + i],
                            paneScrollX + 5,
                            panePaneY + 3 + i * lineHeight + extraSpace / 2);
                }
            }
        }

        int categoryPaneHeight = display.getHeight() - categorySectionHeight - 4
                - bottomBarHeight - 15;
        BattleScreen.drawPanel(g, x, listY, screenWidth, categoryPaneHeight, 0, 0, 0, 150,
                150, 150, 2, 2, false);

        // The id range is built again on every paint from the selected category.
        drawIdList(g, Item.buildIdRange(categoryIds[categoryIndex]), 5, listY + 5,
                display.getWidth() - 10, categoryPaneHeight - 10, itemIndex, focusPane == 1,
                16, 16);
        BattleScreen.drawScrollArrows(g, true, true);
        g.setColor(oldColor);
    }

    /** 绘制物品操作菜单 */
    void drawPrompt(Graphics g) {
        // Paints the list view first, then centres the popup over it. The popup's width is a
        // four-character label plus 40, and its height is one font row per option plus 10.
        drawCategoryView(g);
        String longestItem = "一二三四";
        int itemHeight = GameCanvas.font.getHeight();
        int popupWidth = GameCanvas.font.stringWidth(longestItem) + 40;
        int popupHeight = menuOptions.length * itemHeight + 10;
        int popupX = display.getWidth() - popupWidth >> 1;
        int popupY = display.getHeight() - popupHeight >> 1;
        ShopScreen.drawMenuList(g, menuOptions, popupX, popupY, popupWidth, popupHeight,
                cursor);
    }

    /**
     * 根据当前状态绘制相应界面
     * @param g 画笔
     */
    void drawCurrentScreen(Graphics g) {
        // State 1 and state 2 both end in drawItemDetail, and states 4 and 5 share
        // drawCategoryView. State 6 adds the popup on top.
        switch (screenState) {
        case 0:
            drawMainMenu(g);
            break;

        case 1:
            drawSellView(g);
            break;

        case 2:
            drawBuyView(g);
            break;

        case 4:
        case 5:
            drawCategoryView(g);
            break;

        case 6:
            drawPrompt(g);
        }
    }

    /**
     * Draws carried Items in a window that keeps the selected row visible. Each row is max(font
     * height, 16) tall, and up to h divided by that row height rows fit.
     */
    void drawItemList(Graphics g, Vector items, int x, int y, int w, int h,
            int sel, boolean focused, int widgetWidth, int widgetHeight) {
        int oldColor = g.getColor();
        g.setColor(255, 255, 255);
        if (items.size() > 0) {
            int itemHeight = GameCanvas.font.getHeight();
            int itemHeightWithIcon = itemHeight > widgetHeight ? itemHeight : widgetHeight;
            int visibleCount = h / itemHeightWithIcon;
            int itemCount = items.size();
            int drawCount = itemCount > visibleCount ? visibleCount : itemCount;
            int startIndex = 0;
            int endIndex = drawCount;
            // Keeps the selection on the last visible row once it passes the window. With 6
            // visible rows, 10 items and sel 8, start is 8-5=3 and end is min(9,10)=9.
            if (sel < visibleCount) {
                startIndex = 0;
                endIndex = startIndex + visibleCount < itemCount ? startIndex
                        + visibleCount : itemCount;
            } else {
                startIndex = sel - (visibleCount - 1);
                endIndex = startIndex + visibleCount < itemCount ? startIndex
                        + visibleCount : itemCount;
            }

            int yOffset = y + 3;
            for (int i = startIndex; i < endIndex; i++) {
                Item item = (Item)items.elementAt(i);
                // The cursor is drawn only on the selected row while the list has focus, bobbing
                // by 0 or 3 pixels.
                if (sel == i && focused) {
                    Image cursorImg = BattleScreen.cursorImage;
                    int anim = !focused ? 0 : BattleScreen.animTick / 6 % 2 * 3;
                    g.drawImage(cursorImg, x + anim - 4, yOffset
                            + (widgetHeight - BattleScreen.cursorImage.getHeight()) / 2, 0);
                }

                String itemName = null;
                Image itemImg = null;
                // Every category takes the default branch. It fixes the row height at 16 and draws
                // the icon, the name, and the grade or the broken mark.
                switch (categoryIds[categoryIndex]) {
                default: {
                    int sizeHalf = 16;
                    widgetHeight = 16;
                    itemImg = Item.loadImage(item.itemId, game);
                    int rowIndex = Item.loadIconIndex(item.itemId, game);
                    GameMidlet.drawTile(g, itemImg, x + 16, yOffset, sizeHalf, widgetHeight,
                            rowIndex);
                    itemName = Item.loadName(item.itemId, game);
                    g.setColor(255, 255, 255);
                    g.drawString(itemName, x + 18 + sizeHalf, yOffset + (widgetHeight - itemHeight)
                            / 2, 0);
                    // A positive grade is drawn as a number near the right edge, and grade 0 is
                    // drawn as the broken mark.
                    if (item.grade > 0) {
                        BattleScreen.drawNumber(g, item.grade, x + w - 33,
                                yOffset + (widgetHeight - itemHeight) / 2 + (itemHeight - 9
                                >> 1));
                    } else {
                        g.drawString("坏", x + w - 33, yOffset, 0);
                    }

                    yOffset += itemHeight > widgetHeight ? itemHeight : widgetHeight;
                }
                }
            }

            // The up and down arrows show that rows lie above or below the window, centred across
            // the screen width.
            if (startIndex > 0) {
                GameMidlet.drawTile(g, BattleScreen.scrollArrow, display.getWidth()
                        - 14 >> 1, y - 6 - BattleScreen.animTick / 6 % 2 * 2, 14, 8, 0);
            }

            if (endIndex < itemCount) {
                GameMidlet.drawTile(g, BattleScreen.scrollArrow, display.getWidth()
                        - 14 >> 1, y + h - BattleScreen.animTick / 6 % 2 * 2, 14, 8, 1);
            }
        } else {
            // An empty list shows a centred no-items label 20 pixels below the top.
            String noItemStr = "无物品";
            g.drawString(noItemStr, x + (w - GameCanvas.font.stringWidth(noItemStr) >> 1),
                    y + 20, 0);
        }

        g.setColor(oldColor);
    }

    /** 绘制顶部类别图标条（参数依次为左边X、宽度、顶边Y、高度） */
    void drawCategoryStrip(Graphics g, int h, int x, int y, int w) {
        // The strip parameters are used as left x (h), width (x), top y (y) and height (w). A
        // 100-wide strip fits 100/16=6 icons, and the 4 spare pixels shift the icons by 2 plus the
        // fixed 4.
        int widgetWidth = x / 16;
        int sXOffset = x % 16;
        int totalCategories = categoryIds.length;
        int visibleCount = totalCategories > widgetWidth ? widgetWidth : totalCategories;
        int startIndex = 0;
        int endIndex = visibleCount;
        // Windowing works as in drawItemList: with 6 slots and categoryIndex 8, start is 3 and end
        // is min(9,11)=9.
        if (categoryIndex < widgetWidth) {
            startIndex = 0;
            endIndex = startIndex + widgetWidth < totalCategories ? startIndex
                    + widgetWidth : totalCategories;
        } else {
            startIndex = categoryIndex - (widgetWidth - 1);
            endIndex = startIndex + widgetWidth < totalCategories ? startIndex
                    + widgetWidth : totalCategories;
        }

        int xPos = 0;
        for (int i = startIndex; i < endIndex; i++) {
            int iconIndex = Item.loadCategoryIconIndex(categoryIds[i], game);
            // While the strip has focus, the selected icon is raised by 1 or 3 pixels, alternating
            // every 4 ticks.
            GameMidlet.drawTile(g, game.imgWeapon, h + xPos * 16 + sXOffset / 2
                    + 4, y + 3 - (focusPane != 0 ? 0 : categoryIndex == i
                    ? BattleScreen.animTick / 4 % 2 * 2 + 1 : 0), 16, 16, iconIndex);

            ++xPos;
        }

        // Side arrows show hidden categories, but only while the strip has focus.
        if (focusPane == 0) {
            if (startIndex > 0) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow, 0
                        + BattleScreen.animTick / 6 % 2 * 2, y + 3, 8, 14, 0);
            }

            if (endIndex < totalCategories) {
                GameMidlet.drawTile(g, BattleScreen.sideArrow,
                        display.getWidth() - 8 - BattleScreen.animTick / 6 % 2 * 2, y + 3,
                        8, 14, 1);
            }
        }
    }

    /**
     * 绘制可选中的物品ID列表及价格
     * @param g 画笔
     * @param ids 物品ID列表
     */
    void drawIdList(Graphics g, int[] ids, int x, int y, int w, int h, int sel,
            boolean focused, int widgetWidth, int widgetHeight) {
        // Draws an id range for buying. Windowing matches drawItemList, and each row ends with a
        // money icon at w-43 and the item's value at w-33.
        int oldColor = g.getColor();
        g.setColor(255, 255, 255);
        if (ids.length > 0) {
            int itemHeight = GameCanvas.font.getHeight();
            int itemHeightWithIcon = itemHeight > widgetHeight ? itemHeight : widgetHeight;
            int visibleCount = h / itemHeightWithIcon;
            int numItems = ids.length;
            int drawCount = numItems > visibleCount ? visibleCount : numItems;
            int startIndex = 0;
            int endIndex = drawCount;
            if (sel < visibleCount) {
                startIndex = 0;
                endIndex = startIndex + visibleCount < numItems ? startIndex
                        + visibleCount : numItems;
            } else {
                startIndex = sel - (visibleCount - 1);
                endIndex = startIndex + visibleCount < numItems ? startIndex
                        + visibleCount : numItems;
            }

            int yOffset = y + 3;
            for (int i = startIndex; i < endIndex; i++) {
                int objTypeId = ids[i];
                if (sel == i && focused) {
                    Image cursorImg = BattleScreen.cursorImage;
                    int anim = !focused ? 0 : BattleScreen.animTick / 6 % 2 * 3;
                    g.drawImage(cursorImg, x + anim - 4, yOffset
                            + (widgetHeight - BattleScreen.cursorImage.getHeight()) / 2, 0);
                }

                Image tileImage = null;
                tileImage = Item.loadImage(objTypeId, game);
                int itemName = Item.loadIconIndex(objTypeId, game);
                GameMidlet.drawTile(g, tileImage, x + 16, yOffset, widgetWidth, widgetHeight,
                        itemName);
                String rowIndex = Item.loadName(objTypeId, game);
                g.setColor(255, 255, 255);
                g.drawString(rowIndex, x + 18 + widgetWidth, yOffset + (widgetHeight
                        - itemHeight) / 2, 0);
                // The price shown is Item.loadValue, the same figure that handleBuyKey charges.
                itemName = Item.loadValue(objTypeId, game);
                g.drawImage(BattleScreen.imgMoney, x + w - 43, yOffset + (widgetHeight
                        - itemHeight) / 2 + (itemHeight - 9 >> 1), 0);
                BattleScreen.drawNumber(g, itemName, x + w - 33, yOffset + (widgetHeight
                        - itemHeight) / 2 + (itemHeight - 9 >> 1));

                yOffset += itemHeight > widgetHeight ? itemHeight : widgetHeight;
            }

            if (startIndex > 0) {
                GameMidlet.drawTile(g, BattleScreen.scrollArrow, display.getWidth()
                        - 14 >> 1, y - 6 - BattleScreen.animTick / 6 % 2 * 2, 14, 8, 0);
            }

            if (endIndex < numItems) {
                GameMidlet.drawTile(g, BattleScreen.scrollArrow, display.getWidth()
                        - 14 >> 1, y + h - BattleScreen.animTick / 6 % 2 * 2, 14, 8, 1);
            }
        } else {
            String noItemStr = "无物品";
            g.drawString(noItemStr, x + (w - GameCanvas.font.stringWidth(noItemStr) >> 1),
                    y + 20, 0);
        }

        g.setColor(oldColor);
    }

    /**
     * 处理卖出状态下的按键输入
     * @param action 按键动作
     */
    void handleSellKey(int action) {
        // Handles keys for state 4, the sell mode. It follows handleListKey, but confirm on the
        // list sells the item directly instead of opening the popup, and back from the strip
        // returns to the main menu.
        switch (action) {
        case -7:
            if (focusPane == 0) {
                screenState = stateNone;
                cursor = 0;
            } else if (focusPane == 1) {
                focusPane = 0;
                itemIndex = 0;
                descriptionLines = null;
            } else if (focusPane == 2) {
                focusPane = 1;
            }
            break;

        case -6:
        case -5:
        case 53:
            if (focusPane == 0) {
                int category = categoryIds[categoryIndex];
                Vector v = game.listOf(category);
                if (v == null || v.size() <= 0) {
                    return;
                }

                focusPane = 1;
                itemIndex = 0;
            } else if (focusPane == 1) {
                int category = categoryIds[categoryIndex];
                Vector v = game.listOf(category);
                Item object = (Item)v.elementAt(itemIndex);
                // The price comes from sellPrice and is shown in the prompt before any gold
                // changes.
                int price = sellPrice(object);
                if (!BattleScreen.confirmed) {
                    BattleScreen.startMessage("是否确定出售 "
                            + Item.loadName(object.itemId, game) + " " + price + "?");
                } else {
                    BattleScreen.confirmed = false;
                    // The sale adds the price, removes that exact Item from the live list and
                    // steps the selection up one row, clamped at 0.
                    BattleScreen.gold += price;
                    v.removeElement(object);
                    itemIndex--;
                    if (itemIndex < 0) {
                        itemIndex = 0;
                    }
                    // Selling the last item of a category returns focus to the strip, so the empty
                    // list is never indexed.
                    if (v.size() <= 0) {
                        focusPane = 0;
                    }
                    game.showAlert("金币增加 " + price + " !", null);

                    descriptionLines = null;
                }
            }
            break;

        case -4: // RIGHT
        case 54:
            if (focusPane == 0) {
                categoryIndex++;
                if (categoryIndex >= categoryIds.length) {
                    categoryIndex = 0;
                }
            } else if (focusPane == 1) {
                lineScroll++;
                if (lineScroll >= descriptionLines.length) {
                    lineScroll = 0;
                }
            }
            break;

        case -3: // LEFT
        case 52: {
            if (focusPane == 0) {
                categoryIndex--;
                if (categoryIndex < 0) {
                    categoryIndex = categoryIds.length - 1;
                }
            } else if (focusPane == 1) {
                lineScroll--;
                if (lineScroll < 0) {
                    lineScroll = descriptionLines.length - 1;
                }
            }
            break;
        }

        case -2: // DOWN
        case 56:
            if (focusPane == 1) {
                descriptionLines = null;
                Vector v = game.listOf(categoryIds[categoryIndex]);
                if (v == null) {
                    v = null;
                    return;
                }

                int size = v.size();
                if (size <= 0) {
                    v = null;
                    return;
                }

                itemIndex++;
                if (itemIndex >= size) {
                    itemIndex = 0;
                }

                v = null;
            }
            break;

        case -1: // UP
        case 50:
            if (focusPane == 1) {
                descriptionLines = null;
                Vector v = game.listOf(categoryIds[categoryIndex]);
                if (v == null) {
                    v = null;
                    return;
                }

                int size = v.size();
                if (size <= 0) {
                    v = null;
                    return;
                }

                itemIndex--;
                if (itemIndex < 0) {
                    itemIndex = size - 1;
                }

                v = null;
            }
            break;
        }
    }
}
