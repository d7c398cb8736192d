/*
 * Holds one reason record from the REASON table as mutable fields, with getters and setters that
 * simply store and return them. The one exception is getOrgUnitStatus, which on first call fetches
 * the reason's org-unit link rows through an IReasonOrguLinkDAO taken from ObjectFactory, passing
 * this reason as the search key, and then keeps returning that cached collection.
 * getChangeXMLColumns pairs property paths with column names, using dotted paths such as
 * "company.primaryKey" where a related object's key is stored. Unlike ReasonOrguLinkDTO, none of
 * the setters here call setModified.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

public class ReasonDTO extends PersistenceEntity implements IReasonPI {

    /**
     * Returned by getTableName. It is static and final, so every instance reports the same table.
     */
    private static final String TABLE_NAME = "REASON";
    private PrimaryKey reasonGrpKey;
    private String code;
    private String description;
    private String discountTypeCode;
    private BigDecimal defaultDiscountPct;
    private BigDecimal minDiscountPct;
    private BigDecimal maxDiscountPct;
    private boolean referenceRequired;
    private boolean adjustmentSignPositive;
    private boolean employeeIdRequired;
    private BigDecimal groupConst;
    private boolean extraDataRequired;
    private boolean resellable;
    private boolean system;
    private IOrganisationalUnitPI company;
    private IReasonType reasonType;
    /**
     * Only a flag read and written through its own accessors. getReasonType neither checks it nor
     * loads anything, so whoever loads the reason type must set it.
     */
    private boolean reasonTypeLoaded;
    private IOrganisationalUnit orgUnit;
    /**
     * Package-private and null until getOrgUnitStatus first runs. After that it holds whatever the
     * DAO returned.
     */
    Collection<IReasonOrguLinkPI> orgUnitStatus;

    /**
     * Once true it is never reset, because no setter clears it. The first query result, even a
     * null one, is reused for the life of this object.
     */
    private boolean orgUnitStatusLoaded = false;

    /**
     * Only the parent's key is kept, not the parent object. It is written as RESN_ID_PARENT.
     */
    private PrimaryKey parentReason;

    public PrimaryKey getReasonGrpKey() {
        return reasonGrpKey;
    }

    public void setReasonGrpKey(PrimaryKey reasonGrpKey) {
        this.reasonGrpKey = reasonGrpKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiscountTypeCode() {
        return discountTypeCode;
    }

    public void setDiscountTypeCode(String discountTypeCode) {
        this.discountTypeCode = discountTypeCode;
    }

    public BigDecimal getDefaultDiscountPct() {
        return defaultDiscountPct;
    }

    public void setDefaultDiscountPct(BigDecimal defaultDiscountPct) {
        this.defaultDiscountPct = defaultDiscountPct;
    }

    public BigDecimal getMinDiscountPct() {
        return minDiscountPct;
    }

    public void setMinDiscountPct(BigDecimal minDiscountPct) {
        this.minDiscountPct = minDiscountPct;
    }

    public BigDecimal getMaxDiscountPct() {
        return maxDiscountPct;
    }

    public void setMaxDiscountPct(BigDecimal maxDiscountPct) {
        this.maxDiscountPct = maxDiscountPct;
    }

    public boolean getReferenceRequired() {
        return referenceRequired;
    }

    public void setReferenceRequired(boolean referenceRequired) {
        this.referenceRequired = referenceRequired;
    }

    public boolean getAdjustmentSignPositive() {
        return adjustmentSignPositive;
    }

    public void setAdjustmentSignPositive(boolean adjustmentSignPositive) {
        this.adjustmentSignPositive = adjustmentSignPositive;
    }

    public boolean getEmployeeIdRequired() {
        return employeeIdRequired;
    }

    public void setEmployeeIdRequired(boolean employeeIdRequired) {
        this.employeeIdRequired = employeeIdRequired;
    }

    public BigDecimal getGroupConst() {
        return groupConst;
    }

    public void setGroupConst(BigDecimal groupConst) {
        this.groupConst = groupConst;
    }

    public boolean getExtraDataRequired() {
        return extraDataRequired;
    }

    public void setExtraDataRequired(boolean extraDataRequired) {
        this.extraDataRequired = extraDataRequired;
    }

    public boolean getResellable() {
        return resellable;
    }

    public void setResellable(boolean resellable) {
        this.resellable = resellable;
    }

    public boolean getSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public IReasonType getReasonType() {
        return reasonType;
    }

    public void setReasonType(IReasonType reasonType) {
        this.reasonType = reasonType;
    }

    public boolean getReasonTypeLoaded() {
        return reasonTypeLoaded;
    }

    public void setReasonTypeLoaded(boolean reasonTypeLoaded) {
        this.reasonTypeLoaded = reasonTypeLoaded;
    }

    public IOrganisationalUnit getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnit orgUnit) {
        this.orgUnit = orgUnit;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public Collection<IReasonOrguLinkPI> getOrgUnitStatus() {
        if (!orgUnitStatusLoaded) {
            // The DAO is looked up only when nothing has been cached yet, so later calls make no
            // factory or database call.
            IReasonOrguLinkDAO dao = (IReasonOrguLinkDAO) ObjectFactory.getInstance().getInstance(IReasonOrguLinkDAO.class);
            // findByReason queries with this reason's primary key. A call made before the reason
            // has its key therefore runs with whatever key it holds at that moment, and that
            // result is still cached.
            orgUnitStatus = dao.findByReason(this);
            // Link rows added or changed in the database after this point are not seen by this
            // instance.
            orgUnitStatusLoaded = true;
        }
        return orgUnitStatus;
    }

    public IOrganisationalUnitPI getCompany() {
        return company;
    }

    public void setCompany(IOrganisationalUnitPI company) {
        this.company = company;
    }

    public PrimaryKey getParentReason() {
        return parentReason;
    }

    public void setParentReason(PrimaryKey parentReason) {
        this.parentReason = parentReason;
    }

    /**
     * Only the code goes into the text, so a reason with no code prints as "Reason null".
     */
    public String toString() {
        return "Reason " + code;
    }

    /**
     * Builds a new map on each call, keyed by property path, with the column name as value. For
     * example, "reasonType.primaryKey" maps to RSTY_ID, so the type's key is stored rather than
     * the type itself. orgUnit, orgUnitStatus and the loaded flags have no entry.
     */
    public HashMap getChangeXMLColumns() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("primaryKey", "RESN_ID");
        hm.put("reasonType.primaryKey", "RSTY_ID");
        hm.put("code", "RESN_CODE");
        hm.put("description", "RESN_DESC");
        hm.put("discountTypeCode", "DSTY_DISCOUNT_TYPE");
        hm.put("defaultDiscountPct", "RESN_DEF_DISC_PCT");
        hm.put("minDiscountPct", "RESN_MIN_DISC_PCT");
        hm.put("maxDiscountPct", "RESN_MAX_DISC_PCT");
        hm.put("referenceRequired", "RESN_IS_REF_REQD");
        hm.put("adjustmentSignPositive", "RESN_SIGN");
        hm.put("employeeIdRequired", "RESN_EMP_ID_REQD");
        hm.put("groupConst", "RESN_GROUP_CONST");
        hm.put("extraDataRequired", "RESN_EXTRA_DATA");
        hm.put("resellable", "RESN_IS_RESELLABLE");
        hm.put("system", "RESN_IS_SYSTEM");
        hm.put("reasonGrpKey", "VALC_ID_REASON_GRP");
        hm.put("parentReason", "RESN_ID_PARENT");
        hm.put("company.primaryKey", "ORGU_ID_COMPANY");
        return hm;
    }
}
