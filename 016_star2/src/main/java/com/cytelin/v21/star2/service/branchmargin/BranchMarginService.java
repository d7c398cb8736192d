package com.cytelin.v21.star2.service.branchmargin;

import com.cytelin.v21.star2.domain.branchmargin.IBranchMargin;
import com.cytelin.v21.star2.domain.branchmargin.IBranchMarginManager;
import com.cytelin.v21.star2.service.base.BaseService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The BranchMarginService retrieves the list of branch margins and performs
 * margin and price calculations.
 */
public class BranchMarginService extends BaseService implements IBranchMarginService {
   
    private IBranchMarginManager manager;

    /**
     * Constructor
     * @param manager manager
     */
    public BranchMarginService(IBranchMarginManager manager) {
        this.manager = manager;
    }

    /**
     * Returns products that fall into the category selected by the user,
     * if the criteria set contain 'all product', then all records are returned.
     *
     * @param criteria <code>Map</code> containing the search criteria 
     * @return a <code>Collection</code> containing branch margins for products
     */
    public Collection<IBranchMargin> findBranchMarginProducts(Map criteria) {
        Collection<IBranchMargin> branchMarginRecords = getManager().findBranchMarginProducts(criteria);

        // Every record gets a cost price and current margin before any range filter runs. For a
        // negative margin report, the losses are already picked out here.
        Collection<IBranchMargin> newResult = performPriceCalculations(branchMarginRecords,
                "NEGATIVE_MARGIN".equalsIgnoreCase((String) criteria.get("report_type_06")));

        //if report type is not negative margin and user has selected either above or below
        if (!isAllProductsSelected(criteria) && (getCriteria(criteria, "report_type_06") == null
                || !getCriteria(criteria, "report_type_06").equalsIgnoreCase(
                "NEGATIVE_MARGIN"))) {

            //for above or below, get start and end value of margin parameters 
            BigDecimal startRange = getBDCriteria(criteria, "percentage_03");
            BigDecimal endRange = getBDCriteria(criteria, "percentage_04");
            // Any report type other than ABOVE_MARGIN, including none, filters below the start
            // value (percentage_03). Above uses only the end value (percentage_04).
            boolean aboveRange = "ABOVE_MARGIN".equalsIgnoreCase(getCriteria(criteria, "report_type_06"));

            // Filters newResult in place. It is the fresh list built by performPriceCalculations,
            // so no record leaves the manager's collection. Bounds are strict, so a margin equal
            // to the bound is removed.
            processProductsByRange(newResult, startRange, endRange, aboveRange);
        }

        return newResult;
    }

    /**
     * Performs various price calculations for each branch margin
     * @param branchMargins the collection of <code> IBranch Margin </code> 
     * to be processed 
     * @param negativeMargin a <code>boolean</code> indicating if user selected report type as negative margin
     * @return <code>Collection</code> the processed records as IBranchMargin's 
     */
    protected Collection<IBranchMargin> performPriceCalculations(Collection<IBranchMargin> branchMargins, boolean negativeMargin) {
        Collection<IBranchMargin> updatedCol = new ArrayList<IBranchMargin>();
        
        // Each record is updated through its setters even when it is left out of the returned
        // list.
        for (IBranchMargin margin : branchMargins) {
            BigDecimal newMargin = BigDecimal.ZERO;
            //calculate cost price 
            if (margin.getUnitCost() != null) {
                margin.setUnitCostPrice(calculateCostPrice(margin.isVatIncluded(), margin.getUnitCost(),
                        margin.getVatRate(), margin.getCaseSize(), margin.getPackQty(), false));
                
                // The margin is worked from the unit cost rounded to two places. calculateMargin
                // then divides it by case size.
                newMargin = calculateMargin(margin.isVatIncluded(), margin.getVatRate(),
                        margin.getCurrentRetail(), margin.getUnitCost().setScale(2, BigDecimal.ROUND_HALF_UP), margin.getCaseSize(), margin.getPackQty());
            }

            if (newMargin == null) {
                newMargin = BigDecimal.ZERO;
            }
            margin.setCurrentMargin(newMargin);

            // Together, != 0 and < 1 keep only strictly negative margins. A zero margin, including
            // the zero given when cost or retail is missing, is left out of a negative margin
            // report.
            if (negativeMargin && margin.getCurrentMargin() != null
                    && margin.getCurrentMargin().compareTo(BigDecimal.ZERO) != 0
                    && margin.getCurrentMargin().compareTo(BigDecimal.ZERO) < 1) {
                updatedCol.add(margin);
            }else if(!negativeMargin){
                updatedCol.add(margin);
            }
        }

        return updatedCol;
    }

