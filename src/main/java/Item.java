/*
 * Describes items and wraps lookups about them. An Item instance holds an item id and a grade, and
 * its durability is derived from the grade. Each static helper builds a fresh ItemInfo for the
 * BattleScreen it is given and hands it one question: icon, stats, name, description, category,
 * value, limit, id list, or applying an item's effect. No state is kept between these calls. Only
 * buildIdRange and getCategoryName work from the category constants alone, with no ItemInfo.
 * buildIdRange packs ids as category times TYPE_OFFSET plus an index.
 */
import java.util.Random;

import javax.microedition.lcdui.Image;

public class Item {
    /**
     * Screen given to the constructor; the static helpers below take their own BattleScreen
     * argument rather than reading this field.
     */
    BattleScreen context;
    int itemId;
    int grade;
    int durability;
    public static final int QUALITY_WHITE = 0;
    public static final int QUALITY_GREEN = 1;
    public static final int QUALITY_BLUE = 2;
    public static final int QUALITY_PURPLE = 3;
    public static final int QUALITY_ORANGE = 4;
    public static final int CATEGORY_PROP = 0;
    public static final int CATEGORY_SKILL_SCROLL = 1;
    public static final int CATEGORY_BLADE = 2;
    public static final int CATEGORY_SPEAR = 3;
    public static final int CATEGORY_HAMMER = 4;
    public static final int CATEGORY_FAN = 5;
    public static final int CATEGORY_BOW = 6;
    public static final int CATEGORY_HELMET = 7;
    public static final int CATEGORY_ARMOR = 8;
    public static final int CATEGORY_MOUNT = 9;
    public static final int CATEGORY_ACCESSORY = 10;
    /**
     * Width of each category's id block. Blade (2) ids start at 200 and spear (3) ids at 300. The
     * largest count in buildIdRange is 47, so blocks never overlap.
     */
    public static final int TYPE_OFFSET = 100;
    public static final int MAX_LEVEL = 15;
    public static final int SLOT_NONE = 0;
    public static final int SLOT_HEAD = 1;
    public static final int SLOT_BODY = 2;
    public static final int SLOT_WEAPON = 3;
    public static final int SLOT_SHOES = 4;
    public static final int SLOT_RING = 5;
    public static final int SLOT_NECKLACE = 6;

    /**
     * Durability is grade times 5, so grade 3 gives 15 and grade 0 gives 0. The value is not
     * checked, so a negative grade gives negative durability.
     */
    public Item(BattleScreen context, int itemId, int grade) {
        this.context = context;
        this.itemId = itemId;
        this.grade = grade;
        this.durability = this.grade * 5;
    }

    /**
     * Like every loader here, this builds a new ItemInfo for each call, so the result depends only
     * on the id and the screen passed in.
     */
    static Image loadImage(int id, BattleScreen battle) {
        return new ItemInfo(battle).getWeaponIcon(id);
    }

    static int[] loadStats(int id, BattleScreen battle) {
        return new ItemInfo(battle).getItemStats(id);
    }

    static int loadIconIndex(int id, BattleScreen battle) {
        return new ItemInfo(battle).getIconIndex(id);
    }

    static String loadName(int id, BattleScreen battle) {
        return new ItemInfo(battle).getNameByCategory(id);
    }

    static String loadDescription(int id, BattleScreen battle) {
        return new ItemInfo(battle).describeItem(id);
    }

    /**
     * The list comes from ItemInfo by category and subtype, not from buildIdRange. The array
     * access throws if GameMidlet.randomInt returns an index outside 0 to length minus one.
     */
    static int pickRandomId(int category, int subtype, Random random, BattleScreen battle) {
        int[] ids = loadIds(category, subtype, battle);
        return ids[GameMidlet.randomInt(random, ids.length)];
    }

    /**
     * Reports ItemInfo.isComplex, while isConsumable reports isSimple. The two are separate
     * answers from ItemInfo, and nothing here forces them to be opposites.
     */
    static boolean isEquipment(int id, BattleScreen battle) {
        return new ItemInfo(battle).isComplex(id);
    }

