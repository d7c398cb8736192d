/*
 * Holds one decimal product group setting plus the inherited flag. ProductGroup returns a null
 * value when no setting was found.
 */
package com.cytelin.v21.star2.domain.productgroup;

import java.math.BigDecimal;

/**
 * Value Object for decimal number attributes.
 *
 */
public class ProductGroupDecimalNumberAttribute extends ProductGroupAttribute {

    private BigDecimal att;

    public ProductGroupDecimalNumberAttribute(boolean inherited, BigDecimal att) {
        setInherited(inherited);
        this.att = att;
        
    }

    public BigDecimal getAttribute() {
        return this.att;
    }

}  // end class
