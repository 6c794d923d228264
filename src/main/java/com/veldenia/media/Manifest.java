/*
 * Declares one permission name string constant, MAPS_RECEIVE.
 */
package com.veldenia.media;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.gardavio.vinland.permission.MAPS_RECEIVE";
    }
}
