/*
 * Exposes the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package com.beltario.yander.imagination;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.beltario.yander.imagination.permission.C2D_MESSAGE";
    }
}
