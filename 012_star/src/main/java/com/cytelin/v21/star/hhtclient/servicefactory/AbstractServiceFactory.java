/*
 * Static batch-mode flag shared by all instances; initialise clears it and isBatchMode reads it.
 */
package com.cytelin.v21.star.hhtclient.servicefactory;

public class AbstractServiceFactory {

    private static boolean isBatchMode;

    public void initialise() {
        // Static field, so resetting here changes what every caller of isBatchMode sees.
        isBatchMode = false;
    }

    public static boolean isBatchMode() {
        return isBatchMode;
    }
}
