package com.cytelin.v21.star.maintenance.service.price;

/**
 * Encapsulates a set of methods that assist in performing 'complex' operations
 * on Price records
 * 
 */
public final class PriceHelper {

    // ----------------------------------------------------------------
    // Public
    // ----------------------------------------------------------------

    /**
     * <P>
     * Encapsulates the 4 values needed to be in existence for a price record to
     * be saved and still have any relevance what so ever. If any of these 4
     * values are blank then this func returns 'false'. Otherwise 'true' is
     * returned.
     * 
     * @return 'true' if the below input fields are non null and length of
     *         TRIM(s) return greater than 0.
     */
    public static boolean baseDataSet(String size, String retailPrice,
            String unitQuantityMeasure, String fullPackQty) {

        // Whitespace-only counts as blank. For example, baseDataSet("10", " ", "kg", "1") returns
        // false because " " trims to length 0. The || checks short-circuit, so trim() is never
        // called on null.
        boolean found = true;

        if ((size == null) || (size.trim().length() == 0)
                || (retailPrice == null) || (retailPrice.trim().length() == 0)
                || (unitQuantityMeasure == null)
                || (unitQuantityMeasure.trim().length() == 0)
                || (fullPackQty == null) || (fullPackQty.trim().length() == 0)) {
            found = false;
        }

        return found;
    }
}
