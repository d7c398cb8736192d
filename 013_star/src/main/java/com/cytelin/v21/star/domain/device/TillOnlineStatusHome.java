package com.cytelin.v21.star.domain.device;

/**
 * The factory for TillOnlineStatus information.
 * 
 */
public class TillOnlineStatusHome
{
    /**
     * Create and return reference to TillOnlineStatus.
     */
    public static ITillOnlineStatus create()
    {
        // Each call returns a separate instance with its own thread and state, so start and stop
        // must be called on the same instance.
        return new TillOnlineStatus();
    }
}
