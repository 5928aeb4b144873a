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
  int pauseSteps = -1;
  int holdTicks = 0;
  int delayTicks = 0;
  int period = 0;
  int tick;
  int phase = 0;
  Vector path = null;
  boolean autoRun = true;

  void setHold(int holdTicks) {
	  this.pauseSteps = holdTicks;
	  this.holdTicks = 0;
  }

	public PathMover(BattleScreen dest, int direction, int movmStyle, int startMode, int startSpeed,
				int unitArg1, int unitArg2, int energy) {
		super(dest, direction, movmStyle, unitArg1, unitArg2, null, energy);
		this.speed = startSpeed;
		this.mode = startMode;
		this.dir = 0;
		this.pushing = false;
	}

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
			boolean enter = tryStep(1);
			if (enter == false) {
			}
			break;
		}
	}

   void setTarget(int sketchX, int sketchY) {
      targetX = sketchX;
      targetY = sketchY;
      return;
   }
  public void setPath(int points[][]) {
  String temp;
  if (points == null) return;
    if (path == null) {
      path = new Vector();
    } else
      path.removeAllElements();
    for (int i = points.length - 1; i >= 0; i--) {
      temp = new StringBuffer().append(points[i][0]).append("&").append(points[i][1]).toString();
      path.addElement(temp);
    }
    temp = null;
    return;
  }
   void startDelay(int last, BaseEntry task) {
      if (mode != 4)
         prevMode = mode;
      delayTicks = last;
      mode = 4;
      if (task != null)
         onDone = task;
      return;
   }
  void startWalkTo(int sketchX, int sketchY) {
    if ((mode != 3) && mode != 2) prevMode = mode;
    setTarget(sketchX, sketchY);
	speed = 2;
    mode = 2;
    return;
  }
   void startPatrol(int sketchX, int sketchY, BaseEntry home, boolean follow) {
      if ((mode != 3) && mode != 2)
         prevMode = mode;
      pushing = follow;
      setTarget(sketchX, sketchY);
      mode = 3;
      speed = 4;
      onDone = home;
      return;
   }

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
    if (Math.abs(targetX - col) < speed) col = targetX;
    if (Math.abs(targetY - row) < speed) row = targetY;
    return;
  }

  boolean tryStep(int dis) {
    if (map.currentPlace == this) {
      stuckTicks = 0;
      return true;
    }
    boolean mayMove = true;
    stuckTicks++;
    if (stuckTicks > 1000)
		stuckTicks = 0;
    switch (dir) {
    case 0:
      int stats = map.checkMove(0, dis, col, row, this);
      if (stats == 0 && map.isInBounds(col, row - dis)) {
        row -= dis;
        if (pushing == true)
			map.moveUp(dis);
      } else
        mayMove = false;
      break;
    case 1:
      stats = map.checkMove(1, dis, col, row, this);
      if (stats == 0 && map.isInBounds(col + dis, row)) {
        col += dis;
        if (pushing == true)
			map.moveRight(dis);
      } else
        mayMove = false;
      break;
    case 2:
      stats = map.checkMove(2, dis, col, row, this);
      if (stats == 0 && map.isInBounds(col, row + dis)) {
        row += dis;
        if (pushing == true)
			map.moveDown(dis);
      } else
        mayMove = false;
      break;
    case -1:
      stats = map.checkMove(-1, dis, col, row, this);
      if (stats == 0 && map.isInBounds(col - dis, row)) {
        col -= dis;
        if (pushing == true)
			map.moveLeft(dis);
      } else
        mayMove = false;
      break;
    }
    return mayMove;
  }
}
