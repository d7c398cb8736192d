package com.cytelin.v21.star2.domain.productgroup;

/**
 * Value Object Base Class for Product Group attributes.
 *
 */
public abstract class ProductGroupAttribute {

    /**
     * True when the value came from a parent org unit or a parent group.
     */
    private boolean inherited;

    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean isInherited) {
        this.inherited = isInherited;
    }

} // end class
