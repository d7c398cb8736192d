package com.cytelin.v21.star.maintenance.service.fuel;

public class ProductsNotAvailableException extends Exception
{

    /**
     * @param cause underlying cause of the failure
     */
    public ProductsNotAvailableException(final Exception cause)
    {
        // Wraps the BOException or RemoteException raised while loading fuel products.
        super(cause);
    }
}
