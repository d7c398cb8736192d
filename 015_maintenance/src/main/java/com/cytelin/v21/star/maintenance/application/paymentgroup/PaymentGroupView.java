/*
 * Struts form bean for the payment group screens, holding string fields plus the search state it
 * inherits from BaseFindView. PaymentGroupRoutines copies key, code, description and sequence
 * number between it and the session's PaymentGroupData. The media controllers read its index,
 * search, selection and selected button. fullReset clears the edit fields and the selected button
 * before calling the base reset, while reset and validate only delegate.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class PaymentGroupView extends BaseFindView
{

    /**
     * Primary key as text; storeDataInView sets it to null for a group that has not been saved
     * yet.
     */
    private String primaryKey            = null;

    /**
     * orgUnit and type hold string values, while orgUnitData and typeData each hold an arbitrary
     * object set through same-named setter overloads.
     */
    private String orgUnit               = null;
    private Object orgUnitData           = null;
    private String type                  = null;
    private Object typeData              = null;
    private String code                  = null;
    private String description           = null;
    private String constant              = null;
    private String sequenceNumber        = null;

    /**
     * Starts at "1", the same mode the find controller falls back to when the selection is empty.
     */
    private String selection             = "1";

    private String selectedTab           = null;

    private Collection list              = null;

    /**
     * Default constructor
     */
    public PaymentGroupView()
    {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    // orgUnit ---------------------------------------------------------------------------------------

    public String getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(String orgUnit) {
        this.orgUnit = orgUnit;
    }

    public Object getOrgUnitData() {
        return orgUnitData;
    }

    /**
     * This overload of setOrgUnit fills orgUnitData, not orgUnit; Java picks it whenever the
     * argument's static type is not String.
     */
    public void setOrgUnit(Object orgUnitData) {
        this.orgUnitData = orgUnitData;
    }

    // type -----------------------------------------------------------------------------


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getTypeData() {
        return typeData;
    }

    /**
     * As with setOrgUnit, this overload writes typeData and is chosen for any argument whose
     * static type is not String.
     */
    public void setType(Object typeData) {
        this.typeData = typeData;
    }


    // code ---------------------------------------------------------------------------------------

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    // description --------------------------------------------------------------------------------

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    // constant --------------------------------------------------------------------------------------

    public String getConstant() {
        return constant;
    }

    public void setConstant(String value) {
        this.constant = value;
    }

    // sequenceNumber -----------------------------------------------------------------------------

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String value) {
        this.sequenceNumber = value;
    }

    // Search -------------------------------------------------------------------------------------

    public Collection getList()
    {
        return list;
    }

    public void setList(Collection list)
    {
        this.list = list;
    }

    public String getSelection()
    {
        return selection;
    }

    public void setSelection(String selection)
    {
        this.selection = selection;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    // Lifecycle ----------------------------------------------------------------------------------

    /**
     * Reset standard properties.
     */
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Reset properties.
     */
    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        // Clears code, description, constant, sequence number, list, button and tab, but leaves
        // primaryKey, orgUnit, type and selection unchanged.
        setCode(null);
        setDescription(null);
        setConstant(null);
        setSequenceNumber(null);
        setList(null);
        // selectedButton is inherited from BaseFindView and set directly; 0 is none of the buttons
        // 1, 3 or 5 that the find controller handles, so it takes the default path there.
        selectedButton = 0;
        setSelectedTab(null);

        super.fullReset(actionMapping, httpServletRequest);
    }

    public String toString() {
        // The text leaves out primaryKey, orgUnit and type.
        String s = "PaymentGroupView";
        s += " code=" + code;
        s += " description=" + description;
        s += " constant=" + constant;
        s += " sequenceNumber=" + sequenceNumber;
        s += " selection=" + selection;
        s += " selectedButton=" + selectedButton;
        s += " selectedTab=" + selectedTab;
        return s;
    }

    /**
     * Validate hook method.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest)
    {
        // Adds no checks of its own; any errors come from the base class.
        return super.validate(actionMapping, httpServletRequest);
    }
}
