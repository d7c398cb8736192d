/*
 * Lookup contract for links between organisational units and product groups. A single link can be
 * fetched by both keys, with the group given either as a key or as a business entity. Paged
 * searches are available from either side of the link.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;

import java.rmi.RemoteException;

public interface IOrguPrgpLinkService {
    /**
     * 
     * Find link by org unit and group pk
     * 
     */
   public OrguPrgpLinkDTO fetchByPrimaryKeyFields(PrimaryKey orguPk, PrimaryKey prgpPk) throws BOException, RemoteException;


    /**
     * 
     * Find link by org unit pk and group
     * 
     */
   public OrguPrgpLinkDTO fetchByPrimaryKeyFields(PrimaryKey orguPk, IProductGroupBE prgp) throws BOException,
                                                                                   RemoteException;

   /**
    * Returns the links of one organisational unit, one page at a time, selected by start and
    * blockSize.
    */
   public RecordBlock searchByOrguKey(PrimaryKey orguKey,int start, int blockSize) throws BOException,RemoteException;

   /**
    * The product-group-side counterpart of searchByOrguKey, paged the same way.
    */
   public RecordBlock searchByPrgpKey(PrimaryKey prgpKey,int start, int blockSize) throws BOException,RemoteException;


}
