/*
 * Stock profile for a product that falls back to default values when the stored reorder level or
 * days cover is null, and ranks two profiles against each other. The two getters read the DTO
 * value first and use the DTO default getter only when that value is null. compareTo runs a fixed
 * chain of checks in order: id, live flag, start dates, end dates, minimum store stock, then
 * maximum store stock. The first check that separates the two profiles decides the result.
 */
package com.cytelin.v21.star2.domain.stockprofile;

import com.cytelin.v21.star2.persistence.stockprofile.ProductStockProfileDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Domain object for product stock profiles.
 * 
 */
public class ProductStockProfile extends ProductStockProfileDTO implements IProductStockProfile, Comparable {

    /**
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.persistence.stockprofile.ProductStockProfileDTO#getReorderLevel()
     */
    public BigDecimal getReorderLevel() {
        // A stored value is returned even when it is zero; only null falls back to the default.
        BigDecimal level = super.getReorderLevel();
        if (level == null) {
            return getDefaultReorderLevel();
        }
        return level;
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.persistence.stockprofile.ProductStockProfileDTO#getDaysCover()
     */
    public BigDecimal getDaysCover() {
        BigDecimal daysCover = super.getDaysCover();
        if (daysCover == null) {
            return getDefaultDaysCover();
        }
        return daysCover;
    }

    /**
     * Only 0 or 1 is ever returned: 0 when this profile is kept ahead of or level with the other,
     * 1 when the other is preferred. It throws ClassCastException unless o is an
     * IProductStockProfile. Every date and stock value that the chain reaches must be non-null.
     */
    public int compareTo(Object o) {
        IProductStockProfile anotherObject = (IProductStockProfile) o;
        Date today = new Date();

        if (anotherObject.getId().equals(getId())) {
            return 0;
        }
        //Live trumps non Live
        if (isLive() && !anotherObject.isLive()) {
            return 0;
        } else if (!isLive() && anotherObject.isLive()) {
            return 1;
        }
        //More recent active date trumps older
        if (getStartDate().after(anotherObject.getStartDate()) && getStartDate().before(today)) {
            return 0;
        } else if (getStartDate().after(anotherObject.getStartDate()) && getStartDate().after(today)) {
            return 1;
        } else if (getStartDate().before(anotherObject.getStartDate()) && anotherObject.getStartDate().after(today)) {
            return 0;
        } else if (getStartDate().before(anotherObject.getStartDate()) && anotherObject.getStartDate().before(today)) {
            return 1;
        }
        //Compare end dates against today
        if (getEndDate().before(anotherObject.getEndDate()) && getEndDate().after(today)) {
            return 0;
        } else if (getEndDate().before(anotherObject.getEndDate()) && getEndDate().before(today)) {
            return 1;
        } else if (getEndDate().after(anotherObject.getEndDate()) && anotherObject.getEndDate().before(today)) {
            return 0;
        } else if (getEndDate().after(anotherObject.getEndDate()) && anotherObject.getEndDate().after(today)) {
            return 0;
        }
        //Lowest Min Store Stock wins
        if (getMinimumStoreStock().compareTo(anotherObject.getMinimumStoreStock()) < 0) {
            return 0;
        } else if (getMinimumStoreStock().compareTo(anotherObject.getMinimumStoreStock()) > 0) {
            return 1;
        }
        //Lowest Max Store Stock wins
        if (getMaximumStoreStock().compareTo(anotherObject.getMaximumStoreStock()) < 0) {
            return 0;
        } else if (getMaximumStoreStock().compareTo(anotherObject.getMaximumStoreStock()) > 0) {
            return 1;
        }
        //All are the same
        return 0;
    }

}
