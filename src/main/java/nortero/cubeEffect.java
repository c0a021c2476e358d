package nortero;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;

/**
 * Draws the outline of the box from point-(x,y,z) to point+(x,y,z), the area in which a player
 * triggers the point, in the colour of the point's setup tool.
 */
public class cubeEffect {
    /**
     * Distance between two particles along an edge.
     */
    private static final double STEP = 0.5;

    private final Location point;
    private final double x;
    private final double y;
    private final double z;

    public cubeEffect(Location point, double x, double y, double z) {
        this.point = point;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void drawStart() {
        draw(Color.YELLOW);
    }

    public void drawCheckPoint() {
        draw(Color.GREEN);
    }

    public void drawEnd() {
        draw(Color.RED);
    }

    private void draw(Color color) {
        Particle.DustOptions dust = new Particle.DustOptions(color, 1);
        // Half-sizes should be multiples of STEP, so that the loop lands exactly on ±x and the ==
        // checks below hold. A half-size of 2 gives 9 spots an edge.
        for (double dx = -x; dx <= x; dx += STEP) {
            for (double dy = -y; dy <= y; dy += STEP) {
                for (double dz = -z; dz <= z; dz += STEP) {
                    // A spot lies on an edge when at least two of its coordinates are on the box's faces.
                    int faces = (Math.abs(dx) == x ? 1 : 0) + (Math.abs(dy) == y ? 1 : 0) + (Math.abs(dz) == z ? 1 : 0);
                    // Two faces make an edge and three a corner. With half-size 2 on each axis
                    // there are 12 edges of 9 spots, less 16 repeats at the 8 corners, so 92 are
                    // drawn.
                    if (faces >= 2) {
                        point.getWorld().spawnParticle(Particle.REDSTONE, new Location(point.getWorld(),
                                point.getX() + dx, point.getY() + dy, point.getZ() + dz), 1, dust);
                    }
                }
            }
        }
    }
}
