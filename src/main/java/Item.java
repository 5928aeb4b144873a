import java.util.Random;

import javax.microedition.lcdui.Image;

public class Item {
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
    public static final int TYPE_OFFSET = 100;
    public static final int MAX_LEVEL = 15;
    public static final int SLOT_NONE = 0;
    public static final int SLOT_HEAD = 1;
    public static final int SLOT_BODY = 2;
    public static final int SLOT_WEAPON = 3;
    public static final int SLOT_SHOES = 4;
    public static final int SLOT_RING = 5;
    public static final int SLOT_NECKLACE = 6;

    public Item(BattleScreen context, int itemId, int grade) {
        this.context = context;
        this.itemId = itemId;
        this.grade = grade;
        this.durability = this.grade * 5;
    }

    static Image loadImage(int id, BattleScreen battle) {
        Image image = new ItemInfo(battle).getWeaponIcon(id);
        battle = null;
        return image;
    }

    static int[] loadIntArray(int id, BattleScreen battle) {
        int[] stats = new ItemInfo(battle).getItemStats(id);
        battle = null;
        return stats;
    }

    static int loadInt(int id, BattleScreen battle) {
        int stat = new ItemInfo(battle).getStatIndex(id);
        battle = null;
        return stat;
    }

    static String loadString(int id, BattleScreen battle) {
        String text = new ItemInfo(battle).getNameByCategory(id);
        battle = null;
        return text;
    }

    static String loadName(int id, BattleScreen battle) {
        String description = new ItemInfo(battle).describeItem(id);
        battle = null;
        return description;
    }

    static int pickRandomId(int category, int subtype, Random random, BattleScreen battle) {
        int result = 0;
        int[] ids = loadIds(category, subtype, battle);
        result = ids[GameMidlet.randomInt(random, ids.length)];
        battle = null;
        return result;
    }

    static boolean loadBoolean(int id, BattleScreen battle) {
        boolean result = new ItemInfo(battle).isComplex(id);
        battle = null;
        return result;
    }

    static String getCategoryName(int category) {
        String name = "";
        switch (category) {
            case CATEGORY_PROP:
                name = new StringBuffer().append(name).append("道具").toString();
                break;
            case CATEGORY_SKILL_SCROLL:
                name = new StringBuffer().append(name).append("技能卷轴").toString();
                break;
            case CATEGORY_BLADE:
                name = new StringBuffer().append(name).append("刀剑").toString();
                break;
            case CATEGORY_SPEAR:
                name = new StringBuffer().append(name).append("枪矛").toString();
                break;
            case CATEGORY_HAMMER:
                name = new StringBuffer().append(name).append("锤斧").toString();
                break;
            case CATEGORY_FAN:
                name = new StringBuffer().append(name).append("扇").toString();
                break;
            case CATEGORY_BOW:
                name = new StringBuffer().append(name).append("弓").toString();
                break;
            case CATEGORY_HELMET:
                name = new StringBuffer().append(name).append("头盔").toString();
                break;
            case CATEGORY_ARMOR:
                name = new StringBuffer().append(name).append("铠甲").toString();
                break;
            case CATEGORY_MOUNT:
                name = new StringBuffer().append(name).append("坐骑").toString();
                break;
            case CATEGORY_ACCESSORY:
                name = new StringBuffer().append(name).append("装饰品").toString();
                break;
        }
        return name;
    }

    static int loadCategory(int id, BattleScreen battle) {
        int category = new ItemInfo(battle).getCategory(id);
        battle = null;
        return category;
    }

    static void save(Item item, BattleScreen battle) {
        new ItemInfo(battle).onItemUse(item, battle);
        battle = null;
    }

    static void saveWithContext(Item item, BattleScreen battle, Fighter fighter) {
        new ItemInfo(battle).applyItemEffect(item, battle, fighter);
        battle = null;
    }

    static boolean loadFlag(int id, BattleScreen battle) {
        boolean simple = new ItemInfo(battle).isSimple(id);
        battle = null;
        return simple;
    }

    static int loadLevel(int id, BattleScreen battle) {
        int limit = new ItemInfo(battle).getLimit(id);
        battle = null;
        return limit;
    }

    static int loadPrice(int id, BattleScreen battle) {
        int order = new ItemInfo(battle).getStatOrder(id);
        battle = null;
        return order;
    }

    static int loadCount(int id, BattleScreen battle) {
        int value = new ItemInfo(battle).getValue(id);
        battle = null;
        return value;
    }

    // Item ids of a category are category * TYPE_OFFSET + index.
    static int[] buildIdRange(int category) {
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
        return ids;
    }

    static boolean isWeapon(int id, BattleScreen battle) {
        int category = loadCategory(id, battle);
        if (category == CATEGORY_BLADE || category == CATEGORY_SPEAR || category == CATEGORY_FAN || category == CATEGORY_HAMMER || category == CATEGORY_BOW) {
            return true;
        }
        return false;
    }

    static int[] loadIds(int category, int subtype, BattleScreen battle) {
        int[] ids = null;
        ids = new ItemInfo(battle).getItemIds(category, subtype);
        battle = null;
        return ids;
    }
}
