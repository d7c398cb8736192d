package com.cytelin.v21.dataDistribution.delivery;

/**
 * Told each time the status of a delivery changes.
 */
public interface IDeliveryListener
{
    public void deliveryChanged(IDelivery delivery);
}
