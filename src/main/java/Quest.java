/**
 * Holds a quest id for a BattleScreen together with done and ready flags, both of which the
 * constructor sets to false. The static methods build a new QuestTable on every call to read a
 * quest's name, fame or description. buildTable returns a fixed 72-entry sequence that interleaves
 * small ids with ids from 100 upward.
 */
public class Quest
{
	BattleScreen app;
	int myId = -1;
	boolean done = false;
	boolean ready = false;

	public Quest(BattleScreen app, int id)
	{
		this.app = app;
		this.myId = id;
		this.done = false;
		this.ready = false;
	}
	
    static String getName(int questId, BattleScreen app)
    {
	return new QuestTable(app).getQuestName(questId);
    }
    
    static int getFame(int questId, BattleScreen app)
    {
	return new QuestTable(app).getQuestFame(questId);
    }
    
    static String describe(int questId, BattleScreen app)
    {
	QuestTable pt = new QuestTable(app);
	// Appends the fame value after the description: a fame of 30 gives the description followed by
	// " 声望增加 30".
	return pt.getQuestDescription(questId) 
	    + " 声望增加 " + pt.getQuestFame(questId);
    }

    static int [] buildTable()
    {
    int [] order = new int[72];
	order[0] = 0;
	order[1] = 100;
	order[2] = 101;
	order[3] = 102;
	order[4] = 103;
	order[5] = 1;
	order[6] = 104;
	order[7] = 105;
	order[8] = 106;
	order[9] = 2;
	order[10] = 3;
	order[11] = 107;
	order[12] = 108;
	order[13] = 109;
	order[14] = 110;
	order[15] = 111;
	order[16] = 4;
	order[17] = 112;
	order[18] = 113;
	order[19] = 114;
	order[20] = 115;
	order[21] = 116;
	order[23] = 5;
	order[24] = 117;
	order[25] = 118;
	order[26] = 6;
	order[27] = 119;
	order[28] = 7;
	order[29] = 8;
	order[30] = 120;
	order[31] = 9;
	order[32] = 10;
	order[33] = 121;
	order[34] = 122;
	order[35] = 123;
	order[36] = 11;
	order[37] = 12;
	order[38] = 124;
	order[39] = 13;
	order[40] = 125;
	order[41] = 126;
	order[42] = 127;
	order[43] = 14;
	order[44] = 15;
	order[45] = 16;
	order[46] = 17;
	order[47] = 18;
	order[48] = 19;
	order[49] = 128;
	order[50] = 129;
	order[51] = 130;
	order[52] = 131;
	order[53] = 132;
	order[54] = 133;
	order[55] = 134;
	order[56] = 135;
	order[57] = 136;
	order[58] = 137;
	order[59] = 138;
	order[60] = 139;
	order[61] = 140;
	order[62] = 141;
	order[63] = 142;
	order[64] = 143;
	order[65] = 144;
	order[66] = 145;
	order[67] = 146;
	order[68] = 147;
	order[69] = 148;
	order[70] = 149;
	order[71] = 150;
	return order; 
    }
}
