/**
 * Maps an integer quest id to that quest's display name, its fame value and its description text,
 * using a separate switch for each over the same ids. The ids fall in two ranges, 0 through 19 and
 * 100 through 150. The name switch and the description switch each have a case for every one of
 * those 71 ids. All three lookups read only their argument and keep no state between calls, so
 * they can be called in any order and any number of times. The only stored state is the
 * BattleScreen reference given at construction.
 */
public class QuestTable
{

    /**
     * Builds a table bound to one BattleScreen; no quest data is loaded here, because every value
     * lives in the switch statements below.
     */
    public QuestTable(BattleScreen owner)
    {
        // The reference is stored as given, with no null check, so a null owner is accepted and
        // kept in the field.
        this.owner = owner;
    }

    /**
     * Returns the fixed name string for quest id i, or an empty string when i matches no case.
     * This is the only lookup that tells an unknown id apart, since the fame lookup falls back to
     * 1 and the description lookup to a non-empty placeholder. For example, getQuestName(20) and
     * getQuestName(-1) both return "" because the ids jump from 19 straight to 100.
     */
    String getQuestName(int i)
    {
        // Starting from the empty string means unknown ids yield "" rather than null, and every
        // case assigns a non-null literal, so callers can call length() or concatenate the result
        // without a null check.
        String obj = "";
        // Java matches a switch by value, not by the order of its labels, so the default written
        // first still runs only when no case below matches; its break leaves obj unchanged.
        switch (i)
        {
        default:
            break;

        // Ids 0 through 19 form a contiguous first block; each case assigns one literal and
        // breaks, so no case falls through into the next.
        case 0: // '\0'
            // The names are written as Unicode escape sequences, which the Java compiler turns
            // into ordinary characters, so the returned String holds the characters themselves and
            // not backslash sequences.
            obj = "\u527F\u706D\u300A\u9EC4\u5DFE\u8D3C\u300B";
            break;

        case 1: // '\001'
            obj = "\u864E\u7262\u6218\u300A\u5415\u5E03\u300B";
            break;

        case 2: // '\002'
            obj = "\u716E\u9152\u8BBA\u82F1\u96C4";
            break;

        case 3: // '\003'
            obj = "\u4E09\u987E\u8305\u5E90";
            break;

        case 4: // '\004'
            // Digits may sit inline between escapes, as here; they are plain characters in the
            // same literal and are returned exactly as written.
            obj = "\u8FC75\u5173\u65A96\u5C06";
            break;

        case 5: // '\005'
            obj = "\u6E29\u9152\u65A9\u300A\u534E\u96C4\u300B";
            break;

        case 6: // '\006'
            obj = "\u94C1\u9501\u8FDE\u8239";
            break;

        case 7: // '\007'
            obj = "\u5236\u4F5C\u8349\u8239";
            break;

        case 8: // '\b'
            obj = "\u5BFB\u627E\u300A\u5524\u98CE\u518C\u300B";
            break;

        case 9: // '\t'
            obj = "\u8D64\u58C1\u5927\u6218";
            break;

        case 10: // '\n'
            obj = "\u300A\u5173\u7FBD\u300B\u7597\u4F24";
            break;

        case 11: // '\013'
            obj = "\u8C6A\u593A\u6210\u90FD";
            break;

        case 12: // '\f'
            obj = "\u4E03\u64D2\u300A\u5B5F\u83B7\u300B";
            break;

        case 13: // '\r'
            obj = "\u95EA\u6218\u864E\u5BE8\u8425";
            break;

        case 14: // '\016'
            obj = "\u653B\u7834\u957F\u5B89";
            break;

        case 15: // '\017'
            obj = "\u653B\u5360\u6D1B\u9633";
            break;

        case 16: // '\020'
            obj = "\u5BFB\u627E\u300A\u5DE6\u6148\u300B";
            break;

        case 17: // '\021'
            obj = "\u653B\u5360\u5E73\u539F";
            break;

        case 18: // '\022'
            obj = "\u653B\u5360\u5317\u5E73";
            break;

        case 19: // '\023'
            obj = "\u6700\u540E\u7684\u6218\u5F79";
            break;

        // The second block starts at 100 and runs without gaps to 150; ids 20 through 99 have no
        // case in any of the three methods, so they get the default result each time.
        case 100: 
            obj = "\u6311\u6218\u300A\u7CDC\u82B3\u300B";
            break;

        case 101: 
            obj = "\u6D88\u706D\u571F\u532A";
            break;

        case 102: 
            obj = "\u5BFB\u627E\u624B\u956F";
            break;

        case 103: 
            obj = "\u5F97\u5230\u300A\u590F\u4FAF\u6E0A\u300B";
            break;

        case 104: 
            obj = "\u593A\u56DE\u674E\u5143\u7684\u53E4\u8463";
            break;

        case 105: 
            obj = "\u6536\u670D\u300A\u5468\u4ED3\u300B";
            break;

        case 106: 
            obj = "\u6536\u670D\u300A\u9A6C\u826F\u300B";
            break;

        case 107: 
            obj = "\u5BFB\u627E\u300A\u9648\u7433\u300B";
            break;

        case 108: 
            obj = "\u6536\u670D\u300A\u5ED6\u5316\u300B";
            break;

        case 109: 
            obj = "\u6536\u62FE\u67F4\u6851\u4E71\u519B";
            break;

        case 110: 
            obj = "\u6551\u56DE\u5931\u8E2A\u7684\u5C0F\u5B69";
            break;

        case 111: 
            obj = "\u4EE3\u98D8\u98D8\u9001\u4FE1";
            break;

        case 112: 
            obj = "\u6536\u670D\u300A\u9B4F\u5EF6\u300B";
            break;

        case 113: 
            obj = "\u593A\u56DE\u7956\u4F20\u9879\u94FE";
            break;

        case 114: 
            obj = "\u58F0\u671B\u6362\u826F\u9A79";
            break;

        case 115: 
            obj = "\u6536\u670D\u300A\u5F20\u4EFB\u300B";
            break;

        case 116: 
            obj = "\u6536\u670D\u300A\u4E25\u989C\u300B";
            break;

        case 117: 
            obj = "\u6536\u670D\u300A\u6587\u4E11\u300B";
            break;

        case 118: 
            obj = "\u627E\u56DE\u9057\u5931\u8033\u73AF";
            break;

        case 119: 
            obj = "\u6536\u670D\u300A\u5415\u5E03\u300B";
            break;

        case 120: 
            obj = "\u6536\u670D\u300A\u592A\u53F2\u6148\u300B";
            break;

        case 121: 
            obj = "\u6559\u8BAD\u66F9\u5175";
            break;

        case 122: 
            obj = "\u4FE1\u4EF6\u7275\u60C5";
            break;

        case 123: 
            obj = "\u58F0\u671B\u6362\u6781\u54C1\u88C5";
            break;

        case 124: 
            obj = "\u6536\u670D\u300A\u5E9E\u7EDF\u300B";
            break;

        case 125: 
            obj = "\u53D6\u5F97\u300A\u4E08\u516B\u86C7\u77DB\u300B";
            break;

        case 126: 
            obj = "\u6559\u8BAD\u571F\u532A";
            break;

        case 127: 
            obj = "\u6559\u8BAD\u654C\u5175";
            break;

        case 128: 
            obj = "\u6559\u8BAD\u8D3C\u5175";
            break;

        case 129: 
            obj = "\u6536\u670D\u300A\u989C\u826F\u300B";
            break;

        case 130: 
            obj = "\u6536\u670D\u300A\u7518\u5B81\u300B";
            break;

        case 131: 
            obj = "\u6536\u670D\u300A\u59DC\u7EF4\u300B";
            break;

        case 132: 
            obj = "\u6536\u670D\u300A\u8D3E\u8BE9\u300B";
            break;

        case 133: 
            obj = "\u6536\u670D\u300A\u9EC4\u76D6\u300B";
            break;

        case 134: 
            obj = "\u6536\u670D\u300A\u5F20\u82DE\u300B";
            break;

        case 135: 
            obj = "\u6536\u670D\u300A\u5F20\u90C3\u300B";
            break;

        case 136: 
            obj = "\u6536\u670D\u300A\u9646\u900A\u300B";
            break;

        case 137: 
            obj = "\u6536\u670D\u300A\u8C82\u7985\u300B";
            break;

        case 138: 
            obj = "\u6536\u670D\u300A\u5468\u745C\u300B";
            break;

        case 139: 
            obj = "\u6536\u670D\u300A\u5F90\u5EB6\u300B";
            break;

        case 140: 
            obj = "\u53D6\u9752\u9F99\u5043\u6708\u5200";
            break;

        case 141: 
            obj = "\u83B7\u53D6\u300A\u8D64\u5154\u9A6C\u300B";
            break;

        case 142: 
            obj = "\u83B7\u53D6\u300A\u4E08\u516B\u86C7\u77DB\u300B";
            break;

        case 143: 
            obj = "\u83B7\u53D6\u300A\u9876\u7EA7\u5957\u88C5\u300B";
            break;

        case 144: 
            obj = "\u83B7\u53D6\u300A\u6D41\u661F\u65A7\u300B";
            break;

        case 145: 
            obj = "\u83B7\u53D6\u300A\u65B9\u5929\u753B\u621F\u300B";
            break;

        case 146: 
            obj = "\u83B7\u53D6\u300A\u9876\u7EA7\u9632\u5177\u300B";
            break;

        case 147: 
            obj = "\u83B7\u53D6\u300A\u5C04\u65E5\u5F13\u300B";
            break;

        case 148: 
            obj = "\u83B7\u53D6\u300A\u5B54\u96C0\u6247\u300B";
            break;

        case 149: 
            obj = "\u6536\u670D\u300A\u8299\u84C9\u59D0\u59D0\u300B";
            break;

        // Id 150 is the highest id in the table and also the only one that the fame lookup maps to
        // 3.
        case 150: 
            obj = "\u6311\u6218\u300A\u4E1C\u65B9\u4E0D\u8D25\u300B";
            break;
        }
        // A single return after the switch means every path, including default, exits here with
        // whatever obj holds at that point.
        return obj;
    }

