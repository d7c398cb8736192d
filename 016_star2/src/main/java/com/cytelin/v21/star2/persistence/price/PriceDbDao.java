package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.ISellingCodePI;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Dao which retrieves and updates PI objects: PricePI. Talks to Level 1.
 * 
 * 
 */

public class PriceDbDao extends BaseSqlMapClientDao implements IPriceDao {

    // The namespace to load the statement from
    private static final String NAMESPACE = "Price.";

    // The full query names (ie with the namespace added on to the front)
    private String GET_PRICES = NAMESPACE + "getPrices";

    private String UPDATE = NAMESPACE + "updatePrice";

    private String INSERT = NAMESPACE + "insertPrice";

    private static final String GET = NAMESPACE + "getByPrimaryKey";

    /**
     * Get prices for specified product. {@inheritDoc}
     * 
     * @see com.cytelin.v21.star2.persistence.price.IPriceDao#getPrices(com.cytelin.v21.star2.persistence.product.IProductPI,
     *      com.cytelin.v21.star2.persistence.product.ISellingCodePI,
     *      com.cytelin.v21.star2.persistence.price.IPriceBandPI, java.util.Date, int, boolean, boolean)
     */
    public Collection getPrices(IProductPI product, ISellingCodePI sellingCode, IPriceBandPI priceBand, Date fromDate,
            int priceCodeConstant, boolean minAndPreferred, boolean isCost) throws PersistenceException {

        // Create hashmap of parameters
        HashMap params = new HashMap();
        // product must not be null, since its organisational unit id is read further down. The
        // whole object is passed to the statement.
        params.put("product", product);

        // Selling code and price band keys are added only when given, so the statement sees no key
        // at all rather than a null value.
        if (sellingCode != null) {
            params.put("sellingCode", sellingCode.getPrimaryKey().getStringRepresentation());
        }

        // If we have a price band, add its primary key too
        if (priceBand != null) {
            params.put("priceBand", priceBand.getPrimaryKey().getStringRepresentation());
        }

        // Add in org level id.
        params.put("store", product.getOrganisationalUnit().getId());

        params.put("fromDate", fromDate);
        params.put("priceCodeConstant", priceCodeConstant);

        // Set portion type
        Integer puosType = 3;
        // The statement receives 3 when minAndPreferred is true and 4 otherwise.
        if (!minAndPreferred) {
            puosType = 4;
        }
        params.put("puosType", puosType);

        // Set if it is a cost price
        if (isCost) {
            // When isCost is false the key is left out entirely, not set to "false".
            params.put("isCost", "true");
        }

        // Get the prices, setting the product on each one
        PriceRowHandler rowHandler = new PriceRowHandler(product);
        // The row handler attaches the caller's product to every price returned.
        return (List) queryForList(GET_PRICES, params, rowHandler);

    }

    /**
     * {@inheritDoc}
     * @see com.cytelin.v21.star2.persistence.price.IPriceDao#save(com.cytelin.v21.star2.persistence.product.IProductPI,
     *      com.cytelin.v21.star2.persistence.price.IPricePI)
     */
    public void save(IProductPI product, IPricePI price) {

        // If the price exists already, then just update it
        if (price.getPrimaryKey() != null) {
            // A non-null primary key marks an existing row. On update the product argument is
            // ignored and the price is written as it stands.
            update(UPDATE, price);
        }
        // Otherwise, set the product and insert it
        else {
            // Only new prices get the product attached, before the insert.
            price.setProduct(product);
            insert(INSERT, price);
        }
    }

    /**
     * Get a price by primary key and set the product on it.
     * 
     * @param primaryKey The primary key to use to get the price.
     * @param product The product to associate with this price.
     * @return The price found or null if none exists.
     */
    public IPricePI getPrice(PrimaryKey primaryKey, IProductPI product) {

        // Create hashmap of parameters
        HashMap params = new HashMap();
        // primaryKey must not be null. It is passed in its string form.
        params.put("primaryKey", primaryKey.getStringRepresentation());

        IPricePI result = (IPricePI) queryForObject(GET, params);

        // If found, set the product on it
        if (result != null) {
            // The loaded price is given the caller's product, the same as rows from getPrices.
            result.setProduct(product);
        }

        return result;
    }

}
