/*
 * Works out and caches the costs of one product. getCurrentCost walks a comma-separated list of
 * cost method names read from the INVENTORY COST_CALCULATION_METHOD parameter of the product's org
 * unit. It asks the price manager for each method's price code in turn and takes the first price
 * found. If none is found, it builds a price from the current supplier price, converted to the
 * stock unit. getCost serves single cost types from the map kept in ProductCostsBase and loads a
 * missing one from the price manager; setCost puts a new open-ended price into that map when the
 * value differs.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.price.IPrice;
import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.IPriceCode;
import com.cytelin.v21.star.domain.price.IPriceManager;
import com.cytelin.v21.star.domain.price.PriceBEHome;
import com.cytelin.v21.star.domain.price.PriceCodeHome;
import com.cytelin.v21.star.domain.price.PriceCodeManagerHome;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.price.CostPriceDTO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * A set of product costs for a product.
 * 
 */
public class ProductCosts extends ProductCostsBase implements IProductCosts
{

    private ILog log = LogFactory.getLog(ProductCosts.class);
    private IProduct product ;
    /**
     * Result of the last loadCurrentCost; it is replaced on every getCurrentCost call, and its
     * price may be null when neither a configured method nor a supplier price yields one.
     */
    private IProductCost currentCost;
    private boolean currentCostLoaded;
    /**
     * When true, loadCurrentCost skips the configured method list and goes straight to the
     * supplier price.
     */
    private boolean useSupplierPriceOnly = false;
    /**
     * Method names in the order they are tried; empty until a load fills it from the parameter or
     * from the default list.
     */
    private String[] costsOrdering;
    /**
     * Name of the method whose price code produced the current cost; the supplier fallback does
     * not set it.
     */
    private String costCalculationMethod;

    /**
     * Not to be confused with an empty product cost
     * 
     */
    public ProductCosts( IProduct product )
    {
        // Only records the product; no prices are read until a cost is requested.
        setUpCosts(product);
    }

    /**
     * Setup costs for a product
     * 
     * @param product Product the costs apply to.
     */
    private void setUpCosts(IProduct product )
    {
        this.product = product;
        
        // Replaced on a load that runs with useSupplierPriceOnly false.
        costsOrdering = new String[0];        
    }

