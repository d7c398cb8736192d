package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for the ProductBarcode business object.
 *
 */
public class ProductBarcodeHome
{

    /**
     * Creates an instance of the product barcode bean.
     *
     * @return the object representing the product barcode instance.
     * @throws com.itellium.jack.bo.BOException
     * @throws java.rmi.RemoteException
     */
    public static IProductBarcode create() throws BOException, RemoteException
    {
        // Each call returns a new ProductBarcode, and nothing is cached or shared between callers.
        IProductBarcode pb = new ProductBarcode();
        return pb;
    }
}
