/*
 * Looks up promotional discount types by running the iBatis statement named getAllPromDiscTypes
 * through the query support inherited from BaseIBatisDAO.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

public class PromDiscTypeDAO extends BaseIBatisDAO implements IPromDiscTypeDAO {

	public RecordBlock findAllPromDiscTypes() throws PersistenceException {
		// Passes null as the parameter object and returns the RecordBlock from queryForList as is.
		return queryForList("getAllPromDiscTypes", null);
	}

}
