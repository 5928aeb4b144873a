/*
 * Moves a map unit by position steps under one mode at a time: 1 wanders back and forth, 2 walks
 * to a target, 3 walks to a target and resumes the map when done, and 4 waits a number of ticks.
 * tickMode is called each tick and dispatches on mode. moveStep closes the column gap before the
 * row gap, takes the next waypoint from path on arrival, and calls tryStep, which moves only when
 * map.checkMove and map.isInBounds allow it. startDelay, startWalkTo and startPatrol save the
 * previous mode in prevMode, and it is restored when the task ends.
 */
import java.util.Vector;

public class PathMover extends Unit {
  int mode = 0;
  int prevMode;
  BaseEntry onDone = null;
  int dir;
  int targetX;
  int targetY;
  int speed = 2;
  boolean pushing = false;
  int stuckTicks = 0;
  /**
   * Set by setHold; while it is 0 or more, tickMode counts holdTicks up.
   */
  int pauseSteps = -1;
  int holdTicks = 0;
  int delayTicks = 0;
  int period = 0;
  int tick;
  int phase = 0;
  /**
   * Waypoints stored as "x&y" strings in tile units, taken from index 0 first.
   */
  Vector path = null;
  boolean autoRun = true;

  void setHold(int holdTicks) {
	  this.pauseSteps = holdTicks;
	  this.holdTicks = 0;
  }

	public PathMover(BattleScreen map, int col, int row, int startMode, int startSpeed,
				int type, int size, int level) {
		super(map, col, row, type, size, null, level);
		this.speed = startSpeed;
		this.mode = startMode;
		this.dir = 0;
		this.pushing = false;
	}

	/**
	 * Mode 1 walks on alternate halves of each 2 * period ticks: with period 10, ticks 0–9 stand
	 * still and 10–19 walk. At each walking multiple of period the direction reverses, -1 with 1
	 * and 0 with 2, and the wander pauses while map.screenState is 3 or 12.
	 */
	void tickMode() {
		if (pauseSteps >= 0) {
			holdTicks++;
			if (holdTicks > 3 && holdTicks > 1000)
				holdTicks = 4;
		}
		switch (mode) {
		case 4:
			updateDelay();
			break;
		case 3:
		case 2:
			moveStep();
			break;
		case 1:
			if (map.screenState == 3 || map.screenState == 12)
				break;
			tick++;
			if (tick == 1000)
				tick = 0;
			// alternates between standing still and walking every period ticks
			if (tick / period % 2 == 0) {
				stuckTicks = 0;
				break;
			}
			if (tick % period == 0) {
				if (dir == -1) {
					dir = 1;
				} else if (dir == 1) {
					dir = -1;
				} else if (dir == 0) {
					dir = 2;
				} else if (dir == 2) {
					dir = 0;
				}
			}
			tryStep(1);
			break;
		}
	}

   void setTarget(int x, int y) {
      targetX = x;
      targetY = y;
   }
  /**
   * Points are added in reverse, so {{1,2},{3,4}} becomes ["3&4", "1&2"] and the first target is
   * (3 * tileWidth, 4 * tileHeight).
   */
  public void setPath(int points[][]) {
  if (points == null) return;
    if (path == null) {
      path = new Vector();
    } else
      path.removeAllElements();
    for (int i = points.length - 1; i >= 0; i--) {
      path.addElement(new StringBuffer().append(points[i][0]).append("&").append(points[i][1]).toString());
    }
  }
   /**
    * prevMode is kept during a nested delay, so the unit returns to the mode it had before the
    * first delay; a null task keeps any earlier onDone.
    */
   void startDelay(int last, BaseEntry task) {
      if (mode != 4)
         prevMode = mode;
      delayTicks = last;
      mode = 4;
      if (task != null)
         onDone = task;
   }
  void startWalkTo(int x, int y) {
    if ((mode != 3) && mode != 2) prevMode = mode;
    setTarget(x, y);
	speed = 2;
    mode = 2;
  }
   /**
    * follow makes each step also move the map by the same distance.
    */
   void startPatrol(int x, int y, BaseEntry home, boolean follow) {
      if ((mode != 3) && mode != 2)
         prevMode = mode;
      pushing = follow;
      setTarget(x, y);
      mode = 3;
      speed = 4;
      onDone = home;
   }

