/*
 * Finds a route across the BattleScreen tile grid for one unit using an A*-style search. findPath
 * takes the open node with the lowest totalCost via findLowestF, moves it to the closed list, and
 * scores its four orthogonal neighbours. A neighbour counts only if it lies inside the map minus
 * its outer ring of tiles and the map's checkFootprint reports 0 for the unit's sprite at that
 * tile. Node objects are built once per map size and reused, so each search starts by clearing
 * both lists.
 */
import java.util.Vector;

public class PathFinder {

    BattleScreen map;
    Node[][] nodes;
    /**
     * The moved unit's sprite size sets the footprint tested at each tile, and findPath casts it
     * to PathMover.
     */
    Unit goal;
    Vector openList = new Vector();
    Vector closedList = new Vector();

    public PathFinder(BattleScreen map, Unit goal) {
        this.map = map;
        this.goal = goal;
        this.nodes = new Node[map.mapCols][map.mapRows];
        for (byte col = 0; col < map.mapCols; col++) {
            for (byte row = 0; row < map.mapRows; row++) {
                this.nodes[col][row] = new Node(col, row);
            }
        }
    }

    /**
     * Returns {col,row} pairs ordered from the goal back to the step after the start, or null if
     * the open list empties or anything throws. Start (2,2) and goal (4,2) on open ground give
     * {{4,2},{3,2}}; a start equal to the goal gives an empty array.
     */
    public int[][] findPath(int pathX, int pathY, int goalX, int goalY) {
        openList.removeAllElements();
        closedList.removeAllElements();
        Node start = this.nodes[pathX][pathY];
        start.costFromStart = 0;
        // The heuristic is the Manhattan distance in tiles, while each step costs 10. So a
        // neighbour at (3,2) reached from (2,2) toward goal (4,2) scores 10 + 1 = 11.
        start.heuristic = (byte) (Math.abs(start.col - goalX) + Math.abs(start.row - goalY));
        start.totalCost = (byte) (start.costFromStart + start.heuristic);
        // The start is its own parent, which the walk-back below uses as a stop mark.
        start.parent = start;
        openList.addElement(start);
        int[][] path = null;
        int[][] neighbors = {
            {0, -1},
            {-1, 0},
            {1, 0},
            {0, 1}
        };

        try {
            Node currentMember = null;
            do {
                currentMember = findLowestF(openList);
                openList.removeElement(currentMember);
                closedList.addElement(currentMember);
                int dir = 0;
                for (; dir < neighbors.length; dir++) {
                    // Tiles in the first or last row or column are skipped, so routes stay one
                    // tile in from the map edge.
                    if (currentMember.row + neighbors[dir][1] < 1 || currentMember.row + neighbors[dir][1] > map.mapRows - 2 || currentMember.col + neighbors[dir][0] < 1 || currentMember.col + neighbors[dir][0] > map.mapCols - 2) {
                        // outside the usable map area
                    } else {
                        Node neighbor = this.nodes[currentMember.col + neighbors[dir][0]][currentMember.row + neighbors[dir][1]];
                        if (closedList.contains(neighbor)) {
                            // already visited
                        } else {
                            int[] size = this.map.getSpriteSize(this.goal);
                            // Converts the tile to pixels, shifted by the difference between the
                            // unit's frame size and sprite size, before testing the footprint.
                            int x = neighbor.col * BattleScreen.tileWidth + (this.map.getFrameWidth(this.goal) - size[0]);
                            int y = neighbor.row * BattleScreen.tileHeight + (this.map.getFrameHeight(this.goal) - size[1]);
                            // Check obstacles
                            int blocked = this.map.checkFootprint(x, y, size[0], size[1], (PathMover) this.goal);
                            if (blocked == 0) {
                                int cost = currentMember.costFromStart;
                                // Each of the four offsets has a zero component, so every step
                                // here costs 10.
                                if (neighbors[dir][0] == 0 || neighbors[dir][1] == 0) {
                                    cost = cost + 10;
                                } else {
                                    cost = cost + 14;
                                }
                                // A new neighbour is recorded with its parent and costs. One
                                // already open is re-parented only when the current node gives a
                                // cheaper cost.
                                if (!openList.contains(neighbor)) {
                                    openList.addElement(neighbor);
                                    neighbor.parent = currentMember;
                                    neighbor.costFromStart = cost;
                                    neighbor.heuristic = (byte) (Math.abs(neighbor.col - goalX) + Math.abs(neighbor.row - goalY));
                                    neighbor.totalCost = neighbor.costFromStart + neighbor.heuristic;
                                } else if (cost < neighbor.costFromStart) {
                                    neighbor.parent = currentMember;
                                    neighbor.costFromStart = cost;
                                    neighbor.heuristic = (byte) (Math.abs(neighbor.col - goalX) + Math.abs(neighbor.row - goalY));
                                    neighbor.totalCost = neighbor.costFromStart + neighbor.heuristic;
                                }
                            }
                        }
                    }
                }
                // The goal test runs after expansion, so the goal's neighbours are already queued
                // when the route is returned.
                if (currentMember.col == goalX && currentMember.row == goalY) {
                    // walk back from the goal to the start, collecting the path
                    Node member = currentMember;
                    Vector x = new Vector();
                    Vector y = new Vector();
                    // Stops at the start or at any self-parented node, so the start tile is never
                    // added to the route.
                    while ((member.col != pathX || member.row != pathY) && member.parent != member) {
                        x.addElement(new Integer(member.col));
                        y.addElement(new Integer(member.row));
                        member = member.parent;
                    }
                    path = new int[x.size()][2];
                    for (int valueIndex = 0; valueIndex < x.size(); valueIndex++) {
                        path[valueIndex][0] = ((Integer) x.elementAt(valueIndex)).intValue();
                        path[valueIndex][1] = ((Integer) y.elementAt(valueIndex)).intValue();
                    }
                    x = null;
                    y = null;
                    return path;
                }
            } while (!openList.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Linear scan returning the first node with the strictly smallest totalCost, so ties go to the
     * earliest-added node. An empty list gives null.
     */
    public Node findLowestF(Vector list) {
        int minTotal = Integer.MAX_VALUE;
        Node currentMember = null;
        for (int idx = 0; idx < list.size(); idx++) {
            if (minTotal > ((Node) list.elementAt(idx)).totalCost) {
                currentMember = (Node) list.elementAt(idx);
                minTotal = ((Node) list.elementAt(idx)).totalCost;
            }
        }
        return currentMember;
    }

    /**
     * Runs the same scan as findLowestF but keeps the result local and returns nothing.
     */
    public void scanMinimum(Vector list) {
        int minTotal = Integer.MAX_VALUE;
        Node currentMember = null;
		
        for (int idx = 0; idx < list.size(); idx++) {
            if (minTotal > ((Node) list.elementAt(idx)).totalCost) {
                currentMember = (Node) list.elementAt(idx);
                minTotal = ((Node) list.elementAt(idx)).totalCost;
            }
        }
    }

    /**
     * Search state for one tile: cost so far, heuristic, their sum, and the parent link back
     * toward the start.
     */
    class Node {

        public int col;
        public int row;
        public Node parent;
        public int costFromStart = 0;
        public byte heuristic = 0;
        public int totalCost = 0;

        public Node(int col, int row) {
            this.col = col;
            this.row = row;
        }
    }
}
