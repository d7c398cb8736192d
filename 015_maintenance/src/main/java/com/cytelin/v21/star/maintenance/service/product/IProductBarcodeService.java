/*
 * Paged product search contract by barcode, or by SKU or alias value. Each search comes in two
 * forms: one takes a store key (the WithStop methods) and one does not. Every method takes start
 * and blockSize for paging and a searchType int for the kind of match.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IProductBarcodeService {


            
            /**
             * The store key is an extra argument on this variant; all other parameters match
             * searchByBarcode.
             */
            public RecordBlock searchByBarcodeWithStop(PrimaryKey storeKey, String barCode,int start,int blockSize,int searchType) 
                            throws BOException, RemoteException;
            
            /**
             * Both the SKU and the alias value are supplied, so one call covers searching by
             * either.
             */
            public RecordBlock searchByProductSkuOrNameWithStop(PrimaryKey storeKey, String productSku, String aliasValue,int start,int blockSize,int searchType) 
                            throws BOException, RemoteException;
            
            public RecordBlock searchByBarcode(String barCode,int start,int blockSize,int searchType) 
                            throws BOException, RemoteException;
            public RecordBlock searchByProductSkuOrName(String productSku, String aliasValue,int start,int blockSize,int searchType) 
                            throws BOException, RemoteException;
}
