package com.cytelin.v21.forecourt;

/**
 * Creates a session with the forecourt controller; its events go to the given listener.
 */
public class ForecourtHome {

    public static IForecourt create(IForecourtEventListener listener) throws ForecourtException {
        return new ForecourtController(listener);
    }
}
