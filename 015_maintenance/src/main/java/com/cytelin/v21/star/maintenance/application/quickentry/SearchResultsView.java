/*
 * Form bean for one page of search results: the result collection, the selected keys, a select-all
 * flag, column switches for quantity, case size, supplier product code, cost and margin, the
 * action that opened the search, and three level names joined into a breadcrumb.
 * SellingCodeSearchCtrl fills the list and column switches from request parameters.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.itellium.jack.util.StringUtils;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

public class SearchResultsView extends BaseValidatorView
{
    private Collection<String> keys;
    /**
     * Raw collection; SellingCodeSearchCtrl fills it with ProductDisplayer rows.
     */
    private Collection list;
    boolean allSelected = false;
    /**
     * Quantity and case-size columns default to shown; the three columns below default to hidden.
     */
    boolean showQuantity  = true;
    boolean showCaseSize = true;

    boolean showSupplierProductCode = false;
    boolean showCost = false;
    boolean showMargin = false;

    String parentAction;

    private String levelOneName;
    private String levelTwoName;
    private String levelThreeName;

     /**
     * @return the showSupplierProductCode
     */
    public boolean isShowSupplierProductCode() {
        return showSupplierProductCode;
    }

    /**
     * @param showSupplierProductCode the showSupplierProductCode to set
     */
    public void setShowSupplierProductCode(boolean showSupplierProductCode) {
        this.showSupplierProductCode = showSupplierProductCode;
    }

    /**
     * @return the showCost
     */
    public boolean isShowCost() {
        return showCost;
    }

    /**
     * @param showCost the showCost to set
     */
    public void setShowCost(boolean showCost) {
        this.showCost = showCost;
    }

    /**
     * @return the showMargin
     */
    public boolean isShowMargin() {
        return showMargin;
    }

    /**
     * @param showMargin the showMargin to set
     */
    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public boolean isShowCaseSize() {
        return showCaseSize;
    }

    public void setShowCaseSize(boolean showCaseSize) {
        this.showCaseSize = showCaseSize;
    }

    public boolean isShowQuantity() {
        return showQuantity;
    }

    public void setShowQuantity(boolean showQuantity) {
        this.showQuantity = showQuantity;
    }

    public String getParentAction() {
        return parentAction;
    }

    public void setParentAction(String parentAction) {
        this.parentAction = parentAction;
    }

    public boolean isAllSelected()
    {
        return allSelected;
    }

    /**
     * Second accessor for the same flag, so isAllSelected and getAllSelected always agree.
     */
    public boolean getAllSelected()
    {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected)
    {
        this.allSelected = allSelected;
    }

    public Collection<String> getKeys()
    {
        return keys;
    }

    public void setKeys(Collection<String> keys)
    {
        this.keys = keys;
    }

    public Collection getList()
    {
        return list;
    }

    public String getLevelOneName()
    {
        return levelOneName;
    }

    public String getLevelThreeName()
    {
        return levelThreeName;
    }

    public String getLevelTwoName()
    {
        return levelTwoName;
    }

    /**
     * Gives an empty string when levelOneName is null or blank; otherwise joins all three names
     * with " > ", e.g. "Food", "Dairy", "Milk" gives "Food > Dairy > Milk", passed through
     * StringUtils.getHtmlSafe. Levels two and three are not checked, so a null one appears as
     * "null".
     */
    public String getCurrentPosition(){
        if (levelOneName != null && !levelOneName.trim().equals(""))
        {
            String currentPosition = levelOneName + " > " + levelTwoName + " > " + levelThreeName;
            return StringUtils.getHtmlSafe(currentPosition);
        }else{
            return "";
        }
    }

    public void setList(Collection list)
    {
        this.list = list;
    }

    public void setLevelOneName(String levelOneName)
    {
        this.levelOneName = levelOneName;
    }

    public void setLevelThreeName(String levelThreeName)
    {
        this.levelThreeName = levelThreeName;
    }

    public void setLevelTwoName(String levelTwoName)
    {
        this.levelTwoName = levelTwoName;
    }

}
