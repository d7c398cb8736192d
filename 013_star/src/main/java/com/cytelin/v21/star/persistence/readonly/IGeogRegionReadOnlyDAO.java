package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/** Interface for reading Geog Regions.
*/
public interface IGeogRegionReadOnlyDAO extends IDbDAO {

	/** Find Geographical Regions by the code.
	*
	* @return RecordBlock containing GeogRegionReadOnlyDTOs.
	*/
	public RecordBlock searchByCode(ITransactionContext transactionContext, String code, int codeSearchType, int start, int blockSize) throws PersistenceException;
	
}