    /**
     * Any value outside the eleven CATEGORY constants matches no case and yields the empty string.
     */
    static String getCategoryName(int category) {
        String name = "";
        switch (category) {
            case CATEGORY_PROP:
                name = "道具";
                break;
            case CATEGORY_SKILL_SCROLL:
                name = "技能卷轴";
                break;
            case CATEGORY_BLADE:
                name = "刀剑";
                break;
            case CATEGORY_SPEAR:
                name = "枪矛";
                break;
            case CATEGORY_HAMMER:
                name = "锤斧";
                break;
            case CATEGORY_FAN:
                name = "扇";
                break;
            case CATEGORY_BOW:
                name = "弓";
                break;
            case CATEGORY_HELMET:
                name = "头盔";
                break;
            case CATEGORY_ARMOR:
                name = "铠甲";
                break;
            case CATEGORY_MOUNT:
                name = "坐骑";
                break;
            case CATEGORY_ACCESSORY:
                name = "装饰品";
                break;
        }
        return name;
    }

    /**
     * The category comes from ItemInfo's table, not from dividing the id by TYPE_OFFSET; isWeapon
     * relies on this value.
     */
    static int loadCategory(int id, BattleScreen battle) {
        return new ItemInfo(battle).getCategory(id);
    }

    /**
     * Applies an item with only the screen as context; useOn below also passes the Fighter that
     * receives the effect.
     */
    static void use(Item item, BattleScreen battle) {
        new ItemInfo(battle).onItemUse(item, battle);
    }

    static void useOn(Item item, BattleScreen battle, Fighter fighter) {
        new ItemInfo(battle).applyItemEffect(item, battle, fighter);
    }

    static boolean isConsumable(int id, BattleScreen battle) {
        return new ItemInfo(battle).isSimple(id);
    }

    static int loadMaxGrade(int id, BattleScreen battle) {
        return new ItemInfo(battle).getLimit(id);
    }

    static int loadCategoryIconIndex(int id, BattleScreen battle) {
        return new ItemInfo(battle).getCategoryIconIndex(id);
    }

    static int loadValue(int id, BattleScreen battle) {
        return new ItemInfo(battle).getValue(id);
    }

    // Item ids of a category are category * TYPE_OFFSET + index.
    static int[] buildIdRange(int category) {
        // Each category has a fixed count. Spear (3) has 16 ids, 300 to 315, and skill scroll (1)
        // has 47 ids, 100 to 146.
        int[] ids = null;
        switch (category) {
            case CATEGORY_PROP:
                ids = new int[23];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_SKILL_SCROLL:
                ids = new int[47];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_BLADE:
                ids = new int[13];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_SPEAR:
                ids = new int[16];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_HAMMER:
                ids = new int[14];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_FAN:
                ids = new int[13];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_BOW:
                ids = new int[12];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_HELMET:
                ids = new int[14];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_ARMOR:
                ids = new int[13];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_MOUNT:
                ids = new int[13];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
            case CATEGORY_ACCESSORY:
                ids = new int[19];
                for (int idx = 0; idx < ids.length; idx++) {
                    ids[idx] = category * TYPE_OFFSET + idx;
                }
                break;
        }
        // Stays null for a category that matches no case, so callers must check before reading its
        // length.
        return ids;
    }

    /**
     * Only blade, spear, hammer, fan and bow count as weapons. Prop, skill scroll, helmet, armor,
     * mount, accessory and any unknown category return false.
     */
    static boolean isWeapon(int id, BattleScreen battle) {
        int category = loadCategory(id, battle);
        if (category == CATEGORY_BLADE || category == CATEGORY_SPEAR || category == CATEGORY_FAN || category == CATEGORY_HAMMER || category == CATEGORY_BOW) {
            return true;
        }
        return false;
    }

    /**
     * Unlike buildIdRange, this list also depends on a subtype, and its contents are decided
     * wholly by ItemInfo.getItemIds.
     */
    static int[] loadIds(int category, int subtype, BattleScreen battle) {
        return new ItemInfo(battle).getItemIds(category, subtype);
    }
}
