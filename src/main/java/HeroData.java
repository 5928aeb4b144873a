/*
 * Supplies per-hero game data looked up by an integer id: a display name, an attack range, a
 * seven-value stat block, a tier and growth pairs derived from that block, a two-value bonus, an
 * attribute, two portrait numbers and the two images built from them. The lookup methods answer
 * ids 1 to 270 from fixed switch tables (getAttribute uses id modulo 5 instead). getName,
 * getRange, getStats, getAttribute and getPortraitIds send larger ids to parallel static arrays at
 * index id minus 271. saveHero appends one custom hero to the "sanguoman" record store, rewrites
 * the single count record in "sanguocount", then calls loadRecords, which reloads the count and
 * the arrays from those two stores. The arrays stay null until loadRecords reads a stored count
 * above 270, so lookups of custom ids depend on it having run first.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * An instance holds only the game reference. Every lookup reads either its own switch table or the
 * static arrays, so all instances see the same custom heroes, and a save made through the static
 * saveHero is visible to every instance at once.
 */
public class HeroData {
    BattleScreen game;
    /**
     * Names of custom heroes, indexed by id minus 271, so id 271 is entry 0 and id 275 is entry 4.
     * It stays null until loadRecords reads a count above 270. While it is null, getName returns
     * an empty string for any id without a case.
     */
    static String[] names=null;
    /**
     * Two portrait numbers per custom hero at index id minus 271. The first number goes into the
     * head image path and the second into the body path in loadPortraits. loadRecords reads
     * exactly two ints per record into each entry, and getPortraitIds returns the entry itself
     * rather than a fresh array.
     */
    static int[][] portraitIds=null;
    /**
     * Seven stat values per custom hero, in the same slot order as the getStats table: slot 0 is
     * the value getDerivedStats compares with 105, and slot 1 the one it compares with 40.
     * getStats hands these arrays out by reference, so writing into a returned array changes the
     * stored hero until the next reload.
     */
    static int[][] stats=null;
    /**
     * Per-hero value written as the tier argument of saveHero. getAttribute returns it for ids
     * above 270 in place of id modulo 5, while getTier ignores it and recomputes a tier from the
     * stored stats, so the two can differ for one hero.
     */
    static int[] tiers=null;
    /**
     * Per-hero attack range for ids above 270, read by getRange. While it is null, getRange keeps
     * its default of 2 for those ids.
     */
    static int[] ranges=null;
    /**
     * Highest hero id in use. loadRecords first sets it to 270, then to the stored value, and
     * saveHero adds one before writing. So with nothing stored the first save yields id 271 and
     * the tenth yields 280, and the arrays hold count minus 270 entries, three for a count of 273.
     */
    static int count=0;
    
    /**
     * Appends one custom hero and returns its new id, or -1 after any exception. The record is a
     * UTF name, every int of portraits, every int of s, then tier and range. loadRecords reads
     * back exactly 2 portrait ints and 7 stat ints, so callers must pass arrays of those lengths
     * for the later fields to line up. Run loadRecords first so count and the count store reflect
     * what is already saved.
     */
    static int saveHero(String name,int []portraits,int []s,int tier,int range)
    {
        // Declared outside the try so the catch can try to close whichever store was open when the
        // exception was thrown.
        RecordStore store=null;
        try{
        // Incremented before anything is written, so the count record holds the new hero's id,
        // e.g. 271 after a load that found nothing. The catch subtracts one again so the in-memory
        // value returns to its earlier number after a failure.
        count++;
        // Deleting and recreating leaves the count store with exactly one record, which is why
        // loadRecords can read record 1 without searching. deleteRecordStore throws when the store
        // does not exist or is still open, and either sends control to the catch. loadRecords
        // opens this store with create set and closes it, so running it before the first save
        // meets both conditions.
        RecordStore.deleteRecordStore("sanguocount");
        // Reopened with create set. In a freshly created store the first addRecord gets record id
        // 1, the id loadRecords asks for.
        store=RecordStore.openRecordStore("sanguocount",true);
        // The count is serialized in memory first and stored as one byte array, because a record
        // store takes whole byte arrays rather than typed values.
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        // DataOutputStream writes the int as four big-endian bytes, the form
        // DataInputStream.readInt expects when loadRecords reads it back.
        DataOutputStream stream=new DataOutputStream(out);
        stream.writeInt(count);
        // The four bytes written so far; for a count of 271 they are 0x00, 0x00, 0x01, 0x0F.
        byte[] data=out.toByteArray();
        // Stored as the store's only record, since the store was emptied by the delete above.
        store.addRecord(data,0,data.length);
        // Closing a ByteArrayOutputStream does not affect the byte array already taken from it, so
        // the data stored above is unchanged by these closes.
        out.close();
        stream.close();
        // Closed before the hero store is opened, so each store is opened and closed in turn and
        // none is left open when loadRecords runs at the end.
        store.closeRecordStore();
        // The hero store is never deleted, so records accumulate in save order. With no removals,
        // record n holds the hero whose id is 270 plus n, which is the mapping loadRecords relies
        // on when it fills index n minus 1.
        store=RecordStore.openRecordStore("sanguoman",true);
        // Fresh streams are needed because the previous pair was closed and its buffer already
        // holds the count bytes.
        out=new ByteArrayOutputStream();
        stream=new DataOutputStream(out);
        // writeUTF emits a two-byte length followed by modified UTF-8. A name that encodes to more
        // than 65535 bytes raises UTFDataFormatException, which reaches the catch, and the save
        // returns -1.
        stream.writeUTF(name);
        // Writes every element. loadRecords reads back two, so a portraits array of any other
        // length shifts the stat, tier and range fields when the record is read.
        for(int i=0;i<portraits.length;i++)
        {
            stream.writeInt(portraits[i]);
        }
        // Writes every element of s. loadRecords reads seven, matching the seven-slot blocks
        // getStats returns for built-in heroes, so s must also have seven entries.
        for(int i=0;i<s.length;i++)
        {
            stream.writeInt(s[i]);
        }
        // tier and range come last, matching the read order in loadRecords. For a name that
        // encodes to 3 bytes, the record is 2 + 3 + 2*4 + 7*4 + 4 + 4 = 49 bytes.
        stream.writeInt(tier);
        stream.writeInt(range);
        data=out.toByteArray();
        // Appended as a new record whose id the store assigns. loadRecords assumes ids run from 1
        // to the record count with no gaps.
        store.addRecord(data, 0, data.length);
        out.close();
        stream.close();
        // Closed before loadRecords opens both stores again, so the same store is never held open
        // twice by this class.
        store.closeRecordStore();
        // Reloads the count, which now equals the incremented value, and rebuilds the arrays so
        // the new id is answered by getName, getStats and the other lookups as soon as this method
        // returns.
        loadRecords();
        // Returns the new id, e.g. 271 for the first saved hero. It is the value callers then pass
        // to the lookup methods.
        return count;
        }
        catch(Exception e)
        {
            // Restores the in-memory count. Anything already written to either store before the
            // exception stays there.
            count--;
            try{
                // store is null if the first open never returned, and already closed if the
                // failure came after a close. Either way closeRecordStore throws, and the empty
                // inner catch absorbs it.
                store.closeRecordStore();
            }
            catch(Exception e2)
            {
            }
            // -1 can never be a hero id, since built-in ids start at 1 and saved ids at 271, so
            // callers can test for it directly.
            return -1;
        }
    }
    // Built-in heroes use ids 1..270; ids above that come from the record store.
    static void loadRecords()
    {
        // Clears the lookup arrays first so that, when the count is 270 or less or reading fails
        // before allocation, getName sees null and returns an empty string for ids above 270.
        names=null;
        portraitIds=null;
        stats=null;
        tiers=null;
        // Baseline used when the count store holds no record: 270 means no custom heroes, so the
        // allocation block below is skipped.
        count=270;
        RecordStore store=null;
        try{
            // Opened with create set, so a first run creates an empty store and leaves count at
            // 270. This also makes the store exist for the delete in saveHero.
            store=RecordStore.openRecordStore("sanguocount",true);
            if(store.getNumRecords()>0)
            {
                // Record 1 is the only record saveHero ever leaves in this store.
                byte[] data=store.getRecord(1);
                ByteArrayInputStream in=new ByteArrayInputStream(data);
                DataInputStream stream=new DataInputStream(in);
                // Reads back the four big-endian bytes saveHero wrote, e.g. 0x00 0x00 0x01 0x0F
                // gives 271.
                count=stream.readInt();
                stream.close();
                in.close();
            }
            // Closed before the hero store is opened, in the same order saveHero uses.
            store.closeRecordStore();
            // Only a count above 270 means custom heroes exist. For count 273 every array gets
            // length 3, covering ids 271, 272 and 273 at indexes 0, 1 and 2.
            if(count>270)
            {
                names=new String[count-270];
                portraitIds=new int[count-270][];
                stats=new int[count-270][];
                tiers=new int[count-270];
                ranges=new int[count-270];
                // Opened with create set, so a missing hero store yields zero records, and the
                // arrays stay filled with nulls and zeros.
                store=RecordStore.openRecordStore("sanguoman",true);
                // The loop writes index i minus 1 for every record, so it relies on the record
                // count being at most count minus 270. A larger record count throws
                // ArrayIndexOutOfBoundsException at the first extra record, and the catch ends the
                // load with the earlier entries already filled.
                int len=store.getNumRecords();
				
                if(len>0)
                {
                    // Record ids in a record store start at 1. getRecord throws for an id that has
                    // been removed, so this loop needs every id from 1 to len to be present.
                    for(int i=1;i<=len;i++)
                    {
                        // Each record is decoded in the order saveHero wrote it: UTF name, two
                        // portrait ints, seven stat ints, tier, range.
                        byte[] data=store.getRecord(i);
                        ByteArrayInputStream in=new ByteArrayInputStream(data);
                        DataInputStream stream=new DataInputStream(in);
                        String name=stream.readUTF();
                        // Always two ints, however many saveHero wrote for this record.
                        int[] ids=new int[2];
                        for(int k=0;k<2;k++)
                            ids[k]=stream.readInt();
                        // Stored at index i minus 1, so record 1 becomes id 271 and record 3
                        // becomes id 273.
                        portraitIds[i-1]=ids;
                        // The variable is reused for a new seven-slot array. The portrait array
                        // was already stored above, so it keeps its values.
                        ids=new int[7];
                        for(int k=0;k<7;k++)
                            ids[k]=stream.readInt();
                        // Read after the seven stats; these reads must stay in the same order as
                        // the writes in saveHero.
                        int tier=stream.readInt();
						
                        tiers[i-1]=tier;
                        int range=stream.readInt();
                        ranges[i-1]=range;
                        stats[i-1]=ids;
                        names[i-1]=name;
                        // Closing only releases the wrappers around the record's byte array; the
                        // decoded values are already in the static arrays.
                        stream.close();
                        in.close();
                    }
                }
                // Closed after all records are read. If an exception occurs inside the loop, the
                // catch closes it instead.
                store.closeRecordStore();
            }
        }
        catch(Exception e)
        {
            // store may be null if the first open threw, or already closed if the failure came
            // after a close. Both make closeRecordStore throw, which the inner catch absorbs, so
            // loadRecords itself never throws.
            try{
                store.closeRecordStore();
            }
            catch(Exception e2)
            {
            }
        }
    }
    
    /**
     * Keeps the caller's game reference. All hero tables and stored heroes are static, so every
     * instance answers lookups identically.
     */
    public HeroData(BattleScreen game){
        this.game=game;
    }
    
