/*
 * Represents a packaging unit made of an outer unit of measure, with an optional contents quantity
 * and an optional contents unit. Values come either from a product unit object through the Object
 * constructor or directly from the three-argument constructor, and no shown method changes them
 * afterwards. getStringRepresentation builds a comma-joined id that getId returns, and
 * getDescription builds a readable label. equals and hashCode compare all three fields, so
 * containers with the same parts are interchangeable in sets and maps.
 */
package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;

import java.io.Serializable;
import java.math.BigDecimal;

public class UnitContainer implements IUnitContainer, Serializable {

    private IUnitOfMeasure outerUnom;
    private IUnitOfMeasure contentsUnom;
    private BigDecimal contents;

    /**
     * Takes its values from an IUnitOfMeasure, IUnitOfPurchase or IUnitOfSale object.
     */
    public UnitContainer(Object base) {
        // The three instanceof checks are not exclusive and run in order, so a base implementing
        // several interfaces ends up with the outer unit from the last match (sale over purchase
        // over measure); null or any other type leaves all fields null.
        if (base instanceof IUnitOfMeasure) {
            this.outerUnom = (IUnitOfMeasure) base;
        }

        if (base instanceof IUnitOfPurchase) {
            IUnitOfPurchase uop = (IUnitOfPurchase) base;
            this.outerUnom = uop.getPurchaseUnitOfMeasure();
            // The contents unit is only read when a contents quantity exists, so a purchase unit
            // with a contents unit but no quantity yields neither.
            if (uop.getContentsQuantity() != null) {
                this.contents = uop.getContentsQuantity();
                if (uop.getContentsUnitOfMeasure() != null) {
                    this.contentsUnom = uop.getContentsUnitOfMeasure();
                }
            }
        }

        if (base instanceof IUnitOfSale) {
            IUnitOfSale uos = (IUnitOfSale) base;
            this.outerUnom = uos.getUnitOfMeasure();
        }
    }

    public UnitContainer(IUnitOfMeasure outerUnom, IUnitOfMeasure contentsUnom, BigDecimal contents) {
        this.outerUnom = outerUnom;
        this.contentsUnom = contentsUnom;
        this.contents = contents;
    }

    public String getId() {
        return getStringRepresentation();
    }

    public String getDescription() {
        // With no outer unit the label is empty even when contents are set, which only the
        // three-argument constructor allows.
        if (this.outerUnom == null) {
            return "";
        }

        String uomDescription = this.outerUnom.getDescription().trim();

        if (this.contents != null) {
            // Example: outer "Box", contents 12 and contents unit "Each" give "Box 12*Each";
            // BigDecimal keeps its scale, so 12.00 prints as "12.00".
            uomDescription = uomDescription.concat(" " + this.contents);

            if (this.contentsUnom != null) {
                uomDescription = uomDescription.concat("*" + this.contentsUnom.getDescription().trim());
            }
        }

        return uomDescription;
    }

    public IUnitOfMeasure getOuterUnom() {
        return outerUnom;
    }

    public IUnitOfMeasure getContentsUnom() {
        return contentsUnom;
    }

    public BigDecimal getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UnitContainer that = (UnitContainer) o;

        // BigDecimal.equals also compares scale, so 12 and 12.00 make containers unequal; hashCode
        // uses BigDecimal.hashCode and stays consistent with this.
        if (contents != null ? !contents.equals(that.contents) : that.contents != null) {
            return false;
        }
        if (contentsUnom != null ? !contentsUnom.equals(that.contentsUnom) : that.contentsUnom != null) {
            return false;
        }
        if (outerUnom != null ? !outerUnom.equals(that.outerUnom) : that.outerUnom != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = outerUnom != null ? outerUnom.hashCode() : 0;
        result = 31 * result + (contentsUnom != null ? contentsUnom.hashCode() : 0);
        result = 31 * result + (contents != null ? contents.hashCode() : 0);
        return result;
    }

    /**
     * Parts are appended as outer id, contents unit id, then contents, and missing parts are
     * skipped with no placeholder; outer id BOX with contents 12 and no contents unit gives
     * "BOX,12".
     */
    public String getStringRepresentation() {
        StringBuffer sb = new StringBuffer();
        if (this.outerUnom != null) {
            sb.append(outerUnom.getId());
        }
        if (this.contentsUnom != null) {
            sb.append("," + this.contentsUnom.getId());
        }
        if (this.contents != null) {
            sb.append("," + this.contents);
        }
        return sb.toString();
    }
}
