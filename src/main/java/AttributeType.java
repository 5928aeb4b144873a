/*
 * Maps the five attributes to names and colours, and each skill id to an attribute group and a
 * rank within that group; the rank sets the skill's damage percent and spirit cost. An instance is
 * one skill's flying disc. launch() takes its two end points from the BattleScreen's leftX/leftY
 * and rightX/rightY fields. step() then moves the disc closer once per call, and draw() paints it
 * in its group's colour until it arrives or end() stops it.
 */
import javax.microedition.lcdui.Graphics;

public class AttributeType {

    // attributes: 金0 木1 水2 火3 土4; skills 0-46 grouped as SkillNameTable names them
    static final String[] NAMES = {"\u91d1", "\u6728", "\u6c34", "\u706b", "\u571f"};
    static final int[] COLORS = {0xFFD700, 0x33CC33, 0x3399FF, 0xFF3300, 0xCC9966};
    /**
     * First skill id of each attribute, indexed by attribute; these must match the range
     * boundaries in getGroup.
     */
    static final int[] FIRST_SKILL = {38, 18, 0, 8, 29};
    static final int SPEED = 12;

    static String getName(int attribute) {
        return NAMES[attribute];
    }

    static String getAttributeName(int attribute) {
        return getName(attribute);
    }

    static int getColor(int attribute) {
        return COLORS[attribute];
    }

    /**
     * Skills 0-7 give 2, 8-17 give 3, 18-28 give 1, 29-37 give 4, and 38 and up give 0.
     */
    static int getGroup(int skill) {
        if (skill < 8) {
            return 2;
        } else if (skill < 18) {
            return 3;
        } else if (skill < 29) {
            return 1;
        } else if (skill < 38) {
            return 4;
        }
        return 0;
    }

    static int getFirstSkillOfAttribute(int attribute) {
        return FIRST_SKILL[attribute];
    }

    static int getDamagePercent(int skill) {
        // The rank is the offset from the group's first skill. Skill 20 is rank 2 of group 1, so
        // it gets 30 percent here and a spirit cost of 10 + 2 * 8 = 26 below.
        return 10 + (skill - getFirstSkillOfAttribute(getGroup(skill))) * 10;
    }

    static int getSpiritCost(int skill) {
        return 10 + (skill - getFirstSkillOfAttribute(getGroup(skill))) * 8;
    }

    static String getLabel(int skill, BattleScreen bs) {
        return new SkillNameTable(bs).getSkillName(skill);
    }

    static int getIconIndex(int skill) {
        return skill + 100;
    }

    BattleScreen bs;
    int skill;
    int way;
    int direction = 1;
    boolean launched = false;
    int x;
    int y;
    int targetX;
    int targetY;
    int remaining = -1;

    AttributeType(BattleScreen bs, int skill, int way) {
        this.bs = bs;
        this.skill = skill;
        this.way = way;
    }

    void setDirection(int direction) {
        this.direction = direction;
    }

    // starts the flight from the attacker to the target; later calls do nothing
    void launch() {
        if (launched) {
            return;
        }
        launched = true;
        if (direction == 1) {
            x = bs.leftX;
            y = bs.leftY;
            targetX = bs.rightX;
            targetY = bs.rightY;
        } else {
            x = bs.rightX;
            y = bs.rightY;
            targetX = bs.leftX;
            targetY = bs.leftY;
        }
        // The step count is the longer axis divided by SPEED, plus one: 100 across and 30 down
        // gives 100 / 12 + 1 = 9 steps.
        remaining = Math.max(Math.abs(targetX - x), Math.abs(targetY - y)) / SPEED + 1;
    }

    void step() {
        if (!launched || remaining <= 0) {
            return;
        }
        // Dividing what is left by the steps left makes the final step, with remaining at 1, land
        // exactly on the target.
        x += (targetX - x) / remaining;
        y += (targetY - y) / remaining;
        remaining--;
    }

    void end() {
        remaining = 0;
        launched = false;
    }

    void draw(Graphics g) {
        if (!launched || remaining <= 0) {
            return;
        }
        int color = g.getColor();
        g.setColor(getColor(getGroup(skill)));
        g.fillArc(x - 6, y - 6, 12, 12, 0, 360);
        g.setColor(color);
    }
}
