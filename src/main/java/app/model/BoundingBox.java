/*
 * Axis-aligned 3D extent that grows one point at a time. Its min and max values mean nothing until
 * initialized is true.
 */
package app.model;

import java.io.Serializable;

public final class BoundingBox implements Serializable {
    public boolean initialized;
    public double maxX;
    public double maxY;
    public double maxZ;
    public double minX;
    public double minY;
    public double minZ;

    /**
     * The first call sets min and max to the point, and later calls only widen them. For example,
     * including (1,2,3) and then (0,5,3) gives x 0..1, y 2..5 and z 3..3.
     */
    public final void include(double x, double y, double z) {
        if (this.initialized) {
            if (x < this.minX) {
                this.minX = x;
            }
            if (x > this.maxX) {
                this.maxX = x;
            }
            if (y < this.minY) {
                this.minY = y;
            }
            if (y > this.maxY) {
                this.maxY = y;
            }
            if (z < this.minZ) {
                this.minZ = z;
            }
            if (z > this.maxZ) {
                this.maxZ = z;
            }
        } else {
            this.minX = x;
            this.maxX = x;
            this.minY = y;
            this.maxY = y;
            this.minZ = z;
            this.maxZ = z;
        }
        this.initialized = true;
    }
}