  /**
   * Only a delay with a task clears it from the map and calls map.resume; a plain delay only
   * restores prevMode.
   */
  void updateDelay() {
    if (delayTicks > 0) {
      delayTicks--;
    } else {
      mode = prevMode;
      if (onDone != null) {
        map.clearPending(onDone);
        onDone = null;
        map.resume();
      }
    }
  }

  void moveStep() {
    if ((col != targetX) || row != targetY) {
      if (col < targetX)
        dir = 1;
      else if (col > targetX)
        dir = -1;
      else if (row < targetY)
        dir = 2;
      else if (row > targetY)
        dir = 0;
    } else {
      // On reaching a target, the next waypoint becomes the new target and this tick makes no
      // step.
      if (path != null && path.size() > 0) {
		String src = (String) path.elementAt(0);
        path.removeElementAt(0);
        int p = src.indexOf("&");
        String x = src.substring(0, p);
        String y = src.substring(p + 1, src.length());
        this.setTarget(
            Integer.parseInt(x) * map.tileWidth,
            Integer.parseInt(y) * map.tileHeight);
		src = null;
		x = null;
		y = null;
        return;
      }
      pushing = false;
      stuckTicks = 0;
      // Mode 3 always clears its task and resumes the map when it arrives, while mode 2 only
      // restores prevMode.
      if (mode == 3) {
        mode = prevMode;
        map.clearPending(onDone);
        onDone = null;
        map.resume();
      } else
        mode = prevMode;
      return;
    }
    tryStep(speed);
    // Snaps to the target once within one step. With speed 4, col 10 and a target of 12, the step
    // goes to 14, and the gap of 2 is under 4, so col becomes 12.
    if (Math.abs(targetX - col) < speed) col = targetX;
    if (Math.abs(targetY - row) < speed) row = targetY;
  }

  boolean tryStep(int distance) {
    // The unit the map is talking to does not move, but reports success and resets stuckTicks.
    if (map.talkPartner == this) {
      stuckTicks = 0;
      return true;
    }
    boolean mayMove = true;
    stuckTicks++;
    if (stuckTicks > 1000)
		stuckTicks = 0;
    // Direction codes: 0 is up (row falls), 1 is right, 2 is down and -1 is left; a blocked or
    // out-of-bounds step leaves the position unchanged and returns false.
    switch (dir) {
    case 0:
      int blocked = map.checkMove(0, distance, col, row, this);
      if (blocked == 0 && map.isInBounds(col, row - distance)) {
        row -= distance;
        if (pushing == true)
			map.moveUp(distance);
      } else
        mayMove = false;
      break;
    case 1:
      blocked = map.checkMove(1, distance, col, row, this);
      if (blocked == 0 && map.isInBounds(col + distance, row)) {
        col += distance;
        if (pushing == true)
			map.moveRight(distance);
      } else
        mayMove = false;
      break;
    case 2:
      blocked = map.checkMove(2, distance, col, row, this);
      if (blocked == 0 && map.isInBounds(col, row + distance)) {
        row += distance;
        if (pushing == true)
			map.moveDown(distance);
      } else
        mayMove = false;
      break;
    case -1:
      blocked = map.checkMove(-1, distance, col, row, this);
      if (blocked == 0 && map.isInBounds(col - distance, row)) {
        col -= distance;
        if (pushing == true)
			map.moveLeft(distance);
      } else
        mayMove = false;
      break;
    }
    return mayMove;
  }
}
