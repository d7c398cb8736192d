package com.cytelin.v21.star.domain.product;

/**
 * Unit of sale whose type is read as an int constant.
 */
public class UnitOfSale extends BaseUnitOfSale implements IUnitOfSale {

    public UnitOfSale() {
    }

    // ------------------------------------------------------------------------
    // IUnitOfSale interface methods
    // ------------------------------------------------------------------------
    /**
     * Determines if the UOS is a split pack unit by checking its type constant.
     * @return Returns true if the UOS is a split pack unit.
     */
    public boolean isSplitPack() {
        // Only type constant 4 counts as a split pack.
        return getTypeConstant() == 4;
    }

    /**
     * Gets the constant for the type of this UOS.
     * @return the constant representation for the type of this UOS
     */
    public int getTypeConstant() {
        // Requires a type to be set. toString also reads it through this method.
        return getType().intValue();
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();
        sb.append("UnitOfSale:");
        sb.append(" type="+getTypeConstant());
        sb.append(" Unom="+getUnitOfMeasure());
        return sb.toString();
    }
}
