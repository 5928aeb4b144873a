/*
 * General-purpose entry whose constructors each fill a different subset of position, value, count,
 * level, items and unit, leaving the rest at Java defaults. Every constructor passes the id to
 * BaseEntry.
 */
import java.util.Vector;

public class ObjectEntry extends BaseEntry {
   int x;
   int y;
   Vector items = null;

   int value;
   Unit unit;
   int count;
   int level;

   ObjectEntry(int id, Vector itemList, int px, int py) {
      super(id);
      items = itemList;
      x = px;
      y = py;
   }

   /**
    * The level argument is stored in value, and the level field stays 0.
    */
   ObjectEntry(int id, int level) {
      super(id);
      value = level;
   }

   ObjectEntry(int id, int one, Unit unit) {
      super(id);
      value = one;
      this.unit = unit;
   }

   ObjectEntry(int id, int px, int py) {
      super(id);
      x = px;
      y = py;
   }

   ObjectEntry(int id, int itemValue, int px, int py) {
      super(id);
      value = itemValue;
      x = px;
      y = py;
   }

	 /**
	  * Here qty goes into count and itemValue into level, while value stays 0.
	  */
	 ObjectEntry(int id, int px, int py, int qty, int itemValue )    {
	      super(id);
	      x =px;
	      y = py;
	      count=qty;
	      level=  itemValue;
	   }

   ObjectEntry(int id, int itemValue, int px, int py, Unit unit) {
      super(id);
      value = itemValue;
      x = px;
      y = py;
      this.unit= unit;
   }
}