    /**
     * This is a helper method to calculate cost price given unit cost
     * @param taxInclusive a boolean value indicating whether the supplier price is gross or not
     * @param supplierPrice supplier price for the product
     * @param taxRate the vat/tax rate
     * @param caseSize case size for the product
     * @param packQuantity pack qty for the product
     * @param calculateNetPrice a boolean to indicate whether the new cost price should be gross or not
     * @return new cost price
     */
    private BigDecimal calculateCostPrice(boolean taxInclusive, BigDecimal supplierPrice,
            BigDecimal taxRate, BigDecimal caseSize, BigDecimal packQuantity, boolean calculateNetPrice) {
        BigDecimal calcTaxRate;
        if (supplierPrice == null) {
            return BigDecimal.ZERO;
        }
        
        if (packQuantity == null || packQuantity.compareTo(BigDecimal.ZERO) == 0) {
            packQuantity = BigDecimal.ONE;

        }

        // A missing or zero case size counts as one, so the division below never divides by zero.
        if (caseSize == null || caseSize.compareTo(BigDecimal.ZERO) == 0) {
           caseSize = BigDecimal.ONE;
        }
       
        if (taxInclusive) {
            calcTaxRate = BigDecimal.ZERO;
            
        }else{
            calcTaxRate =taxRate;
        }
        
        // Tax is added only when the supplier price excludes it, and calculatePriceExTax removes
        // taxRate afterwards. Example: price 12, rate 20, case size 6 gives 2.40 tax and 14.40 / 6
        // = 2.4, which is 240 / 120 = 2.0 ex tax. A tax-inclusive 12 gives 12 / 6 / 1.2 =
        // 1.666666666666.
        BigDecimal taxvalue = (supplierPrice.multiply(calcTaxRate)).divide(
                new BigDecimal("100"), 12, BigDecimal.ROUND_DOWN);
        
        BigDecimal costPrice = supplierPrice.add(taxvalue).divide(caseSize, 12, BigDecimal.ROUND_DOWN);
        
        if (calculateNetPrice) {
            return costPrice.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        }
        return calculatePriceExTax(costPrice, taxRate);
    }

    /**
     * calculates a price(Gross) exclusive of the tax
     * @param price gross price
     * @param taxRate tax rate
     * @return non gross price
     */
    private BigDecimal calculatePriceExTax(BigDecimal price, BigDecimal taxRate) {
        if (price == null) {
            return null;
        }
        
        // A missing or zero rate leaves the price unchanged. Otherwise the price is divided by
        // (100 + rate) / 100 and rounded down to 12 places.
        if (taxRate == null || taxRate.compareTo(new BigDecimal(0)) == 0) {
            return price;
        }
        
        return price.multiply(new BigDecimal(100)).divide(
                taxRate.add(new BigDecimal(100)), 12, BigDecimal.ROUND_DOWN);
    }

    /**
     * This helper method returns the object mapped against the criteria key in it
     * @param criteriaMap Criteria map
     * @param key the criteria key used for random access in map
     * @return the object stored in map against the key
     */
    private String getCriteria(Map criteriaMap, String key) {
        if (criteriaMap != null && criteriaMap.size() > 0) {
            // A non-String value throws ClassCastException. An empty map gives null, just as a
            // missing key does.
            return (String) criteriaMap.get(key);
        }
        return null;
    }

    /**
     * This helper method returns the object mapped against the criteria key in it
     * @param criteriaMap Criteria map
     * @param key the criteria key used for random access in map
     * @return the object stored in map against the key
     */
    private BigDecimal getBDCriteria(Map criteriaMap, String key) {
        if (criteriaMap != null && criteriaMap.size() > 0) {
            // A non-BigDecimal value throws ClassCastException. An empty map gives null.
            return (BigDecimal) criteriaMap.get(key);
        }
        return null;
    }

