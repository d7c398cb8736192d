/*
 * Reads every property of a product once, at construction, into a map keyed by the property's
 * constant as text, then answers flag and text queries from that map. A flag counts as set only
 * when its stored value is "1". The KVI and own-brand flags combine into one of four text keys.
 * The price comparison reads the product's current prices directly rather than the map.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

public class SundryAttributes implements ISundryAttributes{

    private ILog log = LogFactory.getLog( SundryAttributes.class );
    private IProduct product;
    /**
     * Keyed by String.valueOf of each property constant, so 212 is stored and looked up as "212".
     * A later record with the same constant replaces an earlier one.
     */
    private HashMap properties;

    public SundryAttributes(IProduct product) throws BOException {
        this.product = product;
        // Loading here means a failed fetch makes construction throw, so no instance exists
        // without its properties.
        loadProperties();
    }

    /**
     *
     * {@inheritDoc}
     */
    public boolean isKVI() {
        return getBooleanProperty(212);
    }

    /**
     *
     * {@inheritDoc}
     */
    public boolean isOwnBrand() {
        return getBooleanProperty(213);
    }

    /**
     * Compare CurrentRetailPrice with SellingRSP.
     *
     * @return int the value 0 if the CurrentRetailPrice is equal to the
     *              SellingRSP; a value less than 0 if the CurrentRetailPrice is
     *              numerically less than the SellingRSP; and a value greater
     *              than 0 if the CurrentRetailPrice is numerically greater than
     *              the SellingRSP.
     * @throws BOException 
     */
    public int compareSellingRSP() throws BOException {
        // A missing price counts as zero: a retail price of 2.50 with no corporate price compares
        // 2.50 with 0, and the result is positive.
        BigDecimal retailPrice = new BigDecimal(0);
        BigDecimal rspPrice = new BigDecimal(0);

        if (product.getPrices().getCurrentCorporatePrice() != null)
            rspPrice = product.getPrices().getCurrentCorporatePrice().getPrice();

        if (product.getPrices().getCurrentRetailPrice() != null)
            retailPrice = product.getPrices().getCurrentRetailPrice().getPrice();

        // BigDecimal.compareTo ignores scale, so 2.5 and 2.50 compare as equal and give 0.
        return retailPrice.compareTo(rspPrice);
    }

    /**
     *
     * {@inheritDoc}
     */
    public boolean isFuelProduct() {
        return getBooleanProperty(215);
    }

    /**
     *
     * {@inheritDoc}
     */
    public String getFuelGrade() {
        return getProperty(211);
    }

    /**
     *
     * {@inheritDoc}
     */
    public boolean isWeighScale() {
        return getBooleanProperty(214);
    }

    /**
     *
     * {@inheritDoc}
     */
    public String getKVIOwnBrandTextKey() {
        // Get product properties product type
        boolean isKVI = isKVI();
        boolean isOwnBrand = isOwnBrand();

        // Calculate KVI / Own brand text key
        if (isKVI && isOwnBrand) {
            return "prod.KVIOwnBrand.both";
        } else if ( isKVI ) {
            return "prod.KVIOwnBrand.KVI";
        } else if ( isOwnBrand ) {
            return "prod.KVIOwnBrand.ownBrand";
        } else {
            return "prod.KVIOwnBrand.neither";
        }
    }
    // Private methods

    private void loadProperties() throws BOException {

    	properties = new HashMap();

        try {

            RecordBlock rb = ProductManagerHome.create().fetchAllProperties(product);

            // A null record collection leaves the map empty, so every flag reads false and every
            // text property reads null.
            if (rb.getRecords() != null) {

                Iterator i = rb.getRecords().iterator();

                while (i.hasNext()) {
                    IProductProperty property = (IProductProperty)i.next();
                    properties.put(String.valueOf(property.getPropertyConstant()), property);
                }
            }

        } catch (Exception e) {
            // Any failure, including a record that is not an IProductProperty, surfaces as this
            // BOException and aborts the constructor.
            throw new BOException("Error initializing product sundry attributes");
        }
    }

    private boolean getBooleanProperty(int propertyType) {
        IProductProperty property =
                (IProductProperty)properties.get(String.valueOf(propertyType));
        // Only the exact text "1" counts as true; a missing property or any other value, such as
        // "Y" or "true", gives false.
        if (property != null && property.getProperty().equals("1"))
            return true;
        else
            return false;
    }

    private String getProperty(int propertyType) {
        IProductProperty property =
                (IProductProperty)properties.get(String.valueOf(propertyType));

        if (property != null) {
            return property.getProperty();
        } else {
            return null;
        }
    }

}
