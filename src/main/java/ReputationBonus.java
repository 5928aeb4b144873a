public class ReputationBonus
{
	BattleScreen app;
	int myId = -1;
	boolean busy = false;
	boolean ready = false;

	public ReputationBonus(BattleScreen app, int ptrClass)
	{
		this.app = app;
		this.myId = ptrClass;
		this.busy = false;
		this.ready = false;
	}
	
    static String formatBonus(int unit, BattleScreen app)
    {
	QuestTable pt = new QuestTable(app);
	String p1;

	p1 = pt.getQuestName(unit);
	pt = null;
	return p1;
    }
    
    static int getBonus(int unit, BattleScreen app)
    {
	QuestTable pt = new QuestTable(app);
	int i1;

	i1 = pt.getQuestDifficulty(unit);
	pt = null;
	return i1;
    }
    
    static String describeBonus(int unit, BattleScreen app)
    {
	QuestTable pt = new QuestTable(app);
	String p1;

	p1 = pt.getQuestDescription(unit) 
	    + " 声望增加 " + pt.getQuestDifficulty(unit);
	pt = null;
	return p1;
    }

    static int [] buildTable()
    {
    int [] p1 = new int[72];
	p1[0] = 0;
	p1[1] = 100;
	p1[2] = 101;
	p1[3] = 102;
	p1[4] = 103;
	p1[5] = 1;
	p1[6] = 104;
	p1[7] = 105;
	p1[8] = 106;
	p1[9] = 2;
	p1[10] = 3;
	p1[11] = 107;
	p1[12] = 108;
	p1[13] = 109;
	p1[14] = 110;
	p1[15] = 111;
	p1[16] = 4;
	p1[17] = 112;
	p1[18] = 113;
	p1[19] = 114;
	p1[20] = 115;
	p1[21] = 116;
	p1[23] = 5;
	p1[24] = 117;
	p1[25] = 118;
	p1[26] = 6;
	p1[27] = 119;
	p1[28] = 7;
	p1[29] = 8;
	p1[30] = 120;
	p1[31] = 9;
	p1[32] = 10;
	p1[33] = 121;
	p1[34] = 122;
	p1[35] = 123;
	p1[36] = 11;
	p1[37] = 12;
	p1[38] = 124;
	p1[39] = 13;
	p1[40] = 125;
	p1[41] = 126;
	p1[42] = 127;
	p1[43] = 14;
	p1[44] = 15;
	p1[45] = 16;
	p1[46] = 17;
	p1[47] = 18;
	p1[48] = 19;
	p1[49] = 128;
	p1[50] = 129;
	p1[51] = 130;
	p1[52] = 131;
	p1[53] = 132;
	p1[54] = 133;
	p1[55] = 134;
	p1[56] = 135;
	p1[57] = 136;
	p1[58] = 137;
	p1[59] = 138;
	p1[60] = 139;
	p1[61] = 140;
	p1[62] = 141;
	p1[63] = 142;
	p1[64] = 143;
	p1[65] = 144;
	p1[66] = 145;
	p1[67] = 146;
	p1[68] = 147;
	p1[69] = 148;
	p1[70] = 149;
	p1[71] = 150;
	return p1; 
    }
}