    /**
     * Builds currentCost in two stages: the configured methods first, then the supplier price if
     * they yield nothing. Remote and framework exceptions from the lookups are turned into this
     * package's BOException. If both stages find nothing, a ProductCost is still created, with a
     * null price.
     */
    private void loadCurrentCost() throws BOException
    {
        IPriceBE priceDTO = null;
        boolean useFIFO = false;
        try
        {
            IPriceManager pm = PriceManagerHome.create();
            IPrice price = PriceHome.create();
            if (!useSupplierPriceOnly)
            {
                String costOrderList = null;
                // Fetched on each load for the product's own org unit.
                costOrderList = ApplicationSubsystemParameterHome.create().fetchValue(
                        product.getOrgUnit(), "INVENTORY", "COST_CALCULATION_METHOD", null);
                
                if(costOrderList != null) {
                    // Entries are split on commas only and are compared exactly below, so an entry
                    // with surrounding spaces or an unknown name matches nothing and is skipped;
                    // for example "LAST_LANDED,AVERAGE_COST" tries code 15, then 13.
                    costsOrdering = costOrderList.split(",");
                } else {
                    // Without a configured value, the average cost (code 13) is tried first, then
                    // the main supplier cost (code 16).
                    costsOrdering = new String[] {"AVERAGE_COST", "MAIN_SUPPLIER"};
                }
                
                int priceCodeToTry = 0;
                for (int i = 0;i < costsOrdering.length;i++)
                {
                    // Reset for each entry so that a name mapping to no code does not reuse the
                    // previous entry's code.
                    priceCodeToTry = -1;
                    if("FIFO".equals(costsOrdering[i])) {
                        useFIFO = true;
                    } else {
                        // We are going to assume that the below codes will remain constant;
                        
                        
                        if("AVERAGE_COST".equals(costsOrdering[i])) {
                            priceCodeToTry = 13;
                        } else if("MAIN_SUPPLIER".equals(costsOrdering[i])) {
                            priceCodeToTry = 16;
                        } else if("BUYER_CHOSEN".equals(costsOrdering[i])) {
                            priceCodeToTry = 14;
                        } else if("LAST_LANDED".equals(costsOrdering[i])) {
                            priceCodeToTry = 15;
                        }
                        
                        // If we're trying to fetch a cost we know about
                        if(priceCodeToTry != -1) {                        
                            // The first entry whose price code returns a price wins, and later
                            // entries are not queried.
                            priceDTO = pm.getCostPrice(product, priceCodeToTry);
                            if (priceDTO != null)
                            {
                                this.costCalculationMethod = costsOrdering[i];
                                break;
                            }
                        }
                    }
                }
            }

            // Reached when no configured name matched, when every matching lookup returned null,
            // or when useSupplierPriceOnly is set.
            if (priceDTO == null)
            {
                CostPriceDTO cost = null;
                cost = price.getCurrentSupplierPrice(product);
                if (cost != null)
                {
                    IUnitOfMeasure unom = null;
                    // The supplier price's own contents unit is used when present; otherwise the
                    // unit of the product's preferred unit of sale is used.
                    if (cost.getUnomIdContents() != null)
                    {
                        unom = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(cost.getUnomIdContents());
                    }
                    else
                    {
                        unom = product.getUnitOfSalePreferred().getUnitOfMeasure();
                    }
                    
                    // Gives the price of a single unit of contents, cut to 12 decimal places: a
                    // price of 10 for contents of 3 gives 3.333333333333.
                    BigDecimal unitPrice = cost.getPrice().divide(cost.getContents(), 12, BigDecimal.ROUND_DOWN);
                    
                    try
                    {
                        // Converts the per-unit price into the product's stock unit; a conversion
                        // failure is logged and the cost becomes zero instead of failing the load.
                        unitPrice = product.getUnomConverter().convertToStockValue(unitPrice, unom);
                    }
                    catch (BOException e)
                    {
                        log.error("Error converting supplier price to stock unit", e);
                        unitPrice = Constants.ZERO;
                    }

                    // The built price copies the supplier price's validity dates and tax flag and
                    // uses the org unit's currency, but it carries no price band, unlike the
                    // prices built in setCost.
                    IPriceBEDTO priceBEDTO = PriceBEHome.create();
                    priceBEDTO.setFromDate(cost.getFromDate());
                    priceBEDTO.setToDate(cost.getToDate());
                    priceBEDTO.setPrice(unitPrice);
                    priceBEDTO.setTaxIncluded(cost.getTaxIncluded());
                    IPriceCode priceCode = PriceCodeHome.create();
                    priceCode.setConstant(0); //Supplier
                    priceBEDTO.setPriceCode(priceCode);
                    priceBEDTO.setProduct(product);
                    priceBEDTO.setCurrency(product.getOrgUnit().getCurrency());
                    priceDTO = (IPriceBE) priceBEDTO;
                }
            } 
        }
        catch (RemoteException ex)
        {
            throw new BOException("Error getting costs", ex);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
            throw BOException.wrapJackBOException(ex);
        }

        // Runs after both stages whatever their outcome, so currentCost is replaced on every load.
        currentCost = ProductCostHome.create(product, priceDTO);

    }

    /**
     * Get the correct current cost for the product.
     * 
     * @return ProductCost with cost to be used for valuation.
     * @throws BOException
     */
    public IProductCost getCurrentCost() throws BOException
    {
        // Recomputes on every call; the result is not reused between calls, so each call repeats
        // the parameter and price lookups.
        loadCurrentCost();

        return currentCost;
    }

