package com.cytelin.v21.hht.util;

import symbol.Win32;

/**
 * The cursor pointer is the hour-glass
 */

public class BusyCursor {

    // Switched off once the native library fails to load, so the class
    // keeps working where the library is missing.
    private static boolean busyCursorEnabled = true;

    /**
     * Shows the wait cursor through the native call, unless an earlier native failure has already
     * disabled it.
     */
    public static void showBusyCursor()
    {
        if (busyCursorEnabled)
        {
            // Throwable is caught because a library load failure is an Error, not an Exception.
            try{
                Win32.setWaitCursor(true);
            }
            catch (Throwable t)
            {
                System.err.println("Failed to load native library (disabling busy cursor): " + t);
                // From here on both methods do nothing for the rest of the run.
                busyCursorEnabled = false;
            }
        }
    }

    public static void hideBusyCursor()
    {
        if (busyCursorEnabled)
            try {
                Win32.setWaitCursor(false);
            }
            catch (Throwable t)
            {
                System.err.println("Failed to load native library (disabling busy cursor): " + t);
                busyCursorEnabled = false;
            }
    }

}
