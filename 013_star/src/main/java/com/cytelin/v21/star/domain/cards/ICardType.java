package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

/**
 * 
 * ICardType is the interface for moderating against CardTypeDTO objects. 
 * 
 */
public interface ICardType extends IDataBusinessObject {
	/**
	 * Search by Name.
	 * @param name the name to search by
	 * @param searchType \see adminframework.common.constants.SearchType
	 * @param start offset
	 * @param blockSize
	 * @return RecordBlock of objects matching the search criteria
	 * @throws BOException
	 */
	public RecordBlock searchByName(String name, int searchType, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;

	/**
	 * 
	 * @param name
	 * @return
	 * @throws BOException
	 */
	public CardTypeDTO findByName(String name) 
	throws BOException, java.rmi.RemoteException;
	
	/**
	 * Retrieve a card type by its int constant. Unlike the name search, this takes no search type,
	 * start or block size.
	 */
	public CardTypeDTO fetchByConstant(int constant) 
	throws BOException, java.rmi.RemoteException;

}
