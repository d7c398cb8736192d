/*
 * Declares lookups of promotion sets by name or by the promotion they belong to.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.rmi.RemoteException;

/**
 * Interface for the BO object PromotionSet
 */
 
public interface IPromotionSet extends IDataBusinessObject {

	/**
	 * Matches a name pattern under an int searchType and returns the rows between the start and
	 * end record numbers.
	 */
	public RecordBlock searchByName(String name, int searchType, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;
	
	/**
	 * Returns a single PromotionSetDTO for an exact set name rather than a block of rows.
	 */
	public PromotionSetDTO findByName(String promSetName) throws BOException, RemoteException;
	
	/**
	 * Lists the sets linked to one promotion key, paged like searchByName.
	 */
	public RecordBlock fetchByPromotionID(PrimaryKey promotionID, int startRecordNumber, int endRecordNumber) throws BOException, RemoteException;

}
