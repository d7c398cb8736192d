/*
 * Declares access to the rules of one promotion, reached through the promotion's primary key.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;

import java.rmi.RemoteException;

/**
 * Interface for Promotion Rules DBO class
 */
 
public interface IPromotionRules extends IDataBusinessObject {

	/**
	 * Returns a single PromotionRulesDTO for the promotion.
	 */
	public PromotionRulesDTO searchByPromotionId(
			PrimaryKey promotionId
		) throws BOException, RemoteException;
		
	/**
	 * Takes the same key as searchByPromotionId but returns a RecordBlock, and it has no paging
	 * bounds.
	 */
	public RecordBlock fetchByPromotionId(
			PrimaryKey promotionId
		) throws BOException, RemoteException;
		
				
}
