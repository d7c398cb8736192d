package com.cytelin.v21.dataDistribution.delivery.impl;

import java.io.Serializable;

/**
 * Tells a receiver where to fetch a delivery package from: its kind (CACHE or DELTA) and the URL
 * of the package. It travels as a letter of the delivery.
 */
public class DeliveryHandler implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int CACHE = 1;
    public static final int DELTA = 2;

    private final int type;
    private final String url;

    public DeliveryHandler(int type, String url)
    {
        this.type = type;
        this.url = url;
    }

    public int getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isCache()
    {
        return type == CACHE;
    }

    public String toString()
    {
        return (type == CACHE ? "cache " : "delta ") + url;
    }
}
