package com.cytelin.v21.star.maintenance.service.reports;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;

/** Utility class for common report datasource activities */
public class ReportsHelper {
    /**
     * Copies one parameter into the row under a different key. The default is used only when the
     * parameter is missing. If both are null, no key is added, because Hashtable rejects null
     * values.
     */
    public static void setRowValue(Hashtable row, String dataField, HashMap params, String propertyName, Object defaultIfNull) {
        Object oValue = params.get(propertyName);

        if (oValue == null && defaultIfNull != null) {
            oValue = defaultIfNull;
        }
        if (oValue != null) {
            row.put(dataField, oValue);
        }
    }

    /**
     * Pads a string to length with spaces
     *
     * @param s      String to pad
     * @param length Length of output string
     * @return String of specified length
     */
    public static String padString(String s, int length) {
        // Pads only and never truncates. A longer string gives a negative pad, so the loop does
        // not run and s comes back unchanged. For example, "AB" with length 5 gives "AB   ". A
        // null s throws NullPointerException.
        int lengthS = s.length();

        if (lengthS == length) {
            return s;
        }

        int pad = length - lengthS;

        for (int i = 0; i < pad; i++) {
            s += " ";
        }

        return s;
    }

    /**
     * Retrieves the contents of one of the product group columns
     *
     * @param valueMap the HashMap containing the values retrieved from the db
     * @return the string containing the code from the first non-null column
     */
    public static String getProductGroupCode(HashMap valueMap) {
        // Returns the first of LVL1CODE to LVL5CODE, in that order, that is neither null nor
        // empty. Returns "" when all are missing. Each value must be a String, or the cast throws
        // ClassCastException.
        String columnContents = (String) valueMap.get("LVL1CODE");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL2CODE");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL3CODE");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL4CODE");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL5CODE");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        return "";
    }


    /**
     * Retrieves the contents of one of the product group name columns
     *
     * @param valueMap the HashMap containing the values retrieved from the db
     * @return the string containing the code from the first non-null column
     */
    public static String getProductGroupName(HashMap valueMap) {
        // Uses the same LVL1 to LVL5 precedence and empty-string rule as getProductGroupCode, but
        // for the name columns.
        String columnContents = (String) valueMap.get("LVL1NAME");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL2NAME");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL3NAME");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL4NAME");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        columnContents = (String) valueMap.get("LVL5NAME");
        if (columnContents != null && !columnContents.equals("")) {
            return columnContents;
        }
        return "";
    }


    /**
     * Helper for MMR/DW, DecimalFormat doesn't by default truncate any decimals
     * this method can be used in conjunction with a positional/word/excel jxl source
     * to ensure that numbers are not given the same behaviour
     *
     * @param input
     * @return String representing the BigDecimal with no decimal places if the truncated value
     *         equals the original
     */
    public static String truncateBigDecimal(BigDecimal input) {
        return truncateBigDecimal(input, 0);
    }

    /**
     * Helper for MMR/DW, DecimalFormat doesn't by default truncate any decimals
     * this method can be used in conjunction with a positional/word/excel jxl source
     * to ensure that numbers are not given the same behaviour
     *
     * @param input         BigDecimal to truncate
     * @param targetDecimal BigDecimal scale
     * @return String representing the value of the BigDecimal to the number of decimal places specified
     *         unless the truncated value is the same as the number ignoring the specified decimal places
     */
    public static String truncateBigDecimal(BigDecimal input, int targetDecimal) {
        String returnStr = "";

        if (input == null) return returnStr;

        // intValue drops the fraction. compareTo ignores scale, so 5.00 counts as whole and comes
        // out as "5".
        int intValue = input.intValue();

        if (input.compareTo(new BigDecimal(intValue)) == 0) {
            targetDecimal = 0;
        } else {
            // A zero target on a fractional value keeps the value's own scale. For example, 2.50
            // stays "2.50" and 2.5 stays "2.5".
            if (targetDecimal == 0) {
                targetDecimal = input.scale();
            }
        }
        // ROUND_DOWN truncates toward zero when the scale shrinks. For example, 1.231
        // at scale 2 becomes 1.23, and -1.239 becomes -1.23.
        input = input.setScale(targetDecimal, BigDecimal.ROUND_DOWN);

        returnStr = input.toString();
        return returnStr;
    }


    /**
     * Searches in the reverse order from the code and name lookups: LVL5NM first, down to LVL1NM.
     * Returns zero when none is present.
     */
    public static BigDecimal getNotionalMargin(HashMap valueMap ) {
        BigDecimal retVal = (BigDecimal) valueMap.get("LVL5NM");

        if (retVal != null) {
            return retVal;
        }
        retVal = (BigDecimal) valueMap.get("LVL4NM");
        if (retVal != null) {
            return retVal;
        }
        retVal = (BigDecimal) valueMap.get("LVL3NM");
        if (retVal != null) {
            return retVal;
        }
        retVal = (BigDecimal) valueMap.get("LVL2NM");
        if (retVal != null) {
            return retVal;
        }
        retVal = (BigDecimal) valueMap.get("LVL1NM");
        if (retVal != null) {
            return retVal;
        }
        return new BigDecimal(0);
    }


    /**
     * Reverses the level numbering, so 1 becomes 5 and 5 becomes 1. Text that is not numeric,
     * including null, returns 0. Any other number returns 5.
     */
    public static int getDWProductGroupLevel(String starProductGroupLevel) {
        int returnVal = 0;
        try {
            returnVal = Integer.parseInt(starProductGroupLevel);
        } catch (NumberFormatException e) {
            return returnVal;
        }
        switch (returnVal) {
            case 1: return 5;
            case 2: return 4;
            case 3: return 3;
            case 4: return 2;
            case 5: return 1;
        }
        return 5;
    }


    /**
     * calculateCostPrice
     *
     * @param valueMap
     * @return
     */
    public static BigDecimal calculateCostPrice(HashMap valueMap) {
        return calculateCostPrice(valueMap, true);
    }

    /**
     * @param inputData
     * @param taxIncluded
     * @return
     */
    public static BigDecimal calculateCostPrice(HashMap inputData, boolean taxIncluded) {

        // TAXINC and CASESIZE must be present. A CASESIZE of zero makes the later divide throw
        // ArithmeticException. TAXRATE falls back to TXLV_RATE.
        BigDecimal taxIncl = (BigDecimal) inputData.get("TAXINC");
        BigDecimal supplierPrice = (BigDecimal) inputData.get("SUPPLIERPRICE");
        BigDecimal taxRate = (BigDecimal) inputData.get("TAXRATE");
        if (taxRate == null) {
            taxRate = (BigDecimal) inputData.get("TXLV_RATE");
        }
        BigDecimal caseSize = (BigDecimal) inputData.get("CASESIZE");

        // Pack quantity 0 causes problems.... set it to 1.
        BigDecimal packQuantity = (BigDecimal) inputData.get("PACKQUANTITY");
        if (packQuantity == null || packQuantity.compareTo(new BigDecimal(0)) == 0) {
            packQuantity = new BigDecimal("1");
        }

        // if there is no price, then the cost price is 0
        if (supplierPrice == null) {
            return new BigDecimal(0);
        }

        BigDecimal lTaxRate = taxRate;

        // if are handling taxIncluded and we are told its all included, then we must set its taxRate to 0, as we already will
        // include the tax in the costPrice, so we need to not add it back on!
        if (taxIncl.compareTo(new BigDecimal("1")) == 0) {
            lTaxRate = new BigDecimal(0);
        }

        // tax value is the tax rate multiplied by the supplier price
        BigDecimal taxvalue = supplierPrice.multiply(lTaxRate).divide(new BigDecimal(100), 12, BigDecimal.ROUND_DOWN);

        // cost price is the supplier price + taxvalue divided by casesize
        BigDecimal costPrice = supplierPrice.add(taxvalue).divide(caseSize, 12, BigDecimal.ROUND_DOWN);

        if (taxIncluded) {
            return costPrice.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        } else {
            // Passes the original taxRate, not lTaxRate, so tax is removed even when TAXINC is 1.
            // For example, 2.40 at a 20 rate gives 2.000000000000.
            return calculatePriceExTax(costPrice, taxRate);

        }
    }

    /**
     * Calculates the margin as a percentage of sell price
     *
     * @param sellPrice The amount the product is sold for inc. tax
     * @param costPrice The amount the product is bought for inc. tax
     * @return The margin as a percentage of the sell price,
     *         e.g. 20 equates to 20% margin to be returned.
     */
    public static BigDecimal calculateMargin(BigDecimal sellPrice, BigDecimal costPrice) {

        // A zero sell price is guarded so the divide cannot throw. Missing inputs also give zero.
        if (sellPrice == null || costPrice == null || sellPrice.compareTo(new BigDecimal(0)) == 0) {
            return new BigDecimal(0);
        }

        // For example, selling at 10 with a cost of 8 gives (2 × 100) / 10 = 20.00. A cost above
        // the sell price gives a negative margin.
        BigDecimal margin = (sellPrice.subtract(costPrice)).multiply(new BigDecimal(100)).divide(sellPrice, 12, BigDecimal.ROUND_DOWN);
        return margin.setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    /**
     * Calculates the price of an item excluding tax
     *
     * @param price   The price of the item including tax
     * @param taxRate The rate of tax which is to be removed
     * @return The price excluding tax
     */
    public static BigDecimal calculatePriceExTax(BigDecimal price, BigDecimal taxRate) {
        if (price == null) {
            return null;
        }

        if (taxRate == null || taxRate.compareTo(new BigDecimal(0)) == 0) {
            return price;
        }
        // Divides by (100 + rate) and truncates at 12 places without rounding to 2. For example,
        // 120 at a 20 rate gives 100.000000000000.
        return price.multiply(new BigDecimal(100)).divide((taxRate.add(new BigDecimal(100))), 12, BigDecimal.ROUND_DOWN);
    }

}
