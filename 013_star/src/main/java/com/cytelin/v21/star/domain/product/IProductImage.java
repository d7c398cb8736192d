package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

/** 
 * Interface of the Business Object defined as a Facade to the Product Image Data in the Database. 
 */
public interface IProductImage extends IBusinessObject
  {
    /**
     * Fetch product image records based on the given file name, 
     * where the file name can include wildcards.
     * @param fileName
     * @param pageNumber
     * @param pageSize
     * @return RecordBlock
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByFilename(String fileName, int pageNumber, int pageSize) throws BOException, RemoteException;

    /**
     * Get all product image records created before the given date. 
     * @param earlierThan
     * @param pageNumber
     * @param pageSize
     * @return RecordBlock
     * @throws BOException
     * @remote
     */
    public RecordBlock searchByDatestamp(Date earlierThan, int pageNumber, int pageSize) throws BOException, RemoteException;
  }
