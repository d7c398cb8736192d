/*
 * Maintains links between geographic regions and products, each link carrying a limit factor. The
 * update methods only edit, create or mark for deletion a GeogRegionProdLinkDTO from form input,
 * and then return it. save then persists that DTO, or deletes it instead when it is marked
 * deleted. When no DTO is passed in, an update creates one keyed by valcId only if there is input
 * to store. Except in the boolean alcohol variant, an absent DTO combined with blank input comes
 * back as null.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.geog.GeogRegionProdLinkHome;
import com.cytelin.v21.star.domain.geog.IGeogRegionProdLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTOHome;

import java.rmi.RemoteException;

public class GeogRegionProdLinkService extends BusinessObject implements IGeogRegionProdLinkService {

	/**
	 *
	 * Protected constructor prevent direct instantiation.
	 *
	 */
	protected  GeogRegionProdLinkService() throws BOException, RemoteException {
	}


	/**
	 * The DTO's deleted flag selects delete over save, and both run within the caller's
	 * transaction context. Errors are logged through the inherited log and then rethrown
	 * unchanged.
	 */
	public void save(ITransactionContext tc, GeogRegionProdLinkDTO dto) throws BOException, RemoteException {
		try {
			IGeogRegionProdLink geogRegionProdLink = GeogRegionProdLinkHome.create();
			if (dto.isDeleted()) {
				geogRegionProdLink.delete(tc, dto);
			}
			else {
				geogRegionProdLink.save(tc, dto);
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegionProdLink",boe);
			throw(boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) log.error("Error saving GeogRegionProdLink",re);
			throw(re);
		}
	}

	/**
	 * A null limitFactor leaves the DTO as given, and blank text marks an existing DTO deleted.
	 * Otherwise the trimmed text is parsed; for example " 5 " sets 5 on the existing DTO, or on a
	 * new one keyed by valcId. Blank text with no DTO returns null, and non-numeric text throws
	 * NumberFormatException.
	 */
	public GeogRegionProdLinkDTO updateProdGeogRegion(GeogRegionProdLinkDTO geogRegionProdLinkDTO,String limitFactor,String valcId) throws BOException{
		// If the editable cell is empty delete the product region link, otherwise edit it
		if(limitFactor!=null) {
			if(limitFactor.trim().length()==0 && geogRegionProdLinkDTO!=null) {
				geogRegionProdLinkDTO.setDeleted();
			}
			else if(geogRegionProdLinkDTO!=null) {
				geogRegionProdLinkDTO.setLimitFactor(Integer.parseInt(limitFactor.trim()));
			}
			else if(limitFactor.trim().length()>0) { // create a new product region link
				try {
					geogRegionProdLinkDTO = GeogRegionProdLinkDTOHome.create();
				}
				catch(PersistenceConfigException e) {
					throw new BOException("Caught PersistenceConfigException " + e);
				}
				geogRegionProdLinkDTO.setLimitFactor(Integer.parseInt(limitFactor.trim()));
				geogRegionProdLinkDTO.setValcId(new SimplePrimaryKey(valcId));
			}
		}
		return geogRegionProdLinkDTO;
	}

	/**
	 * Maps the flag to limit factor 1 when true and 0 when false. Unlike the other updates it
	 * never marks a DTO deleted and always returns one, creating it keyed by valcId when none is
	 * given.
	 */
	public GeogRegionProdLinkDTO updateGeogRegionAlcohol(GeogRegionProdLinkDTO geogRegionProdLinkDTO,boolean timeRestriction,String valcId) throws BOException {

		if(geogRegionProdLinkDTO!=null){ // edit an existing geogRegionProdLinkDTO
			if(timeRestriction){
				geogRegionProdLinkDTO.setLimitFactor(1);
			}
			else{
				geogRegionProdLinkDTO.setLimitFactor(0);
			}
		}
		else{ // create a new geogRegionProdLinkDTO
			try {
				geogRegionProdLinkDTO = GeogRegionProdLinkDTOHome.create();
			}
			catch(PersistenceConfigException e) {
				throw new BOException("Caught PersistenceConfigException " + e);
			}

			if(timeRestriction){
				geogRegionProdLinkDTO.setLimitFactor(1);
			}
			else{
				geogRegionProdLinkDTO.setLimitFactor(0);
			}

			geogRegionProdLinkDTO.setValcId(new SimplePrimaryKey(valcId));
		}
		return geogRegionProdLinkDTO;
	}

	/**
	 * Here the text is stored as a limit factor id key rather than parsed as a number. Null or
	 * empty text marks an existing DTO deleted, or returns null when there is no DTO.
	 * Whitespace-only text is not treated as empty.
	 */
	public GeogRegionProdLinkDTO updateGeogRegionAlcohol(GeogRegionProdLinkDTO geogRegionProdLinkDTO,String timeRestriction,String valcId) throws BOException {

		if(geogRegionProdLinkDTO!=null){ // edit an existing geogRegionProdLinkDTO
			if(timeRestriction==null || timeRestriction.equals("")){ // delete the record if timeres is empty
				geogRegionProdLinkDTO.setDeleted();
			}
			else{
				geogRegionProdLinkDTO.setLimitFactorId(new SimplePrimaryKey(timeRestriction));
			}
		}
		else{ // create a new geogRegionProdLinkDTO
			if(timeRestriction!=null && !timeRestriction.equals("")){
				try {
					geogRegionProdLinkDTO = GeogRegionProdLinkDTOHome.create();
				}
				catch(PersistenceConfigException e) {
					throw new BOException("Caught PersistenceConfigException " + e);
				}
				geogRegionProdLinkDTO.setLimitFactorId(new SimplePrimaryKey(timeRestriction));
				geogRegionProdLinkDTO.setValcId(new SimplePrimaryKey(valcId));
			}
		}
		return geogRegionProdLinkDTO;
	}

}
