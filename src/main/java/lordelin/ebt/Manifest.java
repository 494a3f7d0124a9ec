/*
 * Exposes a single permission name as a string constant under a nested class.
 */
package lordelin.ebt;

public final class Manifest
{
    public static final class permission
    {
        public static final java.lang.String MAPS_RECEIVE="lordelin.ebt.permission.MAPS_RECEIVE";
    }
}