    /**
     * Returns the display name for an id: a fixed string for 1 to 270, names[id - 271] for any
     * other id once custom heroes are loaded, and an empty string otherwise. With names loaded, an
     * id of 0 or below gives a negative index, and an id above count an index past the end; both
     * throw ArrayIndexOutOfBoundsException.
     */
    String getName(int id){
        // Left as the result when names is null and the id has no case, e.g. id 275 before
        // loadRecords has found any custom heroes.
        String name="";
        switch(id){
            // Worked profile of id 1 across the class: getRange gives 2, getTier 2, getAttribute
            // 1, getBonus {2, -1} for any type without its own adjustment, and getPortraitIds the
            // pair 9 and 9.
            case 1:
                name="曹操";
                break;
            case 2:
                name="曹丕";
                break;
            case 3:
                name="曹睿";
                break;
            case 4:
                name="曹芳";
                break;
            case 5:
                name="曹髦";
                break;
            case 6:
                name="曹奂";
                break;
            case 7:
                name="曹昂";
                break;
            case 8:
                name="曹彰";
                break;
            case 9:
                name="曹植";
                break;
            case 10:
                name="曹熊";
                break;
            case 11:
                name="曹霖";
                break;
            case 12:
                name="曹冲";
                break;
            // Id 13 across the other lookups: range 5, tier 3 from its stat peak of 98, attribute
            // 13 % 5 = 3, an id bonus of -2, and portrait pair 30 and 30.
            case 13:
                name="司马懿";
                break;
            case 14:
                name="司马昭";
                break;
            case 15:
                name="司马炎";
                break;
            case 16:
                name="夏侯惇";
                break;
            case 17:
                name="夏侯渊";
                break;
            case 18:
                name="夏侯霸";
                break;
            case 19:
                name="曹洪";
                break;
            case 20:
                name="曹仁";
                break;
            case 21:
                name="荀彧";
                break;
            case 22:
                name="荀攸";
                break;
            case 23:
                name="郭嘉";
                break;
            case 24:
                name="贾诩";
                break;
            case 25:
                name="程昱";
                break;
            case 26:
                name="许攸";
                break;
            case 27:
                name="杨修";
                break;
            case 28:
                name="陈珪";
                break;
            case 29:
                name="陈登";
                break;
            case 30:
                name="蒋干";
                break;
            case 31:
                name="嵇康";
                break;
            case 32:
                name="应瑒";
                break;
            case 33:
                name="陈琳";
                break;
            case 34:
                name="王粲";
                break;
            case 35:
                name="徐干";
                break;
            case 36:
                name="阮瑀";
                break;
            case 37:
                name="刘桢";
                break;
            case 38:
                name="弥横";
                break;
            case 39:
                name="钟繇";
                break;
            case 40:
                name="陈群";
                break;
            case 41:
                name="张辽";
                break;
            case 42:
                name="张郃";
                break;
            case 43:
                name="许褚";
                break;
            case 44:
                name="徐晃";
                break;
            case 45:
                name="于禁";
                break;
            case 46:
                name="典韦";
                break;
            case 47:
                name="乐进";
                break;
            case 48:
                name="李典";
                break;
            case 49:
                name="郭淮";
                break;
            case 50:
                name="庞德";
                break;
            case 51:
                name="张绣";
                break;
            case 52:
                name="公孙瓒";
                break;
            case 53:
                name="郝昭";
                break;
            case 54:
                name="吕旷";
                break;
            case 55:
                name="吕翔";
                break;
            case 56:
                name="张鲁";
                break;
            case 57:
                name="左慈";
                break;
            case 58:
                name="蔡瑁";
                break;
            case 59:
                name="邓艾";
                break;
            case 60:
                name="钟会";
                break;
            case 61:
                name="崔琰";
                break;
            case 62:
                name="邯郸淳";
                break;
            case 63:
                name="皇甫谧";
                break;
            case 64:
                name="马钧";
                break;
            case 65:
                name="吉平";
                break;
            case 66:
                name="刘晔";
                break;
            case 67:
                name="毛玠";
                break;
            case 68:
                name="任峻";
                break;
            case 69:
                name="董昭";
                break;
            case 70:
                name="公孙康";
                break;
            case 71:
                name="荀悦";
                break;
            case 72:
                name="荀勖";
                break;
            case 73:
                name="荀顗";
                break;
            case 74:
                name="荀爽";
                break;
            case 75:
                name="王肃";
                break;
            case 76:
                name="王弼";
                break;
            case 77:
                name="华歆";
                break;
            case 78:
                name="阮藉";
                break;
            case 79:
                name="辛毗";
                break;
            case 80:
                name="枣祗";
                break;
            case 81:
                name="杜夔";
                break;
            case 82:
                name="郑浑";
                break;
            case 83:
                name="朱士行";
                break;
            case 84:
                name="王濬";
                break;
            case 85:
                name="张允";
                break;
            case 86:
                name="文聘";
                break;
            case 87:
                name="满宠";
                break;
            case 88:
                name="曹真";
                break;
            case 89:
                name="曹休";
                break;
            case 90:
                name="王朗";
                break;
            case 91:
                name="夏侯楙";
                break;
            case 92:
                name="王双";
                break;
            case 93:
                name="曹爽";
                break;
            case 94:
                name="丁谧";
                break;
            case 95:
                name="毋丘俭";
                break;
            case 96:
                name="文钦";
                break;
            case 97:
                name="诸葛诞";
                break;
            case 98:
                name="贾充";
                break;
            case 99:
                name="司马师";
                break;
            case 100:
                name="蒋济";
                break;
            case 101:
                name="徐质";
                break;
            case 102:
                name="恒范";
                break;
            case 103:
                name="卫瓘";
                break;
            case 104:
                name="繁钦";
                break;
            case 105:
                name="吴质";
                break;
            // Id 106 across the other lookups: range 2, tier 2 from a peak of 82, attribute 106 %
            // 5 = 1, no id adjustment in getBonus, and portrait pair 40 and 40.
            case 106:
                name="刘备";
                break;
            case 107:
                name="关羽";
                break;
            case 108:
                name="张飞";
                break;
            // Id 109 across the other lookups: range 5, tier 3 from s[3] of 105, attribute 4, an
            // id bonus of -3, and portrait pair 51 and 51.
            case 109:
                name="诸葛亮";
                break;
            case 110:
                name="庞统";
                break;
            case 111:
                name="赵云";
                break;
            case 112:
                name="马超";
                break;
            case 113:
                name="黄忠";
                break;
            case 114:
                name="魏延";
                break;
            case 115:
                name="孟获";
                break;
            case 116:
                name="法正";
                break;
            case 117:
                name="马良";
                break;
            case 118:
                name="马谡";
                break;
            case 119:
                name="姜维";
                break;
            case 120:
                name="蒋琬";
                break;
            case 121:
                name="费祎";
                break;
            case 122:
                name="马岱";
                break;
            case 123:
                name="杨仪";
                break;
            case 124:
                name="王平";
                break;
            case 125:
                name="孙乾";
                break;
            case 126:
                name="刘禅";
                break;
            case 127:
                name="关平";
                break;
            case 128:
                name="关兴";
                break;
            case 129:
                name="张苞";
                break;
            case 130:
                name="诸葛瞻";
                break;
            case 131:
                name="赵统";
                break;
            case 132:
                name="赵广";
                break;
            case 133:
                name="刘封";
                break;
            case 134:
                name="刘巴";
                break;
            case 135:
                name="糜竺";
                break;
            case 136:
                name="糜芳";
                break;
            case 137:
                name="周仓";
                break;
            case 138:
                name="简雍";
                break;
            case 139:
                name="彭羕";
                break;
            case 140:
                name="严颜";
                break;
            case 141:
                name="谯周";
                break;
            case 142:
                name="秦宓";
                break;
            case 143:
                name="邓芝";
                break;
            case 144:
                name="孟达";
                break;
            case 145:
                name="廖化";
                break;
            case 146:
                name="李严";
                break;
            case 147:
                name="霍峻";
                break;
            case 148:
                name="吴班";
                break;
            case 149:
                name="董允";
                break;
            case 150:
                name="向宠";
                break;
            case 151:
                name="张翼";
                break;
            case 152:
                name="李恢";
                break;
            case 153:
                name="乐綝";
                break;
            case 154:
                name="张虎";
                break;
            case 155:
                name="张嶷";
                break;
            case 156:
                name="孙坚";
                break;
            case 157:
                name="孙策";
                break;
            case 158:
                name="孙权";
                break;
            case 159:
                name="孙亮";
                break;
            case 160:
                name="孙休";
                break;
            case 161:
                name="孙皓";
                break;
            case 162:
                name="周瑜";
                break;
            case 163:
                name="鲁肃";
                break;
            case 164:
                name="吕蒙";
                break;
            case 165:
                name="陆逊";
                break;
            case 166:
                name="张昭";
                break;
            case 167:
                name="诸葛谨";
                break;
            case 168:
                name="诸葛恪";
                break;
            case 169:
                name="黄盖";
                break;
            case 170:
                name="阚泽";
                break;
            case 171:
                name="甘宁";
                break;
            case 172:
                name="太史慈";
                break;
            case 173:
                name="丁奉";
                break;
            case 174:
                name="韩当";
                break;
            case 175:
                name="程普";
                break;
            case 176:
                name="张纮";
                break;
            case 177:
                name="徐盛";
                break;
            case 178:
                name="周泰";
                break;
            case 179:
                name="蒋钦";
                break;
            case 180:
                name="顾雍";
                break;
            case 181:
                name="凌统";
                break;
            case 182:
                name="孙静";
                break;
            case 183:
                name="乔国老";
                break;
            case 184:
                name="于吉";
                break;
            case 185:
                name="祖茂";
                break;
            case 186:
                name="陆绩";
                break;
            case 187:
                name="张温";
                break;
            case 188:
                name="潘璋";
                break;
            case 189:
                name="吕范";
                break;
            case 190:
                name="陈式";
                break;
            case 191:
                name="周善";
                break;
            case 192:
                name="步骘";
                break;
            case 193:
                name="朱然";
                break;
            case 194:
                name="虞翻";
                break;
            case 195:
                name="马忠";
                break;
            case 196:
                name="赵咨";
                break;
            case 197:
                name="孙桓";
                break;
            case 198:
                name="朱桓";
                break;
            case 199:
                name="全琮";
                break;
            case 200:
                name="孙峻";
                break;
            case 201:
                name="孙楙";
                break;
            case 202:
                name="于诠";
                break;
            case 203:
                name="袁绍";
                break;
            case 204:
                name="袁术";
                break;
            case 205:
                name="王允";
                break;
            case 206:
                name="马腾";
                break;
            case 207:
                name="陶谦";
                break;
            case 208:
                name="孔融";
                break;
            case 209:
                name="审配";
                break;
            case 210:
                name="丁原";
                break;
            case 211:
                name="董卓";
                break;
            case 212:
                name="李儒";
                break;
            // Id 213 across the other lookups: range 3, tier 3 from s[2] of 106, attribute 3, no
            // id adjustment in getBonus, and portrait pair 99 and 99.
            case 213:
                name="吕布";
                break;
            case 214:
                name="李傕";
                break;
            case 215:
                name="刘表";
                break;
            case 216:
                name="刘璋";
                break;
            case 217:
                name="刘焉";
                break;
            case 218:
                name="张任";
                break;
            case 219:
                name="卢植";
                break;
            case 220:
                name="庞德公";
                break;
            case 221:
                name="水镜";
                break;
            case 222:
                name="黄承彦";
                break;
            case 223:
                name="崔州平";
                break;
            case 224:
                name="石广元";
                break;
            case 225:
                name="孟公威";
                break;
            case 226:
                name="徐庶";
                break;
            case 227:
                name="蔡邕";
                break;
            case 228:
                name="蔡琰";
                break;
            case 229:
                name="貂蝉";
                break;
            case 230:
                name="张仲景";
                break;
            case 231:
                name="刘徽";
                break;
            case 232:
                name="华佗";
                break;
            case 233:
                name="陈宫";
                break;
            case 234:
                name="颜良";
                break;
            case 235:
                name="文丑";
                break;
            case 236:
                name="华雄";
                break;
            case 237:
                name="张松";
                break;
            case 238:
                name="孙尚香";
                break;
            case 239:
                name="田丰";
                break;
            case 240:
                name="沮授";
                break;
            case 241:
                name="袁谭";
                break;
            case 242:
                name="袁颐";
                break;
            case 243:
                name="郭汜";
                break;
            case 244:
                name="张让";
                break;
            case 245:
                name="蹇硕";
                break;
            case 246:
                name="何进";
                break;
            case 247:
                name="刘恢";
                break;
            case 248:
                name="刘虞";
                break;
            case 249:
                name="董承";
                break;
            case 250:
                name="韩馥";
                break;
            case 251:
                name="朱儁";
                break;
            case 252:
                name="张邈";
                break;
            case 253:
                name="黄祖";
                break;
            case 254:
                name="刘琦";
                break;
            case 255:
                name="伊籍";
                break;
            case 256:
                name="管辂";
                break;
            case 257:
                name="公孙渊";
                break;
            case 258:
                name="张角";
                break;
            case 259:
                name="张宝";
                break;
            case 260:
                name="张梁";
                break;
            // Ids 261 to 268 come in pairs that share a name. getStats gives all eight the same
            // stat block, while getRange and getPortraitIds give each id its own value, e.g. range
            // 3 for 261 but 2 for 262.
            case 261:
            case 262:
                name="黄巾军";
                break;
            case 263:
            case 264:
                name="士兵";
                break;
            case 265:
            case 266:
                name="强盗";
                break;
            case 267:
            case 268:
                name="土匪";
                break;
            // Ids 269 and 270 carry the two largest stat blocks in getStats (s[0] of 220 and 200),
            // so getTier puts both at tier 3 and every rate in getDerivedStats is clamped for
            // them.
            case 269:
                name="芙蓉姐";
                break;
            // Id 270 has range 2, attribute 270 % 5 = 0 and portrait pair 109 and 110; getBonus
            // has no case for it, so only the type adjusts element 0.
            case 270:
                name="东方不败";
                break;
            // Reached by every id outside 1 to 270. For id 272 the index is 272 - 270 - 1 = 1, the
            // second saved hero.
            default:   
                if(names!=null)
                    name=names[id-270-1];
        }
        return name;
    }
    
    /**
     * Returns an attack range. The table gives a value from 2 to 6 for each id 1 to 270, larger
     * ids use ranges[id - 271] once loaded, and 2 is kept otherwise. As in getName, an id of 0 or
     * below with ranges loaded yields a negative index and throws ArrayIndexOutOfBoundsException.
     */
    int getRange(int id){
        // Default kept when ranges is null and the id has no case, e.g. id 271 with nothing
        // loaded.
        int range=2;
        switch(id){
            // Many table entries equal the default of 2, so a result of 2 does not show whether
            // the id had its own case or fell through.
            case 1:
                range=2;
                break;
            case 2:
                range=2;
                break;
            case 3:
                range=5;
                break;
            case 4:
                range=6;
                break;
            case 5:
                range=5;
                break;
            case 6:
                range=2;
                break;
            case 7:
                range=3;
                break;
            case 8:
                range=2;
                break;
            case 9:
                range=5;
                break;
            case 10:
                range=4;
                break;
            case 11:
                range=4;
                break;
            case 12:
                range=6;
                break;
            case 13:
                range=5;
                break;
            case 14:
                range=3;
                break;
            case 15:
                range=2;
                break;
            case 16:
                range=4;
                break;
            case 17:
                range=2;
                break;
            case 18:
                range=3;
                break;
            case 19:
                range=4;
                break;
            case 20:
                range=3;
                break;
            // Ids 21 to 24 all get 5. Ranges are set per id and do not follow the stats: id 21 is
            // tier 2 and id 23 tier 3, yet both have range 5.
            case 21:
                range=5;
                break;
            case 22:
                range=5;
                break;
            case 23:
                range=5;
                break;
            case 24:
                range=5;
                break;
            case 25:
                range=2;
                break;
            case 26:
                range=6;
                break;
            case 27:
                range=6;
                break;
            case 28:
                range=2;
                break;
            case 29:
                range=2;
                break;
            case 30:
                range=3;
                break;
            case 31:
                range=6;
                break;
            case 32:
                range=6;
                break;
            case 33:
                range=5;
                break;
            case 34:
                range=5;
                break;
            case 35:
                range=4;
                break;
            case 36:
                range=6;
                break;
            case 37:
                range=2;
                break;
            case 38:
                range=3;
                break;
            case 39:
                range=3;
                break;
            case 40:
                range=6;
                break;
            case 41:
                range=2;
                break;
            case 42:
                range=2;
                break;
            case 43:
                range=4;
                break;
            case 44:
                range=3;
                break;
            case 45:
                range=2;
                break;
            case 46:
                range=4;
                break;
            case 47:
                range=2;
                break;
            case 48:
                range=2;
                break;
            case 49:
                range=6;
                break;
            case 50:
                range=4;
                break;
            case 51:
                range=5;
                break;
            case 52:
                range=5;
                break;
            case 53:
                range=6;
                break;
            case 54:
                range=3;
                break;
            case 55:
                range=3;
                break;
            case 56:
                range=4;
                break;
            case 57:
                range=5;
                break;
            case 58:
                range=4;
                break;
            case 59:
                range=2;
                break;
            case 60:
                range=3;
                break;
            case 61:
                range=5;
                break;
            case 62:
                range=4;
                break;
            case 63:
                range=4;
                break;
            case 64:
                range=2;
                break;
            case 65:
                range=6;
                break;
            case 66:
                range=6;
                break;
            case 67:
                range=2;
                break;
            case 68:
                range=5;
                break;
            case 69:
                range=3;
                break;
            case 70:
                range=6;
                break;
            case 71:
                range=5;
                break;
            case 72:
                range=2;
                break;
            case 73:
                range=4;
                break;
            case 74:
                range=6;
                break;
            case 75:
                range=3;
                break;
            case 76:
                range=6;
                break;
            case 77:
                range=4;
                break;
            case 78:
                range=2;
                break;
            case 79:
                range=2;
                break;
            case 80:
                range=6;
                break;
            case 81:
                range=6;
                break;
            case 82:
                range=2;
                break;
            case 83:
                range=3;
                break;
            case 84:
                range=5;
                break;
            case 85:
                range=2;
                break;
            case 86:
                range=4;
                break;
            case 87:
                range=4;
                break;
            case 88:
                range=5;
                break;
            case 89:
                range=6;
                break;
            case 90:
                range=6;
                break;
            case 91:
                range=3;
                break;
            case 92:
                range=3;
                break;
            case 93:
                range=6;
                break;
            case 94:
                range=2;
                break;
            case 95:
                range=4;
                break;
            case 96:
                range=2;
                break;
            case 97:
                range=6;
                break;
            case 98:
                range=5;
                break;
            case 99:
                range=5;
                break;
            case 100:
                range=2;
                break;
            case 101:
                range=4;
                break;
            case 102:
                range=6;
                break;
            case 103:
                range=6;
                break;
            case 104:
                range=3;
                break;
            case 105:
                range=3;
                break;
            // Ids 106 and 107 both get 2 while id 108 gets 3, a reminder that neighbouring ids
            // need not share a range.
            case 106:
                range=2;
                break;
            case 107:
                range=2;
                break;
            case 108:
                range=3;
                break;
            case 109:
                range=5;
                break;
            case 110:
                range=5;
                break;
            case 111:
                range=3;
                break;
            case 112:
                range=3;
                break;
            case 113:
                range=6;
                break;
            case 114:
                range=4;
                break;
            case 115:
                range=4;
                break;
            case 116:
                range=6;
                break;
            case 117:
                range=5;
                break;
            case 118:
                range=2;
                break;
            case 119:
                range=2;
                break;
            case 120:
                range=5;
                break;
            case 121:
                range=6;
                break;
            case 122:
                range=4;
                break;
            case 123:
                range=3;
                break;
            case 124:
                range=3;
                break;
            case 125:
                range=4;
                break;
            case 126:
                range=6;
                break;
            case 127:
                range=4;
                break;
            case 128:
                range=2;
                break;
            case 129:
                range=3;
                break;
            case 130:
                range=2;
                break;
            case 131:
                range=6;
                break;
            case 132:
                range=6;
                break;
            case 133:
                range=2;
                break;
            case 134:
                range=6;
                break;
            case 135:
                range=5;
                break;
            case 136:
                range=2;
                break;
            case 137:
                range=4;
                break;
            case 138:
                range=2;
                break;
            case 139:
                range=6;
                break;
            case 140:
                range=3;
                break;
            case 141:
                range=6;
                break;
            case 142:
                range=6;
                break;
            case 143:
                range=2;
                break;
            case 144:
                range=3;
                break;
            case 145:
                range=3;
                break;
            case 146:
                range=2;
                break;
            case 147:
                range=6;
                break;
            case 148:
                range=6;
                break;
            case 149:
                range=2;
                break;
            case 150:
                range=5;
                break;
            case 151:
                range=3;
                break;
            case 152:
                range=6;
                break;
            case 153:
                range=6;
                break;
            case 154:
                range=4;
                break;
            case 155:
                range=3;
                break;
            case 156:
                range=3;
                break;
            case 157:
                range=2;
                break;
            case 158:
                range=4;
                break;
            case 159:
                range=5;
                break;
            case 160:
                range=2;
                break;
            case 161:
                range=6;
                break;
            case 162:
                range=2;
                break;
            case 163:
                range=2;
                break;
            case 164:
                range=2;
                break;
            case 165:
                range=2;
                break;
            case 166:
                range=6;
                break;
            case 167:
                range=6;
                break;
            case 168:
                range=5;
                break;
            case 169:
                range=4;
                break;
            case 170:
                range=6;
                break;
            case 171:
                range=3;
                break;
            case 172:
                range=3;
                break;
            case 173:
                range=4;
                break;
            case 174:
                range=2;
                break;
            case 175:
                range=6;
                break;
            case 176:
                range=5;
                break;
            case 177:
                range=2;
                break;
            case 178:
                range=4;
                break;
            case 179:
                range=6;
                break;
            case 180:
                range=6;
                break;
            case 181:
                range=3;
                break;
            case 182:
                range=6;
                break;
            case 183:
                range=6;
                break;
            case 184:
                range=5;
                break;
            case 185:
                range=2;
                break;
            case 186:
                range=2;
                break;
            case 187:
                range=6;
                break;
            case 188:
                range=4;
                break;
            case 189:
                range=3;
                break;
            case 190:
                range=6;
                break;
            case 191:
                range=3;
                break;
            case 192:
                range=4;
                break;
            case 193:
                range=3;
                break;
            case 194:
                range=6;
                break;
            case 195:
                range=4;
                break;
            case 196:
                range=2;
                break;
            case 197:
                range=5;
                break;
            case 198:
                range=4;
                break;
            case 199:
                range=5;
                break;
            case 200:
                range=6;
                break;
            case 201:
                range=6;
                break;
            case 202:
                range=3;
                break;
            case 203:
                range=2;
                break;
            case 204:
                range=2;
                break;
            case 205:
                range=6;
                break;
            case 206:
                range=3;
                break;
            case 207:
                range=6;
                break;
            case 208:
                range=6;
                break;
            case 209:
                range=5;
                break;
            case 210:
                range=3;
                break;
            case 211:
                range=4;
                break;
            case 212:
                range=5;
                break;
            case 213:
                range=3;
                break;
            case 214:
                range=2;
                break;
            case 215:
                range=2;
                break;
            case 216:
                range=2;
                break;
            case 217:
                range=6;
                break;
            case 218:
                range=3;
                break;
            case 219:
                range=6;
                break;
            case 220:
                range=4;
                break;
            case 221:
                range=2;
                break;
            case 222:
                range=6;
                break;
            case 223:
                range=6;
                break;
            case 224:
                range=3;
                break;
            case 225:
                range=4;
                break;
            case 226:
                range=2;
                break;
            case 227:
                range=4;
                break;
            case 228:
                range=6;
                break;
            case 229:
                range=2;
                break;
            case 230:
                range=5;
                break;
            case 231:
                range=6;
                break;
            case 232:
                range=5;
                break;
            case 233:
                range=2;
                break;
            case 234:
                range=3;
                break;
            case 235:
                range=4;
                break;
            case 236:
                range=3;
                break;
            case 237:
                range=2;
                break;
            case 238:
                range=6;
                break;
            case 239:
                range=5;
                break;
            case 240:
                range=5;
                break;
            case 241:
                range=5;
                break;
            case 242:
                range=6;
                break;
            case 243:
                range=2;
                break;
            case 244:
                range=3;
                break;
            case 245:
                range=5;
                break;
            case 246:
                range=6;
                break;
            case 247:
                range=2;
                break;
            case 248:
                range=4;
                break;
            case 249:
                range=3;
                break;
            case 250:
                range=2;
                break;
            case 251:
                range=3;
                break;
            case 252:
                range=2;
                break;
            case 253:
                range=5;
                break;
            case 254:
                range=6;
                break;
            case 255:
                range=2;
                break;
            case 256:
                range=4;
                break;
            case 257:
                range=2;
                break;
            case 258:
                range=2;
                break;
            case 259:
                range=3;
                break;
            case 260:
                range=4;
                break;
            // Although ids 261 to 268 share one stat block, their ranges differ: 261 is 3, 262 is
            // 2, 263 is 4, 264 is 2, 265 is 4, 266 is 3, 267 is 2 and 268 is 3.
            case 261:
                range=3;
                break;
            case 262:
                range=2;
                break;
            case 263:
                range=4;
                break;
            case 264:
                range=2;
                break;
            case 265:
                range=4;
                break;
            case 266:
                range=3;
                break;
            case 267:
                range=2;
                break;
            case 268:
                range=3;
                break;
            // Id 269 gets 4 and id 270 gets 2, even though both have the top stat blocks; range
            // and stats are independent tables.
            case 269:
                range=4;
                break;    
            case 270:
                range=2;
                break;   
            // Saved ranges come back exactly as passed to saveHero, with no clamping to the 2 to 6
            // used by the table.
            default:
                if(ranges!=null)
                    range=ranges[id-270-1];
        }
        return range;
    }
    
