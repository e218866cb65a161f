/*
 * Holds the custom permission name string used by the package.
 */
package ru.minelin.pokeronline;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ru.minelin.pokeronline.permission.C2D_MESSAGE";
    }
}
