/*
 * Maintenance service for geographic regions that forwards each call to a GeogRegion domain object
 * obtained through GeogRegionHome, returning its results unchanged. Saves can run on their own or
 * with a caller's transaction context. Searches page through results using a start record and
 * block size, and return a RecordBlock. Every failure is logged at error level before it
 * propagates. save and delete rethrow a BOException as is, whereas searches and finds wrap it in a
 * new BOException with a short message; a RemoteException passes through unchanged everywhere.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionHome;
import com.cytelin.v21.star.domain.geog.IGeogRegion;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class GeogRegionService extends BusinessObject implements IGeogRegionService {

	/**
	 *
	 *	Protected constructor prevent direct instantiation.
	 *
	 */
	protected  GeogRegionService() throws BOException, RemoteException{
	}

	/**
	 * @param dto the DTO to save
	 *
	 * @throws BOException
	 * @throws RemoteException
	 *
	 */
	public void save(GeogRegionDTO dto) throws BOException, RemoteException {
		// Errors are logged and then rethrown as the very same exception objects, so callers see
		// the domain layer's own BOException.
		try {
			IGeogRegion GeogRegion = GeogRegionHome.create();
			GeogRegion.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegion",boe);
			throw(boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegion",re);
			throw(re);
		}
	}

	/**
	 * Same as save(dto), but passes the caller's transaction context through to the domain object.
	 */
	public void save(ITransactionContext tc, GeogRegionDTO dto) throws BOException, RemoteException {
		try {
			IGeogRegion GeogRegion = GeogRegionHome.create();
			GeogRegion.save(tc, dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegion",boe);
			throw(boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegion",re);
			throw(re);
		}
	}

	public void delete(GeogRegionDTO dto)throws BOException, RemoteException {
		// The whole DTO is written to the debug log through its string form before deletion.
		if(log.isDebugEnabled()) log.debug("GeogRegionService.delete dto=" + dto);
		try {
			IGeogRegion GeogRegion = GeogRegionHome.create();
			GeogRegion.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error deleting GeogRegion",boe);
			throw(boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error deleting GeogRegion",re);
			throw(re);
		}
	}

	/**
	 * Searches the geog regions by code
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize)
	throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			// startRecord and blockSize pass through unchanged to select the page. The records are
			// iterated for logging only when debug is enabled, so normal calls never walk the
			// block.
			collection = geogRegion.searchByCode(code,codeSearchType,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("code=" + code+" codeSearchType="+codeSearchType+" collection=" + collection.getSize());
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					GeogRegionDTO dto = (GeogRegionDTO)i.next();
					log.debug("dto=" + dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",boe);
			// The BOException is wrapped, so callers see this message with the domain error as its
			// cause, while a RemoteException keeps its original type.
			throw(new BOException("Error searching GeogRegion",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",re);
			throw(re);
		}
		return collection;
	}

	/**
	 * Returns whatever the domain object finds for the code, with no null check of its own.
	 */
	public GeogRegionDTO findByCode(String code) throws BOException, RemoteException{
		GeogRegionDTO geogRegionDTO = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			geogRegionDTO = geogRegion.findByCode(code);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegion",boe);
			throw(new BOException("Error finding GeogRegion",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegion",re);
			throw(re);
		}
		return geogRegionDTO;

	}

	/**
	 * Same flow as searchByCode, but matches on name, with nameSearchType passed through to the
	 * domain search.
	 */
	public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			collection = geogRegion.searchByName(name, nameSearchType, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				log.debug("name=" + name +" nameSearchType="+nameSearchType+" collection=" + collection.getSize());
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					GeogRegionDTO dto = (GeogRegionDTO)i.next();
					log.debug("dto=" + dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",boe);
			throw(new BOException("Error searching GeogRegion",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",re);
			throw(re);
		}
		return collection;
	}

	/**
	 * searches the geog regions of a geog region type by the given criteria
	 *
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeAndNameWithinGeogRegionType(PrimaryKey geogRegionType, String search, int geogRegionTypeSearchType, int startRecord, int blockSize)
	throws BOException, RemoteException {
		// Passes the region type key, the search text, the search type and the paging values to
		// the domain search, in that order.
		RecordBlock collection = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			collection = geogRegion.searchByCodeAndNameWithinGeogRegionType(geogRegionType, search, geogRegionTypeSearchType, startRecord, blockSize);
			if (log.isDebugEnabled()) {
				log.debug("geogRegionType=" + geogRegionType+" nameSearchType="+geogRegionTypeSearchType+" collection=" + collection.getSize());
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext()) {
					GeogRegionDTO dto = (GeogRegionDTO)i.next();
					log.debug("dto=" + dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",boe);
			throw(new BOException("Error searching GeogRegion",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error searching GeogRegion",re);
			throw(re);
		}
		return collection;
	}

	public GeogRegionDTO findByPrimaryKey(PrimaryKey primaryKey)throws BOException, RemoteException {
		GeogRegionDTO geogRegionDTO = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			// The domain result is cast to GeogRegionDTO, so a result of any other type throws
			// ClassCastException.
			geogRegionDTO = (GeogRegionDTO) geogRegion.findByPrimaryKey(primaryKey);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegion",boe);
			throw(new BOException("Error finding GeogRegion",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegion",re);
			throw(re);
		}
		return geogRegionDTO;

	}

	/**
	 * Looks up regions for a pair of geography and product keys, paged like the searches. Its log
	 * messages name GeogRegionProdLink rather than GeogRegion.
	 */
	public RecordBlock findByGeogProduct(SimplePrimaryKey geogKey, SimplePrimaryKey productKey, int startRecord, int blockSize)throws BOException, RemoteException {
		RecordBlock recordBlock = null;
		try {
			IGeogRegion geogRegion = GeogRegionHome.create();
			recordBlock = geogRegion.findByGeogProduct(geogKey, productKey, startRecord, blockSize);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegionProdLink",boe);
			throw(new BOException("Error finding GeogRegionProdLink",boe));
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error finding GeogRegionProdLink",re);
			throw(re);
		}
		return recordBlock;
	}
}