    /**
     * Removes the records whose margin does not lie above the end value
     * (above range) or below the start value (below range).
     * @param branchMarginRecords list of objects implementing IBranchMargin 
     * @param startRange start value for the range
     * @param endRange end value for the range
     * @param aboveRange a boolean indicating if user selected Above Range or not
     */
    private void processProductsByRange(Collection<IBranchMargin> branchMarginRecords, BigDecimal startRange,
            BigDecimal endRange, boolean aboveRange) {

        for (Iterator it = branchMarginRecords.iterator(); it.hasNext();) {
            IBranchMargin branchMargin = (IBranchMargin) it.next();
            if ((aboveRange && isAboveMargin(branchMargin, endRange))
                    || (!aboveRange && isBelowMargin(branchMargin, startRange))) {
                continue;
            }
            it.remove();
        }
    }

    /**
     * @param branchMargin an object implementing IBranchMargin  
     * @param margin the value for margin
     * @return true if the current margin is set and lower than the given margin
     */
    private boolean isBelowMargin(IBranchMargin branchMargin, BigDecimal margin) {
        return ((branchMargin.getCurrentMargin()!= null)  && branchMargin.getCurrentMargin().compareTo(margin) < 0);
    }

    /**
     * @param branchMargin an object implementing IBranchMargin   
     * @param margin value for margin
     * @return true if the current margin is set and higher than the given margin
     */
    private boolean isAboveMargin(IBranchMargin branchMargin, BigDecimal margin) {
        return ((branchMargin.getCurrentMargin()!= null)  && branchMargin.getCurrentMargin().compareTo(margin) > 0);
    }

    /**
     * @param criteria Criteria Map
     * @return true if the criteria map has ALL_PRODUCTS as criteria
     */
    private boolean isAllProductsSelected(Map criteria) {
        if (criteria != null && criteria.size() > 0) {
            // The value must equal ALL_PRODUCTS exactly, so case matters here, unlike in the
            // report type checks. An empty or null map counts as not selected.
            return (criteria).containsKey("all_products")
                    && (criteria).get("all_products").equals("ALL_PRODUCTS");
        }
        return false;
    }

    /**
     * @return the IBranchMarginManager implementation
     */
    public IBranchMarginManager getManager() {
        return manager;
    }

    /**
     * @param manager IBranchMarginManager implementation
     */
    public void setManager(IBranchMarginManager manager) {
        this.manager = manager;
    }

