/*
 * Declares a single lookup of product control data for a product and a control type within an
 * organisational unit context.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductControlData;

import java.rmi.RemoteException;

public interface IProductControl extends IDataBusinessObject {

	/**
	 * Callers pass both the unit and its parent; errors arrive as BOException, or as
	 * RemoteException across a remote boundary.
	 */
	ProductControlData findProductControlData(SimplePrimaryKey productKey,
			OrganisationalUnitDTO org, OrganisationalUnitDTO parentOrg, 
			SimplePrimaryKey controlTypeKey) throws BOException, RemoteException;

}
