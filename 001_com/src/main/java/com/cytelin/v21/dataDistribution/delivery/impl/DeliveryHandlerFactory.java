package com.cytelin.v21.dataDistribution.delivery.impl;

/**
 * Makes the handler for a cache or delta package at a URL.
 */
public class DeliveryHandlerFactory
{
    public static DeliveryHandler getCacheHandlerType(String url)
    {
        return new DeliveryHandler(DeliveryHandler.CACHE, url);
    }

    public static DeliveryHandler getDeltaHandlerType(String url)
    {
        return new DeliveryHandler(DeliveryHandler.DELTA, url);
    }
}
