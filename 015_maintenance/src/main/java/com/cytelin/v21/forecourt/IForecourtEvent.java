package com.cytelin.v21.forecourt;

/**
 * A status change reported by the forecourt controller, for the forecourt or one fuelling point.
 */
public interface IForecourtEvent {
}
