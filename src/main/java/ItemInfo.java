import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Lookup tables and rules for items. An item's category is its id divided by 100, and within a
 * category the last two digits pick the entry.
 */
public class ItemInfo {

	/*=====================================================
	class constructor
	=====================================================*/
	// methods that deal with item stats and information.
	BattleScreen owner;
	
	/**
	 * owner supplies the cached weapon image and is passed to AttributeType.getLabel for skill
	 * names.
	 */
	public ItemInfo(BattleScreen owner) {
		this.owner = owner;
	}


	/*=====================================================
	item category helpers
	=====================================================*/
	// Check if an itemId is a complex item type (equipment with stats)
	boolean isComplex(int itemId) {
		// Categories 0 and 1 are simple. Every other category counts as complex, including ones
		// past 10 that have no table.
		int cat = getCategory(itemId);
		if (cat == 0 || cat == 1) {
			return false;
		}
		return true;
	}
	
	// mirrored isComplex. Used to check if an item is a simple consumable.
	boolean isSimple(int itemId) {
		// This always returns the opposite of isComplex for the same id.
		int cat = getCategory(itemId);
		if (cat == 0 || cat == 1) {
			return true;
		}
		return false;
	}
	
	// get the category of an item by idividing the itemId by 100.
	int getCategory(int itemId) {
		// Integer division maps 0..22 to 0, the 100s to 1 and 1000..1021 to 10. Ids from -99 to -1
		// also give 0, because division truncates toward zero.
		return itemId / 100;
	}
	
	// passive stat bonuses of the various equipment
	
	// Hammer-type equipment
	int[] getHammerStats(int itemId) {
		// All stat tables use index order physical, spirit, attack, defense, dexterity, wisdom,
		// luck, and hold unscaled values that getItemStats multiplies by 5. Ids without a case
		// return all zeros.
		int[] res = new int[7];
		switch (itemId) {
			case 400:
				res[2] = 5; // attack
				break;
			case 401:
				res[2] = 11; // attack
				res[0] = +5; // physical
				break;
			case 402:
				res[2] = 19; // attack
				res[3] = +5; // defense
				break;
			case 403:
				res[2] = 27; // attack
				res[3] = +8; // defense
				break;
			case 404:
				res[2] = 35; // attack
				res[0] = +20; // physical
				res[6] = +10; // luck
				break;
			case 405:
				res[2] = 43; // attack
				res[0] = +25; // physical
				break;
			case 406:
				res[2] = 50; // attack
				res[3] = +10; // defense
				res[0] = +15; // physical
				break;
			case 407:
				res[2] = 57; // attack
				res[0] = +20; // physical
				break;
			case 408:
				res[2] = 65; // attack
				res[1] = +20; // spirit
				res[6] = +5; // luck
				break;
			case 409:
				res[2] = 72; // attack
				res[0] = +20; // physical
				break;
			case 410:
				res[2] = 80; // attack
				res[0] = +20; // physical
				break;
			case 411:
				res[2] = 85; // attack
				res[3] = +10; // defense
				break;
			case 412:
				res[2] = 91; // attack
				res[6] = +10; // luck
				res[0] = +20; // physical
				break;
			case 413:
				res[2] = 96; // attack
				res[3] = +9; // defense
				break;
			case 414:
				res[2] = 102; // attack
				res[0] = +30; // physical
				res[4] = +4; // dexterity
				break;
			case 415:
				res[2] = 108; // attack
				res[0] = +20; // physical
				res[6] = +10; // luck
				break;
		}
		return res;
	}
	
