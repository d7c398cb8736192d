package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * The ICentralPromotionsUpdateReport interface defines the operations for accessing the Central Promotional update data results between
 * two stores.
 */
public interface ICentralPromotionsUpdateReport extends IDataBusinessObject 
{
    /**
     * @param fromStorePK: the PK of the source store
     * @param toStorePK: the PK of the destination store
     * @param startDate: the start date for promotions that need to be promoted
     * @param endDate: the end date for promotions that need to be promoted
     */
    public RecordBlock fetchEndingPromotions(PrimaryKey fromStorePK, 
    		                                  PrimaryKey toStorePK, 
    		                                  String startDate, 
    		                                  String endDate, 
    		                                  PrimaryKey supplierPK, 
    		                                  String skuCodeFrom, 
    		                                  String skuCodeTo, 
    		                                  String status,
    		                                  int start,
    		                                  int blockSize)
             throws BOException, RemoteException;
    
    
    /**
     * @param fromStorePK: the PK of the source store
     * @param toStorePK: the PK of the destination store
     * @param startDate: the start date for promotions that need to be promoted
     * @param endDate: the end date for promotions that need to be promoted
     */
    public RecordBlock fetchStartingPromotions(PrimaryKey fromStorePK, 
    		                                   PrimaryKey toStorePK, 
    		                                   String startDate, 
    		                                   String endDate, 
    		                                   PrimaryKey supplierPK, 
    		                                   String skuCodeFrom, 
    		                                   String skuCodeTo,
    		                                   String status,
    		                                   int start, 
    		                                   int blockSize)
             throws BOException, RemoteException;
    

}