    /**
     * Buckets the largest of stats 2 to 6 into tiers 0 to 3. Stats 0 and 1 are left out, so id 21
     * with s[1] of 100 but a peak of 90 in the later slots lands in tier 2. The bands are 1 to 59
     * for 0, 60 to 79 for 1, 80 to 94 for 2, and 95 or more for 3.
     */
    int getTier(int id){
        int tier;
        // Uses getStats, so a saved hero is bucketed from its stored stats, not from the tier
        // value stored beside them.
        int[] s=getStats(id);
        int maxstat=0;
        // Starts at index 2. The bound follows the array length, which is seven for every table
        // entry and for every array read by loadRecords.
        for(int i=2;i<s.length;i++){
            if(s[i]>maxstat){
                maxstat=s[i];
            }
        }
        // A maxstat of 0 or less fails the first test, which needs a value above 0, and also fails
        // the later ones, so it falls to tier 3. Boundary cases: id 126 peaks at exactly 60 and
        // gets 1, id 229 at 80 gets 2, id 112 at 94 gets 2, and id 111 at 95 gets 3.
        if(maxstat>0 && maxstat<60)
            tier=0;
        else if(maxstat>=60 && maxstat<80)
            tier=1;
        else if(maxstat>=80 && maxstat<95)
            tier=2;
        else
            tier=3;
        // Always one of 0 to 3, since every branch assigns one of those values.
        return tier;
    }
    
    /**
     * Builds the seven pairs from one stat block. Rates shift each stat by a fixed offset: base 20
     * at 105 for stat 0, base 10 at 40 for stat 1, base 20 at 25 for stats 2 and 3, and base 20 at
     * 10 for stats 4 to 6. Every rate is kept within 10 to 90, except rows 4 and 6, which top out
     * at 80. Minimum quarter values are 5 for rows 0 and 1, 4 for rows 2 and 3, and 3 for rows 4
     * to 6.
     */
    int[][] getDerivedStats(int id){
        // [k][0] holds the quarter value and [k][1] the rate for stat k, so growth[3] describes
        // s[3].
        int[][] growth=new int[7][2];
        // For saved heroes this is the stored array itself; the method only reads it, so the
        // stored stats are left as they were.
        int[] s=getStats(id);
        
        // each row holds stat/4 (with a floor) and a clamped rate derived from the stat
        int rate=s[0]/4;
        // Integer division truncates, so s[0] of 155 gives 38. The floor lifts anything up to 5 to
        // 5, which only happens when s[0] is 23 or less.
        if(rate<=5)
            rate=5;
        growth[0][0]=rate;
        // s[0] of 105 gives a rate of 20, and each point above or below moves it by one: id 1
        // (155) gives 70, id 213 (170) gives 85, and id 269 (220) gives 135 before the cap.
        rate=20+(s[0]-105);
        // Below 10 only when s[0] is under 95. The fallback block of 90 gives 5, which is lifted
        // to 10.
        if(rate<10)
            rate=10;
        // Any s[0] above 175 reaches the cap: id 154 (180) gives 95 and is cut to 90.
        if(rate>90)
            rate=90;
        growth[0][1]=rate;
        
        // For id 109, s[1] of 120 gives 30; the floor of 5 applies only when s[1] is 23 or less.
        rate=s[1]/4;
        if(rate<=5)
            rate=5;
        growth[1][0]=rate;
        // The offset differs from row 0: the rate is 10 at s[1] of 40. Id 109 gives 10 + 80 = 90,
        // exactly the cap, and id 13 (99) gives 69.
        rate=10+(s[1]-40);
        if(rate<10)
            rate=10;
        if(rate>90)
            rate=90;
        growth[1][1]=rate;
        
        // The floor is 4 here rather than 5, applying when s[2] is 19 or less. Id 57 has s[2] of
        // 10, whose quotient of 2 is raised to 4.
        rate=s[2]/4;
        if(rate<=4)
            rate=4;
        growth[2][0]=rate;
        // Id 57 gives 20 - 15 = 5, lifted to 10 below; id 213 (106) gives 101, cut to 90 below.
        rate=20+(s[2]-25);
        if(rate<10)
            rate=10;
        if(rate>90)
            rate=90;
        growth[2][1]=rate;
        
        // Same rule as row 2. Id 213 has s[3] of 15, whose quotient of 3 is raised to 4.
        rate=s[3]/4;
        if(rate<=4)
            rate=4;
        growth[3][0]=rate;
        // Id 213 gives 20 - 10 = 10, which equals the minimum and is kept. Id 13 (98) gives 93,
        // which is cut to 90.
        rate=20+(s[3]-25);
        if(rate<10)
            rate=10;
        if(rate>90)
            rate=90;
        growth[3][1]=rate;
        
        // A floor of 3 here and in the next two rows. This row tests less-or-equal while rows 5
        // and 6 test strictly less, which gives the same result for integers, since a quotient of
        // 3 stays 3 either way.
        rate=s[4]/4;
        if(rate<=3)
            rate=3;
        growth[4][0]=rate;
        // Offset 10, so id 1 (55) gives 65 and id 126 (10) gives 20.
        rate=20+(s[4]-10);
        if(rate<10)
            rate=10;
        // The cap is 80 for this row, so id 269 (170) yields 180 before being cut to 80.
        if(rate>80)
            rate=80;
        growth[4][1]=rate;
        
        // For id 70, s[5] of 10 gives a quotient of 2, which is lifted to 3.
        rate=s[5]/4;
        if(rate<3)
            rate=3;
        growth[5][0]=rate;
        rate=20+(s[5]-10);
        if(rate<10)
            rate=10;
        // Row 5 keeps the 90 cap, so id 269 (172) gives 182 and is cut to 90, where row 4 would
        // stop at 80.
        if(rate>90)
            rate=90;
        growth[5][1]=rate;
        
        // Id 126 with s[6] of 60 gives 15, the quotient of its largest stat outside s[0] and s[1].
        rate=s[6]/4;
        if(rate<3)
            rate=3;
        growth[6][0]=rate;
        // Id 126 gives 20 + 50 = 70, and id 106, which also has 60, gives the same.
        rate=20+(s[6]-10);
        if(rate<10)
            rate=10;
        // Cap 80 as in row 4, so id 270 (100) gives 110 and is cut to 80.
        if(rate>80)
            rate=80;
        growth[6][1]=rate;
        
        // Worked total for id 1 (155, 90, 80, 90, 55, 55, 50): rows (38,70), (22,60), (20,75),
        // (22,85), (13,65), (13,65) and (12,60).
        return growth;
    }
    
