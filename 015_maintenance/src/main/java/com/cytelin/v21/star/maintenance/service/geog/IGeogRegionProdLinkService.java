/*
 * Contract for GeogRegionProdLinkDTO records: save runs within a caller-supplied
 * ITransactionContext, and each update method returns a GeogRegionProdLinkDTO.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionProdLinkDTO;

import java.rmi.RemoteException;

public interface IGeogRegionProdLinkService
{
	public void save(ITransactionContext tx, GeogRegionProdLinkDTO dto) throws BOException, RemoteException;

	/**
	 * Unlike save, the update methods declare only BOException.
	 */
	public GeogRegionProdLinkDTO updateProdGeogRegion(GeogRegionProdLinkDTO dto, String modifiedBy, String xmlMessage) throws BOException;

	/**
	 * Overloaded: the alcohol setting comes either as a boolean or as a String code.
	 */
	public GeogRegionProdLinkDTO updateGeogRegionAlcohol(GeogRegionProdLinkDTO dto, boolean alcohol, String modifiedBy) throws BOException;

	public GeogRegionProdLinkDTO updateGeogRegionAlcohol(GeogRegionProdLinkDTO dto, String alcoholOverrideCode, String modifiedBy) throws BOException;
}
