/*
 * An immutable pair of float coordinates, set once in the constructor.
 */
package mitetix.bukugambarallinone.dataobject;

public class PointXY {

    private float x;
    private float y;

    public PointXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

}