    /**
     * Returns the fame value for quest id i: 1 by default, 2 for the twelve ids grouped below, and
     * 3 for id 150. It does not check that i names a real quest, so getQuestFame(500) returns 1,
     * the same as a listed quest such as getQuestFame(5).
     */
    int getQuestFame(int i)
    {
        // The fallback of 1 covers both known quests without their own label and ids outside the
        // table, so the result is never 0 or negative.
        int j = 1;
        switch (i)
        {
        // Listing default first changes nothing; an id that matches no label keeps j at 1.
        default:
            break;

        // These stacked labels have no statements between them, so each one falls through to the
        // single assignment below. For instance, i = 110 enters at its own label, passes the
        // labels after it and sets j to 2.
        case 0: // '\0'
        case 101: 
        case 103: 
        case 104: 
        case 107: 
        case 110: 
        case 111: 
        case 113: 
        case 121: 
        case 126: 
        case 127: 
        case 128: 
            // To give another quest fame 2, add its label to this group; removing a label drops
            // that quest back to the default of 1 and raises no error.
            j = 2;
            break;

        // Worked example: getQuestFame(150) jumps straight to this label, sets j = 3 and breaks,
        // so 3 is the largest value the method can return.
        case 150: 
            j = 3;
            break;
        }
        // The possible results are therefore exactly 1, 2 and 3.
        return j;
    }