     /**
     * Calculates margin for the product
     * @param costIncludesTax a boolean value indicating whether the costPrice is gross or not
     * @param vatRate the vat rate
     * @param retailPrice retail price for the product
     * @param costPrice cost price / landed unit cost
     * @param caseSize case size of the product
     * @param fullPackQuantity fullpack quantity of the product
     * @return margin for product calculated by using costPrice/retailPrice, or null if it cannot be calculated
     */
    public BigDecimal calculateMargin(boolean costIncludesTax, BigDecimal vatRate,
            BigDecimal retailPrice, BigDecimal costPrice, //unit cost price
            BigDecimal caseSize, BigDecimal fullPackQuantity) {


        // BigDecimal.equals compares scale as well, so each zero is rescaled to the value's own
        // scale; 0.00 would not equal a plain 0. A null or zero amount, case size or pack quantity
        // gives null. fullPackQuantity is checked here but takes no part in the arithmetic.
        if ((retailPrice != null) && (costPrice != null) &&
                (caseSize != null) && (fullPackQuantity != null) &&
                !caseSize.equals(new BigDecimal(0).setScale(caseSize.scale())) &&
                !fullPackQuantity.equals(new BigDecimal(0).setScale(fullPackQuantity.scale())) &&
                !costPrice.equals(new BigDecimal(0).setScale(costPrice.scale()))) {

            //First, remove VAT
            if (costIncludesTax) {
                costPrice = removeVat(costPrice, vatRate);
            }

            // divide(divisor, mode) keeps the dividend's scale, so rescaling first fixes the
            // result at DIVIDE_SCALE places. A cost with more than 10 places makes this setScale
            // throw ArithmeticException. Example: cost 6.00 and case size 6 give 1.0000000000.
            BigDecimal unitCostPrice = costPrice.setScale(DIVIDE_SCALE).divide(caseSize, BigDecimal.ROUND_HALF_UP);
            // Takes VAT out of the retail price. 12.00 at rate 20 gives 1200 / 120 =
            // 10.0000000000.
            BigDecimal netRetailPrice = retailPrice.setScale(DIVIDE_SCALE).multiply(
                    new BigDecimal(100)).divide(vatRate.add(new BigDecimal(100)), BigDecimal.ROUND_HALF_UP);

            BigDecimal netProfit = netRetailPrice.subtract(unitCostPrice);
              

            // Returning null avoids dividing by zero below. performPriceCalculations turns the
            // null into zero.
            if (netRetailPrice.equals(new BigDecimal(0).setScale(netRetailPrice.scale()))) {
                return null;
            }

            // With net retail 10 and unit cost 1 the profit is 9, so 9 / 10 * 100 gives a margin
            // of 90.00 after rounding.
            BigDecimal netMargin = netProfit.setScale(DIVIDE_SCALE).divide(netRetailPrice, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));

            netMargin = netMargin.setScale(2, BigDecimal.ROUND_HALF_UP);
            return netMargin;
        } else {
            return null;
        }
    }

    /**
     * Removes the vat from a price (grossPrice)
     * @param grossPrice the gross price
     * @param vat the vat amount
     * @return the price excluding VAT
     */
    public BigDecimal removeVat(BigDecimal grossPrice, BigDecimal vat) {
        grossPrice = grossPrice.multiply(new BigDecimal(100));
        vat = vat.add(new BigDecimal(100));
        // The result keeps DIVIDE_SCALE places because divide keeps the dividend's scale. Gross
        // 12.00 at VAT 20 gives 10.0000000000.
        return grossPrice.setScale(DIVIDE_SCALE).divide(vat, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Calculates the retail price for a product
     * NOTE*** This method will only calculate unit retail price at them moment even if the user has selected full pack
     * Calling method must either calculate full pack price or set the caseSize as one before invoking this method
     *
     * @param costPriceIncludesVat - boolean value indicating whether the costPrice is gross or not
     * @param splitPack true if the product is unpacked
     * @param margin the margin or margin loss for the product
     * @param costPrice the cost price / landed unit cost
     * @param caseSize the caseSize of the product
     * @param vatRate the vat rate
     * @param fullPackQuantity the full pack quantity of the product
     * @return the new unit retail price, or null if it cannot be calculated
     */
    public BigDecimal calculateRetailPrice(boolean costPriceIncludesVat, boolean splitPack, BigDecimal margin,
            BigDecimal costPrice, BigDecimal caseSize, BigDecimal vatRate, BigDecimal fullPackQuantity) {
        // Margins above 99.99 give null, because 100 minus the margin is the divisor below and
        // must stay positive.
        if (fullPackQuantity == null || margin == null || margin.compareTo(new BigDecimal("99.99")) == 1 || costPrice == null
                || caseSize.equals(new BigDecimal(0).setScale(caseSize.scale()))
                || fullPackQuantity.equals(new BigDecimal(0).setScale(fullPackQuantity.scale()))) {
            return null;
        } else {
            //If the cost price includes VAT then remove the VAT
            if (costPriceIncludesVat) {
                costPrice = removeVat(costPrice, vatRate);
            }
            //cost price for single item
            BigDecimal unitCostPrice = costPrice.setScale(DIVIDE_SCALE).divide(caseSize, BigDecimal.ROUND_HALF_UP);

            //Now calculate the revenue needed to meet the intended margin percentage
            BigDecimal costSellingPrice = unitCostPrice.multiply(new BigDecimal(100)).setScale(DIVIDE_SCALE).divide(new BigDecimal(100).subtract(margin), BigDecimal.ROUND_HALF_UP);
            // Now add the vat to the Selling price
            BigDecimal retailSellingPrice = costSellingPrice.setScale(DIVIDE_SCALE).add(
                    costSellingPrice.multiply(vatRate).divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP));

            //round the value from 10 to 2 decimal points
            retailSellingPrice = retailSellingPrice.setScale(2, BigDecimal.ROUND_HALF_UP);

            // Example: unit cost 1.00, margin 25 and VAT 20 give 100 / 75 = 1.3333333333. Adding
            // 0.2666666667 VAT returns 1.60.
            return retailSellingPrice;
        }
    }
}
