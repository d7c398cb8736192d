package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;

/**
 * 
 * ICardRange is the interface for moderating against CardRangeDTO objects. 
 * 
 */
public interface ICardRange extends IDataBusinessObject {
	/**
	 * @param cardNumber
	 * @return
	 * @throws BOException
	 */
	public CardRangeDTO getCardRange(String cardNumber) 
	throws BOException, java.rmi.RemoteException;
	
	/**
	 * @param lowerRange
	 * @param searchType
	 * @param start
	 * @param blockSize
	 * @return
	 * @throws BOException
	 */
	public RecordBlock searchByLowerRange(
		String lowerRange, int searchType, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;
}
