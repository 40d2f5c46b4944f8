/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package solbevia.allcountriesprosimulatorsecond;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "solbevia.allcountriesprosimulatorsecond.permission.C2D_MESSAGE";
    }
}
