/*
 * Struts form bean for the product group structure pages. It holds every field as text, along with
 * the list filter selection, a 20-slot sequence array and five reorder buttons. Struts fills it
 * through the setters; each button setter marks its button via selectButton so the controller can
 * ask which isXxxButtonPressed is true. reset refreshes a FORM_BEAN_NAME session entry from the
 * structure stored under PRODUCT_GROUP_STRUCTURE_DTO, and fullReset blanks the edit and filter
 * fields before the base reset.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ProductGroupStructureView extends BaseFindView {
    private String primaryKey = null;
    private String name = null;
    private String description = null;
    /**
     * Holds "on" or "off" as written by storeDTOInView; ProductGroupStructureRoutines reads null
     * or anything other than "on" as false.
     */
    private String live = null;
    private String fromDate = null;
    private String toDate = null;
    /**
     * Numeric structure constant kept as text; ProductGroupStructureRoutines turns blank or
     * non-numeric text into 0.
     */
    private String constant = null;
    private String orgUnitCode = null;
    private String orgUnitName = null;
    private String structureName = null;
    private String productGroupType = null;
    private String parentProductGroup = null;
    /**
     * Filter choice read by ProductGroupStructureFindCtrl, which treats null or empty as 1.
     */
    private String selection = null;
    /**
     * Starts as 20 null slots; setSequence replaces the whole array instead of copying into it.
     */
    private String[] sequence = new String[20];

    /**
     * Distinct ids that the button setters pass to selectButton and that the isXxxButtonPressed
     * methods compare with selectedButton.
     */
    public static final int TOP_BUTTON = 100;
    public static final int MOVE_UP_BUTTON = 101;
    public static final int MOVE_DOWN_BUTTON = 102;
    public static final int BOTTOM_BUTTON = 103;
    public static final int RESET_ALL_BUTTON = 104;


    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getStructureName() {
        return structureName;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    public String getProductGroupType() {
        return productGroupType;
    }

    public void setProductGroupType(String productGroupType) {
        this.productGroupType = productGroupType;
    }

    public String getParentProductGroup() {
        return parentProductGroup;
    }

    public void setParentProductGroup(String parentProductGroup) {
        this.parentProductGroup = parentProductGroup;
    }

    public String[] getSequence() {
        return sequence;    
    }

    public void setSequence(String[] sequence) {
        this.sequence = sequence;
    }

    /**
     * After the base reset, builds formBeanName + "." + the structure name (for example "f" and
     * "Fruit" give "f.Fruit") and stores it with TEMP under FORM_BEAN_NAME. With no structure in
     * the session, nothing is stored.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        super.reset(actionMapping, httpServletRequest);
        ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_DTO", httpServletRequest);
        String formBeanName = (String) SessionObject.retrieve("FORM_BEAN_NAME", httpServletRequest);
        if (productGroupStructureDTO != null) {
            SessionObject.store("FORM_BEAN_NAME", "TEMP", (formBeanName + "." + productGroupStructureDTO.getName()), httpServletRequest);
        }
    }

    /**
     * Clears the edit and filter fields but leaves primaryKey, structureName, productGroupType,
     * parentProductGroup and sequence as they are. Selection becomes "0", which is not empty and
     * so is not replaced by the find controller's default of 1.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        setName(null);
        setDescription(null);
        setLive(null);
        setFromDate(null);
        setToDate(null);
        setConstant(null);
        setList(null);
        setOrgUnitCode(null);
        setOrgUnitName(null);
        setSelection("0");
        super.fullReset(actionMapping, httpServletRequest);
    }

    /**
     * The posted button text is ignored; Struts calling the setter at all is what marks the button
     * as pressed.
     */
    public void setTopButton(String button) {
        selectButton(TOP_BUTTON, false);
    }

    public boolean isTopButtonPressed() {
        return (selectedButton==TOP_BUTTON);
    }

    public void setMoveUpButton(String button) {
        selectButton(MOVE_UP_BUTTON, false);
    }

    public boolean isMoveUpButtonPressed() {
        return (selectedButton==MOVE_UP_BUTTON);
    }

    public void setMoveDownButton(String button) {
        selectButton(MOVE_DOWN_BUTTON, false);
    }

    public boolean isMoveDownButtonPressed() {
        return (selectedButton==MOVE_DOWN_BUTTON);
    }

    public void setBottomButton(String button) {
        selectButton(BOTTOM_BUTTON, false);
    }

    public boolean isBottomButtonPressed() {
        return (selectedButton==BOTTOM_BUTTON);
    }

    public void setResetAllButton(String button) {
        selectButton(RESET_ALL_BUTTON, false);
    }

    public boolean isResetAllButtonPressed() {
        return (selectedButton==RESET_ALL_BUTTON);
    }

    /**
     * Starts with the label ProductStructureView and leaves out primaryKey and the org unit,
     * structure, type, parent and sequence fields.
     */
    public String toString() {
        String s = "ProductStructureView";
        
        s += " name=" + name;
        s += " description=" + description;
        s += " live=" + live;
        s += " fromDate=" + fromDate;
        s += " toDate=" + toDate;
        s += " constant=" + constant;
        s += " selection=" + selection;


        return s;
    }


}
