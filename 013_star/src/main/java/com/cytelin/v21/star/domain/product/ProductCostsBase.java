package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.IProductCostsDTO;

import java.util.HashMap;

/**
 * Stores product costs. Acts as a cache for costs so that they don't need to be 
 * loaded again once found.
 * 
 */
public class ProductCostsBase implements IProductCostsDTO
{
    /**
     * Store for costs.
     * 
     */
    private HashMap costs;

    /**
     * Get costs map.
     * 
     * @return Map of costs for product. Only updates as various costs requested.
     */
    public HashMap getCosts()
    {
        // Created lazily, so callers never get null, even after setCosts(null).
        if (costs == null)
        {
            costs = new HashMap();
        }
        return costs;
    }

    /**
     * Set costs for a product
     * 
     * @param costs Set of costs.
     */
    public void setCosts(HashMap costs)
    {
        // The caller's map is stored directly, so later changes to it show up here.
        this.costs = costs;
    }

    /**
     * Set cost for a particular type on a product
     * 
     * @param costType integer representing type of cost from IPriceCode. e.g. AVERAGE, SUPPLIER, 
     * BUYER_CHOSEN etc.
     * @param cost Cost to set.
     */
    public void setCost(int costType, IProductCost cost)
    {
        // Overwrites any existing entry for this type; a null cost is stored as given.
        getCosts().put(new Integer(costType), cost);
    }

    /**
     * Checks whether a requested cost is already calculated and returns it if so.
     * 
     * @param costType integer representing type of cost from IPriceCode. e.g. AVERAGE, SUPPLIER, 
     * BUYER_CHOSEN etc.
     * @return Cost for costType if already calculated/found or null.
     */
    public IProductCost getCost(int costType) throws BOException
    {
        // A type stored with a null cost returns null, just like a missing type.
        if (getCosts().containsKey(new Integer(costType)))
        {
            return (IProductCost) getCosts().get(new Integer(costType));
        }
        else
        {
            return null;
        }
    }
    
    

}
