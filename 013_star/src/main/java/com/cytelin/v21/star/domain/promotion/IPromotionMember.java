/*
 * Declares paged searches over promotion members, keyed either by the promotion set they belong to
 * or by a member key.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Interface interface IPromotionMember for Promotion Member
 */
 
public interface IPromotionMember extends IDataBusinessObject {

    /**
     * Both searches take a PrimaryKey together with a searchType and start and end record numbers,
     * and both return a RecordBlock.
     */
    public RecordBlock searchByPromSetId(PrimaryKey promSetId, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
    public RecordBlock searchByPromMemberKey(PrimaryKey promMemberKey, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;    
                  
}