	// spear-type equipment
	int[] getSpearStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 300:
				res[2] = 4; // attack
				break;
			case 301:
				res[2] = 10; // attack
				res[0] = +5; // physical
				break;
			case 302:
				res[2] = 18; // attack
				res[1] = +8; // spirit
				res[6] = +7; // luck
				break;
			case 303:
				res[2] = 25; // attack
				res[3] = +4; // defense
				res[0] = +15; // physical
				break;
			case 304:
				res[2] = 32; // attack
				res[0] = +18; // physical
				res[4] = +8; // dexterity
				break;
			case 305:
				res[2] = 39; // attack
				res[0] = +22; // physical
				res[1] = +10; // spirit
				res[4] = +8; // dexterity
				break;
			case 306:
				res[2] = 47; // attack
				res[3] = +10; // defense
				break;
			case 307:
				res[2] = 54; // attack
				res[6] = +13; // luck
				break;
			case 308:
				res[2] = 60; // attack
				res[6] = +15; // luck
				res[0] = +15; // physical
				break;
			case 309:
				res[2] = 66; // attack
				res[4] = +12; // dexterity
				res[6] = +14; // luck
				res[0] = +20; // physical
				break;
			case 310:
				res[2] = 70; // attack
				res[0] = +25; // physical
				res[3] = +14; // defense
				break;
			case 311:
				res[2] = 75; // attack
				res[0] = +28; // physical
				break;
			case 312:
				res[2] = 80; // attack
				res[6] = +20; // luck
				res[0] = +22; // physical
				break;
			case 313:
				res[2] = 86; // attack
				res[4] = +25; // dexterity
				break;
			case 314:
				res[2] = 92; // attack
				res[6] = +28; // luck
				break;
			case 315:
				res[2] = 96; // attack
				res[0] = +25; // physical
				res[6] = +14; // luck
				break;
			case 316:
				res[2] = 100; // attack
				res[0] = +30; // physical
				res[3] = +15; // defense
				break;
			case 317:
				res[2] = 106; // attack
				res[0] = +35; // physical
				break;
		}
		return res;
	}
	
	// sword-type equipment
	int[] getSwordStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 200:
				res[2] = 3; // attack
				break;
			case 201:
				res[2] = 8; // attack
				res[0] = +3; // physical
				break;
			case 202:
				res[2] = 14; // attack
				res[6] = +5; // luck
				res[4] = +4; // dexterity
				break;
			case 203:
				res[2] = 20; // attack
				res[0] = +20; // physical
				break;
			case 204:
				res[2] = 28; // attack
				res[1] = +10; // spirit
				res[5] = +2; // wisdom
				break;
			case 205:
				res[2] = 36; // attack
				res[0] = +20; // physical
				break;
			case 206:
				res[2] = 44; // attack
				res[3] = +4; // defense
				res[0] = +14; // physical
				res[6] = +10; // luck
				break;
			case 207:
				res[2] = 50; // attack
				res[0] = +25; // physical
				break;
			case 208:
				res[2] = 58; // attack
				res[4] = +4; // dexterity
				break;
			case 209:
				res[2] = 65; // attack
				res[4] = +6; // dexterity
				res[0] = +25; // physical
				break;
			case 210:
				res[2] = 73; // attack
				res[3] = +7; // defense
				break;
			case 211:
				res[2] = 80; // attack
				res[6] = +5; // luck
				break;
			case 212:
				res[2] = 85; // attack
				res[0] = +30; // physical
				break;
			case 213:
				res[2] = 89; // attack
				res[0] = +35; // physical
				res[6] = +8; // luck
				break;
			case 214:
				res[2] = 95; // attack
				res[4] = +15; // dexterity
				res[1] = +30; // spirit
				break;
			case 215:
				res[2] = 99; // attack
				res[5] = +15; // wisdom
				res[1] = +20; // spirit
				break;
		}
		return res;
	}
	
	// helmet-type equipment
	int[] getHelmetStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 700:
				res[3] = 2; // defense
				break;
			case 701:
				res[3] = 4; // defense
				res[0] = +5; // physical
				break;
			case 702:
				res[3] = 7; // defense
				res[0] = +8; // physical
				break;
			case 703:
				res[3] = 10; // defense
				res[6] = +5; // luck
				res[4] = +5; // dexterity
				res[1] = +5; // spirit
				break;
			case 704:
				res[3] = 14; // defense
				res[0] = +14; // physical
				res[2] = +3; // attack
				break;
			case 705:
				res[3] = 19; // defense
				res[6] = +8; // luck
				res[4] = +10; // dexterity
				break;
			case 706:
				res[3] = 24; // defense
				res[5] = +5; // wisdom
				res[0] = +13; // physical
				break;
			case 707:
				res[3] = 29; // defense
				res[0] = +19; // physical
				res[1] = +10; // spirit
				break;
			case 708:
				res[3] = 34; // defense
				res[0] = +20; // physical
				res[5] = +10; // wisdom
				break;
			case 709:
				res[3] = 38; // defense
				res[6] = +15; // luck
				res[2] = +10; // attack
				break;
			case 710:
				res[3] = 44; // defense
				res[4] = +15; // dexterity
				res[0] = +20; // physical
				break;
			case 711:
				res[3] = 46; // defense
				res[4] = +17; // dexterity
				break;
			case 712:
				res[3] = 48; // defense
				res[6] = +15; // luck
				break;
			case 713:
				res[3] = 50; // defense
				res[4] = +15; // dexterity
				res[0] = +20; // physical
				break;
			case 714:
				res[3] = 52; // defense
				res[2] = +13; // attack
				res[0] = +23; // physical
				break;
			case 715:
				res[3] = 55; // defense
				res[4] = +22; // dexterity
				res[6] = +16; // luck
				break;
		}
		return res;
	}
	
	// bow-type equipment
	int[] getBowStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 600:
				res[2] = 4; // attack
				res[4] = +1; // dexterity
				break;
			case 601:
				res[2] = 9; // attack
				res[0] = +5; // physical
				break;
			case 602:
				res[2] = 14; // attack
				res[0] = +10; // physical
				break;
			case 603:
				res[2] = 20; // attack
				res[6] = +5; // luck
				res[4] = +4; // dexterity
				break;
			case 604:
				res[2] = 24; // attack
				res[3] = +5; // defense
				res[0] = +13; // physical
				res[1] = +5; // spirit
				break;
			case 605:
				res[2] = 30; // attack
				res[0] = +20; // physical
				break;
			case 606:
				res[2] = 35; // attack
				res[4] = +8; // dexterity
				res[6] = +8; // luck
				break;
			case 607:
				res[2] = 39; // attack
				res[4] = +14; // dexterity
				res[0] = +14; // physical
				break;
			case 608:
				res[2] = 45; // attack
				res[6] = +15; // luck
				res[1] = +15; // spirit
				res[5] = +9; // wisdom
				break;
			case 609:
				res[2] = 53; // attack
				res[5] = +15; // wisdom
				res[3] = +10; // defense
				res[0] = +20; // physical
				break;
			case 610:
				res[2] = 59; // attack
				res[5] = +10; // wisdom
				res[4] = +15; // dexterity
				res[0] = +15; // physical
				break;
			case 611:
				res[2] = 65; // attack
				res[6] = +10; // luck
				res[0] = +20; // physical
				res[1] = +20; // spirit
				break;
			case 612:
				res[2] = 72; // attack
				res[4] = +20; // dexterity
				res[0] = +20; // physical
				break;
			case 613:
				res[2] = 80; // attack
				res[6] = +20; // luck
				res[0] = +20; // physical
				res[3] = +10; // defense
				break;
		}
		return res;
	}
	
	// fan-type equipment
	int[] getFanStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 500:
				res[2] = 3; // attack
				break;
			case 501:
				res[2] = 8; // attack
				res[4] = +3; // dexterity
				break;
			case 502:
				res[2] = 14; // attack
				res[6] = +3; // luck
				res[0] = +10; // physical
				break;
			case 503:
				res[2] = 20; // attack
				res[5] = +10; // wisdom
				break;
			case 504:
				res[2] = 24; // attack
				res[5] = +12; // wisdom
				res[0] = +10; // physical
				break;
			case 505:
				res[2] = 28; // attack
				res[5] = +14; // wisdom
				res[1] = +15; // spirit
				break;
			case 506:
				res[2] = 31; // attack
				res[4] = +5; // dexterity
				res[6] = +5; // luck
				break;
			case 507:
				res[2] = 35; // attack
				res[4] = +8; // dexterity
				res[1] = +20; // spirit
				break;
			case 508:
				res[2] = 40; // attack
				res[5] = +10; // wisdom
				res[6] = +10; // luck
				break;
			case 509:
				res[2] = 44; // attack
				res[0] = +12; // physical
				res[5] = +12; // wisdom
				res[1] = +12; // spirit
				break;
			case 510:
				res[2] = 50; // attack
				res[0] = +20; // physical
				res[4] = +12; // dexterity
				break;
			case 511:
				res[2] = 56; // attack
				res[5] = +24; // wisdom
				res[0] = +20; // physical
				break;
			case 512:
				res[2] = 60; // attack
				res[5] = +20; // wisdom
				res[1] = +20; // spirit
				res[6] = +10; // luck
				break;
			case 513:
				res[2] = 63; // attack
				res[5] = +18; // wisdom
				res[3] = +5; // defense
				res[6] = +9; // luck
				res[4] = +10; // dexterity
				break;
			case 514:
				res[2] = 66; // attack
				res[5] = +24; // wisdom
				res[0] = +25; // physical
				res[1] = +20; // spirit
				break;
		}
		return res;
	}
	
	// armor-type equipment
	int[] getArmorStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 800:
				res[3] = 3; // defense
				break;
			case 801:
				res[3] = 7; // defense
				res[0] = +5; // physical
				break;
			case 802:
				res[3] = 14; // defense
				res[0] = +8; // physical
				res[6] = +5; // luck
				break;
			case 803:
				res[3] = 19; // defense
				res[0] = +10; // physical
				res[2] = +4; // attack
				break;
			case 804:
				res[3] = 24; // defense
				res[5] = +5; // wisdom
				res[4] = +5; // dexterity
				res[6] = +4; // luck
				break;
			case 805:
				res[3] = 28; // defense
				res[2] = +4; // attack
				res[0] = +10; // physical
				break;
			case 806:
				res[3] = 33; // defense
				res[0] = +13; // physical
				res[1] = +10; // spirit
				break;
			case 807:
				res[3] = 38; // defense
				res[0] = +18; // physical
				res[4] = +7; // dexterity
				res[6] = +8; // luck
				break;
			case 808:
				res[3] = 43; // defense
				res[2] = +8; // attack
				res[5] = +8; // wisdom
				res[0] = +10; // physical
				break;
			case 809:
				res[3] = 49; // defense
				res[6] = +10; // luck
				res[4] = +10; // dexterity
				res[0] = +15; // physical
				break;
			case 810:
				res[3] = 55; // defense
				res[1] = +19; // spirit
				res[2] = +10; // attack
				break;
			case 811:
				res[3] = 60; // defense
				res[5] = +10; // wisdom
				res[0] = +15; // physical
				break;
			case 812:
				res[3] = 66; // defense
				res[0] = +19; // physical
				res[1] = +14; // spirit
				res[6] = +12; // luck
				break;
			case 813:
				res[3] = 70; // defense
				res[0] = +22; // physical
				res[5] = +10; // wisdom
				break;
			case 814:
				res[3] = 77; // defense
				res[2] = +15; // attack
				res[5] = +13; // wisdom
				res[0] = +20; // physical
				break;
		}
		return res;
	}
	
	// mount-type equipment
	int[] getMountStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 900:
				res[4] = +5; // dexterity
				break;
			case 901:
				res[4] = +10; // dexterity
				res[6] = +3; // luck
				break;
			case 902:
				res[4] = +15; // dexterity
				res[6] = +5; // luck
				res[0] = +15; // physical
				break;
			case 903:
				res[4] = +20; // dexterity
				res[1] = +14; // spirit
				res[5] = +10; // wisdom
				break;
			case 904:
				res[4] = +25; // dexterity
				res[1] = +15; // spirit
				res[0] = +15; // physical
				break;
			case 905:
				res[4] = +29; // dexterity
				res[2] = +6; // attack
				res[6] = +10; // luck
				break;
			case 906:
				res[4] = +34; // dexterity
				res[0] = +10; // physical
				res[1] = +13; // spirit
				break;
			case 907:
				res[4] = +38; // dexterity
				res[2] = +10; // attack
				break;
			case 908:
				res[4] = +43; // dexterity
				res[6] = +13; // luck
				res[5] = +8; // wisdom
				break;
			case 909:
				res[4] = +49; // dexterity
				res[2] = +13; // attack
				break;
			case 910:
				res[4] = +53; // dexterity
				res[0] = +34; // physical
				break;
			case 911:
				res[4] = +58; // dexterity
				res[2] = +13; // attack
				break;
			case 912:
				res[4] = +63; // dexterity
				res[5] = +12; // wisdom
				break;
			case 913:
				res[4] = +69; // dexterity
				res[6] = +13; // luck
				break;
			case 914:
				res[4] = +75; // dexterity
				res[0] = +22; // physical
				res[2] = +14; // attack
				res[5] = +12; // wisdom
				res[6] = +15; // luck
				break;
		}
		return res;
	}
	
	// accessory-type equipment
	int[] getAccessoryStats(int itemId) {
		int[] res = new int[7];
		switch (itemId) {
			case 1000:
				res[2] = +2; // attack
				break;
			case 1001:
				res[4] = +4; // dexterity
				break;
			case 1002:
				res[0] = +10; // physical
				res[1] = +8; // spirit
				break;
			case 1003:
				res[2] = +10; // attack
				break;
			case 1004:
				res[6] = +10; // luck
				res[4] = +10; // dexterity
				break;
			case 1005:
				res[5] = +12; // wisdom
				break;
			case 1006:
				res[5] = +14; // wisdom
				res[1] = +14; // spirit
				break;
			case 1007:
				res[5] = +16; // wisdom
				res[0] = +15; // physical
				break;
			case 1008:
				res[2] = +13; // attack
				res[0] = +15; // physical
				res[3] = +4; // defense
				break;
			case 1009:
				res[3] = +12; // defense
				break;
			case 1010:
				res[5] = +19; // wisdom
				break;
			case 1011:
				res[2] = +15; // attack
				res[3] = +10; // defense
				break;
			case 1012:
				res[3] = +15; // defense
				res[0] = +18; // physical
				break;
			case 1013:
				res[0] = +22; // physical
				res[5] = +15; // wisdom
				break;
			case 1014:
				res[3] = +20; // defense
				res[6] = +10; // luck
				break;
			case 1015:
				res[6] = +15; // luck
				res[4] = +15; // dexterity
				break;
			case 1016:
				res[5] = +24; // wisdom
				res[1] = +20; // spirit
				break;
			case 1017:
				res[5] = +26; // wisdom
				res[2] = +14; // attack
				break;
			case 1018:
				res[3] = +24; // defense
				res[6] = +14; // luck
				break;
			case 1019:
				res[5] = +28; // wisdom
				res[2] = +14; // attack
				break;
			case 1020:
				res[5] = +26; // wisdom
				res[1] = +15; // spirit
				break;
			case 1021:
				res[2] = +30; // attack
				res[5] = +20; // wisdom
				res[0] = +25; // physical
				break;
		}
		return res;
	}
	
	// combines all stat methods based on category. multiply each stat by 5.
	// Returns new int[7](physical, spirit, attack, defense, dexterity, wisdom, luck)
	int[] getItemStats(int itemId) {
		int cat = getCategory(itemId);
		// Categories without a table (0, 1 and anything past 10) fall to default: physical 2 and
		// attack 3, which become 10 and 15 after the scaling below. An id inside categories 2..10
		// that has no case gets an all-zero array.
		int[] res = null;
		switch (cat) {
			default:
				res = new int[7];
				res[0] = 2;
				res[2] = 3;
				break;
			case 2:
				res = getSwordStats(itemId);
				break;
			case 3:
				res = getSpearStats(itemId);
				break;
			case 4:
				res = getHammerStats(itemId);
				break;
			case 5:
				res = getFanStats(itemId);
				break;
			case 6:
				res = getBowStats(itemId);
				break;
			case 7:
				res = getHelmetStats(itemId);
				break;
			case 8:
				res = getArmorStats(itemId);
				break;
			case 9:
				res = getMountStats(itemId);
				break;
			case 10:
				res = getAccessoryStats(itemId);
				break;
		}
		// Every table value is multiplied by 5 here. For example, sword 200's attack of 3 becomes
		// 15. Each getXxxStats call builds a new array, so scaling in place never changes a later
		// lookup.
		for (int i = 0; i < res.length; i++) {
			res[i] *= 5;
		}
		return res;
	}
	
	// maps the category of an item to an ordering index
	int getIconIndex(int itemId) {
		// Unknown categories fall back to 0, the same index as swords. getCategoryIconIndex holds
		// the same mapping and has to stay in step with this one.
		int stat = 0;
		int e = getCategory(itemId);
		switch (e) {
			case 0:
				stat = 10;
				break;
			case 1:
				stat = 9;
				break;
			case 2:
				stat = 0;
				break;
			case 3:
				stat = 1;
				break;
			case 4:
				stat = 4;
				break;
			case 5:
				stat = 2;
				break;
			case 6:
				stat = 3;
				break;
			case 7:
				stat = 5;
				break;
			case 8:
				stat = 6;
				break;
			case 9:
				stat = 8;
				break;
			case 10:
				stat = 7;
				break;
		}
		return stat;
	}
	
	// simple int to String conversion. Used in ItemInfo.describeItem()
	String getStatName(int stat) {
		// The index order matches getItemStats: 0 physical, 1 spirit, 2 attack, 3 defense, 4
		// dexterity, 5 wisdom, 6 luck. Any other index gives "".
		String res = "";
		switch (stat) {
			case 0:
				res = "体力";
				break;
			case 1:
				res = "精神";
				break;
			case 2:
				res = "武力";
				break;
			case 3:
				res = "防御";
				break;
			case 4:
				res = "敏捷";
				break;
			case 5:
				res = "智力";
				break;
			case 6:
				res = "运气";
				break;
		}
		return res;
	}
	
	// Returns the colored stat bonuses and the description of an item
	String describeItem(int itemId) {
		String res = "";
		int cat = getCategory(itemId);
		if (cat == 0 || cat == 1) {
			// simple item
			res = getDescription(itemId);
		}
		else {
			// complex item
			int[] mod = getItemStats(itemId);
			// idx counts the stats printed so far. After every second stat a "&" is added instead
			// of a space, so stats come out in pairs. Stats always appear in index order 0..6, not
			// in the order the tables set them.
			int idx = 0;
			if (mod[0] != 0) {
				idx++;
				// A negative stat would show "-" and its absolute value. Every table entry is
				// non-negative, so only "+" appears today.
				res += "<r>" + getStatName(0) + "</><y>" + (mod[0] > 0 ? "+":"-") + Math.abs(mod[0]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[1] != 0) {
				idx++;
				res += "<r>" + getStatName(1) + "</><y>" + (mod[1] > 0 ? "+":"-") + Math.abs(mod[1]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[2] != 0) {
				idx++;
				res += "<r>" + getStatName(2) + "</><y>" + (mod[2] > 0 ? "+":"-") + Math.abs(mod[2]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[3] != 0) {
				idx++;
				res += "<r>" + getStatName(3) + "</><y>" + (mod[3] > 0 ? "+":"-") + Math.abs(mod[3]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[4] != 0) {
				idx++;
				res += "<r>" + getStatName(4) + "</><y>" + (mod[4] > 0 ? "+":"-") + Math.abs(mod[4]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[5] != 0) {
				idx++;
				res += "<r>" + getStatName(5) + "</><y>" + (mod[5] > 0 ? "+":"-") + Math.abs(mod[5]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			if (mod[6] != 0) {
				idx++;
				res += "<r>" + getStatName(6) + "</><y>" + (mod[6] > 0 ? "+":"-") + Math.abs(mod[6]) + "</>";
				if (idx % 2 == 0) {
					res += "&";
				}
				else {
					res += " ";
				}
			}
			// The description gets a leading "&" only when an odd number of stats was printed,
			// because an even count already ended with "&" or printed nothing. Example: item 202
			// scales to attack 70, dexterity 20 and luck 25, giving attack+70, a space,
			// dexterity+20, "&", luck+25, a space, then "&" and the description. For equipment
			// getDescription returns "", since it only covers categories 0 and 1.
			if (idx % 2 == 0) {
				res += getDescription(itemId);
			}
			else {
				res += "&" + getDescription(itemId);
			}
			
			mod = null;
		}
		return res;
	}
	
	// Returns the ids of the given group whose value lies in the given
	// fifth (tier) of the group's value range.
	int[] buildTierIds(int itemId, int tier) {
		int[] arr = Item.buildIdRange(itemId);
		int first = 9999;
		int last = 0;
		for (int i = 0; i < arr.length; i++) {
			// Equipment values come from getRawValue and consumables from the per-id table, so
			// tiers follow the same numbers the shop value uses.
			int itemVal = getValue(arr[i]);
			if (itemVal < first)
				first = itemVal;
			if (itemVal >= last)
				last = itemVal;
		}
		
		// split max value difference into 5
		int split = (last - first) / 5;
		
		// set the min and max value based on tier
		int min = first + tier * split;
		int max = first + (tier+1) * split;
		
		Vector matches = new Vector();
		for (int j = 0; j < arr.length; j++) {
			int check = getValue(arr[j]);
			if (check >= min && check <= max) {
				// The Vector holds only objects, so ids are stored as strings and parsed back into
				// ints below.
				matches.addElement("" + arr[j]);
			}
		}
		
		// reset array
		arr = new int[matches.size()];
		for (int k = 0; k < arr.length; k++) {
			arr[k] = Integer.parseInt((String)matches.elementAt(k));
		}
		matches.removeAllElements();
		matches = null;
		
		return arr;
	}
	
	// Returns the item ids of a group; group 1 ignores the tier.
	int[] getItemIds(int type, int tier) {
		int[] arr = null;
		switch (type) {
			case 1:
				// Group 1 returns the whole range from Item.buildIdRange, and the tier argument is
				// ignored.
				arr = Item.buildIdRange(1);
				break;
			default:
				arr = buildTierIds(type, tier);
				break;
		}
		return arr;
	}
	
	// Returns the value of a consumable item.
	int getCategoryBase(int e) {
		// getValue passes the consumable's item id here (0..22), not its category. Any other value
		// yields 0.
		int res = 0;
		switch (e) {
			default:
				res = 0;
				break;
			case 0:
				res = 200;
				break;
			case 1:
				res = 400;
				break;
			case 2:
				res = 700;
				break;
			case 3:
				res = 1000;
				break;
			case 4:
				res = 200;
				break;
			case 5:
				res = 400;
				break;
			case 6:
				res = 700;
				break;
			case 7:
				res = 1000;
				break;
			case 8:
				res = 1000;
				break;
			case 9:
				res = 1000;
				break;
			case 10:
				res = 1000;
				break;
			case 11:
				res = 1300;
				break;
			case 12:
				res = 1200;
				break;
			case 13:
				res = 1500;
				break;
			case 14:
				res = 1500;
				break;
			case 15:
				res = 1500;
				break;
			case 16:
				res = 1000;
				break;
			case 17:
				res = 1000;
				break;
			case 18:
				res = 800;
				break;
			case 19:
				res = 800;
				break;
			case 20:
				res = 800;
				break;
			case 21:
				res = 800;
				break;
			case 22:
				res = 800;
				break;
		}
		return res;
	}
	
	// Description of a consumable item
	String getRecoveryDescription(int itemId) {
		// Ids outside 0..22 give "".
		String res = "";
		switch (itemId) {
			case 0:
				res = "生命恢复150";
				break;
			case 1:
				res = "生命恢复300";
				break;
			case 2:
				res = "生命全恢复600";
				break;
			case 3:
				res = "生命全恢复";
				break;
			case 4:
				res = "精神恢复100";
				break;
			case 5:
				res = "精神恢复200";
				break;
			case 6:
				res = "精神恢复400";
				break;
			case 7:
				res = "能量全恢复";
				break;
			case 8:
				res = "复活，并且恢复50%的生命";
				break;
			case 9:
				res = "开启宝箱的工具";
				break;
			case 10:
				res = "经验增加500";
				break;
			case 11:
				res = "体力上限增加100";
				break;
			case 12:
				res = "精神上限增加80";
				break;
			case 13:
				res = "武力上限增加10";
				break;
			case 14:
				res = "智力上限增加10";
				break;
			case 15:
				res = "防御上限增加10";
				break;
			case 16:
				res = "速度上限增加10";
				break;
			case 17:
				res = "运气上限增加10";
				break;
			case 18:
				res = "可以瞬间移动到樊城的卷轴";
				break;
			case 19:
				res = "可以瞬间移动到宛城的卷轴";
				break;
			case 20:
				res = "可以瞬间移动到许昌的卷轴";
				break;
			case 21:
				res = "可以瞬间移动到成都的卷轴";
				break;
			case 22:
				res = "可以瞬间移动到洛阳的卷轴";
				break;
		}
		return res;
	}
	
	// Get the description of an item.
	String getDescription(int itemId) {
		// Only consumables and skill books have description text; every other category returns "".
		String res = "";
		int cat = getCategory(itemId);
		switch (cat) {
			case 0:
				res = getRecoveryDescription(itemId);
				break;
			case 1:
				res = describeSkillBook(itemId);
				break;
		}
		return res;
	}
	
	// Describe a skill book
	String describeSkillBook(int itemId) {
		String res = "";
		// Skill book ids start at 100, so subtracting 100 gives the skill index passed to
		// AttributeType. For example, 105 gives 5.
		int skill = itemId - 100;
		res = getSubtypeName(itemId) + " ";
		res += AttributeType.getName(AttributeType.getGroup(skill)) + "属性";
		res += " 增加特技攻击伤害" + AttributeType.getDamagePercent(skill) + "% ";
		res += "消耗精神 " + AttributeType.getSpiritCost(skill);
		return res;
	}
	
	// Returns the maximum stack size of an item.
	int getLimit(int itemId) {
		// Categories 7..10 and any unknown category stack to 65, weapons to 70, skill books to 1,
		// and consumables follow getStackSize.
		int cat = getCategory(itemId);
		int lim;
		switch (cat) {
			default:
				lim = 65;
				break;
			case 0:
				lim = getStackSize(itemId);
				break;
			case 1:
				lim = 1;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				lim = 70;
				break;
		}
		return lim;
	}
	
	// returns the weapon icon image
	Image getWeaponIcon(int itemId) {
		// itemId is not used, so every id returns the same image. The image stored on owner is
		// passed in and the result is stored back, so the field holds whatever loadImage returns.
		owner.imgWeapon = GameMidlet.loadImage(owner.imgWeapon, "/weaponicon.png");
		return owner.imgWeapon;
	}
	
	// ================================================
	// 	ITEM USE
	// ================================================
	void onItemUse(Item target, BattleScreen battle) {
		
	}
	
	// Applies selected item effect on target unit
	void applyItemEffect(Item item, BattleScreen battle, Fighter target) {
		String message = "";
		// Only the target and the battle text change here; the item's own count is not touched.
		// Ids 18..22 and unknown ids match no case, so nothing changes and no text is queued.
		switch (item.itemId) {
			case 0:
				target.hp += 150;
				// hp is capped at maxLife after the addition. The spirit cases below cap against
				// maxSpirit the same way.
				if (target.hp > target.maxLife) {
					target.hp = target.maxLife;
				}
				message = battle.describeUnit(target, true) + "体力恢复了150";
				break;
			case 1:
				target.hp += 300;
				if (target.hp > target.maxLife) {
					target.hp = target.maxLife;
				}
				message = battle.describeUnit(target, true) + "体力恢复了300";
				break;
			case 2:
				target.hp += 600;
				if (target.hp > target.maxLife) {
					target.hp = target.maxLife;
				}
				message = battle.describeUnit(target, true) + "体力恢复了600";
				break;
			case 3:
				target.hp = target.maxLife;
				message = battle.describeUnit(target, true) + "体力全部恢复了";
				break;
			case 4:
				target.spirit += 100;
				if (target.spirit > target.maxSpirit) {
					target.spirit = target.maxSpirit;
				}
				message = battle.describeUnit(target, true) + "精神恢复100";
				break;
			case 5:
				target.spirit += 200;
				if (target.spirit > target.maxSpirit) {
					target.spirit = target.maxSpirit;
				}
				message = battle.describeUnit(target, true) + "精神恢复200";
				break;
			case 6:
				target.spirit += 400;
				if (target.spirit > target.maxSpirit) {
					target.spirit = target.maxSpirit;
				}
				message = battle.describeUnit(target, true) + "精神恢复400";
				break;
			case 7:
				target.spirit = target.maxSpirit;
				message = battle.describeUnit(target, true) + "精神全部恢复";
				break;
			case 8:
				target.alive = true;
				// hp is set to half of maxLife with integer division, so a maxLife of 301 gives
				// 150.
				target.hp = target.maxLife / 2;
				message = battle.describeUnit(target, true) + "已经复活";
				break;
			case 9:
				// keys can't be used directly
				message = "钥匙无法直接使用";
				break;
			case 10:
				battle.addExp(target, 500, true);
				message = battle.describeUnit(target, true) + "经验增加500";
				break;
			case 11:
				target.baseMaxLife += 25;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "体力上限增加100";
				break;
			case 12:
				target.baseMaxSpirit += 20;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "精神上限增加80";
				break;
			case 13:
				target.atk += 2;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "武力上限增加10";
				break;
			case 14:
				target.mag += 2;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "智力上限增加10";
				break;
			case 15:
				target.def += 2;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "防御上限增加10";
				break;
			case 16:
				target.spd += 2;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "速度上限增加10";
				break;
			case 17:
				target.luck += 2;
				target.refreshStats();
				message = battle.describeUnit(target, true) + "运气上限增加10";
				break;
		}
		// An empty message means no case matched, so nothing is queued.
		if (!message.equals("")) {
			battle.queueText(message);
		}
	}
	
	
	// ================================================
	// 	EQUIPMENT/ITEM NAMES
	// ================================================
	
	// Return the name of the spear item by itemId value
	String getSpearName(int itemId) {
		String name = "";
		switch (itemId) {
			case 300:
				name = "钩镰枪";
				break;
			case 301:
				name = "点钢枪";
				break;
			case 302:
				name = "十字戟";
				break;
			case 303:
				name = "长矛";
				break;
			case 304:
				name = "雁翎枪";
				break;
			case 305:
				name = "点金戟";
				break;
			case 306:
				name = "清风矛";
				break;
			case 307:
				name = "明月枪";
				break;
			case 308:
				name = "霸王戟";
				break;
			case 309:
				name = "紫电戟";
				break;
			case 310:
				name = "凤凰枪";
				break;
			case 311:
				name = "立天戟";
				break;
			case 312:
				name = "屈卢矛";
				break;
			case 313:
				name = "寒冰戟";
				break;
			case 314:
				name = "龙胆银枪";
				break;
			case 315:
				name = "虎头金枪";
				break;
			case 316:
				name = "方天画戟";
				break;
			case 317:
				name = "丈八蛇矛";
				break;
		}
		return name;
	}
	
	// Return the name of the sword item by itemId value
	String getSwordName(int itemId) {
		String name = "";
		switch (itemId) {
			case 200:
				name = "铁剑";
				break;
			case 201:
				name = "青铜剑";
				break;
			case 202:
				name = "曲刀";
				break;
			case 203:
				name = "钢刀";
				break;
			case 204:
				name = "西域弯刀";
				break;
			case 205:
				name = "雁翎刀";
				break;
			case 206:
				name = "玄铁剑";
				break;
			case 207:
				name = "古越剑";
				break;
			case 208:
				name = "蝎头宝刀";
				break;
			case 209:
				name = "吴钩";
				break;
			case 210:
				name = "冷月";
				break;
			case 211:
				name = "七星剑";
				break;
			case 212:
				name = "青缸剑";
				break;
			case 213:
				name = "青龙偃月刀";
				break;
			case 214:
				name = "屠龙刀";
				break;
			case 215:
				name = "倚天剑";
				break;
		}
		return name;
	}
	
	// Return the name of the hammer item by itemId value
	String getHammerName(int itemId) {
		String name = "";
		switch (itemId) {
			case 400:
				name = "铁锤";
				break;
			case 401:
				name = "钢斧";
				break;
			case 402:
				name = "铁骨朵";
				break;
			case 403:
				name = "开山斧";
				break;
			case 404:
				name = "混天锤";
				break;
			case 405:
				name = "夺命斧";
				break;
			case 406:
				name = "霸王锤";
				break;
			case 407:
				name = "王者斧";
				break;
			case 408:
				name = "震山锤";
				break;
			case 409:
				name = "斩仙斧";
				break;
			case 410:
				name = "问天锤";
				break;
			case 411:
				name = "嗜血斧";
				break;
			case 412:
				name = "紫金锤";
				break;
			case 413:
				name = "破军斧";
				break;
			case 414:
				name = "霹雳锤";
				break;
			case 415:
				name = "流星斧";
				break;
		}
		return name;
	}
	
	// Return the name of the fan item by itemId value
	String getFanName(int itemId) {
		String name = "";
		switch (itemId) {
			case 500:
				name = "蒲扇";
				break;
			case 501:
				name = "羽扇";
				break;
			case 502:
				name = "鹤翎扇";
				break;
			case 503:
				name = "芭蕉扇";
				break;
			case 504:
				name = "山河扇";
				break;
			case 505:
				name = "问天扇";
				break;
			case 506:
				name = "白虎扇";
				break;
			case 507:
				name = "彩虹扇";
				break;
			case 508:
				name = "灭灾";
				break;
			case 509:
				name = "天云扇";
				break;
			case 510:
				name = "呼风扇";
				break;
			case 511:
				name = "唤雨扇";
				break;
			case 512:
				name = "引雷扇";
				break;
			case 513:
				name = "烈焰扇";
				break;
			case 514:
				name = "孔雀扇";
				break;
		}
		return name;
	}
	
	// Return the name of the bow item by itemId value
	String getBowName(int itemId) {
		String name = "";
		switch (itemId) {
			case 600:
				name = "铁弓";
				break;
			case 601:
				name = "钢弓";
				break;
			case 602:
				name = "铜弓";
				break;
			case 603:
				name = "破甲弓";
				break;
			case 604:
				name = "龙舌弓";
				break;
			case 605:
				name = "流星弓";
				break;
			case 606:
				name = "霹雳弓";
				break;
			case 607:
				name = "穿杨弓";
				break;
			case 608:
				name = "宝灵弓";
				break;
			case 609:
				name = "齐发弓";
				break;
			case 610:
				name = "武斗弓";
				break;
			case 611:
				name = "玄武弓";
				break;
			case 612:
				name = "落月弓";
				break;
			case 613:
				name = "射日弓";
				break;
		}
		return name;
	}
	
	// Return the name of the helmet item by itemId value
	String getHelmetName(int itemId) {
		String name = "";
		switch (itemId) {
			case 700:
				name = "盔帽";
				break;
			case 701:
				name = "皮盔";
				break;
			case 702:
				name = "钢盔";
				break;
			case 703:
				name = "铁盔";
				break;
			case 704:
				name = "青铜盔";
				break;
			case 705:
				name = "南蛮盔";
				break;
			case 706:
				name = "青玉冠";
				break;
			case 707:
				name = "藤盔";
				break;
			case 708:
				name = "宝珠盔";
				break;
			case 709:
				name = "百战盔";
				break;
			case 710:
				name = "元神盔";
				break;
			case 711:
				name = "紫金盔";
				break;
			case 712:
				name = "青龙盔";
				break;
			case 713:
				name = "玄武盔";
				break;
			case 714:
				name = "天霸盔";
				break;
			case 715:
				name = "战神盔";
				break;
		}
		return name;
	}
	
	// Return the name of the armor item by itemId value
	String getArmorName(int itemId) {
		String name = "";
		switch (itemId) {
			case 800:
				name = "铁甲";
				break;
			case 801:
				name = "铜甲";
				break;
			case 802:
				name = "链甲";
				break;
			case 803:
				name = "鳞甲";
				break;
			case 804:
				name = "南蛮甲";
				break;
			case 805:
				name = "藤甲";
				break;
			case 806:
				name = "全身铠";
				break;
			case 807:
				name = "锁子甲";
				break;
			case 808:
				name = "复合甲";
				break;
			case 809:
				name = "水晶甲";
				break;
			case 810:
				name = "银甲";
				break;
			case 811:
				name = "黄金甲";
				break;
			case 812:
				name = "杀戮甲";
				break;
			case 813:
				name = "玄武甲";
				break;
			case 814:
				name = "战神甲";
				break;
		}
		return name;
	}
	
	// Return the name of the mount item by itemId value
	String getMountName(int itemId) {
		String name = "";
		switch (itemId) {
			case 900:
				name = "燎原火";
				break;
			case 901:
				name = "里飞沙";
				break;
			case 902:
				name = "乌骓";
				break;
			case 903:
				name = "奔雷";
				break;
			case 904:
				name = "王追";
				break;
			case 905:
				name = "黑云";
				break;
			case 906:
				name = "白雪";
				break;
			case 907:
				name = "玉龙";
				break;
			case 908:
				name = "灰影";
				break;
			case 909:
				name = "白龙驹";
				break;
			case 910:
				name = "汗血宝马";
				break;
			case 911:
				name = "爪黄飞电";
				break;
			case 912:
				name = "绝影";
				break;
			case 913:
				name = "的卢";
				break;
			case 914:
				name = "赤兔";
				break;
		}
		return name;
	}
	
	// Return the name of the accessory item by itemId value
	String getAccessoryName(int itemId) {
		String name = "";
		switch (itemId) {
			case 1000:
				name = "兽牙饰";
				break;
			case 1001:
				name = "装饰羽";
				break;
			case 1002:
				name = "养生节录";
				break;
			case 1003:
				name = "翼德葫芦";
				break;
			case 1004:
				name = "甄宓玉笛";
				break;
			case 1005:
				name = "周易";
				break;
			case 1006:
				name = "春秋左传";
				break;
			case 1007:
				name = "战国策";
				break;
			case 1008:
				name = "典韦护心镜";
				break;
			case 1009:
				name = "玉佩";
				break;
			case 1010:
				name = "汉书";
				break;
			case 1011:
				name = "虎牙手炼";
				break;
			case 1012:
				name = "黄金手镯";
				break;
			case 1013:
				name = "太平清领道";
				break;
			case 1014:
				name = "守护勋章";
				break;
			case 1015:
				name = "勇气勋章";
				break;
			case 1016:
				name = "遁甲天书";
				break;
			case 1017:
				name = "孟德新书";
				break;
			case 1018:
				name = "狮蛮宝带";
				break;
			case 1019:
				name = "卧龙手札";
				break;
			case 1020:
				name = "凤雏手札";
				break;
			case 1021:
				name = "武圣真书";
				break;
		}
		return name;
	}
	
	// Method to obtain maximum stack limits for simple items
	int getStackSize(int itemId) {
		int limit = 1;
		// Cases 0..7 fall through to one shared limit of 2. Every other id, including 8..22, keeps
		// the limit of 1.
		switch (itemId) {
			// recovery items
			case 0:
			case 1:
			case 2:
			case 3:

			case 4:
			case 5:
			case 6:
			case 7:
				limit = 2;
				break;
		}
		return limit;
	}
	
	// Return a name of an item by id
	String getItemName(int id) {
		// Ids outside 0..22 give "".
		String name = "";
		switch (id) {
			case 0:
				name = "初级体力丸";
				break;
			case 1:
				name = "中级体力丸";
				break;
			case 2:
				name = "高级体力丸";
				break;
			case 3:
				name = "超高体力丸";
				break;

			case 4:
				name = "初级精神丸";
				break;
			case 5:
				name = "中级精神丸";
				break;
			case 6:
				name = "高级精神丸";
				break;
			case 7:
				name = "超高精神丸";
				break;
			case 8:
				name = "复活药丸";
				break;
			case 9:
				name = "钥匙";
				break;
			case 10:
				name = "经验之书";
				break;
			case 11:
				name = "体力仙丹";
				break;
			case 12:
				name = "精神仙丹";
				break;
			case 13:
				name = "武力仙丹";
				break;
			case 14:
				name = "智力仙丹";
				break;
			case 15:
				name = "防御仙丹";
				break;
			case 16:
				name = "速度仙丹";
				break;
			case 17:
				name = "运气仙丹";
				break;
			case 18:
				name = "樊城瞬移卷";
				break;
			case 19:
				name = "宛城瞬移卷";
				break;
			case 20:
				name = "许昌瞬移卷";
				break;
			case 21:
				name = "成都瞬移卷";
				break;
			case 22:
				name = "洛阳瞬移卷";
				break;
		}
		return name;
	}
	
	// Returns the skill name of a skill book
	String getSubtypeName(int stype) {
		// Subtracting category*100 keeps only the last two digits for non-negative ids, so 107
		// gives 7. describeSkillBook passes the full item id here.
		return AttributeType.getLabel(stype - getCategory(stype) * 100, owner);
	}
	
	// Returns the name of an item based on its int val.
	// Works differently depending on item main type.
	String getNameByCategory(int itemId) {
		String nn = "";
		// Categories outside 0..10, and ids without a table entry, give "".
		int cat = getCategory(itemId);
		switch (cat) {
			case 0:
				nn = getItemName(itemId);
				break;
			case 1:
				nn = getSubtypeName(itemId);
				break;
			
			// weapons
			case 2:
				nn = getSwordName(itemId);
				break;
			case 3:
				nn = getSpearName(itemId);
				break;
			case 4:
				nn = getHammerName(itemId);
				break;
			case 5:
				nn = getFanName(itemId);
				break;
			case 6:
				nn = getBowName(itemId);
				break;
				
			// simple clothing/equips
			case 7:
				nn = getHelmetName(itemId);
				break;
			case 8:
				nn = getArmorName(itemId);
				break;
			case 9:
				nn = getMountName(itemId);
				break;
			case 10:
				nn = getAccessoryName(itemId);
				break;
		}
		return nn;
	}
	
	// Maps a category directly to the same ordering index as getIconIndex()
	int getCategoryIconIndex(int category) {
		// This is the same table as getIconIndex, keyed by category instead of item id.
		int stat = 0;
		switch (category) {
			case 0:
				stat = 10;
				break;
			case 1:
				stat = 9;
				break;
			case 2:
				stat = 0;
				break;
			case 3:
				stat = 1;
				break;
			case 4:
				stat = 4;
				break;
			case 5:
				stat = 2;
				break;
			case 6:
				stat = 3;
				break;
			case 7:
				stat = 5;
				break;
			case 8:
				stat = 6;
				break;
			case 9:
				stat = 8;
				break;
			case 10:
				stat = 7;
				break;
		}
		return stat;
	}
	
	// Returns a rough estimate of the value of an item
	int getScore(int itemId) {
		int[] st = getItemStats(itemId);
		// Physical counts only a tenth (integer division), the other six stats count in full, and
		// the sum is multiplied by 15. Example: item 203 gives 100/10 + 100 = 110, so the score is
		// 1650.
		int tot = st[0] / 10;
		for (int i = 0; i < st.length; i++) {
			if (i != 0) {
				tot += st[i];
			}
		}
		return tot * 15;
	}
	
	// Returns the value of an equipment item computed from its stats.
	int getRawValue(int itemId) {
		int cat = getCategory(itemId);
		int[] st = getItemStats(itemId);
		int val = 0;
		// Physical and spirit are weighted 3 per point (15/5), the other five stats 15 per point.
		// Example: item 203 scales to physical 100 and attack 100, giving 300 + 1500 = 1800.
		val += st[0] * 15 / 5;
		val += st[1] * 15 / 5;
		val += st[2] * 15;
		val += st[3] * 15;
		val += st[4] * 15;
		val += st[5] * 15;
		val += st[6] * 15;
		return val;
	}
	
	// Returns the value of a skill book
	int getBaseValue(int stype) {
		// the value grows with the skill's position within its attribute
		int skill = stype - 100;
		int val = 800;
		
		// Each skill after the first one of its group adds 200 to the base of 800, so the first
		// skill of a group is worth 800. Example: a skill two positions past the first is worth
		// 1200.
		val += (skill - AttributeType.getFirstSkillOfAttribute(AttributeType.getGroup(skill))) * 200;
		
		return val;
	}
	
	// Return the static value of an item
	int getValue(int itemId) {
		// The initial 10 is always overwritten. Category 0 uses the per-id consumable table,
		// category 1 the skill-book formula, and every other category the stat-based value.
		int val = 10;
		int cat = getCategory(itemId);
		switch (cat) {
			case 0:
				// The consumable table is keyed by item id, which equals the index for ids 0..22.
				val = getCategoryBase(itemId);
				break;
			case 1:
				val = getBaseValue(itemId);
				break;
			default:
				val = getRawValue(itemId);
				break;
		}
		return val;
	}
}
