/*
 * Renders a product stock profile as one table row per product. Each row has a delete checkbox and
 * editable inputs for minimum stock, maximum stock, days cover and reorder level. Each input is
 * named by its field plus the row's list index, and it reports changes through the page's
 * updateValue script along with the product key.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile;

import java.math.BigDecimal;

public class ProductStockProfileWrapper extends BaseWrapper {

    public String getDeleteCheckBox() {
        IProductStockProfile i = (IProductStockProfile) getCurrentRowObject();
        // Always empty here, so the checkbox is never disabled.
        String disabledText = "";
        String checked = (i.isDeleted() ? "checked" : "");
        String primaryKey = i.getProduct().getPrimaryKey().getStringRepresentation();

        // Example: at list index 3 the id and name are deleteCheckBox3, and a click passes the
        // product key quoted as a string.
        return "<input type=checkBox "
                + disabledText
                + checked
                + " id=\"deleteCheckBox" + getListIndex() + "\""
                + " name=\"deleteCheckBox" + getListIndex() + "\" onclick=\"deleteCheckBox(this, '" + primaryKey + "'); \""
                + "/>";
    }

    public String getMinimumStockValue() {
        IProductStockProfile i = (IProductStockProfile) getCurrentRowObject();
        return getEntryHtml(i.getProduct().getPrimaryKey().getStringRepresentation(),
                "minimumStock",
                i.getMinimumStock(),
                i.getStockProfile().getDefaultMinimumStock(),
                "6.0");
    }

    public String getMaximumStockValue() {
        IProductStockProfile i = (IProductStockProfile) getCurrentRowObject();
        return getEntryHtml(i.getProduct().getPrimaryKey().getStringRepresentation(),
                "maximumStock",
                i.getMaximumStock(),
                i.getStockProfile().getDefaultMaximumStock(),
                "6.0");
    }

    public String getDaysCoverValue() {
        IProductStockProfile i = (IProductStockProfile) getCurrentRowObject();
        // Days cover passes the digits pattern 3.0 where the other three fields pass 6.0; the
        // pattern goes unchanged to the page's format script.
        return getEntryHtml(i.getProduct().getPrimaryKey().getStringRepresentation(),
                "daysCover",
                i.getDaysCover(),
                i.getStockProfile().getDefaultDaysCover(),
                "3.0");
    }

    public String getReorderLevelValue() {
        IProductStockProfile i = (IProductStockProfile) getCurrentRowObject();
        return getEntryHtml(i.getProduct().getPrimaryKey().getStringRepresentation(),
                "reorderLevel",
                i.getReorderLevel(),
                i.getStockProfile().getDefaultReorderLevel(),
                "6.0");
    }

    /**
     * getEntryHtml
     * <p/>
     * Builds the text input for one stock value; values equal to the default are shown in blue.
     *
     * @param productKey   String
     * @param dataName     String
     * @param value        BigDecimal
     * @param defaultValue BigDecimal
     * @param digits       String
     * @return String
     */
    private String getEntryHtml(String productKey, String dataName, BigDecimal value, BigDecimal defaultValue, String digits) {
        StringBuffer sb = new StringBuffer(255);
        boolean usingDefault = false;
        String val = "";

        // A null value renders an empty field and never counts as the default. BigDecimal.equals
        // also compares scale, so a value of 5.0 against a default of 5.00 is not styled as the
        // default.
        if (value != null) {
            val = value.toString();
            if (defaultValue != null) {
                usingDefault = value.equals(defaultValue);
            }
        }

        // Example: dataName minimumStock at index 2 gives the id and name minimumStock2.
        sb.append("<input type=\"text\" id=\"").append(dataName);
        sb.append(getListIndex());
        sb.append("\" name=\"").append(dataName);
        sb.append(getListIndex());
        sb.append("\" value=\"");
        sb.append(val);
        sb.append("\" onkeyup=\"format(this, '").append(digits).append("');\"\"");
        sb.append("\" size=\"8\" maxlength=\"8\" style=\"width:85%; text-align:right;\"");
        if (usingDefault) {
            sb.append(" class=\"blueText\"");
        }
        // updateValue receives the element, the field name, the element id and the product key, as
        // in updateValue(this, 'minimumStock', 'minimumStock2', key).
        sb.append(" onchange=\"javascript:updateValue(this, '");
        sb.append(dataName).append("', '");
        sb.append(dataName).append(getListIndex()).append("', '");
        sb.append(productKey);
        sb.append("')\">");

        return sb.toString();
    }

}
