/*
 * Declares a persistence-entity contract for weigh-scale products: adding a product or a SKU
 * string, looking up a SKU by integer id, and listing all entries, with every operation able to
 * throw BOException or java.rmi.RemoteException.
 */
package com.cytelin.v21.star.persistence.weighScale;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.util.List;

public interface IWeighScaleDTO

	extends PersistenceEntity
{

	public boolean addWeighScaleProduct(DeprecatedProductDTO deprecatedProductDTO)
		throws BOException, java.rmi.RemoteException;

	public boolean addWeighScaleProductSku(String newSku)
		throws BOException, java.rmi.RemoteException;

	public String getWeighScaleProductSku(int id)
		throws com.itellium.jack.bo.BOException,	java.rmi.RemoteException;

	public String getWeighScaleProductSku(int id, boolean isAModifier)
		throws com.itellium.jack.bo.BOException, java.rmi.RemoteException;
		
	/**
	 * Returns a raw List, so callers must cast its elements, since the signature fixes no element
	 * type.
	 */
	public List getAllWeighScaleProducts()
		throws com.itellium.jack.bo.BOException,	java.rmi.RemoteException;
}
