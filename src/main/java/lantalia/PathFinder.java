package lantalia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import lantalia.lib.AsteroidClass;
import lantalia.lib.Settings;

public final class PathFinder {
	
	//this is a no-frills pathfinding class that uses A* to find the cheapest path
	//the search is capped at 800 iterations so unreachable targets don't keep it running
	
	public static final ArrayList<ClientSector> find(ClientSector[][] map, ClientSector source, ClientSector target) {
		// Stays null when no path is found, when target equals source, or when an exception
		// occurs.
		ArrayList<ClientSector> path = null;
		
        try {
	        HashSet<ClientSector> closed = new HashSet<ClientSector>();
	        HashSet<ClientSector> open = new HashSet<ClientSector>();
	        open.add(source);
	        
	        // A* 
	        ClientSector current;
	        // Cap on expanded nodes; once reached, the loop stops with whatever state it has.
	        int tests = 800;
	        while (tests > 0) {
	        	tests--;
				
				//make sure we haven't run out of moves
				if (open.size() == 0) { 
					break;
				}
				
				//get the best path to check next
				current = null;
				for (ClientSector node : open) {
					// Lowest F wins. Among equal F, a node meeting any of these conditions
					// replaces the current pick, so the last such node iterated wins.
					if (current == null || node.F < current.F || (node.F == current.F && (node.Asteroid != AsteroidClass.NONE || node.HasStarPort || node.CorpID == Short.MIN_VALUE))) {
						current = node;
					}
				}
				
				//if that best path is the target, we're done here
				if (current == target) break;
				
				open.remove(current);
				closed.add(current);
				
				//check each of the 8 neighbouring sectors
				ClientSector neighbor;
				byte dir;
				for (dir = 0; dir < 8; dir++) {
					neighbor = current.getSector(dir);
					if (neighbor == null) continue;
					
					if(open.contains(neighbor)) {
						if(current.G + 1 < neighbor.G) {
							neighbor.Parent = current;
							// Chebyshev distance matches 8-way moves that each cost 1, e.g. dx 3
							// and dy 5 give H 5.
							neighbor.H = Math.max(Math.abs(neighbor.X - target.X), Math.abs(neighbor.Y - target.Y));
							neighbor.G = current.G + 1;
							neighbor.F = neighbor.H + neighbor.G;
						}
					} else if (!closed.contains(neighbor)) {
						neighbor.H = Math.max(Math.abs(neighbor.X - target.X), Math.abs(neighbor.Y - target.Y));
						neighbor.G = current.G + 1;
						neighbor.F = neighbor.H + neighbor.G;
						neighbor.Parent = current;
						open.add(neighbor);
					}
				}
	        }
	        
	        //build the path from the target backwards
	        if (target.Parent != null) {
		        path = new ArrayList<ClientSector>();
		        ClientSector pTarget = target;
		        // The source is left out and the target is included.
		        while (pTarget != source) {
		        	path.add(pTarget);
		        	pTarget = pTarget.Parent;
		        }
		        Collections.reverse(path);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	path = null;
        }
		
        //reset the node information
        for (int x = 0; x < Settings.MapSize; x++) {
			for (int y = 0; y < Settings.MapSize; y++) {
				map[x][y].resetPathfinding();
			}
		}
		
        return path;
	}
}
