/**
 * Maps skill ids to display names and reports a maximum skill level. getSkillName is a plain
 * switch over ids 0 to 46, which is 47 names, the same count as the skill-scroll id range in
 * Item.buildIdRange. getMaxLevel ignores its argument. The stored screen is not read by either
 * method, so both answers depend only on the id passed in.
 */
public class SkillNameTable {
    /**
     * Screen passed at construction; neither lookup method reads it.
     */
    BattleScreen context;

    public SkillNameTable(BattleScreen context) {
        this.context = context;
    }

    /**
     * Returns 10 for every id, including negative ids and ids past 46 that have no name.
     */
    int getMaxLevel(int skillId) {
        return 10;
    }

    /**
     * Ids 0 to 46 each have exactly one name. Any other id, negative or too large, falls through
     * every case and returns the empty string. So callers that show this text get a blank label
     * rather than an error for an unknown id.
     */
    String getSkillName(int skillId) {
        String name = "";
        switch (skillId) {
            case 0:
                name = "极度寒冷";
                break;
            case 1:
                name = "水爆术";
                break;
            case 2:
                name = "水球术";
                break;
            case 3:
                name = "沼泽困扰";
                break;
            case 4:
                name = "冰峰之柱";
                break;
            case 5:
                name = "东海水咒";
                break;
            case 6:
                name = "海啸术";
                break;
            case 7:
                name = "冲浪术";
                break;
            case 8:
                name = "炎爆术";
                break;
            case 9:
                name = "鬼火术";
                break;
            case 10:
                name = "火刀术";
                break;
            case 11:
                name = "火球术";
                break;
            case 12:
                name = "火山爆";
                break;
            case 13:
                name = "三味真火";
                break;
            case 14:
                name = "火山爆发";
                break;
            case 15:
                name = "地狱之火";
                break;
            case 16:
                name = "幽冥鬼火";
                break;
            case 17:
                name = "旋转火轮";
                break;
            case 18:
                name = "木爆术";
                break;
            case 19:
                name = "荆棘缠绕";
                break;
            case 20:
                name = "飞叶术";
                break;
            case 21:
                name = "木突刺";
                break;
            case 22:
                name = "飞子攻击";
                break;
            case 23:
                name = "守护之手";
                break;
            case 24:
                name = "噬甲术";
                break;
            case 25:
                name = "迷玄术";
                break;
            case 26:
                name = "藤刺术";
                break;
            case 27:
                name = "催眠术";
                break;
            case 28:
                name = "剧毒术";
                break;
            case 29:
                name = "吞土术";
                break;
            case 30:
                name = "山神之怒";
                break;
            case 31:
                name = "藐甲术";
                break;
            case 32:
                name = "石椎雨";
                break;
            case 33:
                name = "暴力撕裂";
                break;
            case 34:
                name = "地震术";
                break;
            case 35:
                name = "石破天惊";
                break;
            case 36:
                name = "泰山压顶";
                break;
            case 37:
                name = "恐怖嚎叫";
                break;
            case 38:
                name = "光之箭";
                break;
            case 39:
                name = "金爆术";
                break;
            case 40:
                name = "金球术";
                break;
            case 41:
                name = "雷电术";
                break;
            case 42:
                name = "乏力术";
                break;
            case 43:
                name = "金斧开山";
                break;
            case 44:
                name = "金刚冲锋";
                break;
            case 45:
                name = "地爆术";
                break;
            case 46:
                name = "金力士";
                break;
        }
        // name keeps its empty-string start value only when no case matched; it is never null.
        return name;
    }
}
