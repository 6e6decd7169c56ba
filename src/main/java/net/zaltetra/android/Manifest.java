/*
 * Holds the app's custom C2D message permission name as a constant.
 */
package net.zaltetra.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.zaltetra.birthday_prank_party.permission.C2D_MESSAGE";
    }
}