    /**
     * Returns a pair built in three steps: an adjustment chosen by id to element 0 (and, for ids
     * 40 and 119, to element 1), a further adjustment chosen by type to element 0, and a final
     * decrement of element 1. Ids above 257, types above 130 and values of 0 or below match no
     * case, so with both untouched the result is {0, -1}. Saved heroes above 270 therefore get
     * only the type step.
     */
    int[] getBonus(int id, int type){
        int[] temp=new int[2];
        temp[0]=0;
        temp[1]=0;
        
        // Only cases that change a value matter here; the many cases holding just a break behave
        // the same as having no case.
        switch(id){
            // Ids with +2 on element 0 are 1, 3, 7, 8, 33, 35, 36 and 52, while 181 and 182 get
            // +3; every other nonzero id step is negative.
            case 1:
                temp[0]+=2;
                break;
            case 2:
                break;
            case 3:
                temp[0]+=2;
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                temp[0]+=2;
                break;
            case 8:
                temp[0]+=2;
                break;
            case 9:
                break;
            case 10:
                temp[0]-=2;
                break;
            case 11:
                break;
            case 12:
                temp[0]-=2;
                break;
            case 13:
                temp[0]-=2;
                break;
            // The -4 step is shared by ids 14, 77, 94, 102 and 126.
            case 14:
                temp[0]-=4;
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                temp[0]-=2;
                break;
            case 20:
                temp[0]-=2;
                break;
            case 21:
                temp[0]-=3;
                break;
            case 22:
                temp[0]-=2;
                break;
            case 23:
                temp[0]-=3;
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                temp[0]-=2;
                break;
            case 28:
                break;
            case 29:
                break;
            case 30:
                break;
            case 31:
                break;
            case 32:
                break;
            case 33:
                temp[0]+=2;
                break;
            case 34:
                break;
            case 35:
                temp[0]+=2;
                break;
            case 36:
                temp[0]+=2;
                break;
            case 37:
                break;
            case 38:
                break;
            case 39:
                break;
            // Id 40 is one of two ids that also change element 1: +2 here, which the final
            // decrement turns into 1. With type 42 the pair becomes {-2 + 7, 1} = {5, 1}.
            case 40:
                temp[0]-=2;
                temp[1]+=2;
                break;
            case 41:
                break;
            case 42:
                temp[0]-=2;
                break;
            case 43:
                temp[0]-=3;
                break;
            case 44:
                break;
            case 45:
                temp[0]-=2;
                break;
            case 46:
                temp[0]-=2;
                break;
            case 47:
                temp[0]-=3;
                break;
            case 48:
                temp[0]-=2;
                break;
            // -5 is the largest reduction in the id switch, shared only with id 65.
            case 49:
                temp[0]-=5;
                break;
            case 50:
                break;
            case 51:
                temp[0]-=2;
                break;
            case 52:
                temp[0]+=2;
                break;
            case 53:
                break;
            case 54:
                break;
            case 55:
                break;
            case 56:
                break;
            case 57:
                temp[0]-=3;
                break;
            case 58:
                temp[0]-=3;
                break;
            case 59:
                break;
            case 60:
                break;
            case 61:
                temp[0]-=3;
                break;
            case 62:
                break;
            case 63:
                break;
            case 64:
                break;
            // Id 65 with type 83 gives -5 + 5 = 0 for element 0, the same as having no adjustment.
            case 65:
                temp[0]-=5;
                break;
            case 66:
                break;
            case 67:
                break;
            case 68:
                break;
            case 69:
                break;
            case 70:
                temp[0]-=2;
                break;
            case 71:
                break;
            case 72:
                break;
            case 73:
                break;
            case 74:
                temp[0]-=2;
                break;
            case 75:
                temp[0]-=2; 
                break;
            case 76:
                break;
            case 77:
                temp[0]-=4;
                break;
            case 78:
                temp[0]-=2;
                break;
            case 79:
                temp[0]-=2;
                break;
            case 80:
                temp[0]-=3;
                break;
            case 81:
                break;
            case 82:
                break;
            case 83:
                break;
            case 84:
                temp[0]-=2;
                break;
            case 85:
                break;
            case 86:
                break;
            case 87:
                break;
            case 88:
                temp[0]-=2;
                break;
            case 89:
               temp[0]-=2; 
                break;
            case 90:
                break;
            case 91:
                temp[0]-=2;
                break;
            case 92:
               break;
            case 93:
                break;
            case 94:
                temp[0]-=4;
                break;
            case 95:
                temp[0]-=3;
                break;
            case 96:
                temp[0]-=2;
                break;
            case 97:
                temp[0]-=2;
                break;
            case 98:
                temp[0]-=2;
                break;
            case 99:
                temp[0]-=3;
                break;
            case 100:
                 temp[0]-=3;
                 break;
            case 101:
                break;
            case 102:
                temp[0]-=4;
                break;
            case 103:
               temp[0]-=3;
               break;
            case 104:
                temp[0]-=3;
                break;
            case 105:
                temp[0]-=3;
                break;
            case 106:
                break;
            case 107:
                temp[0]-=3;
                break;
            case 108:
                temp[0]-=3;
                break;
            case 109:
                temp[0]-=3;
                break;
            case 110:
                temp[0]-=3;
                break;
            case 111:
                break;
            case 112:
                break;
            case 113:
                break;
            case 114:
                temp[0]-=3;
                break;
            case 115:
                temp[0]-=3;
                break;
            case 116:
                temp[0]-=3;
                break;
            case 117:
                break;
            case 118:
               temp[0]-=3;
               break;
            // Element 1 is assigned 3 here rather than added to, so it ends at 2 after the final
            // decrement. With type 119 as well, element 0 is -3 + 4 = 1, giving {1, 2}.
            case 119:
                 temp[0]-=3;
                 temp[1]=3;
                 break;
            // Id 120 with type 120 gives -3 + 15 = 12 for element 0, one of the largest totals the
            // two switches can produce.
            case 120:
                temp[0]-=3;
                break;
            case 121:
                temp[0]-=3;
                break;
            case 122:
                temp[0]-=3;
                break;
            case 123:
                 temp[0]-=3;
                 break;
            case 124:
                temp[0]-=3;
                break;
            case 125:
                temp[0]-=3;
                break;
            case 126:
                temp[0]-=4;
                break;
            case 127:
                break;
            case 128:
                temp[0]-=3;
                break;
            case 129:
                break;
            case 130:
                break;
            case 131:
                break;
            case 132:
                break;
            case 133:
                 break;
            case 134:
                break;
            case 135:
                break;
            case 136:
                break;
            case 137:
                temp[0]-=3;
                break;
            case 138:
                temp[0]-=3;
                break;
            case 139:
                break;
            case 140:
                break;
            case 141:
                break;
            case 142:
                break;
            case 143:
                break;
            case 144:
                break;
            case 145:
                break;
            case 146:
                temp[0]-=3;
                break;
            case 147:
                break;
            case 148:
                temp[0]-=3;
                break;
            case 149:
                break;
            case 150:
                break;
            case 151:
                temp[0]-=3;
                break;
            case 152:
                break;
            case 153:
                temp[0]-=3;
                break;
            case 154:
                break;
            case 155:
                break;
            case 156:
                break;
            case 157:
                break;
            case 158:
                temp[0]-=3;
                break;
            case 159:
                break;
            case 160:
                temp[0]-=3;
                break;
            case 161:
                break;
            case 162:
                break;
            case 163:
                temp[0]-=2;
                break;
            case 164:
                temp[0]-=2;
                break;
            case 165:
                break;
            case 166:
                break;
            case 167:
                break;
            case 168:
                temp[0]-=2;
                break;
            case 169:
                break;
            case 170:
                break;
            case 171:
                break;
            case 172:
                temp[0]-=2;
                break;
            case 173:
                break;
            case 174:
                break;
            case 175:
                break;
            case 176:
                temp[0]-=2;
                break;
            case 177:
                temp[0]-=2;
                break;
            case 178:
                break;
            case 179:
                temp[0]-=2;
                break;
            case 180:
                temp[0]-=2;
                break;
            // Ids 181 and 182 get the largest positive id step; id 181 with type 120 would total
            // 18.
            case 181:
                temp[0]+=3;
                break;
            case 182:
                temp[0]+=3;
                break;
            case 183:
                break;
            case 184:
                break;
            case 185:
                break;
            case 186:
                break;
            case 187:
                break;
            case 188:
                break;
            case 189:
                break;
            case 190:
                break;
            case 191:
                break;
            case 192:
                break;
            case 193:
                break;
            case 194:
                break;
            case 195:
                break;
            case 196:
                break;
            case 197:
                break;
            case 198:
                break;
            case 199:
                break;
            case 200:
                break;
            case 201:
                break;
            case 202:
                break;
            case 203:
                break;
            case 204:
                break;
            case 205:
                break;
            case 206:
                break;
            case 207:
                break;
            case 208:
                break;
            case 209:
                break;
            case 210:
                break;
            case 211:
                break;
            case 212:
                break;
            case 213:
                break;
            case 214:
                break;
            case 215:
                break;
            case 216:
                break;
            case 217:
                break;
            case 218:
                break;
            case 219:
                break;
            case 220:
                break;
            case 221:
                break;
            case 222:
                break;
            case 223:
                break;
            case 224:
                break;
            case 225:
                break;
            case 226:
                break;
            case 227:
                break;
            case 228:
                break;
            case 229:
                break;
            case 230:
                break;
            case 231:
                break;
            case 232:
                break;
            case 233:
                break;
            case 234:
                break;
            case 235:
                break;
            case 236:
                break;
            case 237:
                break;
            case 238:
                break;
            case 239:
                break;
            case 240:
                break;
            case 241:
                break;
            case 242:
                break;
            case 243:
                break;
            case 244:
                break;
            case 245:
                break;
            case 246:
                break;
            case 247:
                break;
            case 248:
                break;
            case 249:
                break;
            case 250:
                break;
            case 251:
                break;
            case 252:
                break;
            case 253:
                break;
            case 254:
                break;
            case 255:
                break;
            case 256:
                break;
            // Highest id with a case. Ids 258 to 270 and every saved id go straight to the type
            // switch with element 0 still at 0.
            case 257:
                break;
        }
        // type is matched independently of id, so the same number can move element 0 in both
        // switches, e.g. id 13 with type 13 gives -2 + 12 = 10.
        switch(type){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                temp[0]+=2;
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                temp[0]+=2;
                break;
            case 11:
                temp[0]+=2;
                break;
            case 12:
                break;
            // +12 is the second-largest type step; id 1 with type 13 gives {14, -1}.
            case 13:
                temp[0]+=12;
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                temp[0]+=2;
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                temp[0]+=3;
                break;
            case 26:
                break;
            case 27:
                temp[0]-=2;
                break;
            case 28:
                break;
            case 29:
                break;
            case 30:
                break;
            case 31:
                temp[0]-=2;
                break;
            case 32:
                break;
            case 33:
                break;
            case 34:
                break;
            case 35:
                break;
            case 36:
                break;
            case 37:
                break;
            case 38:
                break;
            case 39:
                break;
            case 40:
                break;
            case 41:
                break;
            // +7 is shared by types 42, 44 and 59; id 49 with type 42 gives -5 + 7 = 2.
            case 42:
                temp[0]+=7;
                break;
            case 43:
                break;
            case 44:
                temp[0]+=7;
                break;
            case 45:
                temp[0]-=2;
                break;
            case 46:
                temp[0]+=2;
                break;
            case 47:
                temp[0]+=3;
                break;
            case 48:
                break;
            case 49:
                break;
            case 50:
                temp[0]-=2;
                break;
            case 51:
                break;
            case 52:
                temp[0]-=2;
                break;
            case 53:
                temp[0]-=2;
                break;
            case 54:
                temp[0]-=2;
                break;
            case 55:
                break;
            case 56:
                temp[0]-=2;
                break;
            case 57:
                break;
            case 58:
                break;
            // Type 59 adds the same 7 as types 42 and 44, so id 59, which has no id step, ends at
            // 7.
            case 59:
                temp[0]+=7;
                break;
            case 60:
                break;
            case 61:
                break;
            case 62:
                break;
            case 63:
                break;
            case 64:
                break;
            case 65:
                break;
            case 66:
                break;
            case 67:
                temp[0]-=2;
                break;
            case 68:
                break;
            case 69:
                temp[0]-=2;
                break;
            case 70:
                temp[0]-=2;
                break;
            case 71:
                temp[0]-=2;
                break;
            case 72:
                break;
            case 73:
                break;
            case 74:
                temp[0]-=2;
                break;
            case 75:
                break;
            case 76:
                break;
            case 77:
                break;
            case 78:
                break;
            case 79:
                break;
            case 80:
                break;
            case 81:
                break;
            case 82:
                break;
            // +5 from type 83 exactly cancels the -5 of ids 49 and 65.
            case 83:
                temp[0]+=5;
                break;
            case 84:
                break;
            case 85:
                break;
            case 86:
                break;
            case 87:
                temp[0]+=2;
                break;
            case 88:
                break;
            case 89:
                break;
            case 90:
                break;
            case 91:
                break;
            case 92:
                break;
            case 93:
                break;
            case 94:
                break;
            case 95:
                temp[0]+=2;
                break;
            case 96:
                temp[0]+=2;
                break;
            case 97:
                break;
            case 98:
                break;
            case 99:
                temp[0]+=2;
                break;
            case 100:
                 break;
            case 101:
                break;
            case 102:
                break;
            // +4 is shared with type 119; id 103 with type 103 gives -3 + 4 = 1.
            case 103:
               temp[0]+=4;
               break;
            case 104:
                temp[0]-=2;
                break;
            case 105:
                break;
            case 106:
                break;
            case 107:
                break;
            case 108:
                break;
            case 109:
                break;
            case 110:
                break;
            case 111:
                break;
            case 112:
                temp[0]-=2;
                break;
            case 113:
                break;
            case 114:
                break;
            case 115:
                break;
            case 116:
                break;
            case 117:
                break;
            case 118:
               break;
            // Type 119 adds 4, matching type 103.
            case 119:
                 temp[0]+=4;
                 break;
            // +15 is the largest value in either switch; with an id of 258 or above it gives {15,
            // -1}.
            case 120:
                temp[0]+=15;
                break;
            case 121:
                break;
            case 122:
                break;
            case 123:
                 break;
            case 124:
                break;
            case 125:
                break;
            case 126:
                break;
            case 127:
                break;
            case 128:
                break;
            case 129:
                break;
            // Highest type with a case. Any type from 131 upward leaves element 0 as the id step
            // set it.
            case 130:
                temp[0]-=2;
                break;
        }
        // Runs on every call, so element 1 is -1 unless id 40 or 119 set it first: it ends at 1
        // for id 40 and 2 for id 119.
        temp[1]--;
        return temp;
    }
    
