package com.cytelin.v21.forecourt;

/**
 * Receives the status changes of the forecourt and of its fuelling points.
 */
public interface IForecourtEventListener {

    void forecourtStatusChanged(IForecourtEvent event);

    void fuellingPointStatusChanged(IForecourtEvent event);
}
