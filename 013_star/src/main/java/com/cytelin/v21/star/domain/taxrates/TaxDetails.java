package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.tax.ITaxGroup;
import com.cytelin.v21.star.domain.tax.TaxGroupManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Holds a product's VAT and levy groups. When loading succeeds, both are also appended to the
 * inherited codes list.
 */
public class TaxDetails extends TaxDetailsBase implements ITaxDetails {

    private IProduct product;
    private ITaxGroup taxRate;
    private ITaxGroup levyRate;
    private boolean levyRateLoaded;

    /**
     * Creates a new TaxDetails instance that contains all the tax codes that are associated with the specified product.
     *
     * @param product the product
     * @throws com.cytelin.v21.star.framework.common.exception.BOException
     */
    protected TaxDetails(IProduct product) throws BOException {
        this.product = product;
        // A product without a primary key gets no lookups, so both rates and the codes list stay
        // null.
        if (product.getPrimaryKey() != null) {
            try {
                //add VAT rate (tax group type 83101)
                // the default tax rate (it can be overridden if another eligible tax rate exists for the current product)
                taxRate = (ITaxGroup)
                    TaxGroupManagerHome.create().
                        getCurrentTaxGroupByProductAndType(product.getOrgUnit().getPrimaryKey(), product.getPrimaryKey(),
                            83101).
                        getRecord();

                //add Public Health Tax (Levy) code (tax group type 83102)
                levyRate = (ITaxGroup)
                    TaxGroupManagerHome.create().
                        getCurrentTaxGroupByProductAndType(product.getOrgUnit().getPrimaryKey(), product.getPrimaryKey(),
                            83102).
                        getRecord();


                // add the tax rates to the collection of codes
                addTaxGroup(taxRate);
                // Codes are added only after both lookups return. If either lookup throws, the
                // list stays untouched, and taxRate may be set while levyRate stays null.
                addTaxGroup(levyRate);

            }
            catch (com.itellium.jack.bo.BOException boe) {
                // if no tax groups are available then do nothing
            }
        }
    }

    /**
     * Get tax rate code as display value (description plus rate)
     */
    public String getDisplayTaxRate() throws BOException {
        // An unset rate, or one whose rate value is null, displays as an empty string.
        if (getTaxRate() == null || getTaxRate().getTaxRate() == null) {
            return "";
        }
        else {
            return getTaxRate().getDisplayTaxRate();
        }
    }

    /**
     * Set the tax rate that is associated with the product.
     * The tax rate must be a tax rate rather than a levy
     *
     * @param taxRate The tax rate as an ITaxGroup object
     */
    public void setTaxGroup(ITaxGroup taxRate) throws BOException {
        // Only a replacement is appended to codes. A first rate set on an object with none loaded
        // is stored without joining the list, and a replaced rate stays in it.
        if (this.taxRate != null) {
            // add the new tax rate to the list of associated codes
            addTaxGroup(taxRate);
        }
        this.taxRate = taxRate;
    }

    /** Returns the tax rate. */
    public ITaxGroup getTaxRate() throws BOException {
        return taxRate;
    }

    // returns the levy rate loaded when this object was created
    public ITaxGroup getLevyRate() throws BOException {
        return levyRate;
    }

}