    /**
     * Returns the seven stat values for an id. Ids 1 to 270 get a new array from the table, ids 0
     * and below get the fallback block, and ids above 270 get the array stored by loadRecords,
     * shared with every other caller. Stat 0 runs from 105 to 220 across the table; slots 2 to 6
     * decide the tier in getTier, and all seven feed getDerivedStats.
     */
    int[] getStats(int id)
    {int s[]=new int[7];
        switch(id){
            // The peak of s[2] to s[6] is 90, so getTier gives 2; the row values for this block
            // are traced at the end of getDerivedStats.
            case 1:
                s[0]=155;
                s[1]=90;
                s[2]=80;
                s[3]=90;
                s[4]=55;
                s[5]=55;
                s[6]=50;
                break;
            // Peak 75 gives tier 1. Row 0 comes out as (30, 35) and row 1 as (17, 40).
            case 2:
                s[0]=120;
                s[1]=70;
                s[2]=60;
                s[3]=75;
                s[4]=30;
                s[5]=40;
                s[6]=35;
                break;
            case 3:
                s[0]=125;
                s[1]=80;
                s[2]=50;
                s[3]=75;
                s[4]=30;
                s[5]=40;
                s[6]=35;
                break;
            case 4:
                s[0]=115;
                s[1]=70;
                s[2]=45;
                s[3]=56;
                s[4]=32;
                s[5]=32;
                s[6]=40;
                break;
            // Peak 54 gives tier 0. Row 0 is (29, 32) and row 4 is (10, 50).
            case 5:
                s[0]=117;
                s[1]=67;
                s[2]=54;
                s[3]=45;
                s[4]=40;
                s[5]=30;
                s[6]=30;
                break;
            case 6:
                s[0]=120;
                s[1]=70;
                s[2]=60;
                s[3]=50;
                s[4]=30;
                s[5]=40;
                s[6]=37;
                break;
            case 7:
                s[0]=135;
                s[1]=70;
                s[2]=70;
                s[3]=40;
                s[4]=40;
                s[5]=30;
                s[6]=20;
                break;
            case 8:
                s[0]=140;
                s[1]=60;
                s[2]=75;
                s[3]=45;
                s[4]=42;
                s[5]=24;
                s[6]=29;
                break;
            case 9:
                s[0]=120;
                s[1]=80;
                s[2]=43;
                s[3]=79;
                s[4]=33;
                s[5]=40;
                s[6]=30;
                break;
            case 10:
                s[0]=112;
                s[1]=75;
                s[2]=35;
                s[3]=35;
                s[4]=30;
                s[5]=35;
                s[6]=20;
                break;
            case 11:
                s[0]=120;
                s[1]=70;
                s[2]=38;
                s[3]=30;
                s[4]=34;
                s[5]=32;
                s[6]=23;
                break;
            case 12:
                s[0]=135;
                s[1]=80;
                s[2]=30;
                s[3]=80;
                s[4]=30;
                s[5]=40;
                s[6]=30;
                break;
            // s[3] of 98 is the peak of slots 2 to 6, giving tier 3, and row 3's rate of 20 + 73 =
            // 93 is capped at 90.
            case 13:
                s[0]=155;
                s[1]=99;
                s[2]=40;
                s[3]=98;
                s[4]=45;
                s[5]=52;
                s[6]=55;
                break;
            // Peak 80 from s[3] sits on the tier-2 lower bound; row 3 comes out as (20, 75).
            case 14:
                s[0]=130;
                s[1]=80;
                s[2]=45;
                s[3]=80;
                s[4]=40;
                s[5]=35;
                s[6]=30;
                break;
            case 15:
                s[0]=125;
                s[1]=70;
                s[2]=40;
                s[3]=72;
                s[4]=33;
                s[5]=38;
                s[6]=20;
                break;
            // Peak 90 gives tier 2. Row 0 is (40, 75) and row 1 is (15, 30).
            case 16:
                s[0]=160;
                s[1]=60;
                s[2]=90;
                s[3]=40;
                s[4]=45;
                s[5]=45;
                s[6]=30;
                break;
            case 17:
                s[0]=150;
                s[1]=50;
                s[2]=85;
                s[3]=34;
                s[4]=42;
                s[5]=50;
                s[6]=22;
                break;
            case 18:
                s[0]=142;
                s[1]=60;
                s[2]=75;
                s[3]=40;
                s[4]=34;
                s[5]=30;
                s[6]=12;
                break;
            case 19:
                s[0]=130;
                s[1]=63;
                s[2]=70;
                s[3]=43;
                s[4]=30;
                s[5]=34;
                s[6]=20;
                break;
            case 20:
                s[0]=153;
                s[1]=60;
                s[2]=86;
                s[3]=40;
                s[4]=48;
                s[5]=46;
                s[6]=33;
                break;
            // s[1] of 100 is ignored by getTier, which sees at most 90 and gives tier 2; row 1
            // still reflects it as (25, 70).
            case 21:
                s[0]=110;
                s[1]=100;
                s[2]=23;
                s[3]=90;
                s[4]=22;
                s[5]=49;
                s[6]=36;
                break;
            case 22:
                s[0]=120;
                s[1]=90;
                s[2]=30;
                s[3]=80;
                s[4]=30;
                s[5]=40;
                s[6]=30;
                break;
            // s[3] of 95 is exactly the tier-3 threshold, so this block is tier 3 while its s[0]
            // of 123 gives a row 0 rate of only 38.
            case 23:
                s[0]=123;
                s[1]=103;
                s[2]=35;
                s[3]=95;
                s[4]=33;
                s[5]=42;
                s[6]=33;
                break;
            case 24:
                s[0]=120;
                s[1]=94;
                s[2]=40;
                s[3]=88;
                s[4]=25;
                s[5]=42;
                s[6]=40;
                break;
            // Peak 90 gives tier 2. Row 0 is (32, 45) and row 1 is (23, 62).
            case 25:
                s[0]=130;
                s[1]=92;
                s[2]=42;
                s[3]=90;
                s[4]=28;
                s[5]=30;
                s[6]=30;
                break;
            case 26:
                s[0]=132;
                s[1]=80;
                s[2]=45;
                s[3]=60;
                s[4]=34;
                s[5]=28;
                s[6]=30;
                break;
            case 27:
                s[0]=135;
                s[1]=80;
                s[2]=50;
                s[3]=63;
                s[4]=30;
                s[5]=32;
                s[6]=34;
                break;
            case 28:
                s[0]=130;
                s[1]=82;
                s[2]=60;
                s[3]=66;
                s[4]=32;
                s[5]=30;
                s[6]=30;
                break;
            case 29:
                s[0]=132;
                s[1]=90;
                s[2]=49;
                s[3]=75;
                s[4]=38;
                s[5]=40;
                s[6]=39;
                break;
            case 30:
                s[0]=124;
                s[1]=70;
                s[2]=45;
                s[3]=60;
                s[4]=30;
                s[5]=30;
                s[6]=20;
                break;
            case 31:
                s[0]=130;
                s[1]=60;
                s[2]=50;
                s[3]=50;
                s[4]=33;
                s[5]=27;
                s[6]=22;
                break;
            case 32:
                s[0]=120;
                s[1]=80;
                s[2]=30;
                s[3]=73;
                s[4]=35;
                s[5]=35;
                s[6]=25;
                break;
            case 33:
                s[0]=128;
                s[1]=88;
                s[2]=35;
                s[3]=78;
                s[4]=39;
                s[5]=32;
                s[6]=29;
                break;
            case 34:
                s[0]=132;
                s[1]=80;
                s[2]=45;
                s[3]=50;
                s[4]=30;
                s[5]=23;
                s[6]=30;
                break;
            case 35:
                s[0]=135;
                s[1]=85;
                s[2]=39;
                s[3]=66;
                s[4]=33;
                s[5]=30;
                s[6]=32;
                break;
            case 36:
                s[0]=130;
                s[1]=80;
                s[2]=37;
                s[3]=70;
                s[4]=30;
                s[5]=28;
                s[6]=20;
                break;
            case 37:
                s[0]=123;
                s[1]=75;
                s[2]=33;
                s[3]=65;
                s[4]=33;
                s[5]=30;
                s[6]=23;
                break;
            case 38:
                s[0]=130;
                s[1]=70;
                s[2]=50;
                s[3]=50;
                s[4]=27;
                s[5]=27;
                s[6]=27;
                break;
            case 39:
                s[0]=135;
                s[1]=70;
                s[2]=60;
                s[3]=60;
                s[4]=30;
                s[5]=30;
                s[6]=30;
                break;
            case 40:
                s[0]=140;
                s[1]=86;
                s[2]=60;
                s[3]=73;
                s[4]=32;
                s[5]=29;
                s[6]=35;
                break;
            // Peak 93 gives tier 2; row 2 is (23, 88), still under the 90 cap.
            case 41:
                s[0]=160;
                s[1]=80;
                s[2]=93;
                s[3]=60;
                s[4]=45;
                s[5]=45;
                s[6]=40;
                break;
            case 42:
                s[0]=155;
                s[1]=90;
                s[2]=85;
                s[3]=80;
                s[4]=40;
                s[5]=49;
                s[6]=35;
                break;
            // s[2] of 95 gives tier 3, while id 46 below peaks at 94 and stays at tier 2.
            case 43:
                s[0]=170;
                s[1]=60;
                s[2]=95;
                s[3]=30;
                s[4]=49;
                s[5]=20;
                s[6]=35;
                break;
            case 44:
                s[0]=159;
                s[1]=70;
                s[2]=92;
                s[3]=60;
                s[4]=42;
                s[5]=37;
                s[6]=30;
                break;
            case 45:
                s[0]=143;
                s[1]=74;
                s[2]=78;
                s[3]=60;
                s[4]=38;
                s[5]=35;
                s[6]=32;
                break;
            // Peak 94 keeps tier 2, one short of the tier-3 bound; row 0 is (41, 81).
            case 46:
                s[0]=166;
                s[1]=67;
                s[2]=94;
                s[3]=50;
                s[4]=43;
                s[5]=30;
                s[6]=32;
                break;
            case 47:
                s[0]=149;
                s[1]=80;
                s[2]=75;
                s[3]=65;
                s[4]=40;
                s[5]=30;
                s[6]=27;
                break;
            case 48:
                s[0]=140;
                s[1]=83;
                s[2]=72;
                s[3]=63;
                s[4]=34;
                s[5]=33;
                s[6]=24;
                break;
            case 49:
                s[0]=130;
                s[1]=90;
                s[2]=56;
                s[3]=77;
                s[4]=32;
                s[5]=40;
                s[6]=13;
                break;
            case 50:
                s[0]=140;
                s[1]=80;
                s[2]=73;
                s[3]=65;
                s[4]=35;
                s[5]=34;
                s[6]=20;
                break;
            case 51:
                s[0]=130;
                s[1]=80;
                s[2]=53;
                s[3]=60;
                s[4]=30;
                s[5]=30;
                s[6]=23;
                break;
            case 52:
                s[0]=120;
                s[1]=85;
                s[2]=43;
                s[3]=69;
                s[4]=23;
                s[5]=33;
                s[6]=20;
                break;
            case 53:
                s[0]=125;
                s[1]=94;
                s[2]=45;
                s[3]=80;
                s[4]=25;
                s[5]=30;
                s[6]=25;
                break;
            case 54:
                s[0]=130;
                s[1]=76;
                s[2]=50;
                s[3]=55;
                s[4]=28;
                s[5]=25;
                s[6]=20;
                break;
            case 55:
                s[0]=135;
                s[1]=70;
                s[2]=55;
                s[3]=50;
                s[4]=30;
                s[5]=22;
                s[6]=23;
                break;
            case 56:
                s[0]=135;
                s[1]=76;
                s[2]=62;
                s[3]=55;
                s[4]=25;
                s[5]=28;
                s[6]=23;
                break;
            // The lowest s[0] in the table, so row 0's rate is exactly 20. s[2] of 10 hits both
            // the quarter floor of 4 and the rate minimum of 10, and s[3] of 95 still gives tier
            // 3.
            case 57:
                s[0]=105;
                s[1]=100;
                s[2]=10;
                s[3]=95;
                s[4]=43;
                s[5]=40;
                s[6]=43;
                break;
            case 58:
                s[0]=140;
                s[1]=70;
                s[2]=80;
                s[3]=50;
                s[4]=35;
                s[5]=30;
                s[6]=20;
                break;
            case 59:
                s[0]=135;
                s[1]=89;
                s[2]=70;
                s[3]=80;
                s[4]=30;
                s[5]=32;
                s[6]=24;
                break;
            case 60:
                s[0]=130;
                s[1]=92;
                s[2]=50;
                s[3]=83;
                s[4]=28;
                s[5]=30;
                s[6]=28;
                break;
            case 61:
                s[0]=133;
                s[1]=95;
                s[2]=60;
                s[3]=60;
                s[4]=25;
                s[5]=32;
                s[6]=24;
                break;
            case 62:
                s[0]=142;
                s[1]=72;
                s[2]=80;
                s[3]=30;
                s[4]=30;
                s[5]=24;
                s[6]=22;
                break;
            case 63:
                s[0]=120;
                s[1]=92;
                s[2]=30;
                s[3]=82;
                s[4]=20;
                s[5]=32;
                s[6]=24;
                break;
            case 64:
                s[0]=125;
                s[1]=90;
                s[2]=42;
                s[3]=80;
                s[4]=24;
                s[5]=30;
                s[6]=20;
                break;
            // Peak 55 gives tier 0. s[5] of 14 gives a quotient of 3, exactly the floor, so it
            // stays 3.
            case 65:
                s[0]=130;
                s[1]=50;
                s[2]=55;
                s[3]=29;
                s[4]=20;
                s[5]=14;
                s[6]=20;
                break;
            case 66:
                s[0]=138;
                s[1]=60;
                s[2]=60;
                s[3]=40;
                s[4]=29;
                s[5]=20;
                s[6]=23;
                break;
            case 67:
                s[0]=138;
                s[1]=72;
                s[2]=64;
                s[3]=46;
                s[4]=22;
                s[5]=25;
                s[6]=20;
                break;
            case 68:
                s[0]=130;
                s[1]=88;
                s[2]=44;
                s[3]=77;
                s[4]=27;
                s[5]=22;
                s[6]=30;
                break;
            case 69:
                s[0]=132;
                s[1]=60;
                s[2]=44;
                s[3]=39;
                s[4]=23;
                s[5]=20;
                s[6]=10;
                break;
            // s[5] of 10 gives a quotient of 2, raised to 3 in row 5; the peak of 50 puts this
            // block in tier 0.
            case 70:
                s[0]=139;
                s[1]=70;
                s[2]=50;
                s[3]=45;
                s[4]=30;
                s[5]=10;
                s[6]=20;
                break;
            case 71:
                s[0]=130;
                s[1]=86;
                s[2]=30;
                s[3]=75;
                s[4]=24;
                s[5]=30;
                s[6]=22;
                break;
            case 72:
                s[0]=136;
                s[1]=79;
                s[2]=60;
                s[3]=70;
                s[4]=30;
                s[5]=25;
                s[6]=25;
                break;
            case 73:
                s[0]=126;
                s[1]=88;
                s[2]=39;
                s[3]=81;
                s[4]=12;
                s[5]=39;
                s[6]=10;
                break;
            case 74:
                s[0]=122;
                s[1]=90;
                s[2]=33;
                s[3]=84;
                s[4]=19;
                s[5]=32;
                s[6]=20;
                break;
            case 75:
                s[0]=120;
                s[1]=90;
                s[2]=30;
                s[3]=80;
                s[4]=22;
                s[5]=30;
                s[6]=23;
                break;
            case 76:
                s[0]=125;
                s[1]=90;
                s[2]=24;
                s[3]=78;
                s[4]=25;
                s[5]=24;
                s[6]=20;
                break;
            case 77:
                s[0]=130;
                s[1]=85;
                s[2]=50;
                s[3]=55;
                s[4]=29;
                s[5]=20;
                s[6]=29;
                break;
            case 78:
                s[0]=133;
                s[1]=80;
                s[2]=62;
                s[3]=50;
                s[4]=32;
                s[5]=24;
                s[6]=12;
                break;
            case 79:
                s[0]=140;
                s[1]=87;
                s[2]=70;
                s[3]=73;
                s[4]=28;
                s[5]=30;
                s[6]=22;
                break;
            case 80:
                s[0]=120;
                s[1]=90;
                s[2]=29;
                s[3]=79;
                s[4]=18;
                s[5]=20;
                s[6]=8;
                break;
            case 81:
                s[0]=128;
                s[1]=88;
                s[2]=35;
                s[3]=82;
                s[4]=23;
                s[5]=17;
                s[6]=29;
                break;
            case 82:
                s[0]=133;
                s[1]=80;
                s[2]=42;
                s[3]=77;
                s[4]=29;
                s[5]=22;
                s[6]=24;
                break;
            case 83:
                s[0]=130;
                s[1]=77;
                s[2]=42;
                s[3]=55;
                s[4]=20;
                s[5]=12;
                s[6]=22;
                break;
            // The three stats of 12 give a rate of 22 in each of rows 4 to 6 and a quotient of 3;
            // peak 49 gives tier 0.
            case 84:
                s[0]=122;
                s[1]=81;
                s[2]=49;
                s[3]=49;
                s[4]=12;
                s[5]=12;
                s[6]=12;
                break;
            case 85:
                s[0]=140;
                s[1]=85;
                s[2]=76;
                s[3]=54;
                s[4]=32;
                s[5]=28;
                s[6]=10;
                break;
            case 86:
                s[0]=148;
                s[1]=70;
                s[2]=84;
                s[3]=45;
                s[4]=35;
                s[5]=32;
                s[6]=22;
                break;
            case 87:
                s[0]=152;
                s[1]=63;
                s[2]=86;
                s[3]=37;
                s[4]=32;
                s[5]=36;
                s[6]=25;
                break;
            case 88:
                s[0]=135;
                s[1]=77;
                s[2]=54;
                s[3]=44;
                s[4]=24;
                s[5]=22;
                s[6]=20;
                break;
            case 89:
                s[0]=130;
                s[1]=90;
                s[2]=42;
                s[3]=73;
                s[4]=20;
                s[5]=27;
                s[6]=18;
                break;
            case 90:
                s[0]=123;
                s[1]=85;
                s[2]=60;
                s[3]=56;
                s[4]=23;
                s[5]=23;
                s[6]=23;
                break;
            case 91:
                s[0]=130;
                s[1]=86;
                s[2]=60;
                s[3]=66;
                s[4]=28;
                s[5]=20;
                s[6]=20;
                break;
            case 92:
                s[0]=136;
                s[1]=90;
                s[2]=60;
                s[3]=60;
                s[4]=20;
                s[5]=15;
                s[6]=15;
                break;
            case 93:
                s[0]=132;
                s[1]=89;
                s[2]=55;
                s[3]=55;
                s[4]=25;
                s[5]=20;
                s[6]=12;
                break;
            case 94:
                s[0]=135;
                s[1]=78;
                s[2]=62;
                s[3]=54;
                s[4]=28;
                s[5]=22;
                s[6]=15;
                break;
            case 95:
                s[0]=140;
                s[1]=66;
                s[2]=68;
                s[3]=34;
                s[4]=22;
                s[5]=25;
                s[6]=19;
                break;
            case 96:
                s[0]=145;
                s[1]=70;
                s[2]=76;
                s[3]=55;
                s[4]=29;
                s[5]=22;
                s[6]=22;
                break;
            case 97:
                s[0]=123;
                s[1]=94;
                s[2]=35;
                s[3]=72;
                s[4]=22;
                s[5]=19;
                s[6]=26;
                break;
            case 98:
                s[0]=130;
                s[1]=80;
                s[2]=42;
                s[3]=69;
                s[4]=16;
                s[5]=22;
                s[6]=20;
                break;
            case 99:
                s[0]=134;
                s[1]=88;
                s[2]=50;
                s[3]=70;
                s[4]=21;
                s[5]=26;
                s[6]=18;
                break;
            case 100:
                s[0]=125;
                s[1]=92;
                s[2]=44;
                s[3]=72;
                s[4]=16;
                s[5]=23;
                s[6]=22;
                break;
            case 101:
                s[0]=133;
                s[1]=77;
                s[2]=55;
                s[3]=66;
                s[4]=14;
                s[5]=23;
                s[6]=15;
                break;
            case 102:
                s[0]=130;
                s[1]=82;
                s[2]=43;
                s[3]=44;
                s[4]=20;
                s[5]=23;
                s[6]=10;
                break;
            case 103:
                s[0]=136;
                s[1]=76;
                s[2]=60;
                s[3]=45;
                s[4]=27;
                s[5]=12;
                s[6]=19;
                break;
            case 104:
                s[0]=132;
                s[1]=70;
                s[2]=42;
                s[3]=63;
                s[4]=19;
                s[5]=20;
                s[6]=13;
                break;
            case 105:
                s[0]=135;
                s[1]=82;
                s[2]=50;
                s[3]=60;
                s[4]=23;
                s[5]=23;
                s[6]=23;
                break;
            // Peak 82 gives tier 2. Row 0 is (36, 60) and row 6 is (15, 70).
            case 106:
                s[0]=145;
                s[1]=88;
                s[2]=76;
                s[3]=82;
                s[4]=43;
                s[5]=50;
                s[6]=60;
                break;
            // Peak 98 gives tier 3; row 2's rate of 93 is capped at 90, and row 4 is (13, 62).
            case 107:
                s[0]=159;
                s[1]=85;
                s[2]=98;
                s[3]=78;
                s[4]=52;
                s[5]=44;
                s[6]=35;
                break;
            // s[2] of 102 gives tier 3 and a row 2 rate of 97, cut to 90. s[3] of 29 gives only
            // (7, 24) for row 3.
            case 108:
                s[0]=165;
                s[1]=56;
                s[2]=102;
                s[3]=29;
                s[4]=55;
                s[5]=30;
                s[6]=30;
                break;
            // s[1] of 120 is the highest among ids 1 to 268 and gives a row 1 rate of exactly 90,
            // and s[3] of 105 gives tier 3.
            case 109:
                s[0]=140;
                s[1]=120;
                s[2]=50;
                s[3]=105;
                s[4]=30;
                s[5]=35;
                s[6]=44;
                break;
            case 110:
                s[0]=120;
                s[1]=100;
                s[2]=30;
                s[3]=98;
                s[4]=24;
                s[5]=25;
                s[6]=20;
                break;
            // s[2] of 95 gives tier 3; row 5 is (13, 62).
            case 111:
                s[0]=158;
                s[1]=85;
                s[2]=95;
                s[3]=85;
                s[4]=44;
                s[5]=52;
                s[6]=42;
                break;
            // Peak 94 keeps this block at tier 2, one short of the tier-3 bound.
            case 112:
                s[0]=155;
                s[1]=78;
                s[2]=94;
                s[3]=70;
                s[4]=40;
                s[5]=45;
                s[6]=37;
                break;
            case 113:
                s[0]=140;
                s[1]=70;
                s[2]=92;
                s[3]=60;
                s[4]=35;
                s[5]=35;
                s[6]=30;
                break;
            case 114:
                s[0]=150;
                s[1]=65;
                s[2]=91;
                s[3]=45;
                s[4]=40;
                s[5]=38;
                s[6]=33;
                break;
            case 115:
                s[0]=145;
                s[1]=69;
                s[2]=85;
                s[3]=43;
                s[4]=45;
                s[5]=30;
                s[6]=20;
                break;
            case 116:
                s[0]=125;
                s[1]=90;
                s[2]=45;
                s[3]=78;
                s[4]=25;
                s[5]=23;
                s[6]=19;
                break;
            case 117:
                s[0]=122;
                s[1]=100;
                s[2]=24;
                s[3]=90;
                s[4]=25;
                s[5]=25;
                s[6]=22;
                break;
            case 118:
                s[0]=140;
                s[1]=90;
                s[2]=82;
                s[3]=80;
                s[4]=34;
                s[5]=29;
                s[6]=12;
                break;
            case 119:
                s[0]=142;
                s[1]=88;
                s[2]=80;
                s[3]=85;
                s[4]=32;
                s[5]=25;
                s[6]=20;
                break;
            case 120:
                s[0]=130;
                s[1]=85;
                s[2]=65;
                s[3]=75;
                s[4]=24;
                s[5]=23;
                s[6]=23;
                break;
            case 121:
                s[0]=132;
                s[1]=82;
                s[2]=56;
                s[3]=66;
                s[4]=21;
                s[5]=18;
                s[6]=17;
                break;
            case 122:
                s[0]=142;
                s[1]=76;
                s[2]=83;
                s[3]=50;
                s[4]=30;
                s[5]=29;
                s[6]=22;
                break;
            case 123:
                s[0]=135;
                s[1]=75;
                s[2]=72;
                s[3]=60;
                s[4]=28;
                s[5]=25;
                s[6]=22;
                break;
            case 124:
                s[0]=138;
                s[1]=78;
                s[2]=70;
                s[3]=68;
                s[4]=25;
                s[5]=20;
                s[6]=30;
                break;
            case 125:
                s[0]=133;
                s[1]=80;
                s[2]=62;
                s[3]=63;
                s[4]=22;
                s[5]=23;
                s[6]=21;
                break;
            // The peak comes from s[6] of 60, the exact tier-1 boundary. s[4] of 10 gives row 4
            // values of (3, 20) after the floor.
            case 126:
                s[0]=130;
                s[1]=67;
                s[2]=30;
                s[3]=30;
                s[4]=10;
                s[5]=12;
                s[6]=60;
                break;
            case 127:
                s[0]=150;
                s[1]=70;
                s[2]=83;
                s[3]=50;
                s[4]=32;
                s[5]=10;
                s[6]=24;
                break;
            case 128:
                s[0]=152;
                s[1]=83;
                s[2]=85;
                s[3]=45;
                s[4]=35;
                s[5]=23;
                s[6]=20;
                break;
            case 129:
                s[0]=160;
                s[1]=70;
                s[2]=89;
                s[3]=35;
                s[4]=32;
                s[5]=12;
                s[6]=30;
                break;
            case 130:
                s[0]=132;
                s[1]=82;
                s[2]=60;
                s[3]=75;
                s[4]=23;
                s[5]=20;
                s[6]=10;
                break;
            case 131:
                s[0]=139;
                s[1]=78;
                s[2]=63;
                s[3]=67;
                s[4]=24;
                s[5]=26;
                s[6]=19;
                break;
            case 132:
                s[0]=142;
                s[1]=75;
                s[2]=80;
                s[3]=70;
                s[4]=29;
                s[5]=28;
                s[6]=22;
                break;
            case 133:
                s[0]=130;
                s[1]=79;
                s[2]=60;
                s[3]=60;
                s[4]=20;
                s[5]=20;
                s[6]=20;
                break;
            case 134:
                s[0]=134;
                s[1]=82;
                s[2]=65;
                s[3]=65;
                s[4]=22;
                s[5]=22;
                s[6]=22;
                break;
            case 135:
                s[0]=130;
                s[1]=85;
                s[2]=40;
                s[3]=62;
                s[4]=19;
                s[5]=23;
                s[6]=18;
                break;
            case 136:
                s[0]=129;
                s[1]=86;
                s[2]=43;
                s[3]=70;
                s[4]=16;
                s[5]=26;
                s[6]=14;
                break;
            case 137:
                s[0]=145;
                s[1]=70;
                s[2]=80;
                s[3]=40;
                s[4]=30;
                s[5]=13;
                s[6]=19;
                break;
            case 138:
                s[0]=132;
                s[1]=88;
                s[2]=40;
                s[3]=72;
                s[4]=21;
                s[5]=18;
                s[6]=20;
                break;
            case 139:
                s[0]=123;
                s[1]=85;
                s[2]=42;
                s[3]=52;
                s[4]=18;
                s[5]=22;
                s[6]=12;
                break;
            case 140:
                s[0]=130;
                s[1]=78;
                s[2]=88;
                s[3]=45;
                s[4]=32;
                s[5]=30;
                s[6]=30;
                break;
            case 141:
                s[0]=135;
                s[1]=75;
                s[2]=67;
                s[3]=48;
                s[4]=27;
                s[5]=23;
                s[6]=19;
                break;
            case 142:
                s[0]=132;
                s[1]=78;
                s[2]=62;
                s[3]=50;
                s[4]=22;
                s[5]=19;
                s[6]=13;
                break;
            case 143:
                s[0]=130;
                s[1]=80;
                s[2]=43;
                s[3]=68;
                s[4]=25;
                s[5]=22;
                s[6]=22;
                break;
            case 144:
                s[0]=142;
                s[1]=50;
                s[2]=80;
                s[3]=27;
                s[4]=32;
                s[5]=20;
                s[6]=22;
                break;
            case 145:
                s[0]=145;
                s[1]=60;
                s[2]=83;
                s[3]=44;
                s[4]=35;
                s[5]=15;
                s[6]=28;
                break;
            case 146:
                s[0]=132;
                s[1]=62;
                s[2]=60;
                s[3]=20;
                s[4]=12;
                s[5]=18;
                s[6]=20;
                break;
            case 147:
                s[0]=135;
                s[1]=70;
                s[2]=62;
                s[3]=45;
                s[4]=24;
                s[5]=20;
                s[6]=28;
                break;
            case 148:
                s[0]=137;
                s[1]=80;
                s[2]=56;
                s[3]=65;
                s[4]=21;
                s[5]=29;
                s[6]=20;
                break;
            case 149:
                s[0]=132;
                s[1]=82;
                s[2]=50;
                s[3]=56;
                s[4]=18;
                s[5]=24;
                s[6]=19;
                break;
            case 150:
                s[0]=135;
                s[1]=88;
                s[2]=52;
                s[3]=60;
                s[4]=21;
                s[5]=10;
                s[6]=23;
                break;
            case 151:
                s[0]=130;
                s[1]=60;
                s[2]=50;
                s[3]=40;
                s[4]=14;
                s[5]=16;
                s[6]=23;
                break;
            case 152:
                s[0]=126;
                s[1]=65;
                s[2]=62;
                s[3]=30;
                s[4]=22;
                s[5]=13;
                s[6]=11;
                break;
            case 153:
                s[0]=122;
                s[1]=72;
                s[2]=32;
                s[3]=61;
                s[4]=14;
                s[5]=19;
                s[6]=21;
                break;
            // The highest s[0] among ids 1 to 268, but a peak of only 22 in slots 2 to 6, so tier
            // 0. Row 0's rate of 95 is cut to 90, while rows 4 and 6 use the floor of 3.
            case 154:
                s[0]=180;
                s[1]=52;
                s[2]=22;
                s[3]=21;
                s[4]=11;
                s[5]=12;
                s[6]=10;
                break;
            case 155:
                s[0]=123;
                s[1]=77;
                s[2]=44;
                s[3]=52;
                s[4]=19;
                s[5]=21;
                s[6]=19;
                break;
            case 156:
                s[0]=144;
                s[1]=80;
                s[2]=80;
                s[3]=65;
                s[4]=32;
                s[5]=24;
                s[6]=22;
                break;
            case 157:
                s[0]=150;
                s[1]=80;
                s[2]=88;
                s[3]=60;
                s[4]=35;
                s[5]=30;
                s[6]=30;
                break;
            // Peak 80 from s[2] gives tier 2.
            case 158:
                s[0]=148;
                s[1]=82;
                s[2]=80;
                s[3]=75;
                s[4]=33;
                s[5]=25;
                s[6]=34;
                break;
            case 159:
                s[0]=135;
                s[1]=77;
                s[2]=70;
                s[3]=70;
                s[4]=24;
                s[5]=26;
                s[6]=22;
                break;
            case 160:
                s[0]=132;
                s[1]=74;
                s[2]=65;
                s[3]=65;
                s[4]=22;
                s[5]=23;
                s[6]=22;
                break;
            case 161:
                s[0]=130;
                s[1]=75;
                s[2]=60;
                s[3]=60;
                s[4]=20;
                s[5]=25;
                s[6]=20;
                break;
            // s[3] of 98 gives tier 3; row 3's rate of 93 is cut to 90.
            case 162:
                s[0]=140;
                s[1]=95;
                s[2]=80;
                s[3]=98;
                s[4]=30;
                s[5]=30;
                s[6]=30;
                break;
            case 163:
                s[0]=133;
                s[1]=89;
                s[2]=50;
                s[3]=90;
                s[4]=25;
                s[5]=26;
                s[6]=20;
                break;
            case 164:
                s[0]=143;
                s[1]=80;
                s[2]=90;
                s[3]=50;
                s[4]=29;
                s[5]=34;
                s[6]=29;
                break;
            case 165:
                s[0]=138;
                s[1]=88;
                s[2]=80;
                s[3]=85;
                s[4]=30;
                s[5]=30;
                s[6]=20;
                break;
            case 166:
                s[0]=135;
                s[1]=90;
                s[2]=50;
                s[3]=78;
                s[4]=23;
                s[5]=29;
                s[6]=20;
                break;
            case 167:
                s[0]=130;
                s[1]=85;
                s[2]=54;
                s[3]=70;
                s[4]=20;
                s[5]=20;
                s[6]=18;
                break;
            case 168:
                s[0]=132;
                s[1]=90;
                s[2]=30;
                s[3]=82;
                s[4]=23;
                s[5]=20;
                s[6]=12;
                break;
            case 169:
                s[0]=142;
                s[1]=80;
                s[2]=82;
                s[3]=45;
                s[4]=30;
                s[5]=22;
                s[6]=23;
                break;
            case 170:
                s[0]=132;
                s[1]=70;
                s[2]=62;
                s[3]=50;
                s[4]=21;
                s[5]=25;
                s[6]=19;
                break;
            case 171:
                s[0]=150;
                s[1]=70;
                s[2]=92;
                s[3]=40;
                s[4]=32;
                s[5]=33;
                s[6]=20;
                break;
            case 172:
                s[0]=153;
                s[1]=68;
                s[2]=90;
                s[3]=42;
                s[4]=35;
                s[5]=35;
                s[6]=23;
                break;
            case 173:
                s[0]=143;
                s[1]=70;
                s[2]=76;
                s[3]=60;
                s[4]=30;
                s[5]=30;
                s[6]=25;
                break;
            case 174:
                s[0]=138;
                s[1]=74;
                s[2]=70;
                s[3]=65;
                s[4]=26;
                s[5]=27;
                s[6]=20;
                break;
            case 175:
                s[0]=137;
                s[1]=75;
                s[2]=80;
                s[3]=55;
                s[4]=29;
                s[5]=24;
                s[6]=25;
                break;
            case 176:
                s[0]=130;
                s[1]=80;
                s[2]=65;
                s[3]=60;
                s[4]=21;
                s[5]=24;
                s[6]=20;
                break;
            case 177:
                s[0]=132;
                s[1]=83;
                s[2]=70;
                s[3]=55;
                s[4]=25;
                s[5]=22;
                s[6]=23;
                break;
            case 178:
                s[0]=142;
                s[1]=85;
                s[2]=83;
                s[3]=45;
                s[4]=30;
                s[5]=24;
                s[6]=28;
                break;
            case 179:
                s[0]=128;
                s[1]=90;
                s[2]=40;
                s[3]=72;
                s[4]=21;
                s[5]=23;
                s[6]=20;
                break;
            case 180:
                s[0]=132;
                s[1]=92;
                s[2]=32;
                s[3]=80;
                s[4]=23;
                s[5]=18;
                s[6]=15;
                break;
            case 181:
                s[0]=145;
                s[1]=80;
                s[2]=85;
                s[3]=80;
                s[4]=30;
                s[5]=29;
                s[6]=18;
                break;
            case 182:
                s[0]=130;
                s[1]=78;
                s[2]=67;
                s[3]=50;
                s[4]=21;
                s[5]=22;
                s[6]=22;
                break;
            case 183:
                s[0]=132;
                s[1]=75;
                s[2]=55;
                s[3]=52;
                s[4]=23;
                s[5]=15;
                s[6]=15;
                break;
            case 184:
                s[0]=130;
                s[1]=73;
                s[2]=62;
                s[3]=45;
                s[4]=20;
                s[5]=19;
                s[6]=21;
                break;
            case 185:
                s[0]=134;
                s[1]=70;
                s[2]=45;
                s[3]=48;
                s[4]=15;
                s[5]=21;
                s[6]=18;
                break;
            case 186:
                s[0]=132;
                s[1]=72;
                s[2]=54;
                s[3]=45;
                s[4]=19;
                s[5]=24;
                s[6]=20;
                break;
            case 187:
                s[0]=128;
                s[1]=80;
                s[2]=50;
                s[3]=62;
                s[4]=23;
                s[5]=20;
                s[6]=18;
                break;
            case 188:
                s[0]=134;
                s[1]=82;
                s[2]=65;
                s[3]=70;
                s[4]=25;
                s[5]=23;
                s[6]=20;
                break;
            case 189:
                s[0]=137;
                s[1]=85;
                s[2]=70;
                s[3]=65;
                s[4]=29;
                s[5]=21;
                s[6]=14;
                break;
            case 190:
                s[0]=134;
                s[1]=80;
                s[2]=56;
                s[3]=70;
                s[4]=22;
                s[5]=29;
                s[6]=19;
                break;
            case 191:
                s[0]=130;
                s[1]=78;
                s[2]=58;
                s[3]=58;
                s[4]=19;
                s[5]=18;
                s[6]=15;
                break;
            case 192:
                s[0]=126;
                s[1]=70;
                s[2]=43;
                s[3]=50;
                s[4]=18;
                s[5]=16;
                s[6]=21;
                break;
            case 193:
                s[0]=132;
                s[1]=68;
                s[2]=60;
                s[3]=40;
                s[4]=23;
                s[5]=25;
                s[6]=15;
                break;
            case 194:
                s[0]=125;
                s[1]=65;
                s[2]=43;
                s[3]=42;
                s[4]=20;
                s[5]=22;
                s[6]=18;
                break;
            case 195:
                s[0]=132;
                s[1]=75;
                s[2]=78;
                s[3]=32;
                s[4]=29;
                s[5]=24;
                s[6]=22;
                break;
            case 196:
                s[0]=135;
                s[1]=70;
                s[2]=70;
                s[3]=40;
                s[4]=15;
                s[5]=20;
                s[6]=10;
                break;
            case 197:
                s[0]=130;
                s[1]=75;
                s[2]=60;
                s[3]=42;
                s[4]=14;
                s[5]=16;
                s[6]=14;
                break;
            case 198:
                s[0]=129;
                s[1]=78;
                s[2]=50;
                s[3]=65;
                s[4]=23;
                s[5]=13;
                s[6]=20;
                break;
            case 199:
                s[0]=120;
                s[1]=80;
                s[2]=20;
                s[3]=72;
                s[4]=12;
                s[5]=16;
                s[6]=12;
                break;
            case 200:
                s[0]=125;
                s[1]=72;
                s[2]=28;
                s[3]=45;
                s[4]=16;
                s[5]=20;
                s[6]=20;
                break;
            case 201:
                s[0]=130;
                s[1]=78;
                s[2]=54;
                s[3]=58;
                s[4]=21;
                s[5]=28;
                s[6]=23;
                break;
            case 202:
                s[0]=131;
                s[1]=80;
                s[2]=61;
                s[3]=61;
                s[4]=14;
                s[5]=24;
                s[6]=20;
                break;
            // Peak 70 gives tier 1.
            case 203:
                s[0]=140;
                s[1]=85;
                s[2]=70;
                s[3]=65;
                s[4]=27;
                s[5]=27;
                s[6]=30;
                break;
            case 204:
                s[0]=138;
                s[1]=90;
                s[2]=65;
                s[3]=77;
                s[4]=22;
                s[5]=30;
                s[6]=35;
                break;
            case 205:
                s[0]=135;
                s[1]=86;
                s[2]=50;
                s[3]=75;
                s[4]=26;
                s[5]=19;
                s[6]=11;
                break;
            case 206:
                s[0]=140;
                s[1]=88;
                s[2]=70;
                s[3]=72;
                s[4]=30;
                s[5]=25;
                s[6]=22;
                break;
            case 207:
                s[0]=125;
                s[1]=80;
                s[2]=42;
                s[3]=65;
                s[4]=18;
                s[5]=15;
                s[6]=19;
                break;
            case 208:
                s[0]=123;
                s[1]=86;
                s[2]=24;
                s[3]=62;
                s[4]=20;
                s[5]=10;
                s[6]=17;
                break;
            case 209:
                s[0]=130;
                s[1]=88;
                s[2]=29;
                s[3]=55;
                s[4]=22;
                s[5]=14;
                s[6]=16;
                break;
            case 210:
                s[0]=123;
                s[1]=80;
                s[2]=33;
                s[3]=50;
                s[4]=21;
                s[5]=20;
                s[6]=19;
                break;
            case 211:
                s[0]=152;
                s[1]=70;
                s[2]=80;
                s[3]=32;
                s[4]=44;
                s[5]=10;
                s[6]=30;
                break;
            case 212:
                s[0]=122;
                s[1]=90;
                s[2]=20;
                s[3]=88;
                s[4]=24;
                s[5]=23;
                s[6]=20;
                break;
            // s[2] of 106 is the highest slot-2 value among ids 1 to 268. s[3] of 15 drives row 3
            // to its floors, giving (4, 10).
            case 213:
                s[0]=170;
                s[1]=60;
                s[2]=106;
                s[3]=15;
                s[4]=52;
                s[5]=45;
                s[6]=49;
                break;
            case 214:
                s[0]=132;
                s[1]=88;
                s[2]=67;
                s[3]=72;
                s[4]=21;
                s[5]=21;
                s[6]=21;
                break;
            case 215:
                s[0]=129;
                s[1]=78;
                s[2]=57;
                s[3]=67;
                s[4]=19;
                s[5]=19;
                s[6]=25;
                break;
            case 216:
                s[0]=133;
                s[1]=89;
                s[2]=67;
                s[3]=70;
                s[4]=29;
                s[5]=25;
                s[6]=14;
                break;
            case 217:
                s[0]=135;
                s[1]=82;
                s[2]=62;
                s[3]=65;
                s[4]=24;
                s[5]=20;
                s[6]=11;
                break;
            case 218:
                s[0]=144;
                s[1]=80;
                s[2]=89;
                s[3]=65;
                s[4]=30;
                s[5]=29;
                s[6]=19;
                break;
            case 219:
                s[0]=138;
                s[1]=76;
                s[2]=62;
                s[3]=53;
                s[4]=21;
                s[5]=27;
                s[6]=22;
                break;
            case 220:
                s[0]=132;
                s[1]=66;
                s[2]=44;
                s[3]=44;
                s[4]=13;
                s[5]=13;
                s[6]=13;
                break;
            case 221:
                s[0]=130;
                s[1]=90;
                s[2]=29;
                s[3]=87;
                s[4]=15;
                s[5]=15;
                s[6]=15;
                break;
            case 222:
                s[0]=129;
                s[1]=76;
                s[2]=34;
                s[3]=44;
                s[4]=20;
                s[5]=32;
                s[6]=10;
                break;
            case 223:
                s[0]=130;
                s[1]=70;
                s[2]=40;
                s[3]=40;
                s[4]=28;
                s[5]=22;
                s[6]=13;
                break;
            case 224:
                s[0]=120;
                s[1]=60;
                s[2]=43;
                s[3]=22;
                s[4]=22;
                s[5]=25;
                s[6]=19;
                break;
            case 225:
                s[0]=133;
                s[1]=50;
                s[2]=70;
                s[3]=20;
                s[4]=29;
                s[5]=11;
                s[6]=22;
                break;
            case 226:
                s[0]=142;
                s[1]=90;
                s[2]=50;
                s[3]=90;
                s[4]=25;
                s[5]=30;
                s[6]=10;
                break;
            case 227:
                s[0]=132;
                s[1]=80;
                s[2]=49;
                s[3]=60;
                s[4]=22;
                s[5]=22;
                s[6]=22;
                break;
            case 228:
                s[0]=130;
                s[1]=72;
                s[2]=50;
                s[3]=50;
                s[4]=11;
                s[5]=11;
                s[6]=11;
                break;
            // The peak is s[3] of 80, exactly the tier-2 lower bound; s[6] of 55 gives row 6
            // values of (13, 65).
            case 229:
                s[0]=122;
                s[1]=88;
                s[2]=77;
                s[3]=80;
                s[4]=15;
                s[5]=47;
                s[6]=55;
                break;
            case 230:
                s[0]=129;
                s[1]=80;
                s[2]=34;
                s[3]=65;
                s[4]=19;
                s[5]=21;
                s[6]=22;
                break;
            case 231:
                s[0]=119;
                s[1]=70;
                s[2]=33;
                s[3]=44;
                s[4]=18;
                s[5]=18;
                s[6]=18;
                break;
            // s[2] of 11 gives row 2 values of (4, 10) after both floors; s[4] of 11 gives (3,
            // 21); peak 88 gives tier 2.
            case 232:
                s[0]=122;
                s[1]=100;
                s[2]=11;
                s[3]=88;
                s[4]=11;
                s[5]=33;
                s[6]=33;
                break;
            case 233:
                s[0]=129;
                s[1]=90;
                s[2]=40;
                s[3]=82;
                s[4]=19;
                s[5]=25;
                s[6]=10;
                break;
            case 234:
                s[0]=148;
                s[1]=70;
                s[2]=90;
                s[3]=50;
                s[4]=35;
                s[5]=30;
                s[6]=20;
                break;
            case 235:
                s[0]=150;
                s[1]=65;
                s[2]=92;
                s[3]=35;
                s[4]=36;
                s[5]=27;
                s[6]=25;
                break;
            case 236:
                s[0]=153;
                s[1]=68;
                s[2]=90;
                s[3]=25;
                s[4]=25;
                s[5]=30;
                s[6]=12;
                break;
            case 237:
                s[0]=130;
                s[1]=88;
                s[2]=32;
                s[3]=80;
                s[4]=20;
                s[5]=20;
                s[6]=10;
                break;
            case 238:
                s[0]=133;
                s[1]=80;
                s[2]=82;
                s[3]=70;
                s[4]=18;
                s[5]=30;
                s[6]=29;
                break;
            // s[2] of 12 gives row 2 values of (4, 10) after both floors; s[3] of 90 gives tier 2.
            case 239:
                s[0]=120;
                s[1]=92;
                s[2]=12;
                s[3]=90;
                s[4]=19;
                s[5]=22;
                s[6]=20;
                break;
            case 240:
                s[0]=129;
                s[1]=87;
                s[2]=30;
                s[3]=80;
                s[4]=23;
                s[5]=20;
                s[6]=12;
                break;
            case 241:
                s[0]=138;
                s[1]=76;
                s[2]=66;
                s[3]=56;
                s[4]=30;
                s[5]=30;
                s[6]=30;
                break;
            case 242:
                s[0]=135;
                s[1]=80;
                s[2]=45;
                s[3]=62;
                s[4]=23;
                s[5]=23;
                s[6]=23;
                break;
            case 243:
                s[0]=129;
                s[1]=82;
                s[2]=30;
                s[3]=78;
                s[4]=20;
                s[5]=20;
                s[6]=20;
                break;
            case 244:
                s[0]=125;
                s[1]=80;
                s[2]=60;
                s[3]=45;
                s[4]=22;
                s[5]=22;
                s[6]=22;
                break;
            case 245:
                s[0]=130;
                s[1]=75;
                s[2]=50;
                s[3]=50;
                s[4]=14;
                s[5]=14;
                s[6]=14;
                break;
            case 246:
                s[0]=132;
                s[1]=80;
                s[2]=56;
                s[3]=60;
                s[4]=21;
                s[5]=22;
                s[6]=23;
                break;
            case 247:
                s[0]=130;
                s[1]=85;
                s[2]=66;
                s[3]=30;
                s[4]=27;
                s[5]=20;
                s[6]=18;
                break;
            case 248:
                s[0]=122;
                s[1]=72;
                s[2]=43;
                s[3]=45;
                s[4]=15;
                s[5]=26;
                s[6]=14;
                break;
            case 249:
                s[0]=130;
                s[1]=80;
                s[2]=50;
                s[3]=44;
                s[4]=23;
                s[5]=23;
                s[6]=11;
                break;
            case 250:
                s[0]=129;
                s[1]=70;
                s[2]=34;
                s[3]=50;
                s[4]=19;
                s[5]=20;
                s[6]=15;
                break;
            case 251:
                s[0]=133;
                s[1]=74;
                s[2]=50;
                s[3]=54;
                s[4]=24;
                s[5]=12;
                s[6]=19;
                break;
            case 252:
                s[0]=132;
                s[1]=70;
                s[2]=65;
                s[3]=50;
                s[4]=20;
                s[5]=19;
                s[6]=22;
                break;
            case 253:
                s[0]=133;
                s[1]=88;
                s[2]=34;
                s[3]=62;
                s[4]=19;
                s[5]=22;
                s[6]=25;
                break;
            case 254:
                s[0]=135;
                s[1]=80;
                s[2]=45;
                s[3]=49;
                s[4]=25;
                s[5]=26;
                s[6]=29;
                break;
            case 255:
                s[0]=132;
                s[1]=85;
                s[2]=39;
                s[3]=80;
                s[4]=26;
                s[5]=22;
                s[6]=20;
                break;
            case 256:
                s[0]=133;
                s[1]=78;
                s[2]=54;
                s[3]=59;
                s[4]=22;
                s[5]=27;
                s[6]=19;
                break;
            case 257:
                s[0]=130;
                s[1]=75;
                s[2]=60;
                s[3]=62;
                s[4]=25;
                s[5]=25;
                s[6]=25;
                break;
            case 258:
                s[0]=140;
                s[1]=90;
                s[2]=58;
                s[3]=89;
                s[4]=27;
                s[5]=27;
                s[6]=27;
                break;
            case 259:
                s[0]=134;
                s[1]=80;
                s[2]=64;
                s[3]=72;
                s[4]=24;
                s[5]=24;
                s[6]=24;
                break;
            case 260:
                s[0]=140;
                s[1]=84;
                s[2]=66;
                s[3]=66;
                s[4]=19;
                s[5]=19;
                s[6]=25;
                break;
            // Eight ids share one block: peak 68 gives tier 1, and getDerivedStats yields (33, 48)
            // for row 0 and (17, 63) for row 2.
            case 261:
            case 262:
            case 263:
            case 264:
            case 265:
            case 266:
            case 267:
            case 268:
                s[0]=133;
                s[1]=70;
                s[2]=68;
                s[3]=55;
                s[4]=23;
                s[5]=23;
                s[6]=23;
                break;
            // Every rate in getDerivedStats is clamped for this block: rows 4 and 6 stop at 80 and
            // the others at 90.
            case 269:
                s[0]=220;
                s[1]=180;
                s[2]=180;
                s[3]=170;
                s[4]=170;
                s[5]=172;
                s[6]=140;
                break;
            // Tier 3 with every rate clamped as well; s[6] of 100 gives row 6 values of (25, 80).
            case 270:
                s[0]=200;
                s[1]=150;
                s[2]=150;
                s[3]=130;
                s[4]=130;
                s[5]=122;
                s[6]=100;
                break;
            // Reached by ids 0 and below and by ids above 270. The latter replace s with the
            // stored array, so the caller gets the loadRecords array itself, and stats must be
            // non-null or the lookup throws NullPointerException.
            default:
                if(id<=270)
                {
                    // Fallback block for ids of 0 or less. Its peak of 30 gives tier 0, and rows 0
                    // and 1 come out as (22, 10) and (8, 10) after the rate minimum.
                    s[0]=90;
                    s[1]=35;
                    s[2]=30;
                    s[3]=20;
                    s[4]=13;
                    s[5]=28;
                    s[6]=10;
                }
                else
                    s=stats[id-270-1];
                break;
        }//end of switch
        
        // A fresh array for ids 0 to 270; for saved ids, the shared stored array.
        return s;
    }
    
