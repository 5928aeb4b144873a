/*
 * Saves and restores a game through the MIDP record store "sanguoGame", and keeps per-tier unit
 * counts in a second store, "scoreSanguo". Saving turns the game state, the active and finished
 * quest lists, eleven item lists and the generals into byte chunks collected in recordsBuffer. It
 * then packs every chunk behind its int length into one record. Loading wraps that record in
 * dataInput, and the read methods consume the chunks in the same order, so any change to a writer
 * needs the matching change to its reader and to the call order in save and load. Exceptions are
 * swallowed throughout, which leaves whatever was read or written up to the failure.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public class SaveManager {
	/**
	 * Holds the four tier counters: tallyScore fills them during a save, saveScore writes them and
	 * loadScore reads them back.
	 */
	GameCanvas canvas;
	/**
	 * Copy of save's withProgress flag; the write methods report progress only when it is set,
	 * while the read methods report progress unconditionally.
	 */
	boolean showProgress;

	public SaveManager(BattleScreen battle, GameCanvas gc) {
		this.battle = battle;
		this.canvas = gc;
	}

	/**
	 * Reads the first record of "scoreSanguo" as four single bytes into the canvas counters. When
	 * the store has no records the counters are left as they were; each value read is 0 to 255, or
	 * -1 if the record is shorter than four bytes.
	 */
	void loadScore() {
		try {
			RecordStore store = null;
			// The create flag means a missing store is created empty instead of failing, and count
			// is then 0.
			store = RecordStore.openRecordStore("scoreSanguo", true);
			final int count = store.getNumRecords();
			if (count > 0) {
				// saveScore deletes and recreates the store before adding its only record, so that
				// record gets id 1.
				final byte[] raw = store.getRecord(1);
				final ByteArrayInputStream bis = new ByteArrayInputStream(raw);
				final DataInputStream dis = new DataInputStream(bis);
				this.canvas.levelZeroCount = dis.read();
				this.canvas.levelOneCount = dis.read();
				this.canvas.levelTwoCount = dis.read();
				this.canvas.levelThreeCount = dis.read();
				bis.close();
				dis.close();
			}
			store.closeRecordStore();
		}
		catch (Exception rme) {
		}
	}

	/**
	 * Consumes one length-prefixed chunk and restores the static BattleScreen fields and the
	 * screen's quest index, city, camera, facing and flag table, in exactly the order
	 * writeGameState wrote them.
	 */
	void readGameState() {
		try {
			// The whole chunk is read before parsing, so the next read method starts at the
			// following chunk even if this one is only partly parsed.
			final int dataLen = this.dataInput.readInt();
			final byte[] raw = new byte[dataLen];
			this.battle.addProgress(3, false);
			this.dataInput.read(raw);
			this.battle.addProgress(1, false);
			final ByteArrayInputStream bis = new ByteArrayInputStream(raw);
			final DataInputStream dis = new DataInputStream(bis);
			this.battle.addProgress(3, false);
			// Exactly four ints are read into a fresh array, so stateFlags must have had four
			// entries when it was written with its own length.
			BattleScreen.stateFlags = new int[4];
			for (int i = 0; i < 4; ++i) {
				BattleScreen.stateFlags[i] = dis.readInt();
			}
			BattleScreen.heroChoice = dis.readInt();
			BattleScreen.musicOn = dis.readBoolean();
			BattleScreen.debugOn = dis.readBoolean();
			BattleScreen.difficulty = dis.readInt();
			BattleScreen.gold = dis.readLong();
			BattleScreen.fameScore = dis.readInt();
			// Uses the current array length, so visitedTowns must be as long at load as at save,
			// or every later field shifts.
			for (int i = 0; i < BattleScreen.visitedTowns.length; ++i) {
				BattleScreen.visitedTowns[i] = dis.readBoolean();
			}
			BattleScreen.keyLocked = dis.readBoolean();
			this.battle.questIndex = dis.readInt();
			this.battle.addProgress(3, false);
			this.battle.currentCity = dis.readInt();
			this.battle.cameraX = dis.readInt();
			this.battle.cameraY = dis.readInt();
			this.battle.addProgress(3, false);
			this.battle.player.dir = dis.readInt();
			// Same length rule as visitedTowns: flagTable must match the length it had at save
			// time.
			for (int i = 0; i < this.battle.flagTable.length; ++i) {
				this.battle.flagTable[i] = dis.readInt();
			}
			this.battle.addProgress(3, false);
			// A count followed by that many UTF strings; they are appended to the existing
			// eventIds vector, which is not cleared here, and boxIds below works the same way.
			int count = dis.readInt();
			for (int i = 0; i < count; ++i) {
				this.battle.eventIds.addElement(dis.readUTF());
			}
			this.battle.addProgress(3, false);
			count = dis.readInt();
			for (int i = 0; i < count; ++i) {
				this.battle.boxIds.addElement(dis.readUTF());
			}
			this.battle.addProgress(3, false);
			bis.close();
			dis.close();
		}
		catch (Exception e) {
		}
	}

	/**
	 * The first chunk holds only the unit count, and each unit then follows as its own
	 * length-prefixed chunk decoded by decodeUnit. A chunk that fails to decode is added as null,
	 * and on an exception the units read so far are returned.
	 */
	Vector readUnits() {
		final Vector fighters = new Vector();
		try {
			final int dataLen = this.dataInput.readInt();
			final byte[] raw = new byte[dataLen];
			this.dataInput.read(raw);
			final ByteArrayInputStream bis = new ByteArrayInputStream(raw);
			final DataInputStream dis = new DataInputStream(bis);
			final int fighterCount = dis.readInt();
			bis.close();
			dis.close();
			for (int i = 0; i < fighterCount; ++i) {
				this.battle.addProgress(1, false);
				// Each unit chunk carries its own length prefix, written by save's packing loop.
				final byte[] fighterData = new byte[this.dataInput.readInt()];
				this.dataInput.read(fighterData);
				final Fighter f = this.decodeUnit(fighterData);
				fighters.addElement(f);
			}
		}
		catch (Exception e) {
		}
		return fighters;
	}

	/**
	 * Mirrors writeUnit field by field, building a Fighter with the battle screen and 5 and then
	 * overwriting its stats. Any read failure returns null instead of a partly filled unit.
	 */
	Fighter decodeUnit(byte[] data) {
		try {
			final ByteArrayInputStream bis = new ByteArrayInputStream(data);
			final DataInputStream dis = new DataInputStream(bis);
			final Fighter f = new Fighter(this.battle, 5);
			f.level = dis.readInt();
			f.spare4 = dis.readBoolean();
			f.heroId = dis.readInt();
			f.hp = dis.readInt();
			f.baseMaxLife = dis.readInt();
			f.maxLife = dis.readInt();
			f.totalAtk = dis.readInt();
			f.atk = dis.readInt();
			f.totalMag = dis.readInt();
			f.mag = dis.readInt();
			f.totalLuck = dis.readInt();
			f.luck = dis.readInt();
			f.totalSpd = dis.readInt();
			f.spd = dis.readInt();
			f.totalDef = dis.readInt();
			f.def = dis.readInt();
			f.spirit = dis.readInt();
			f.maxSpirit = dis.readInt();
			f.baseMaxSpirit = dis.readInt();
			f.exp = dis.readInt();
			f.expToNext = dis.readInt();
			f.alive = dis.readBoolean();
			f.spare3 = dis.readInt();
			f.effectCount = dis.readInt();
			f.spare1 = dis.readInt();
			// Twelve ints, filled row by row as a 4 by 3 grid, matching writeUnit's nested loop.
			final int[][] slots = new int[4][3];
			for (int i = 0; i < 4; ++i) {
				for (int j = 0; j < 3; ++j) {
					slots[i][j] = dis.readInt();
				}
			}
			f.effectSlots = slots;

			// Each optional item is prefixed by a marker; -1 means the slot is empty.
			int isNull = dis.readInt();
			// writeUnit writes 1 before a present item, followed by its id and grade. Only those
			// two values are stored, so anything else on the equipped item comes from the Item
			// constructor. The order weapon, helmet, armour, mount, ornament must match the
			// writer.
			if (isNull != -1) {
				final int id = dis.readInt();
				final int grade = dis.readInt();
				f.weapon = new Item(this.battle, id, grade);
			}
			isNull = dis.readInt();
			if (isNull != -1) {
				final int id = dis.readInt();
				final int grade = dis.readInt();
				f.helmet = new Item(this.battle, id, grade);
			}
			isNull = dis.readInt();
			if (isNull != -1) {
				final int id = dis.readInt();
				final int grade = dis.readInt();
				f.armour = new Item(this.battle, id, grade);
			}
			isNull = dis.readInt();
			if (isNull != -1) {
				final int id = dis.readInt();
				final int grade = dis.readInt();
				f.mount = new Item(this.battle, id, grade);
			}
			isNull = dis.readInt();
			if (isNull != -1) {
				final int id = dis.readInt();
				final int grade = dis.readInt();
				f.ornament = new Item(this.battle, id, grade);
			}
			bis.close();
			dis.close();
			return f;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads three ints (id, grade, durability); unlike equipped items, loose items get their
	 * durability restored after construction. Returns null on any read failure.
	 */
	Item decodeItem(byte[] data) {
		try {
			final ByteArrayInputStream bis = new ByteArrayInputStream(data);
			final DataInputStream dis = new DataInputStream(bis);
			final int id = dis.readInt();
			final int grade = dis.readInt();
			final int dur = dis.readInt();
			final Item item = new Item(this.battle, id, grade) ;
			item.durability = dur;
			bis.close();
			dis.close();
			return item;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same layout as readUnits: a count chunk, then one chunk per item. A list that was null when
	 * saved was written with count 0, so it comes back as an empty vector.
	 */
	Vector readItems() {
		final Vector items = new Vector();
		try {
			final int dataLen = this.dataInput.readInt();
			final byte[] raw = new byte[dataLen];
			this.dataInput.read(raw);
			final ByteArrayInputStream bis = new ByteArrayInputStream(raw);
			final DataInputStream dis = new DataInputStream(bis);
			final int itemCount = dis.readInt();
			bis.close();
			dis.close();
			for (int i = 0; i < itemCount; ++i) {
				this.battle.addProgress(1, false);
				final byte[] itemData = new byte[this.dataInput.readInt()];
				this.dataInput.read(itemData);
				items.addElement(this.decodeItem(itemData));
			}
		}
		catch (Exception e) {
		}
		return items;
	}

	/**
	 * The flag picks whether decoded quests are appended to activeQuests or finishedQuests. load
	 * calls this with true and then false, the order in which save wrote the two lists.
	 */
	void readQuests(boolean active) {
		try {
			final int dataLen = this.dataInput.readInt();
			final byte[] raw = new byte[dataLen];
			this.dataInput.read(raw);
			final ByteArrayInputStream bis = new ByteArrayInputStream(raw);
			final DataInputStream dis = new DataInputStream(bis);
			final int questCount = dis.readInt();
			bis.close();
			dis.close();
			for (int i = 0; i < questCount; ++i) {
				this.battle.addProgress(1, false);
				final byte[] questData = new byte[this.dataInput.readInt()];
				this.dataInput.read(questData);
				final Quest t = this.decodeQuest(questData);
				if (active) {
					this.battle.activeQuests.addElement(t);
				}
				else {
					this.battle.finishedQuests.addElement(t);
				}
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Layout is an int id followed by the ready and done booleans, six bytes in all.
	 */
	Quest decodeQuest(final byte[] data) {
		try {
			final ByteArrayInputStream bis = new ByteArrayInputStream(data);
			final DataInputStream dis = new DataInputStream(bis);
			final int id = dis.readInt();
			final boolean ready = dis.readBoolean();
			final boolean done = dis.readBoolean();
			final Quest t = new Quest(this.battle, id) ;
			t.ready = ready;
			t.done = done;
			bis.close();
			dis.close();
			return t;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Produces a 12-byte chunk of three 4-byte ints (id, grade, durability), appended to
	 * recordsBuffer as one chunk per item.
	 */
	void writeItem(final Item item) {
		try {
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			final DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(item.itemId);
			dos.writeInt(item.grade);
			dos.writeInt(item.durability);
			dos.flush();
			final byte[] data = bos.toByteArray();
			bos.close();
			dos.close();
			this.recordsBuffer.addElement(data);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Writes a count chunk first, so readItems knows how many item chunks follow. A null list is
	 * written as count 0 with no item chunks.
	 */
	void writeItems(final Vector items) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			if (items == null) {
				dos.writeInt(0);
				final byte[] data = bos.toByteArray();
				this.recordsBuffer.addElement(data);
				bos.close();
				dos.close();
				return;
			}
			final int count = items.size();
			dos.writeInt(count);
			byte[] data = bos.toByteArray();
			this.recordsBuffer.addElement(data);
			bos.close();
			dos.close();
			for (int i = 0; i < count; ++i) {
				if (this.showProgress) {
					this.battle.addProgress(1, false);
				}
				this.writeItem((Item)items.elementAt(i));
			}
		} catch (Exception e) {  }
	}

	/**
	 * Same count-then-chunks layout as writeItems; each writeUnit call also tallies the unit's
	 * tier into the canvas counters.
	 */
	void writeUnits(final Vector units) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			if (units == null) {
				dos.writeInt(0);
				final byte[] data = bos.toByteArray();
				this.recordsBuffer.addElement(data);
				bos.close();
				dos.close();
				return;
			}
			final int count = units.size();
			dos.writeInt(count);
			byte[] data = bos.toByteArray();
			this.recordsBuffer.addElement(data);
			bos.close();
			dos.close();
			for (int i = 0; i < count; ++i) {
				if (this.showProgress) {
					this.battle.addProgress(1, false);
				}
				this.writeUnit((Fighter)units.elementAt(i));
			}
		}
		catch (Exception e) {
		}
	}

	// Counts each saved unit by its level tier for the score record.
	void tallyScore(final Fighter f) {
		// Tiers outside 0 to 3 are counted nowhere. Because save zeroes the counters first, after
		// a save they hold the generals per tier; for example, three tier-1 generals and one
		// tier-3 general give levelOneCount 3 and levelThreeCount 1.
		final int levelIndex = Fighter.getTier(f.heroId, this.battle);
		switch (levelIndex) {
		case 0: {
			++this.canvas.levelZeroCount;
			break;
		}
		case 1: {
			++this.canvas.levelOneCount;
			break;
		}
		case 2: {
			++this.canvas.levelTwoCount;
			break;
		}
		case 3: {
			++this.canvas.levelThreeCount;
			break;
		}
		}
	}

	/**
	 * Each unit chunk holds 23 stat ints, 2 booleans and the 12 effect-slot ints, which makes 142
	 * bytes. The five equipment entries add 4 bytes each when empty and 12 when present, so a
	 * chunk is 162 to 202 bytes.
	 */
	void writeUnit(Fighter fighter) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(fighter.level);
			// Tallying happens while writing, so the tier counts cover exactly the units passed to
			// writeUnit.
			this.tallyScore(fighter);
			dos.writeBoolean(fighter.spare4);
			dos.writeInt(fighter.heroId);
			dos.writeInt(fighter.hp);
			dos.writeInt(fighter.baseMaxLife);
			dos.writeInt(fighter.maxLife);
			dos.writeInt(fighter.totalAtk);
			dos.writeInt(fighter.atk);
			dos.writeInt(fighter.totalMag);
			dos.writeInt(fighter.mag);
			dos.writeInt(fighter.totalLuck);
			dos.writeInt(fighter.luck);
			dos.writeInt(fighter.totalSpd);
			dos.writeInt(fighter.spd);
			dos.writeInt(fighter.totalDef);
			dos.writeInt(fighter.def);
			dos.writeInt(fighter.spirit);
			dos.writeInt(fighter.maxSpirit);
			dos.writeInt(fighter.baseMaxSpirit);
			dos.writeInt(fighter.exp);
			dos.writeInt(fighter.expToNext);
			dos.writeBoolean(fighter.alive);
			dos.writeInt(fighter.spare3);
			dos.writeInt(fighter.effectCount);
			dos.writeInt(fighter.spare1);
			for (int i = 0; i < 4; ++i) {
				for (int j = 0; j < 3; ++j) {
					dos.writeInt(fighter.effectSlots[i][j]);
				}
			}
			// A present item is written as marker 1, id and grade; an empty slot is written as -1
			// alone, which is the marker decodeUnit tests.
			if (fighter.weapon != null) {
				dos.writeInt(1);
				dos.writeInt(fighter.weapon.itemId);
				dos.writeInt(fighter.weapon.grade);
			}
			else {
				dos.writeInt(-1);
			}
			if (fighter.helmet != null) {
				dos.writeInt(1);
				dos.writeInt(fighter.helmet.itemId);
				dos.writeInt(fighter.helmet.grade);
			}
			else {
				dos.writeInt(-1);
			}
			if (fighter.armour != null) {
				dos.writeInt(1);
				dos.writeInt(fighter.armour.itemId);
				dos.writeInt(fighter.armour.grade);
			}
			else {
				dos.writeInt(-1);
			}
			if (fighter.mount != null) {
				dos.writeInt(1);
				dos.writeInt(fighter.mount.itemId);
				dos.writeInt(fighter.mount.grade);
			}
			else {
				dos.writeInt(-1);
			}
			if (fighter.ornament != null) {
				dos.writeInt(1);
				dos.writeInt(fighter.ornament.itemId);
				dos.writeInt(fighter.ornament.grade);
			}
			else {
				dos.writeInt(-1);
			}
			dos.flush();
			final byte[] data = bos.toByteArray();
			bos.close();
			dos.close();
			this.recordsBuffer.addElement(data);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Writes a 6-byte chunk: the quest id as an int, then the ready and done booleans.
	 */
	void writeQuest(Quest t) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeInt(t.myId);
			dos.writeBoolean(t.ready);
			dos.writeBoolean(t.done);
			dos.flush();
			final byte[] data = bos.toByteArray();
			bos.close();
			dos.close();
			this.recordsBuffer.addElement(data);
		}
		catch (Exception e) {
		}
	}

	/**
	 * The flag picks the active or finished list, which is then written with the same
	 * count-then-chunks layout as the item lists.
	 */
	void writeQuests(final boolean active) {
		try {
			Vector quests = null;
			if (active) {
				quests = this.battle.activeQuests;
			}
			else {
				quests = this.battle.finishedQuests;
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			if (quests == null) {
				dos.writeInt(0);
				final byte[] data = bos.toByteArray();
				this.recordsBuffer.addElement(data);
				bos.close();
				dos.close();
				return;
			}
			final int count = quests.size();
			dos.writeInt(count);
			byte[] data = bos.toByteArray();
			this.recordsBuffer.addElement(data);
			bos.close();
			dos.close();
			for (int i = 0; i < count; ++i) {
				if (this.showProgress) {
					this.battle.addProgress(1, false);
				}
				this.writeQuest((Quest)quests.elementAt(i));
			}
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Produces a single chunk whose field order must match readGameState exactly, including the
	 * lengths of stateFlags, visitedTowns and flagTable.
	 */
	void writeGameState() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			for (int i = 0; i < BattleScreen.stateFlags.length; ++i) {
				dos.writeInt(BattleScreen.stateFlags[i]);
			}
			dos.writeInt(BattleScreen.heroChoice);
			dos.writeBoolean(BattleScreen.musicOn);
			dos.writeBoolean(BattleScreen.debugOn);
			dos.writeInt(BattleScreen.difficulty);
			dos.writeLong(BattleScreen.gold);
			dos.writeInt(BattleScreen.fameScore);
			for (int i = 0; i < BattleScreen.visitedTowns.length; ++i) {
				dos.writeBoolean(BattleScreen.visitedTowns[i]);
			}
			dos.writeBoolean(BattleScreen.keyLocked);
			dos.writeInt(this.battle.questIndex);
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			dos.writeInt(this.battle.currentCity);
			// The camera position is stored snapped to the tile grid.
			dos.writeInt(this.battle.cameraX / BattleScreen.tileWidth * BattleScreen.tileWidth);
			dos.writeInt(this.battle.cameraY / BattleScreen.tileHeight * BattleScreen.tileHeight);
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			dos.writeInt(this.battle.player.dir);
			for (int i = 0; i < this.battle.flagTable.length; ++i) {
				dos.writeInt(this.battle.flagTable[i]);
			}
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			int count = this.battle.eventIds.size();
			dos.writeInt(count);
			for (int i = 0; i < count; ++i) {
				dos.writeUTF((String)this.battle.eventIds.elementAt(i));
			}
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			count = this.battle.boxIds.size();
			dos.writeInt(count);
			for (int i = 0; i < count; ++i) {
				dos.writeUTF((String)this.battle.boxIds.elementAt(i));
			}
			if (this.showProgress) {
				this.battle.addProgress(1, false);
			}
			final byte[] data = bos.toByteArray();
			bos.close();
			dos.close();
			this.recordsBuffer.addElement(data);
		}
		catch (Exception ex) {
		}
	}

	/**
	 * Replaces "scoreSanguo" with a single four-byte record. write(int) keeps only the low eight
	 * bits, so a count of 300 is stored as 44, and loadScore reads back values from 0 to 255.
	 */
	void saveScore() {
		try {
			RecordStore.deleteRecordStore("scoreSanguo");
			RecordStore store = null;
			store = RecordStore.openRecordStore("scoreSanguo", true);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.write(this.canvas.levelZeroCount);
			dos.write(this.canvas.levelOneCount);
			dos.write(this.canvas.levelTwoCount);
			dos.write(this.canvas.levelThreeCount);
			byte[] data = bos.toByteArray();
			final int recLen = data.length;
			store.addRecord(data, 0, recLen);
			dos.close();
			bos.close();
			store.closeRecordStore();
		}
		catch (Exception rme) {
		}
	}

	/**
	 * Returns false without touching storage while the battle has enemy units or a rightUnit. It
	 * returns true only after the main record is added; a failure inside saveScore does not change
	 * the result.
	 */
	boolean save(final boolean withProgress) {
		if (battle != null && ((battle.enemyUnits != null && battle.enemyUnits.size() > 0) || battle.rightUnit != null)) {
			return false;
		}
		RecordStore store = null;
		try {
			this.canvas.levelZeroCount = 0;
			this.canvas.levelOneCount = 0;
			this.canvas.levelTwoCount = 0;
			this.canvas.levelThreeCount = 0;
			this.showProgress = withProgress;
			// Deleting first leaves the recreated store holding one record with id 1, which is the
			// id load reads.
			RecordStore.deleteRecordStore("sanguoGame");
			store = RecordStore.openRecordStore("sanguoGame", true);
			// Must exist before any write method runs, since each of them appends its chunks here.
			this.recordsBuffer = new Vector();
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeGameState();
			this.writeQuests(true);
			this.writeQuests(false);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.propList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.scrollList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.swordList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.spearList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.hammerList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.fanList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.bowList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.helmetList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.armourList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.mountList);
			if (withProgress) {
				this.battle.addProgress(3, false);
			}
			this.writeItems(this.battle.ornamentList);
			if (withProgress) {
				this.battle.addProgress(5, false);
			}
			this.writeUnits(this.battle.generals);
			if (withProgress) {
				this.battle.addProgress(5, false);
			}
			final int count = this.recordsBuffer.size();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			if (withProgress) {
				this.battle.addProgress(5, false);
			}
			// Each buffered chunk is stored length-prefixed in a single record.
			for (int i = 0; i < count; ++i) {
				// For example, a 6-byte quest chunk becomes 10 bytes: a 4-byte length, then the
				// data. The read methods use this prefix to size each buffer.
				final byte[] data = (byte[]) this.recordsBuffer.elementAt(i);
				dos.writeInt(data.length);
				dos.write(data);
			}
			if (withProgress) {
				this.battle.addProgress(5, false);
			}
			// The chunks are already copied into bos, so the buffer can be cleared before the
			// record is stored.
			this.recordsBuffer.removeAllElements();
			final byte[] data = bos.toByteArray();
			if (withProgress) {
				// This is the only progress call in save that passes true, and it is the last one.
				this.battle.addProgress(5, true);
			}
			final int recLen = data.length;
			store.addRecord(data, 0, recLen);
			// The score store is written after the main record, using the counters filled by
			// tallyScore during writeUnits.
			this.saveScore();
			dos.close();
			bos.close();
			store.closeRecordStore();
			return true;
		}
		catch (Exception rme) {
			try {
				store.closeRecordStore();
			}
			catch (Exception e) {
			}
			return false;
		}
	}

	/**
	 * Wraps record 1 of "sanguoGame" in dataInput and calls the read methods in save's order. The
	 * item lists and generals are replaced outright, while quests, event ids and box ids are
	 * appended. If no record exists, getRecord throws and nothing after the first progress steps
	 * is restored.
	 */
	void load() {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore("sanguoGame", true);
			store.getNumRecords();
			this.battle.addProgress(3, false);
			final byte[] data = store.getRecord(1);
			this.inputBuffer = new ByteArrayInputStream(data);
			this.dataInput = new DataInputStream(this.inputBuffer);
			this.battle.addProgress(3, false);
			this.readGameState();
			this.battle.addProgress(3, false);
			this.readQuests(true);
			this.battle.addProgress(3, false);
			this.readQuests(false);
			this.battle.addProgress(3, false);
			this.battle.propList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.scrollList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.swordList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.spearList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.hammerList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.fanList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.bowList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.helmetList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.armourList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.mountList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.ornamentList = this.readItems();
			this.battle.addProgress(3, false);
			this.battle.generals = this.readUnits();
			this.battle.addProgress(3, true);
			store.closeRecordStore();
		}
		catch (Exception rme) {
			try {
				store.closeRecordStore();
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * The screen whose state is saved and restored; the read methods write into it, and the write
	 * methods read from it.
	 */
	BattleScreen battle;
	/**
	 * Created by load over the saved record; the read methods consume it only through dataInput.
	 */
	ByteArrayInputStream inputBuffer;
	/**
	 * Created by save and filled with one byte array per chunk; it is emptied once the chunks are
	 * packed into the record.
	 */
	Vector recordsBuffer;
	/**
	 * Set by load; each read method consumes its chunks from here in sequence, so the methods must
	 * run in the order save wrote them.
	 */
	DataInputStream dataInput;
}
