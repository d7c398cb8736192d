/*
 * Holds one line of a recipe: the linked product, its unit list and main unit, unit and total
 * cost, quantity, a deleted flag and the recipe's menu cost, identified by a primary key. Equality
 * depends only on the primary key, and the hash code comes from the key's string representation
 * read as a number. The edit controller sums the total costs of lines that are not deleted and
 * takes the menu cost from the first such line that has one.
 */
package com.cytelin.v21.star.maintenance.application.productRecipe;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.prodHosp.ProductProductLinkDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public class ProductRecipeDisplayer {
    protected ProductProductLinkDTO productLink = null;
    protected ArrayList unomList = null;
    protected String mainUnom = null;
    protected BigDecimal unitCost = null;
    protected BigDecimal totalCost = null;
    protected boolean deleted;
    protected BigDecimal quantity;
    protected PrimaryKey primaryKey;
    private BigDecimal menuCost;

    /**
     * Only the key and menu cost are set here; the other fields stay null, or false for deleted,
     * until their setters are called.
     */
    public ProductRecipeDisplayer(PrimaryKey primaryKey, BigDecimal menuCost) {
        this.primaryKey = primaryKey;
        this.menuCost = menuCost;
    }

    public BigDecimal getMenuCost() {
        return menuCost;
    }

    public void setMenuCost(BigDecimal menuCost) {
        this.menuCost = menuCost;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quality) {
        this.quantity = quality;
    }

    public ProductProductLinkDTO getProductLink() {
        return productLink;
    }

    public void setProductLink(ProductProductLinkDTO stockLine) {
        this.productLink = stockLine;
    }

    public ArrayList getUnomList() {
        return unomList;
    }

    public void setUnomList(ArrayList unomList) {
        this.unomList = unomList;
    }

    public String getMainUnom() {
        return mainUnom;
    }

    public void setMainUnom(String mainUnom) {
        this.mainUnom = mainUnom;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Because Objects.equals treats two nulls as equal, two displayers that both have a null key
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Keys are compared with equals, so two displayers are equal when they hold equal
        // PrimaryKey values.
        if (!(obj instanceof ProductRecipeDisplayer) || !Objects.equals(((ProductRecipeDisplayer) obj).getPrimaryKey(), this.getPrimaryKey())) {
            return false;
        }
        return true;
    }

    /**
     * The key string is parsed as a double, and its bits are folded into an int by xor-ing the
     * high and low halves, then combined as 37 * 17 + h. For key "1", the bits 0x3FF0000000000000
     * fold to 1072693248, giving 629 + 1072693248 = 1072693877. A null or non-numeric key gives
     * 629.
     */
    @Override
    public int hashCode() {
        int result = 17;
        long hashcode = 0;
        try {
            if (this.getPrimaryKey() != null)
                hashcode = (long) Double.doubleToLongBits(Double.parseDouble(this.getPrimaryKey().getStringRepresentation()));
        }

        catch (NumberFormatException ex) {
            //Carry on with hashcode of 0 when the key's string representation is not numeric
        }
        ;
        result = 37 * result + (hashcode == 0 ? 0 : (int) (hashcode ^ (hashcode >>> 32)));
        return result;
    }
}