    /**
     * Returns id modulo 5 for ids up to 270 and the stored tier value for saved ids. Ids 5, 10 and
     * 270 give 0, id 1 gives 1 and id 9 gives 4. Java's remainder keeps the sign of the dividend,
     * so id -3 gives -3. For saved ids tiers must be loaded, or the lookup throws
     * NullPointerException.
     */
    int getAttribute(int id){
        int attribute=2;

        
        // The switch holds only a default branch, so every id is handled there.
        switch(id){
            
            
            default:
                if(id<=270)
                    attribute=id%5;
                else
                    attribute=tiers[id-270-1];
        }//end of switch
        
        return attribute;
        
    }

    /**
     * Returns two portrait numbers: index 0 selects the image under /manhead and index 1 the one
     * under /manbody in loadPortraits. Saved ids return the stored array itself; ids of 0 or less
     * match no case and return {0, 0}.
     */
    int[] getPortraitIds(int id) {
        // A fresh zero-filled array, returned as is for ids that match no case.
        int[] ids=new int[2];
        
        // Checked before the switch so saved ids never reach the table; portraitIds must have been
        // loaded for them, or the lookup throws NullPointerException.
        if(id>270)
            ids=portraitIds[id-270-1];
        else
        switch(id){
        // Many ids use the same number for head and body, as here with 9 and 9.
        case 1:
			ids[0]=9;
			ids[1]=9;
            break;
        case 2:
			ids[0]=17;
			ids[1]=17;
            break;
        // Id 3 mixes a head of 131 with a body of 19, so head and body numbers are chosen
        // independently.
        case 3:
			ids[0]=131;
			ids[1]=19;
            break;
        case 4:
			ids[0]=82;
			ids[1]=101;
            break;
        case 5:
			ids[0]=85;
			ids[1]=66;
            break;
        case 6:
			ids[0]=17;
			ids[1]=19;
            break;
        case 7:
			ids[0]=16;
			ids[1]=16;
            break;
        case 8:
			ids[0]=18;
			ids[1]=18;
            break;
        case 9:
			ids[0]=19;
			ids[1]=19;
            break;
        case 10:
			ids[0]=57;
			ids[1]=73;
            break;
        case 11:
			ids[0]=112;
			ids[1]=93;
            break;
        case 12:
			ids[0]=26;
			ids[1]=3;
            break;
        case 13:
			ids[0]=30;
			ids[1]=30;
            break;
        case 14:
			ids[0]=37;
			ids[1]=30;
            break;
        case 15:
			ids[0]=17;
			ids[1]=36;
            break;
        case 16:
			ids[0]=11;
			ids[1]=11;
            break;
        case 17:
			ids[0]=10;
			ids[1]=10;
            break;
        case 18:
			ids[0]=138;
			ids[1]=22;
            break;
        case 19:
			ids[0]=13;
			ids[1]=13;
            break;
        case 20:
			ids[0]=12;
			ids[1]=12;
            break;
        case 21:
			ids[0]=31;
			ids[1]=31;
            break;
        case 22:
			ids[0]=32;
			ids[1]=32;
            break;
        case 23:
			ids[0]=28;
			ids[1]=28;
            break;
        case 24:
			ids[0]=111;
			ids[1]=111;
            break;
        case 25:
			ids[0]=29;
			ids[1]=29;
            break;
        case 26:
			ids[0]=93;
			ids[1]=93;
            break;
        case 27:
			ids[0]=37;
			ids[1]=37;
            break;
        case 28:
			ids[0]=26;
			ids[1]=37;
            break;
        case 29:
			ids[0]=175;
			ids[1]=73;
            break;
        case 30:
			ids[0]=3;
			ids[1]=34;
            break;
        case 31:
			ids[0]=2;
			ids[1]=33;
            break;
        case 32:
			ids[0]=6;
			ids[1]=24;
            break;
        case 33:
			ids[0]=177;
			ids[1]=92;
            break;
        case 34:
			ids[0]=178;
			ids[1]=38;
            break;
        case 35:
			ids[0]=180;
			ids[1]=138;
            break;
        case 36:
			ids[0]=69;
			ids[1]=82;
            break;
        case 37:
			ids[0]=15;
			ids[1]=40;
            break;
        case 38:
			ids[0]=39;
			ids[1]=17;
            break;
        case 39:
			ids[0]=39;
			ids[1]=39;
            break;
        case 40:
			ids[0]=33;
			ids[1]=70;
            break;
        case 41:
			ids[0]=102;
			ids[1]=102;
            break;
        case 42:
			ids[0]=97;
			ids[1]=97;
            break;
        case 43:
			ids[0]=22;
			ids[1]=21;
            break;
        case 44:
			ids[0]=115;
			ids[1]=115;
            break;
        case 45:
			ids[0]=24;
			ids[1]=24;
            break;
        case 46:
			ids[0]=20;
			ids[1]=20;
            break;
        case 47:
			ids[0]=23;
			ids[1]=23;
            break;
        case 48:
			ids[0]=22;
			ids[1]=22;
            break;
        case 49:
			ids[0]=25;
			ids[1]=25;
            break;
        case 50:
			ids[0]=107;
			ids[1]=107;
            break;
        case 51:
			ids[0]=176;
			ids[1]=81;
            break;
        case 52:
			ids[0]=116;
			ids[1]=116;
            break;
        case 53:
			ids[0]=26;
			ids[1]=26;
            break;
        case 54:
			ids[0]=180;
			ids[1]=135;
            break;
        case 55:
			ids[0]=179;
			ids[1]=135;
            break;
        case 56:
			ids[0]=87;
			ids[1]=87;
            break;
        case 57:
			ids[0]=54;
			ids[1]=100;
            break;
        case 58:
			ids[0]=158;
			ids[1]=8;
            break;
        case 59:
			ids[0]=34;
			ids[1]=50;
            break;
        case 60:
			ids[0]=27;
			ids[1]=27;
            break;
        case 61:
			ids[0]=52;
			ids[1]=62;
            break;
        case 62:
			ids[0]=10;
			ids[1]=15;
            break;
        case 63:
			ids[0]=14;
			ids[1]=4;
            break;
        case 64:
			ids[0]=12;
			ids[1]=6;
            break;
        case 65:
			ids[0]=56;
			ids[1]=29;
            break;
        case 66:
			ids[0]=34;
			ids[1]=34;
            break;
        case 67:
			ids[0]=36;
			ids[1]=36;
            break;
        case 68:
			ids[0]=147;
			ids[1]=89;
            break;
        case 69:
			ids[0]=178;
			ids[1]=55;
            break;
        case 70:
			ids[0]=35;
			ids[1]=91;
            break;
        case 71:
			ids[0]=92;
			ids[1]=94;
            break;
        case 72:
			ids[0]=111;
			ids[1]=131;
            break;
        case 73:
			ids[0]=73;
			ids[1]=117;
            break;
        case 74:
			ids[0]=36;
			ids[1]=2;
            break;
        case 75:
			ids[0]=1;
			ids[1]=17;
            break;
        case 76:
			ids[0]=174;
			ids[1]=131;
            break;
        case 77:
			ids[0]=178;
			ids[1]=34;
            break;
        case 78:
			ids[0]=169;
			ids[1]=97;
            break;
        case 79:
			ids[0]=177;
			ids[1]=130;
            break;
        case 80:
			ids[0]=58;
			ids[1]=26;
            break;
        case 81:
			ids[0]=8;
			ids[1]=6;
            break;
        case 82:
			ids[0]=67;
			ids[1]=42;
            break;
        case 83:
			ids[0]=30;
			ids[1]=17;
            break;
        case 84:
			ids[0]=25;
			ids[1]=81;
            break;
        case 85:
			ids[0]=159;
			ids[1]=6;
            break;
        case 86:
			ids[0]=121;
			ids[1]=121;
            break;
        case 87:
			ids[0]=33;
			ids[1]=33;
            break;
        case 88:
			ids[0]=15;
			ids[1]=15;
            break;
        case 89:
			ids[0]=14;
			ids[1]=14;
            break;
        case 90:
			ids[0]=177;
			ids[1]=93;
            break;
        case 91:
			ids[0]=4;
			ids[1]=2;
            break;
        case 92:
			ids[0]=71;
			ids[1]=69;
            break;
        case 93:
			ids[0]=174;
			ids[1]=122;
            break;
        case 94:
			ids[0]=182;
			ids[1]=84;
            break;
        case 95:
			ids[0]=171;
			ids[1]=127;
            break;
        case 96:
			ids[0]=81;
			ids[1]=138;
            break;
        case 97:
			ids[0]=67;
			ids[1]=35;
            break;
        case 98:
			ids[0]=85;
			ids[1]=119;
            break;
        case 99:
			ids[0]=87;
			ids[1]=112;
            break;
        case 100:
			ids[0]=82;
			ids[1]=73;
            break;
        // Same pair as id 139, so the two ids render with identical images.
        case 101:
			ids[0]=131;
			ids[1]=121;
            break;
        case 102:
			ids[0]=93;
			ids[1]=101;
            break;
        case 103:
			ids[0]=84;
			ids[1]=86;
            break;
        case 104:
			ids[0]=128;
			ids[1]=84;
            break;
        case 105:
			ids[0]=26;
			ids[1]=136;
            break;
        case 106:
			ids[0]=40;
			ids[1]=40;
            break;
        case 107:
			ids[0]=41;
			ids[1]=41;
            break;
        case 108:
			ids[0]=42;
			ids[1]=42;
            break;
        case 109:
			ids[0]=51;
			ids[1]=51;
            break;
        case 110:
			ids[0]=52;
			ids[1]=52;
            break;
        case 111:
			ids[0]=43;
			ids[1]=43;
            break;
        case 112:
			ids[0]=105;
			ids[1]=105;
            break;
        case 113:
			ids[0]=119;
			ids[1]=119;
            break;
        case 114:
			ids[0]=120;
			ids[1]=120;
            break;
        case 115:
			ids[0]=126;
			ids[1]=126;
            break;
        case 116:
			ids[0]=162;
			ids[1]=66;
            break;
        case 117:
			ids[0]=56;
			ids[1]=56;
            break;
        case 118:
			ids[0]=57;
			ids[1]=57;
            break;
        case 119:
			ids[0]=132;
			ids[1]=132;
            break;
        case 120:
			ids[0]=178;
			ids[1]=33;
            break;
        case 121:
			ids[0]=178;
			ids[1]=92;
            break;
        case 122:
			ids[0]=108;
			ids[1]=108;
            break;
        case 123:
			ids[0]=111;
			ids[1]=84;
            break;
        case 124:
			ids[0]=86;
			ids[1]=109;
            break;
        case 125:
			ids[0]=55;
			ids[1]=55;
            break;
        case 126:
			ids[0]=50;
			ids[1]=50;
            break;
        case 127:
			ids[0]=44;
			ids[1]=44;
            break;
        case 128:
			ids[0]=45;
			ids[1]=45;
            break;
        case 129:
			ids[0]=47;
			ids[1]=47;
            break;
        case 130:
			ids[0]=70;
			ids[1]=71;
            break;
        case 131:
			ids[0]=89;
			ids[1]=80;
            break;
        case 132:
			ids[0]=7;
			ids[1]=5;
            break;
        case 133:
			ids[0]=140;
			ids[1]=22;
            break;
        case 134:
			ids[0]=6;
			ids[1]=8;
            break;
        case 135:
			ids[0]=53;
			ids[1]=53;
            break;
        case 136:
			ids[0]=139;
			ids[1]=24;
            break;
        case 137:
			ids[0]=49;
			ids[1]=49;
            break;
        case 138:
			ids[0]=54;
			ids[1]=54;
            break;
        case 139:
			ids[0]=131;
			ids[1]=121;
            break;
        case 140:
			ids[0]=124;
			ids[1]=124;
            break;
        case 141:
			ids[0]=4;
			ids[1]=12;
            break;
        case 142:
			ids[0]=177;
			ids[1]=73;
            break;
        case 143:
			ids[0]=174;
			ids[1]=135;
            break;
        case 144:
			ids[0]=164;
			ids[1]=57;
            break;
        case 145:
			ids[0]=48;
			ids[1]=48;
            break;
        case 146:
			ids[0]=125;
			ids[1]=125;
            break;
        case 147:
			ids[0]=180;
			ids[1]=78;
            break;
        case 148:
			ids[0]=69;
			ids[1]=90;
            break;
        case 149:
			ids[0]=177;
			ids[1]=91;
            break;
        case 150:
			ids[0]=177;
			ids[1]=94;
            break;
        case 151:
			ids[0]=180;
			ids[1]=80;
            break;
        case 152:
			ids[0]=166;
			ids[1]=89;
            break;
        case 153:
			ids[0]=137;
			ids[1]=132;
            break;
        case 154:
			ids[0]=168;
			ids[1]=108;
            break;
        case 155:
			ids[0]=167;
			ids[1]=123;
            break;
        case 156:
			ids[0]=58;
			ids[1]=58;
            break;
        case 157:
			ids[0]=59;
			ids[1]=59;
            break;
        case 158:
			ids[0]=60;
			ids[1]=60;
            break;
        case 159:
			ids[0]=94;
			ids[1]=75;
            break;
        case 160:
			ids[0]=106;
			ids[1]=142;
            break;
        case 161:
			ids[0]=67;
			ids[1]=90;
            break;
        case 162:
			ids[0]=61;
			ids[1]=61;
            break;
        case 163:
			ids[0]=62;
			ids[1]=62;
            break;
        case 164:
			ids[0]=75;
			ids[1]=75;
            break;
        case 165:
			ids[0]=68;
			ids[1]=68;
            break;
        case 166:
			ids[0]=66;
			ids[1]=66;
            break;
        case 167:
			ids[0]=69;
			ids[1]=69;
            break;
        case 168:
			ids[0]=70;
			ids[1]=70;
            break;
        case 169:
			ids[0]=78;
			ids[1]=78;
            break;
        case 170:
			ids[0]=74;
			ids[1]=74;
            break;
        case 171:
			ids[0]=77;
			ids[1]=77;
            break;
        case 172:
			ids[0]=76;
			ids[1]=76;
            break;
        case 173:
			ids[0]=141;
			ids[1]=142;
            break;
        case 174:
			ids[0]=80;
			ids[1]=80;
            break;
        case 175:
			ids[0]=79;
			ids[1]=79;
            break;
        case 176:
			ids[0]=67;
			ids[1]=67;
            break;
        case 177:
			ids[0]=142;
			ids[1]=45;
            break;
        case 178:
			ids[0]=81;
			ids[1]=81;
            break;
        case 179:
			ids[0]=143;
			ids[1]=8;
            break;
        case 180:
			ids[0]=72;
			ids[1]=72;
            break;
        case 181:
			ids[0]=83;
			ids[1]=83;
            break;
        case 182:
			ids[0]=180;
			ids[1]=5;
            break;
        case 183:
			ids[0]=179;
			ids[1]=6;
            break;
        case 184:
			ids[0]=178;
			ids[1]=130;
            break;
        case 185:
			ids[0]=147;
			ids[1]=33;
            break;
        case 186:
			ids[0]=177;
			ids[1]=39;
            break;
        case 187:
			ids[0]=178;
			ids[1]=37;
            break;
        case 188:
			ids[0]=84;
			ids[1]=84;
            break;
        case 189:
			ids[0]=178;
			ids[1]=91;
            break;
        case 190:
			ids[0]=179;
			ids[1]=145;
            break;
        case 191:
			ids[0]=149;
			ids[1]=139;
            break;
        case 192:
			ids[0]=154;
			ids[1]=67;
            break;
        case 193:
			ids[0]=144;
			ids[1]=139;
            break;
        case 194:
			ids[0]=73;
			ids[1]=73;
            break;
        case 195:
			ids[0]=136;
			ids[1]=81;
            break;
        case 196:
			ids[0]=179;
			ids[1]=5;
            break;
        case 197:
			ids[0]=180;
			ids[1]=6;
            break;
        case 198:
			ids[0]=179;
			ids[1]=83;
            break;
        case 199:
			ids[0]=152;
			ids[1]=6;
            break;
        case 200:
			ids[0]=178;
			ids[1]=130;
            break;
        case 201:
			ids[0]=177;
			ids[1]=118;
            break;
        case 202:
			ids[0]=179;
			ids[1]=5;
            break;
        case 203:
			ids[0]=88;
			ids[1]=88;
            break;
        case 204:
			ids[0]=85;
			ids[1]=85;
            break;
        case 205:
			ids[0]=178;
			ids[1]=118;
            break;
        case 206:
			ids[0]=104;
			ids[1]=104;
            break;
        case 207:
			ids[0]=186;
			ids[1]=8;
            break;
        case 208:
			ids[0]=35;
			ids[1]=35;
            break;
        case 209:
			ids[0]=92;
			ids[1]=92;
            break;
        // Ids 187, 210 and 231 share exactly this pair, so all three render with the same images.
        case 210:
			ids[0]=178;
			ids[1]=37;
            break;
        case 211:
			ids[0]=110;
			ids[1]=110;
            break;
        case 212:
			ids[0]=112;
			ids[1]=112;
            break;
        case 213:
			ids[0]=99;
			ids[1]=99;
            break;
        case 214:
			ids[0]=178;
			ids[1]=112;
            break;
        case 215:
			ids[0]=118;
			ids[1]=118;
            break;
        case 216:
			ids[0]=161;
			ids[1]=50;
            break;
        case 217:
			ids[0]=122;
			ids[1]=122;
            break;
        case 218:
			ids[0]=123;
			ids[1]=123;
            break;
        case 219:
			ids[0]=178;
			ids[1]=33;
            break;
        case 220:
			ids[0]=178;
			ids[1]=69;
            break;
        case 221:
			ids[0]=130;
			ids[1]=130;
            break;
        case 222:
			ids[0]=179;
			ids[1]=8;
            break;
        case 223:
			ids[0]=182;
			ids[1]=8;
            break;
        case 224:
			ids[0]=173;
			ids[1]=129;
            break;
        case 225:
			ids[0]=180;
			ids[1]=82;
            break;
        case 226:
			ids[0]=131;
			ids[1]=131;
            break;
        case 227:
			ids[0]=178;
			ids[1]=93;
            break;
        case 228:
			ids[0]=133;
			ids[1]=133;
            break;
        case 229:
			ids[0]=100;
			ids[1]=100;
            break;
        case 230:
			ids[0]=177;
			ids[1]=92;
            break;
        case 231:
			ids[0]=178;
			ids[1]=37;
            break;
        case 232:
			ids[0]=173;
			ids[1]=122;
            break;
        case 233:
			ids[0]=101;
			ids[1]=101;
            break;
        case 234:
			ids[0]=95;
			ids[1]=95;
            break;
        case 235:
			ids[0]=96;
			ids[1]=96;
            break;
        case 236:
			ids[0]=114;
			ids[1]=114;
            break;
        case 237:
			ids[0]=163;
			ids[1]=74;
            break;
        case 238:
			ids[0]=63;
			ids[1]=63;
            break;
        case 239:
			ids[0]=89;
			ids[1]=89;
            break;
        case 240:
			ids[0]=90;
			ids[1]=90;
            break;
        case 241:
			ids[0]=178;
			ids[1]=19;
            break;
        case 242:
			ids[0]=71;
			ids[1]=71;
            break;
        case 243:
			ids[0]=179;
			ids[1]=108;
            break;
        case 244:
			ids[0]=94;
			ids[1]=94;
            break;
        case 245:
			ids[0]=98;
			ids[1]=98;
            break;
        case 246:
			ids[0]=180;
			ids[1]=141;
            break;
        case 247:
			ids[0]=178;
			ids[1]=92;
            break;
        case 248:
			ids[0]=177;
			ids[1]=92;
            break;
        case 249:
			ids[0]=149;
			ids[1]=139;
            break;
        case 250:
			ids[0]=178;
			ids[1]=93;
            break;
        case 251:
			ids[0]=180;
			ids[1]=6;
            break;
        case 252:
			ids[0]=86;
			ids[1]=86;
            break;
        case 253:
			ids[0]=160;
			ids[1]=5;
            break;
        case 254:
			ids[0]=154;
			ids[1]=19;
            break;
        case 255:
			ids[0]=157;
			ids[1]=73;
            break;
        case 256:
			ids[0]=152;
			ids[1]=6;
            break;
        case 257:
			ids[0]=182;
			ids[1]=138;
            break;
        case 258:
			ids[0]=1;
			ids[1]=1;
            break;
        case 259:
			ids[0]=2;
			ids[1]=2;
            break;
        case 260:
			ids[0]=3;
			ids[1]=3;
            break;
        // Ids 261 to 268 share names in pairs and one stat block, but each has its own portrait
        // pair here, so the eight still look different.
        case 261:
			ids[0]=184;
			ids[1]=144;
            break;
        case 262:
			ids[0]=185;
			ids[1]=143;
            break;
        case 263:
			ids[0]=182;
			ids[1]=139;
            break;
        case 264:
			ids[0]=186;
			ids[1]=138;
            break;
        case 265:
			ids[0]=183;
			ids[1]=135;
            break;
        case 266:
			ids[0]=181;
			ids[1]=134;
            break;
        case 267:
			ids[0]=6;
			ids[1]=141;
            break;
        case 268:
			ids[0]=7;
			ids[1]=140;
            break;
        case 269:
			ids[0]=65;
			ids[1]=129;
            break;
        case 270:
			ids[0]=109;
			ids[1]=110;
            break;
        }
        // For ids of 0 or less this is still the zero-filled array created at the start.
        return ids;

    }
    
    /**
     * Builds the resource paths from getPortraitIds and loads both images. Id 1 gives
     * /manhead/9.png and /manbody/9.png, and id 3 gives /manhead/131.png and /manbody/19.png.
     * Index 0 of the result holds the head image and index 1 the body.
     */
    Image[] loadPortraits(int id) {
        Image[] img = new Image[2];
        int[] ids = getPortraitIds(id);
		
        // img[0] is still null when passed, since the array was just created; whatever
        // GameMidlet.loadImage returns becomes the element.
        img[0] = GameMidlet.loadImage(img[0],
                "/manhead/" + ids[0] + ".png");
        // The second number from getPortraitIds picks the body image, so a saved hero's second
        // stored portrait int ends up in this path.
        img[1] = GameMidlet.loadImage(img[1],
                "/manbody/" + ids[1] + ".png");
        // Returns the pair in head-then-body order, matching the order of the portrait numbers.
        return img;
    }
}
