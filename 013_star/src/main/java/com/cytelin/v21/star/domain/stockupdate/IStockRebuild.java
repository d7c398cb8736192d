package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

/**
 * The returned collections are raw, so this interface does not fix their element type. Only
 * rebuilding by product has an overload that takes a transaction context; rebuilding by org unit
 * does not.
 */
public interface IStockRebuild
{
	/**
	 * Rebuilds stock information for a specified organizational unit
	 * If locked is true, this locks all stock information relating to the organizational 
	 * unit and change that information as needed.
	 * 
	 */
	public  Collection rebuildStock(IOrganisationalUnitBE orgUnit, boolean locked) throws BOException;

	/**
	 * Rebuilds stock information for a specified product
	 * If locked is true, this locks all stock information relating to the product and 
	 * change that information as needed.
	 * 
	 */
	public  Collection rebuildStock( IProduct product, boolean locked) throws BOException;

	/**
	 * Rebuilds stock information for a specified product within the given transaction context
	 * If locked is true, this locks all stock information relating to the product and 
	 * change that information as needed.
	 * 
	 */
	public  Collection rebuildStock(ITransactionContext context, IProduct product, boolean locked) throws BOException;
}