    /**
     * Get the cost to be used in margin calculation
     * 
     * @return ProductCost with cost for margin calculation.
     * @throws BOException
     */
    public IProductCost getMarginCalculationCost() throws BOException
    {
        // Margin calculation uses exactly the valuation cost, including a fresh reload.
        return getCurrentCost();
    }

    /**
     * Returns cost cached or loaded from database
     * 
     */
    @Override
    public IProductCost getCost(int costTypeConstant) throws BOException
    {
        // A cached entry is returned for any constant; the validity check below applies only on a
        // cache miss.
        IProductCost cost = super.getCost(costTypeConstant);

        if (cost == null)
        {
            // Only constants 1, 2, 13, 14, 15 and 16 may be loaded; any other uncached constant
            // raises BOException.
            if (costTypeConstant == 13 || costTypeConstant == 14 
                    || costTypeConstant == 1 || costTypeConstant == 15 
                    || costTypeConstant == 16 || costTypeConstant == 2){
                // only load the price if the product has been saved
                if (product.getPrimaryKey() != null)
                {
                    // A null result is not cached, so an absent price is looked up again on the
                    // next call; an unsaved product returns null without any lookup.
                    IPriceBE price = PriceManagerHome.create().getCostPrice(product, costTypeConstant);
                    if (price != null)
                    {
                        cost = ProductCostHome.create(product, price);
                        // Stores the loaded cost under its constant in the base class map, so
                        // later calls skip the price manager.
                        setCost(costTypeConstant, cost);
                    }
                    
                }
            } else {
                throw new BOException("Invalid cost prcc_constant "+costTypeConstant);
            }
        }
        
        return cost;
    }

    /**
     * Set the cost for a certain type of cost.
     * 
     * Stores the cost passed to this now as the principal instance for this type of cost.
     * 
     * @param costTypeConstant IPriceCode constant value (AVERAGE, SUPPLIER, BUYER_CHOSEN etc.)
     * @param costPrice Cost to set.
     * @throws BOException
     */
    public void setCost(int costTypeConstant, BigDecimal costPrice, boolean taxIncluded)
            throws BOException
    {
        try
        {

            // May load the existing cost from the price manager, and throws for a constant outside
            // the accepted set before anything is built.
            IProductCost cost = getCost(costTypeConstant);
            // make sure we don't waste memory and database rows if there is no change
            if (cost == null || !cost.getCostStockRecording().equals(costPrice))
            {

                // A changed or missing value gets a new price valid from now until
                // Dates.infinity(), with the price code found by constant and the price band and
                // currency of the product's org unit; an equal value leaves the cached cost
                // untouched.
                IPriceBEDTO priceBEDTO = PriceBEHome.create();
                priceBEDTO.setToDate(Dates.infinity());
                priceBEDTO.setFromDate(new Date());
                priceBEDTO.setPrice(costPrice);
                priceBEDTO.setTaxIncluded(taxIncluded);
                priceBEDTO.setPriceCode(PriceCodeManagerHome.create().findByConstant(costTypeConstant));
                priceBEDTO.setPriceBandId(product.getOrgUnit().getPriceBand().getPrimaryKey());
                priceBEDTO.setProduct(product);
                priceBEDTO.setCurrency(product.getOrgUnit().getCurrency());
                IPriceBE price = (IPriceBE)priceBEDTO;
                
                cost = ProductCostHome.create(product, price);
                // Only replaces the entry in the in-memory cost map; nothing in this method writes
                // the price out.
                setCost(costTypeConstant, cost);
            }
        }
        catch (RemoteException e)
        {
            throw new BOException("Failed to set cost", e);
        }
        catch (com.itellium.jack.bo.BOException e)
        {
            // Unlike loadCurrentCost, framework exceptions are wrapped here with a message rather
            // than through wrapJackBOException.
            throw new BOException("Failed to set cost", e);
        }
    }

	public String getCostCalculationMethod()
	{
		// Null until a getCurrentCost call has matched a configured method.
		return costCalculationMethod;
	}
}
