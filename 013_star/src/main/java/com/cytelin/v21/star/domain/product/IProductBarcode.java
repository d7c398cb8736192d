package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Data business object for product barcode lookups. Every method declares RemoteException as well
 * as BOException, so callers must handle a remote failure too. Each WithStop search takes the same
 * criteria as its plain counterpart plus a stop key. Per its doc it returns the records before the
 * stop record and the stop record itself. It still takes pageNumber, pageSize and flags.
 */
public interface IProductBarcode extends IDataBusinessObject {

   /**
    * Search by Product SKU or Product Name.
    * @param sname Prod SKU
    * @param pname Prod name
    * @param pageNumber Page number
    * @param pageSize Max number of records to fetch on a page
    * @param flags Additional options and records to include
    * @return RecordBlock containing the results
    * @throws BOException 
    * @remote
    */
   public RecordBlock searchByProductSkuOrName(String sname, String pname,
                                                  int pageNumber, int pageSize, int flags)
                                                  throws BOException, RemoteException;

   /**
    * Search by Barcode.
    * @param barcode1 Barcode
    * @param pageNumber Page number
    * @param pageSize Max number of records to fetch on a page
    * @param flags Additional options and records to include
    * @return RecordBlock containing the results
    * @throws BOException 
    * @remote
    */
   public RecordBlock searchByBarcode(String barcode1, int pageNumber, int pageSize, int flags)
                                          throws BOException, RemoteException;

   /**
    * Search By Product SKU or Product Name with record to stop at
    * @param stopKey Key of stop record, returns all records before and including stop record
    * @param sname Prod SKU
    * @param pname Prod name
    * @param pageNumber Page number
    * @param pageSize Max number of records to fetch on a page
    * @param flags Additional options and records to include
    * @return RecordBlock containing the results
    * @throws BOException 
    * @remote
    */
   public RecordBlock searchByProductSkuOrNameWithStop(PrimaryKey stopKey, String sname, String pname,
                                                    int pageNumber, int pageSize, int flags)
                                                    throws BOException, RemoteException;

   /**
    * Search By Barcode with record to stop at
    * @param stopKey Key of stop record, returns all records before and including stop record
    * @param barcode1 Barcode
    * @param pageNumber Page number
    * @param pageSize Max number of records to fetch on a page
    * @param flags Additional options and records to include
    * @return RecordBlock containing the results
    * @throws BOException 
    * @remote
    */
   public RecordBlock searchByBarcodeWithStop(PrimaryKey stopKey, String barcode1,
                                           int pageNumber, int pageSize, int flags)
                                           throws BOException, RemoteException;

}
