/*
 * Shared constants held as interface fields, so each one is public, static and final: boxed floats
 * and integers, an empty Integer array, and single ColorFilter, ColorHolder and PointF instances.
 */
package defpackage;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface DefaultValues {
    ColorFilter defaultFilter = new ColorFilter();
    Float ZERO_FLOAT = 0.0F;
    /**
     * DEFAULT_ZERO_ALIAS and DEFAULT_ZERO refer to the same boxed object as ZERO_FLOAT, so ==
     * between any two of them is true.
     */
    Float DEFAULT_ZERO_ALIAS = ZERO_FLOAT;
    Float DEFAULT_ZERO = ZERO_FLOAT;
    Integer[] EMPTY_INTEGERS = new Integer[0];
    Float EIGHT_FLOAT = 8.0F;
    ColorHolder helper = new ColorHolder();
    Integer ONE_INTEGER = 1;
    Float ONE_FLOAT = 1.0F;
    Integer TWO_INTEGER = 2;
    Float TWO_FLOAT = 2.0F;
    Integer THREE_INTEGER = 3;
    Float THREE_FLOAT = 3.0F;
    Integer FOUR_INTEGER = 4;
    Float FOUR_FLOAT = 4.0F;
    Float FIVE_FLOAT = 5.0F;
    Float SIX_FLOAT = 6.0F;
    Float SEVEN_FLOAT = 7.0F;
    Float NINE_FLOAT = 9.0F;
    Float TEN_FLOAT = 10.0F;
    Float ELEVEN_FLOAT = 11.0F;
    Float TWELVE_FLOAT = 12.0F;
    Float TWELVE_POINT_ONE_FLOAT = 12.1F;
    Float THIRTEEN_FLOAT = 13.0F;
    Float FOURTEEN_FLOAT = 14.0F;
    /**
     * These references are final but the PointF objects are mutable and shared by every user, so a
     * write to x or y is seen everywhere.
     */
    PointF pointA = new PointF();
    PointF pointB = new PointF();
    PointF pointC = new PointF();
    PointF pointD = new PointF();
    PointF pointE = new PointF();
}
