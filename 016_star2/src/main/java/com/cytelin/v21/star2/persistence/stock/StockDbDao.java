/*
 * Reads and writes stock rows through named SQL map statements. Lookups pass their keys in a
 * HashMap, and writes pass the stock object itself. Both lookups share the getStockByKeyFields
 * statement and differ only in which keys they supply. save picks update or insert by whether the
 * stock already has a primary key.
 */
package com.cytelin.v21.star2.persistence.stock;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Collection;
import java.util.HashMap;

/**
 * Gets stock objects from the database.
 */
public class StockDbDao extends BaseSqlMapClientDao implements IStockDao
{
	private static final String NAMESPACE = "Stock.";

	/**
	 * Statement ids are the namespace plus a name; for example, Stock. plus updateStock gives
	 * Stock.updateStock.
	 */
	private String GET_STOCK = NAMESPACE + "getStockByKeyFields";

	private String UPDATE = NAMESPACE + "updateStock";

	private String INSERT = NAMESPACE + "insertStock";

	/**
	 * {@inheritDoc}
	 */
	public Collection getProductStock(IProductPI product)
	{
		HashMap params = new HashMap();
		params.put("productKey", product.getId());
		// Takes the organisational unit from the product itself rather than from a caller, and
		// sets only two keys, so the location, category and condition keys are absent from the
		// map.
		params.put("orguLocationKey", product.getOrganisationalUnit().getId());

		return queryForList(GET_STOCK, params);
	}

	/**
	 * {@inheritDoc}
	 */
	public IStockPI getStock(IProductPI product, IOrganisationalUnitPI organisationalUnit, ILocationPI location, IValidationCodePI category, IValidationCodePI condition)
	{
		HashMap params = new HashMap();
		// A null argument fails with a NullPointerException on getId before any query runs.
		params.put("productKey", product.getId());
		params.put("orguLocationKey", organisationalUnit.getId());
		params.put("locationKey", location.getId());
		params.put("category", category.getId());
		params.put("condition", condition.getId());

		// queryForObject is used because the five keys are meant to pick one row; when nothing
		// matches the result is null.
		IStockPI thisStock = (IStockPI) queryForObject(GET_STOCK, params);

		return thisStock;
	}

	public void save(IProductPI product, IOrganisationalUnitPI organisation, IStockPI stock)
	{
		// A null primary key marks a new record, so a freshly built stock with no key goes to
		// insertStock.
		if (stock.getPrimaryKey() != null)
		{
			// On this path the product and organisation arguments are ignored, and the stock keeps
			// the links it already has.
			updateStock(stock);
		}
		else
		{
			insertStock(product, organisation, stock);
		}
	}

	private void updateStock(IStockPI stock)
	{
		update(UPDATE, stock);
	}

	/**
	 * Links the stock to its product and organisation before inserting it.
	 */
	private void insertStock(IProductPI product, IOrganisationalUnitPI organisation, IStockPI stock)
	{
		// Linking comes first so that the insert statement sees the product and organisation on
		// its parameter object.
		stock.setProduct(product);
		stock.setOrganisation(organisation);

		insert(INSERT, stock);
	}

}
