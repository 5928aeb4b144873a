/*
 * Models one battle combatant: its rolled base stats, the equipment-adjusted totals, level-up
 * growth, four status-effect slots and a per-tick animation state machine. The BattleScreen held
 * in world starts an action with a start method, then calls updateState once per tick and draw
 * once per frame. A finished strike calls startHitByStrike on the opposing unit (world.leftUnit or
 * world.rightUnit), and a finished skill cast calls its showDamage. updateHit applies damage when
 * the hit timer runs out and may lead to die. refreshStats rebuilds totals as syncStats plus each
 * equipped item's bonuses, and the static loaders read per-hero table data through a new HeroData
 * on every call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fighter {
   public static final int ICON_ROW_A = 187;
   public static final int ICON_ROW_B = 145;
   public static final int BAR_MARGIN = 40;
   public static final int ELITE_TIER = 270;
   public static final int STATE_IDLE = 0;
   public static final int STATE_ATTACK = 1;
   public static final int STATE_HEAL = 2;
   public static final int STATE_DEFEND = 3;
   public static final int MAX_PERCENT = 100;
   public static final int MAX_SKILL_SLOTS = 8;
   public static final int SLOT_COUNT = 4;
   public static final int PORTRAIT_ID = 261;
   public static final int ROLE_NONE = 0;
   public static final int ROLE_WARRIOR = 1;
   public static final int ROLE_MAGE = 2;
   public static final int ROLE_ARCHER = 3;
   public static final int ROLE_HEALER = 4;
   public static final int ROLE_ROGUE = 5;
   public static final int ROLE_MONK = 6;
   public static final int ROLE_PRIEST = 7;
   public static final int ROLE_KNIGHT = 8;
   /**
    * Maps ranks 0 to 3 to their labels; any other value falls through and returns the empty
    * string.
    */
   public static String getRankName(int i) {
      String name = "";
      switch (i) {
      case 0:
         name = "平庸";
         break;
      case 1:
         name = "能者";
         break;
      case 2:
         name = "精英";
         break;
      case 3:
         name = "天霸";
         break;
      }
      return name;
   }

   /**
    * These static loaders build a new HeroData over the given screen on every call and return its
    * answer unchanged.
    */
   public static int[] loadSkillStats(int id, int grade, BattleScreen bs) {
      return new HeroData(bs).getBonus(id, grade);
   }
   public static int[] loadPortraitIds(int id, BattleScreen bs) {
      return new HeroData(bs).getPortraitIds(id);
   }
   public static Image[] loadImages(int id, BattleScreen bs) {
      return new HeroData(bs).loadPortraits(id);
   }
   	/**
   	 * Rolls starting stats as each table value plus a random amount bounded by 20, 20, 8, 8, 5, 6
   	 * and 5 in table order. syncStats then fills hp and spirit, because both are still 0 on a new
   	 * fighter.
   	 */
   	void initStats(int previousLevel) {
		int stats[] = loadStats(heroId, this.world);
		baseMaxLife = stats[0] + GameMidlet.randomInt(BattleScreen.random, 20);
		baseMaxSpirit = stats[1] + GameMidlet.randomInt(BattleScreen.random, 20);
		atk = stats[2] + GameMidlet.randomInt(BattleScreen.random, 8);
		mag = stats[3] + GameMidlet.randomInt(BattleScreen.random, 8);
		luck = stats[4] + GameMidlet.randomInt(BattleScreen.random, 5);
		spd = stats[5] + GameMidlet.randomInt(BattleScreen.random, 6);
		def = stats[6] + GameMidlet.randomInt(BattleScreen.random, 5);
		syncStats();
		// The constructor sets level to 1 and each updateLevel adds one level, so a previousLevel
		// of 5 replays four unforced level-ups, each with its own growth rolls.
		while (level < previousLevel)
			updateLevel(false);
	}

   int pendingBonus = 0;
   /**
    * Set when this fighter finishes a strike or cast, and cleared when a retreat ends; while set,
    * drawBody draws the sprite with the false flag and overlays world.backdrop.
    */
   boolean dead = false;
   /**
    * Source rectangles {x, y, w, h} in world.frameImage for the hit overlay; drawHit picks row 2 -
    * hitCount / 5, so hitCount 0–4 uses row 2, 5–9 row 1 and 10–14 row 0.
    */
   static final int FRAME_RECTS[][] = { { 0, 0, 8, 14 }, { 8, 0, 25, 14 }, { 33, 0, 23, 8 } };
   BattleScreen world;
   boolean hidden = false;
   int heroId;
   int hp;
   /**
    * Each stat has a rolled base (atk, baseMaxLife, ...) and a total (totalAtk, maxLife, ...) that
    * also includes equipment; syncStats copies base to total before item bonuses are added.
    */
   int baseMaxLife;
   int maxLife;
   int totalAtk;
   int atk;
   int totalMag;
   int mag;
   int totalLuck;
   int luck;
   int totalSpd;
   int spd;
   int totalDef;
   int def;
   int spirit;
   int maxSpirit;
   int baseMaxSpirit;
   /**
    * Literal states used below: 0 idle, 1 strike, 2 hit by a strike, 3 dying, 4 retreat, 5 hit by
    * a skill, 6 skill cast, 7 advance, 8 advance finished. updateState has no case for 0 or 8, so
    * those hold until a start method or resetState changes them.
    */
   int state;
   /**
    * Ticks left before updateHit applies damage; both hit starts set it to 20.
    */
   int actionTimer = 0;
   /**
    * Death fade step, from 0 up to 8 in steps of 2; updateFlash advances it and drawBlink uses it.
    */
   int deathAnim = 0;
   int blinkTicks = 0;
   /**
    * Strike wind-up; startStrike sets it to 5, and the blow lands on the tick it goes below zero,
    * the sixth tick.
    */
   int delayTicks = 10;
   /**
    * Damage shown in the popup and later applied by updateHit; 0 shows the miss text instead of a
    * number.
    */
   int damage = 0;
   /**
    * Damage this fighter's own strike or cast will deal to the opponent.
    */
   int pendingDamage = 0;
   /**
    * Counts hit ticks and is capped at 15, where drawHit stops drawing the overlay.
    */
   int hitCount = 0;
   /**
    * Skill-cast wind-up, counting down from 20; the projectile is launched once it reaches 0.
    */
   int stunTimer = 0;
   /**
    * After the projectile finishes, counts down from 10 to end the cast.
    */
   int countdown = 0;
   AttributeType projectile = null;
   int level = 0;
   int exp = 0;
   int expToNext = 0;
	/**
	 * Four slots of {id, value, spare}; an id of -1 marks a free slot.
	 */
	int[][] effectSlots = new int[4][3];
   /**
    * Cleared by takeDamage at 0 hp or by deactivate; drawBody draws nothing while it is false.
    */
   boolean alive = true;
   Item weapon;
   Item helmet;
   Item armour;
   Item mount;
   Item ornament;
   /**
    * Damage popup lifetime: -1 means none, showDamage sets 20, and updateState lowers it once per
    * tick.
    */
   int popTicks = -1;
   int effectCount = 0;
   int spare1 = 0;
   /**
    * Direction for strikes and retreats; updateRetreat treats -1 as the left-side slot.
    */
   int dir = 0;
   int spare2 = 0;
   int spare3 = 0;
   boolean spare4 = false;
   int spare5 = 0;
   int spare6 = 0;
   int spare7 = 0;

	/**
	 * expToNext comes from world.expNeeded, so world must be able to compute it while this
	 * constructor runs.
	 */
	public Fighter(BattleScreen bs, int id) {
	world = bs;
	heroId = id;
	hidden = false;
	level = 1;
	for (int i = 0; i < effectSlots.length; i++)
	effectSlots[i][0] = -1;
	alive = true;
	exp = 0;
	expToNext = world.expNeeded(this, level);
	}


   void showDamage(int loss) {
      damage = loss;
      popTicks = 20;
   }
   void deactivate() {
      alive = false;
   }
   static int[][] loadGrowth(int id, BattleScreen bs) {
      return new HeroData(bs).getDerivedStats(id);
   }
   /**
    * Moves up one level and carries surplus exp over, clamped at 0, before recomputing expToNext
    * for the new level. Unless force is set, a roll of 0 from randomInt(random, 9) skips every
    * growth roll for this level.
    */
   void updateLevel(boolean force) {
      level++;
      exp -= expToNext;
      if (exp < 0)
         exp = 0;
      expToNext = world.expNeeded(this, level);
      if (force == false) {
         int rac = GameMidlet.randomInt(BattleScreen.random, 9);
         if (rac == 0)
            return;
      }
      int growth[][] = loadGrowth(heroId, world);
      for (int i = 0; i < growth.length; i++) {
         // each row holds the growth amount and its chance in percent
         int[] prop = growth[i];
         // Grows the stat only when the roll falls below the row's chance, so a chance of 60 means
         // rolls 0–59 apply and higher rolls skip the row.
         int rc = GameMidlet.randomInt(BattleScreen.random, 100);
         int num;
         if (rc < prop[1]) {
         } else
            continue;
         // The gain is half the amount plus a random part of the other half: an amount of 10 gives
         // 5 plus up to 5 more.
         num = 0;
         num += prop[0] / 2;
         num += GameMidlet.randomInt(BattleScreen.random, prop[0] / 2);
         // Row index picks the stat: 0 life, 1 spirit, 2 atk, 3 mag, 4 luck, 5 spd, 6 def. Base
         // and total both rise, so no refresh is needed, and life and spirit also raise their
         // current values.
         switch (i) {
         case 2:
            totalAtk += num;
            atk += num;
            break;
         case 3:
            totalMag += num;
            mag += num;
            break;
         case 4:
            totalLuck += num;
            luck += num;
            break;
         case 5:
            totalSpd += num;
            spd += num;
            break;
         case 6:
            totalDef += num;
            def += num;
            break;
         case 0:
            hp += num;
            maxLife += num;
            baseMaxLife += num;
            break;
         case 1:
            spirit += num;
            maxSpirit += num;
            baseMaxSpirit += num;
            break;
         default:
            break;
         }
      }
   }
   static int loadAttribute(int id, BattleScreen bs) {
      return new HeroData(bs).getAttribute(id);
   }
   /**
    * Refuses when four effects are already held or the id is already present; otherwise fills the
    * first free slot and counts it.
    */
   boolean addEffect(int id, int value) {
      if (effectCount >= 4)
         return false;
      for (int i = 0; i < effectSlots.length; i++) {
         if (id == effectSlots[i][0])
            return false;
      }
      for (int i = 0; i < effectSlots.length; i++) {
         if (effectSlots[i][0] == -1) {
            effectSlots[i][0] = id;
            effectSlots[i][1] = value;
            effectCount++;
            return true;
         }
      }
      return false;
   }

   /**
    * The direction argument goes only to the AttributeType constructor; setDirection then uses +1
    * for the left unit and -1 for the right. The cast runs 20 wind-up ticks, then a countdown of
    * 10 after the projectile finishes.
    */
   void startSkillCast(int skill, int loss, int direction) {
	      projectile = new AttributeType(this.world, skill, direction);
	      projectile.setDirection(this == world.leftUnit ? 1 : -1);
	      this.state = 6;
	      stunTimer = 20;
	      countdown = 10;
	      pendingDamage = loss;
	      damage = 0;
   }
   /**
    * Starts state 4; the way value decides which side's shift array updateRetreat pulls back.
    */
   void startRetreat(int way) {
      dir = way;
      popTicks = -1;
      state = 4;
   }
   void startAdvance() {
      popTicks = -1;
      state = 7;
   }
   /**
    * Returns to idle and hides any pending damage popup.
    */
   void resetState() {
      popTicks = -1;
      stunTimer = 0;
      state = 0;
   }
   /**
    * Wears the weapon only when the strike carries positive damage; if wearItem reports the item
    * expired, the slot of the weapon's category is unequipped.
    */
   void startStrike(int loss, int way) {
      popTicks = -1;
      state = 1;
      delayTicks = 5;
      dir = way;
      spare2 = 0;
      pendingDamage = loss;
      if (pendingDamage > 0 && weapon != null) {
		boolean expired = world.wearItem(weapon);
		if (expired)
			world.unequipSlot(this, Item.loadCategory(weapon.itemId, world));
      }
   }
   /**
    * Starts the 20-tick skill-hit shake; the damage applied afterwards is whatever showDamage last
    * stored, normally set by the caster's updateSkillCast.
    */
   void startHitBySkill() {
      popTicks = -1;
      state = 5;
      actionTimer = 20;
   }
   /**
    * Stores and shows the damage at once. On positive damage each equipped helmet, armour, mount
    * and ornament wears once, and any piece that expires is unequipped by its category.
    */
   void startHitByStrike(int loss) {
      popTicks = -1;
      state = 2;
      actionTimer = 20;
      hitCount = 0;
      damage = loss;
      showDamage(damage);
      if (damage > 0) {
		 boolean expired = false;
		 if (helmet != null) {
			expired = world.wearItem(helmet);
			if (expired)
				world.unequipSlot(this, Item.loadCategory(helmet.itemId, world));
		 }
		 if (armour != null) {
			expired = world.wearItem(armour);
			if (expired)
				world.unequipSlot(this, Item.loadCategory(armour.itemId, world));
		 }
		 if (mount != null) {
			expired = world.wearItem(mount);
			if (expired)
				world.unequipSlot(this, Item.loadCategory(mount.itemId, world));
		 }
		 if (ornament != null) {
			expired = world.wearItem(ornament);
			if (expired)
				world.unequipSlot(this, Item.loadCategory(ornament.itemId, world));
		 }
	  }
   }
   /**
    * Starts the blinking fade and queues a battle message made from the unit's description plus a
    * fixed suffix.
    */
   void die() {
      popTicks = -1;
      state = 3;
      blinkTicks = 0;
      deathAnim = 0;
      String msg = world.describeUnit(this, true);
      msg += " 已经阵亡";
      world.queueText(msg);
   }
   void updateSkillCast() {
      stunTimer--;
      if (stunTimer <= 0) {
         stunTimer = 0;
         projectile.launch();
      }
      // Once the projectile reports remaining as 0, countdown starts at 10. The first such tick
      // only lowers it to 9, the second shows pendingDamage on the opponent, and the tenth ends
      // the cast, sets dead, idles and releases the projectile.
      projectile.step();
      int remaining = projectile.remaining;
      if (remaining == 0) {
         if (countdown == 9)
            if (this == world.leftUnit)
               world.rightUnit.showDamage(pendingDamage);
            else
               world.leftUnit.showDamage(pendingDamage);
         countdown--;
         if (countdown <= 0)
            countdown = 0;
         if (countdown == 0) {
            dead = true;
            resetState();
            projectile.end();
            projectile = null;
         }
      }
   }
   /**
    * Pushes this unit's slot offset 15 per tick until it reaches the widest image width plus 30. A
    * width of 40 gives offsets 15, 30, 45, 60, 75, so state 8 is reached on the fifth tick.
    */
   void updateAdvance() {
      int step = 15;
	  int index = 0;
      if (this == world.leftUnit) {
         index = world.slotIndexOf(this, true);
         world.leftShift[index] += step;
         if (world.leftShift[index] >= world.maxImageWidth(world.leftImages[index]) + step * 2)
            state = 8;
      } else {
         index = world.slotIndexOf(this, false);
         world.rightShift[index] += step;
         if (world.rightShift[index] >= world.maxImageWidth(world.rightImages[index]) + step * 2)
            state = 8;
      }
   }
   /**
    * Pulls the offset back 10 per tick; when it would go negative, it is pinned to 0, dead is
    * cleared and the fighter idles.
    */
   void updateRetreat() {
	int step = 10;
	int index = 0;
	if (dir == -1) {
         index = world.slotIndexOf(this, true);
         world.leftShift[index] -= step;
         if (world.leftShift[index] < 0) {
            world.leftShift[index] = 0;
            dead = false;
            resetState();
         }
      } else {
         index = world.slotIndexOf(this, false);
         world.rightShift[index] -= step;
         if (world.rightShift[index] < 0) {
            world.rightShift[index] = 0;
            dead = false;
            resetState();
         }
      }
   }
   public void updateState() {
      switch (state) {
      case 5:
      case 2:
         updateHit();
         break;
      case 3:
         updateFlash();
         break;
      case 6:
         updateSkillCast();
         break;
      case 1:
         updateStrike();
         break;
      case 4:
         updateRetreat();
         break;
      case 7:
         updateAdvance();
         break;
      }
      // Counted in every state, so a popup expires even while no action runs.
      if (popTicks >= 0)
         popTicks--;
   }
   /**
    * Each time blinkTicks runs out, deathAnim rises by 2 and the next gap becomes (8 - deathAnim)
    * * 2, giving gaps of 12, 8, 4 and 0. On the next step deathAnim would exceed 8, so it stays 8
    * and the fighter returns to idle.
    */
   void updateFlash() {
      if (blinkTicks <= 0) {
         deathAnim += 2;
         if (deathAnim > 8) {
            deathAnim = 8;
            resetState();
         }
         blinkTicks = (8 - deathAnim) * 2;
      } else
         blinkTicks--;
   }
   /**
    * When the wind-up ends, the opponent gets the stored damage and starts its own hit reaction,
    * while this fighter marks itself dead and idles.
    */
   void updateStrike() {
      delayTicks--;
      if (delayTicks < 0) {
         if (this == world.leftUnit)
            world.rightUnit.startHitByStrike(pendingDamage);
         else
            world.leftUnit.startHitByStrike(pendingDamage);
         dead = true;
         resetState();
      }
   }
      /**
       * Non-positive loss changes nothing and returns false; otherwise hp is clamped at 0, and the
       * result is true, with alive cleared, when hp reaches 0.
       */
      boolean takeDamage(int loss) {
	      if (loss <= 0)
		         return false;
			    hp -= loss;
					 if (hp <= 0) {
							        hp = 0;
									       this.alive = false;
									              return true;
												     }
												     return false;
   }
	void updateHit() {
		actionTimer--;
		hitCount++;
		// hitCount is capped at 15, which is where drawHit stops drawing the overlay.
		if (hitCount >= 15)
			hitCount = 15;
		// Damage is applied only after actionTimer has counted down all 20 ticks.
		if (actionTimer > 0) return;
		boolean dead = this.takeDamage(damage);
		if (!dead) {
			this.resetState();
		} else if (world.generals.indexOf(this) != -1) {
			SmsUnlocker.showReviveNotice(world, this);
		} else {
			die();
		}
	}
   void drawSkillCast(Graphics g, Image[] showPack, int drawX, int drawY, int direction, int[] order) {
      // The body is shifted 15 px right when direction is -1 and 15 px left otherwise.
      int offset = 15 * (direction == -1 ? 1 : -1);
      world.drawSprites(g, showPack, drawX + offset, drawY, false, direction, order);
      // The icon appears only for the first 12 wind-up ticks: stunTimer 20 uses frame 0 and
      // stunTimer 9 uses frame 5, centred over the body.
      if (stunTimer > 8) {
		 int index = (20 - stunTimer) / 2;
         int tx = drawX + offset + (world.maxImageWidth(showPack) - world.iconRects[index][2])
               / 2;
         int ty = drawY - world.iconRects[index][3] / 2;
         world.drawIconRegion(g, world.iconImage, tx, ty, world.iconRects[index][0],
               world.iconRects[index][1], world.iconRects[index][2], world.iconRects[index][3]);
      }
      if (projectile != null)
         projectile.draw(g);
      // The opponent's number rises 2 px for each countdown step.
      if (countdown >= 0 && countdown < 10 && damage > 0) {
         int bx = 0;
         int by = 0;
         if (this == world.leftUnit) {
            bx = world.rightX;
            by = world.rightY;
         } else {
            bx = world.leftX;
            by = world.leftY;
         }
         world.drawNumber(g, -1 * damage, bx, by + 10 - (10 - countdown) * 2);
      }
   }
   public void draw(Graphics g, Image[] images, int x,
         int y, int direction, int[] order) {
      switch (state) {
      case 5:
         drawShake(g, images, x, y, direction, order);
         break;
      case 0:
		 case 4:
	 case 7:
         drawBody(g, images, x, y, direction, order);
         break;
      case 3:
         drawBlink(g, images, x, y, direction, order);
         break;
      case 2:
         drawHit(g, images, x, y, direction, order);
         break;
      case 1:
         drawStrike(g, images, x, y, direction, order);
         break;
      case 6:
         drawSkillCast(g, images, x, y, direction, order);
         break;
      }
      // The popup rises 2 px per tick from y + 15: with popTicks at 20 it sits at y + 15, and at
      // 10 at y - 5. A damage of 0 draws the miss text in white and then restores the previous
      // colour.
      if (popTicks > 0)
         if (damage > 0)
            world.drawNumber(g, -1 * damage, x + (world.maxImageWidth(images) - 20) / 2, y + 15 - (20 - popTicks) * 2);
         else if (damage == 0) {
            int col = g.getColor();
            g.setColor(255, 255, 255);
            g.drawString("丢失", x + (world.maxImageWidth(images) - 20) / 2, y + 15 - (20 - popTicks) * 2,
                  0);
            g.setColor(col);
         }
   }
   void drawBlink(Graphics g, Image[] blinkPack, int x, int y, int direction,
         int[] order) {
      // Nothing is drawn once deathAnim reaches 8, or on ticks where blinkTicks is a multiple of 8
      // - deathAnim; the first check also keeps the modulus from being zero.
      if (deathAnim >= 8 || blinkTicks % (8 - deathAnim) == 0) {
      } else
         world.drawSprites(g, blinkPack, x, y, true, direction, order);
   }
   /**
    * Jitters the sprite by a random offset on each axis, bounded by hurtRange, on every frame.
    */
   void drawShake(Graphics g, Image[] idlePack, int x, int y,
         int direction, int[] order) {
      int hurtRange = 3;
      int off = GameMidlet.randomInt(BattleScreen.random, 2) == 0 ? 1 : -1;
      int shakeX = off * GameMidlet.randomInt(BattleScreen.random, hurtRange);
      int shakeY = (GameMidlet.randomInt(BattleScreen.random, 2) == 0 ? 1 : -1)
            * GameMidlet.randomInt(BattleScreen.random, hurtRange);
      world.drawSprites(g, idlePack, x + shakeX, y + shakeY, false, direction, order);
   }
   void drawHit(Graphics g, Image[] hitPack, int x, int y, int direction,
         int[] order) {
      int hurtRange = 3;
      int shakeX = (GameMidlet.randomInt(BattleScreen.random, 2) == 0 ? 1 : -1)
            * GameMidlet.randomInt(BattleScreen.random, hurtRange);
      int shakeY = (GameMidlet.randomInt(BattleScreen.random, 2) == 0 ? 1 : -1)
            * GameMidlet.randomInt(BattleScreen.random, hurtRange);
      world.drawSprites(g, hitPack, x + shakeX, y + shakeY, false, direction, order);
      // Draws three overlay frames 10 px apart, centred on the sprite; direction -1 uses tint 0
      // from left to right, and any other direction uses tint 2 from right to left.
      if (direction == -1) {
         if (hitCount < 15) {
            int tX = x + (world.maxImageWidth(hitPack) - 30) / 2;
            int tY = y + (world.spriteStackHeight(hitPack) - world.frameImage.getHeight()) / 2;
            for (int i = 0; i < 3; i++) {
               world.drawIconTinted(g, 0, world.frameImage, (tX) + 10 * i, tY,
                     FRAME_RECTS[2 - hitCount / 5][0], FRAME_RECTS[2 - hitCount / 5][1],
                     FRAME_RECTS[2 - hitCount / 5][2], FRAME_RECTS[2 - hitCount / 5][3]);
            }
         }
      } else {
         if (hitCount < 15) {
            int tX = x + (world.maxImageWidth(hitPack) - 30) / 2;
            int tY = y + (world.spriteStackHeight(hitPack) - world.frameImage.getHeight()) / 2;
            for (int i = 2; i >= 0; i--) {
               world.drawIconTinted(g, 2, world.frameImage, (tX) + 10 * i, tY,
                     FRAME_RECTS[2 - hitCount / 5][0], FRAME_RECTS[2 - hitCount / 5][1],
                     FRAME_RECTS[2 - hitCount / 5][2], FRAME_RECTS[2 - hitCount / 5][3]);
            }
         }
      }
   }
   void drawStrike(Graphics g, Image[] sidePack, int x, int y, int direction,
         int[] order) {
      // The strike lunge shifts the body 25 px toward the opponent.
      int offset = 25 * (direction == -1 ? 1 : -1);
      world.drawSprites(g, sidePack, x + offset, y, false, direction, order);
   }
   void drawBody(Graphics g, Image[] idlePack, int x, int y, int direction,
         int[] order) {
      // A fighter that is not alive is not drawn at all.
      if (!alive)
         return;
      if (!dead) {
         world.drawSprites(g, idlePack, x, y, true, direction, order);
      } else {
         world.drawSprites(g, idlePack, x, y, false, direction, order);
         g.drawImage(world.backdrop, x, y, 0);
      }
   }
   static int[] loadStats(int id, BattleScreen bs) {
      return new HeroData(bs).getStats(id);
   }
   static int getTier(int id, BattleScreen bs) {
      return new HeroData(bs).getTier(id);
   }
   static String loadName(int id, BattleScreen bs) {
      return new HeroData(bs).getName(id);
   }
   // rebuilds the current values from the base stats while keeping the amount already lost
   void syncStats() {
      if (hp == 0) {
         hp = baseMaxLife;
         maxLife = baseMaxLife;
      } else {
         // Example: with maxLife 120, hp 90 and a new baseMaxLife of 130, the 30 already lost is
         // kept and hp becomes 100. hp is never left below 1 here, and an hp of 0 is treated as a
         // fresh fighter and refilled.
         hp = baseMaxLife - (maxLife - hp);
         if (hp <= 0)
            hp = 1;
      }
      maxLife = baseMaxLife;
      totalAtk = atk;
      totalDef = def;
      totalMag = mag;
      totalSpd = spd;
      if (spirit == 0) {
         spirit = baseMaxSpirit;
         maxSpirit = baseMaxSpirit;
      } else {
         spirit = baseMaxSpirit - (maxSpirit - spirit);
         if (spirit <= 0)
            spirit = 1;
      }
      maxSpirit = baseMaxSpirit;
      totalLuck = luck;
   }
   /**
    * Item table order is life, spirit, atk, def, spd, mag, luck, unlike the growth rows. Only
    * current and total values change, so applying an item twice adds its bonus twice unless
    * syncStats runs first.
    */
   void applyEffect(Item item) {
      if (item == null)
         return;
      int[] obj = Item.loadStats(item.itemId, world);
      if (obj[0] != 0) {
         hp += obj[0];
         maxLife += obj[0];
      }
      if (obj[1] != 0) {
         spirit += obj[1];
         maxSpirit += obj[1];
      }
      if (obj[2] != 0) {
         totalAtk += obj[2];
      }
      if (obj[3] != 0) {
         totalDef += obj[3];
      }
      if (obj[4] != 0) {
         totalSpd += obj[4];
      }
      if (obj[5] != 0) {
         totalMag += obj[5];
      }
      if (obj[6] != 0) {
         totalLuck += obj[6];
      }
   }
   public void refreshStats() {
      // syncStats must run first, because it resets the totals before each equipped item adds its
      // bonus.
      syncStats();
      if (weapon != null)
         applyEffect(weapon);
      if (helmet != null)
         applyEffect(helmet);
      if (armour != null)
         applyEffect(armour);
      if (mount != null)
         applyEffect(mount);
      if (ornament != null)
         applyEffect(ornament);
   }
   static int getBaseCost(int id, BattleScreen bs) {
      // Returns 50 for every id.
      return 50;
   }
   /**
    * Tiers 0 to 3 double the delay from 400 to 3200; any other tier gets 300.
    */
   static int getDelay(int id, BattleScreen bs) {
      int index = getTier(id, bs);
      int delay = 300;
      switch (index) {
      case 0:
         delay = 400;
         break;
      case 1:
         delay = 800;
         break;
      case 2:
         delay = 1600;
         break;
      case 3:
         delay = 3200;
         break;
      }
      return delay;
   }
   static int getFavouredCategory(int id, BattleScreen bs) {
      return new HeroData(bs).getRange(id);
   }
}
