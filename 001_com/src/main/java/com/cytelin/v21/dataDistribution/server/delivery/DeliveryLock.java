/*
 * Holds one static monitor object that any code can synchronize on.
 */
package com.cytelin.v21.dataDistribution.server.delivery;

public class DeliveryLock
{
    public static Object deliveryLock = new Object();
}