    /**
     * Returns the description text for quest id i, and falls back to a fixed non-empty placeholder
     * when i matches no case. Unlike getQuestName, an unknown id here still yields visible text.
     * For example, getQuestDescription(50) returns the placeholder while getQuestName(50) returns
     * "".
     */
    String getQuestDescription(int i)
    {
        // The fallback is set before the switch, so it is returned both through the default branch
        // and for any id without a case; changing what unknown ids show needs an edit on this line
        // only.
        String obj = "\u6682\u65E0\uFF01";
        switch (i)
        {
        // As in the other two methods, default placed first still matches only ids that no case
        // below names.
        default:
            break;

        // The case ids here match those in getQuestName one for one. A new quest needs a case at
        // the same id in both methods, or its name and text will not pair up; the fame lookup
        // needs one only if the quest should differ from 1.
        case 0: // '\0'
            // The string is returned verbatim; this class applies no formatting, trimming or
            // substitution to it.
            obj = "\u524D\u5F80\u300A\u9EC4\u5DFE\u5C71\u8109\u300B\u6D88\u706D\u9EC4\u5DFE\u519B\u9996\u9886\u300A\u5F20\u89D2\u300B";
            break;

        case 1: // '\001'
            obj = "\u524D\u5F80\u300A\u864E\u7262\u5173\u300B\u6311\u6218\u300A\u5415\u5E03\u300B\uFF01";
            break;

        case 2: // '\002'
            // Numbers inside these texts, like the digits here, are part of the literal and
            // nothing in this class computes them. If a matching rule changes anywhere else, this
            // text must be edited by hand to stay in step.
            obj = "\u8FDE\u7EED\u6B63\u786E\u56DE\u7B54\u66F9\u64CD10\u9898\uFF0C\u59821\u9898\u6709\u9519\uFF0C\u5373\u8981\u6218\u6597\uFF01";
            break;

        case 3: // '\003'
            obj = "\u524D\u5F80\u300A\u5367\u9F99\u5C97\u300B\u6536\u670D\u300A\u8BF8\u845B\u4EAE\u300B\u3002";
            break;

        case 4: // '\004'
            obj = "\u524D\u5F80\u300A\u8BB8\u660C\u300B\u627E\u5230\u66F9\u64CD\u53C2\u52A0\u8FC75\u5173\u65A96\u5C06\u6BD4\u8D5B\uFF01";
            break;

        case 5: // '\005'
            obj = "\u300A\u534E\u96C4\u300B\u548C\u300A\u8463\u5353\u300B\u5728\u300A\u864E\u7262\u5173\u300B\u6363\u4E71\uFF0C\u7ED9\u4ED6\u70B9\u6559\u8BAD\uFF01";
            break;

        case 6: // '\006'
            obj = "\u524D\u5F80\u300A\u8521\u4FEF\u300B\u8BF4\u670D\u300A\u8521\u7441\u300B\u94C1\u9501\u8FDE\u8239\uFF01";
            break;

        case 7: // '\007'
            obj = "\u524D\u5F80\u300A\u6708\u5F71\u6E7E\u300B\uFF0C\u627E\u5230\u300A\u738B\u8001\u8239\u5BB6\u300B\u5236\u4F5C5\u8258\u8239";
            break;

        case 8: // '\b'
            obj = "\u524D\u5F80\u300A\u4E1C\u98CE\u5761\u300B\uFF0C\u5BFB\u627E\u300A\u5524\u98CE\u518C\u300B\uFF01";
            break;

        case 9: // '\t'
            obj = "\u524D\u5F80\u300A\u8D64\u58C1\u300B\uFF0C\u5927\u6218\u66F9\u519B\uFF01";
            break;

        case 10: // '\n'
            obj = "\u524D\u5F80\u300A\u9A7C\u5C71\u5C45\u300B\uFF0C\u5BFB\u627E\u300A\u534E\u4F57\u300B\uFF0C\u8BF7\u6C42\u5176\u533B\u6CBB\u300A\u5173\u7FBD\u300B";
            break;

        case 11: // '\013'
            obj = "\u51FB\u8D25\u5B88\u536B\u5175\uFF0C\u593A\u53D6\u300A\u6210\u90FD\u300B\uFF01";
            break;

        case 12: // '\f'
            obj = "\u524D\u5F80\u300A\u86EE\u65CF\u90E8\u843D\u300B\u4E03\u64D2\u300A\u5B5F\u83B7\u300B";
            break;

        case 13: // '\r'
            obj = "\u524D\u5F80\u300A\u864E\u5BE8\u8425\u300B\uFF0C\u6D88\u706D\u66F9\u64CD\u9A7B\u519B\uFF01";
            break;

        case 14: // '\016'
            obj = "\u524D\u5F80\u300A\u957F\u5B89\u300B\uFF0C\u653B\u7834\u5B88\u536B\u5175\u5360\u9886\u300A\u957F\u5B89\u300B";
            break;

        case 15: // '\017'
            obj = "\u524D\u5F80\u300A\u6D1B\u9633\u300B\uFF0C\u653B\u7834\u5B88\u536B\u5175\u5360\u9886\u300A\u6D1B\u9633\u300B";
            break;

        case 16: // '\020'
            obj = "\u524D\u5F80\u300A\u98DE\u9F99\u5C71\u300B\uFF0C\u5BFB\u627E\u5E76\u6536\u670D\u300A\u5DE6\u6148\u300B";
            break;

        case 17: // '\021'
            obj = "\u524D\u5F80\u300A\u5E73\u539F\u300B\uFF0C\u653B\u7834\u5B88\u536B\u5175\u5360\u9886\u300A\u5E73\u539F\u300B";
            break;

        case 18: // '\022'
            obj = "\u524D\u5F80\u300A\u5317\u5E73\u300B\uFF0C\u653B\u7834\u5B88\u536B\u5175\u5360\u9886\u300A\u5317\u5E73\u300B";
            break;

        case 19: // '\023'
            obj = "\u524D\u5F80\u300A\u664B\u9633\u300B\uFF0C\u548C\u66F9\u64CD\u8FDB\u884C\u6700\u540E\u7684\u51B3\u6218\uFF01";
            break;

        // Descriptions for the 100 range follow the same one-literal-per-case pattern. Several of
        // them embed numeric amounts directly in the string, and those amounts are likewise fixed
        // text.
        case 100: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u6536\u670D\u300A\u7CDC\u82B3\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u6218\u80DC\u4ED6\u300B";
            break;

        case 101: 
            obj = "\u524D\u5F80\u300A\u98CE\u96E8\u6797\u300B\u6D88\u706D\u53EF\u6076\u7684\u571F\u532A\uFF01";
            break;

        case 102: 
            obj = "\u524D\u5F80\u300A\u659C\u6708\u6F6D\u300B\u5E2E\u98D8\u98D8\u5BFB\u627E\u9057\u5931\u7684\u624B\u956F";
            break;

        case 103: 
            obj = "\u524D\u5F80\u300A\u9EC4\u5DFE\u5C71\u8109\u300B\u901A\u8FC7\u6B66\u5C06\u7ECF\u7EAA\u4EBA\u7528\u300A\u6BCB\u4E18\u4FED\u300B\u4EA4\u6362\u6B66\u5C06\u5F97\u5230\u300A\u590F\u4FAF\u6E0A\u300B";
            break;

        case 104: 
            obj = "\u524D\u5F80\u300A\u91CE\u6218\u8425\u300B\u593A\u56DE\u300A\u674E\u5143\u7684\u53E4\u8463\u300B";
            break;

        case 105: 
            obj = "\u5728\u300A\u91CE\u6218\u8425\u300B\u6536\u590D\u300A\u5468\u4ED3\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u6218\u80DC\u4ED6\u300B";
            break;

        case 106: 
            obj = "\u5728\u300A\u864E\u7262\u5173\u300B\u6536\u670D\u300A\u9A6C\u826F\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A10000\u91D1\u5E01\u300B";
            break;

        case 107: 
            obj = "\u524D\u5F80\u300A\u91CE\u6218\u8425\u300B\uFF0C\u6536\u670D\u300A\u9648\u7433\u300B\u5E76\u4E14\u5E26\u56DE\u300A\u6A0A\u57CE\u300B\u89C1\u300A\u81EA\u6765\u7F8E\u300B";
            break;

        case 108: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u6536\u670D\u300A\u5ED6\u5316\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u58F0\u671B\u8FBE\u523020\u4EE5\u4E0A\u300B";
            break;

        case 109: 
            obj = "\u524D\u5F80\u300A\u67F4\u6851\u300B\u6536\u62FE\u9B4F\u56FD\u4E71\u519B\uFF01";
            break;

        case 110: 
            obj = "\u524D\u5F80\u300A\u5B98\u9601\u300B\u6551\u56DE\u5931\u8E2A\u7684\u5C0F\u5B69\uFF01";
            break;

        case 111: 
            obj = "\u4EE3\u98D8\u98D8\u628A\u4FE1\u9001\u5F80\u300A\u5367\u9F99\u5C97\u300B\u4ED6\u7684\u54E5\u54E5\u90A3\u91CC\uFF01";
            break;

        case 112: 
            obj = "\u524D\u5F80\u300A\u6FEE\u9633\u300B\uFF0C\u6536\u670D\u300A\u9B4F\u5EF6\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A15000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 113: 
            obj = "\u524D\u5F80\u300A\u6FEE\u9633\u300B\u4ECE\u571F\u532A\u624B\u4E2D\u593A\u56DE\u300A\u88AB\u62A2\u8D70\u7684\u9879\u94FE\u300B\uFF01";
            break;

        case 114: 
            obj = "\u5728\u300A\u5B9B\u57CE\u300B\u58F0\u671B45\u4EE5\u4E0A\u6362\u53D6\u826F\u9A79";
            break;

        case 115: 
            obj = "\u5728\u300A\u5B9B\u57CE\u300B\uFF0C\u6536\u670D\u300A\u5F20\u4EFB\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u58F0\u671B35\u4EE5\u4E0A\u300B";
            break;

        case 116: 
            // A literal may mix plain characters such as spaces with escapes; both are kept
            // exactly as written in the returned string.
            obj = "\u5728\u300A\u659C\u6708\u6F6D\u300B \u6536\u670D\u300A\u4E25\u989C\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u738B\u8005\u65A7\u4EA4\u6362\u300B";
            break;

        case 117: 
            obj = "\u5728\u300A\u8BB8\u660C\u300B\uFF0C\u6536\u670D\u300A\u6587\u4E11\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A1000\u91D1\u5E01\u300B";
            break;

        case 118: 
            obj = "\u524D\u5F80\u300A\u659C\u6708\u6F6D\u300B\u5BFB\u627E\u98D8\u98D8\u300A\u4E22\u5931\u7684\u8033\u73AF\u300B\uFF01";
            break;

        case 119: 
            obj = "\u524D\u5F80\u300A\u67F4\u6851\u300B\uFF0C\u6536\u670D\u300A\u5415\u5E03\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u670970\u540D\u6B66\u5C06\u4EE5\u4E0A\u300B";
            break;

        case 120: 
            obj = "\u524D\u5F80\u300A\u4EBA\u624D\u9152\u9986\u300B\uFF0C\u6536\u670D\u300A\u592A\u53F2\u6148\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u9700\u8981\u670975\u7EA7\u4EE5\u4E0A\u7684\u6B66\u5C06\u300B";
            break;

        case 121: 
            obj = "\u524D\u5F80\u300A\u8D64\u58C1\u300B\uFF0C\u6559\u8BAD\u90A3\u4E9B\u53EF\u6076\u7684\u58EB\u5175";
            break;

        case 122: 
            obj = "\u524D\u5F80\u300A\u6708\u5F71\u6E7E\u300B\uFF0C\u627E\u5230\u300A\u738B\u5927\u529B\u300B\u628A\u4FE1\u9001\u7ED9\u4ED6\uFF01";
            break;

        case 123: 
            obj = "\u5728\u300A\u8BB8\u660C\u300B\uFF0C\u58F0\u671B65\u4EE5\u4E0A\u7684\u65F6\u5019\u6362\u53D6\u6781\u54C1\u88C5\u5907\u300A\u9F99\u80C6\u94F6\u67AA\u300B";
            break;

        case 124: 
            obj = "\u524D\u5F80\u300A\u51E4\u96CF\u5C45\u300B\uFF0C\u6536\u670D\u300A\u5E9E\u7EDF\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u6218\u80DC\u4ED6\u300B";
            break;

        case 125: 
            obj = "\u5728\u300A\u6210\u90FD\u300B\uFF0C\u6B66\u5C06\u56FE\u9274\u5B8C\u621080%\u4EE5\u4E0A\uFF0C\u6362\u53D6\u300A\u4E08\u516B\u86C7\u77DB\u300B";
            break;

        case 126: 
            obj = "\u524D\u5F80\u300A\u86EE\u65CF\u90E8\u843D\u300B\uFF0C\u6559\u8BAD\u90A3\u4E9B\u6574\u5929\u80E1\u4F5C\u975E\u4E3A\u7684\u571F\u532A";
            break;

        case 127: 
            obj = "\u524D\u5F80\u300A\u864E\u5BE8\u8425\u300B\uFF0C\u6559\u8BAD\u66F9\u64CD\u7684\u58EB\u5175";
            break;

        case 128: 
            obj = "\u524D\u5F80\u300A\u659C\u6708\u6F6D\u300B\uFF0C\u6559\u8BAD\u53EF\u6076\u7684\u66F9\u5175\uFF01";
            break;

        case 129: 
            obj = "\u524D\u5F80\u300A\u98CE\u96E8\u6797\u300B\uFF0C\u6536\u670D\u300A\u989C\u826F\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u9738\u738B\u621F\u4EA4\u6362\u300B";
            break;

        case 130: 
            obj = "\u524D\u5F80\u300A\u9EC4\u5DFE\u5C71\u8109\u300B\uFF0C\u6536\u670D\u300A\u7518\u5B81\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A12000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 131: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u6536\u670D\u300A\u59DC\u7EF4\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A8000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 132: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u6536\u670D\u300A\u8D3E\u8BE9\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u5E2E\u5176\u5BFB\u627E\u5230\u4E22\u5931\u5728\u9EC4\u91D1\u5C71\u8109\u7684\u5175\u6CD5\u4E66\u300B";
            break;

        case 133: 
            obj = "\u524D\u5F80\u300A\u5B98\u9601\u300B\uFF0C\u6536\u670D\u300A\u9EC4\u76D6\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A20000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 134: 
            obj = "\u524D\u5F80\u300A\u864E\u7262\u5173\u300B\uFF0C\u6536\u670D\u300A\u5F20\u82DE\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A10000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 135: 
            obj = "\u524D\u5F80\u300A\u4E1C\u98CE\u5761\u300B\uFF0C\u6536\u670D\u300A\u5F20\u90C3\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u590F\u4FAF\u60C7\u300B";
            break;

        case 136: 
            obj = "\u524D\u5F80\u300A\u6210\u90FD\u300B\uFF0C\u6536\u670D\u300A\u9646\u900A\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A20000\u5B89\u5BB6\u8D39\u300B";
            break;

        case 137: 
            obj = "\u524D\u5F80\u300A\u4EBA\u624D\u9152\u9986\u300B\uFF0C\u6536\u670D\u300A\u8C82\u7985\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u5415\u5E03\u300B";
            break;

        case 138: 
            obj = "\u524D\u5F80\u300A\u4EBA\u624D\u9152\u9986\u300B\uFF0C\u6536\u670D\u300A\u5468\u745C\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u9EC4\u76D6\u300B";
            break;

        case 139: 
            obj = "\u524D\u5F80\u300A\u864E\u5BE8\u8425\u300B\uFF0C\u6536\u670D\u300A\u5F90\u5EB6\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u58F0\u671B\u8FBE\u523099\u4EE5\u4E0A\u300B";
            break;

        case 140: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u9752\u9F99\u5043\u6708\u5200\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u5E2E\u4ED6\u524D\u5F80\u98DE\u9F99\u5C71\u627E\u5230\u9057\u5931\u7684\u7956\u5148\u540D\u518C\u300B";
            break;

        case 141: 
            obj = "\u524D\u5F80\u300A\u51E4\u96CF\u5C45\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u8D64\u5154\u9A6C\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u5415\u5E03\u300B";
            break;

        case 142: 
            obj = "\u524D\u5F80\u300A\u8BB8\u660C\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u4E08\u516B\u86C7\u77DB\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u5E2E\u4ED6\u524D\u5F80\u5317\u5E73\u5BFB\u627E\u9057\u5931\u7684\u7389\u4F69\u300B";
            break;

        case 143: 
            obj = "\u524D\u5F80\u300A\u5B9B\u57CE\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u5C60\u9F99\u5200\u300B\u548C\u300A\u5367\u9F99\u624B\u672D\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u5468\u745C\u300B";
            break;

        case 144: 
            obj = "\u524D\u5F80\u300A\u67F4\u6851\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u6D41\u661F\u65A7\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u9B4F\u5EF6\u300B";
            break;

        case 145: 
            obj = "\u524D\u5F80\u300A\u957F\u5B89\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u65B9\u5929\u753B\u621F\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u5B59\u7B56\u300B";
            break;

        case 146: 
            obj = "\u524D\u5F80\u300A\u6D1B\u9633\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u6218\u795E\u76D4\u300B\u300A\u7384\u6B66\u7532\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u58F0\u671B\u8FBE\u5230110\u4EE5\u4E0A\u300B";
            break;

        case 147: 
            obj = "\u524D\u5F80\u300A\u86EE\u65CF\u90E8\u843D\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u5C04\u65E5\u5F13\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u9EC4\u5FE0\u300B";
            break;

        case 148: 
            obj = "\u524D\u5F80\u300A\u4E4C\u5DE2\u300B\uFF0C\u627E\u795E\u79D8\u4EBA\u53D6\u5F97\u300A\u5B54\u96C0\u6247\u300B\u3002\u53D6\u5F97\u6761\u4EF6\u300A\u961F\u4F0D\u4E2D\u62E5\u6709\u5E9E\u7EDF\u300B";
            break;

        case 149: 
            obj = "\u524D\u5F80\u300A\u6A0A\u57CE\u300B\uFF0C\u6536\u670D\u300A\u8299\u84C9\u59D0\u59D0\u300B\u3002\u6536\u670D\u6761\u4EF6\u300A\u6B66\u5C06\u56FE\u9274\u5B8C\u6210\u5EA6\u8FBE\u523098%\u300B";
            break;

        case 150: 
            // Id 150 is the last case in every switch here, which matches the end of the name
            // table.
            obj = "\u524D\u5F80\u300A\u5E73\u539F\u300B\uFF0C\u6311\u6218\u4E1C\u65B9\u4E0D\u8D25\u3002\u6536\u670D\u6761\u4EF6\u300A\u6218\u80DC\u4ED6\u300B";
            break;
        }
        // Never returns null, because obj starts non-null and every case assigns a non-null
        // literal.
        return obj;
    }

    /**
     * Reference to the BattleScreen given at construction; it has no access modifier, so other
     * classes in the same package can read or replace it directly.
     */
    BattleScreen owner;
}
