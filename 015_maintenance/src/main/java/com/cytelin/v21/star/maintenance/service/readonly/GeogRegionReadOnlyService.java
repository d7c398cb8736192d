/*
 * Read-only geographic region search service that passes a code, its search type and paging values
 * to an IGeogRegionReadOnly from GeogRegionReadOnlyHome.create and returns the RecordBlock it
 * produces. With debug enabled it logs the inputs, the record count and each GeogRegionDTO.
 * Failures are logged when error logging is enabled; a BOException is wrapped with its original as
 * cause, and a RemoteException is rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.readonly.GeogRegionReadOnlyHome;
import com.cytelin.v21.star.domain.readonly.IGeogRegionReadOnly;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * @class GeogRegionReadOnlyService
 */
public class GeogRegionReadOnlyService extends BusinessObject implements IGeogRegionReadOnlyService {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected GeogRegionReadOnlyService() throws BOException, RemoteException {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cytelin.v21.star.maintenance.service.readonly.IGeogRegionReadOnlyService#searchByCode(java.lang.String, int, int, int)
	 */
	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException,
			RemoteException {
		RecordBlock collection = null;

		try {
			IGeogRegionReadOnly geogRegionReadOnly = GeogRegionReadOnlyHome.create();
			collection = geogRegionReadOnly.searchByCode(code, codeSearchType, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
				// The cast to GeogRegionDTO requires every record in the block to be of that type
				// or a ClassCastException is raised, and this check happens only when debug is on.
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					GeogRegionDTO dto = (GeogRegionDTO) i.next();
					log.debug("dto=" + dto);
				}
			}
			return collection;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching GeogRegionReadOnly", boe);
			}
			throw new BOException("Error searching GeogRegionReadOnly", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching GeogRegionReadOnly", re);
			}
			throw re;
		}
	}
}
