/*
 * Wraps one list of PointXY points; the constructor keeps the caller's list itself, so later
 * changes through either reference are shared.
 */
package mitetix.bukugambarallinone.dataobject;

import java.util.ArrayList;

public class PointDraw {

    private ArrayList<PointXY> pointXY = new ArrayList<>();


    public PointDraw(ArrayList<PointXY> pointXY) {
        this.pointXY = pointXY;
    }

    public ArrayList<PointXY> getPointXY() {
        return pointXY;
    }

}
