/*
 * Declares lookups of promotion campaigns by name, code, description or orguId. The searches
 * return RecordBlocks bounded by start and end record numbers, and text searches pair the pattern
 * with an int searchType.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.rmi.RemoteException;

/**
 * Interface for DBO class Promotion Campaign
 */
 
public interface IPromotionCampaign extends IDataBusinessObject {

    /**
     * Filters on the name pattern and the orguId together.
     */
    public RecordBlock searchByNameAndOrgu(String name, PrimaryKey orguId, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    public RecordBlock searchByCodeOrDescription(String text, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * findByName and findByCode each return one PromotionCampaignDTO instead of a block of rows.
     */
    public PromotionCampaignDTO findByName( String campaignName ) throws BOException, RemoteException;
    public PromotionCampaignDTO findByCode( String campaignCode ) throws BOException, RemoteException;
    public RecordBlock searchByOrguID(PrimaryKey orguId, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    /**
     * Applies no filter, only the paging bounds.
     */
    public RecordBlock fetchAll( int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;

}
