package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * @class IGeogRegionReadOnlyService
 */
public interface IGeogRegionReadOnlyService {

	/**
	 * searches for whole geogregion based on code
	 * 
	 * @param code the code of geogregion
	 * @param codeSearchType the type of search based on code supplied
	 * @param startRecord the startRecord
	 * @param blockSize the blockSize
	 * @return RecordBlock of geogregions
	 * @throws BOException if search by code failed
	 * @throws RemoteException if communication failed
	 */
	RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException;

}
