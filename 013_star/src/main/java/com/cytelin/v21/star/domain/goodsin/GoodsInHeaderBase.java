/*
 * Holds one row of the GOODS_IN_HEADER table as a persistence entity: plain key, date and text
 * fields, plus two related objects, the organisational unit and the status code, that are looked
 * up from their keys on first access. Each related object is paired with a key field and a loaded
 * flag. The object setters write the key, and the getters fetch through a manager only when the
 * flag is unset and the key is non-null. The list of lines is stored and returned as given, with
 * no loading of its own.
 */
package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.goodsin.IGoodsInHeaderDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GoodsInHeaderBase extends BasePersistenceEntity implements IGoodsInHeaderDTO {

    private static final String TABLE_NAME = "GOODS_IN_HEADER";

    private String number;
    private PrimaryKey orguKey;
    private PrimaryKey suppKey;
    private String supplierName;
    private Date dateStart;
    private Date dateComplete;
    private Date dateCreated;
    private Date dateModified;
    private PrimaryKey statusKey;

    /**
     * Cache for the unit behind orguKey. The flag turns true on the first lookup attempt or on
     * setOrgUnit, and nothing here sets it back to false, so getOrgUnit contacts the manager at
     * most once per instance.
     */
    private IOrganisationalUnitBE orgUnit;
    private boolean orgUnitLoaded;

    private IValidationCode status;
    private boolean statusLoaded;

    /**
     * Kept exactly as set and never fetched here, so it is null until setGoodsInLines is called.
     * Each line's ginhKey is set separately, and neither class keeps the two in step.
     */
    private List goodsInLines;

    public GoodsInHeaderBase() {
    }

    /**
     * Builds a new empty map on every call, so no change-XML columns are reported and a caller may
     * alter the result without affecting later calls.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public PrimaryKey getOrguKey() {
        return orguKey;
    }

    /**
     * Writing the key directly leaves orgUnit and orgUnitLoaded untouched. Once the unit has been
     * loaded or set, getOrgUnit keeps returning that unit even if this key now points elsewhere,
     * so use setOrgUnit to change both together.
     */
    public void setOrguKey(PrimaryKey orguKey) {
        this.orguKey = orguKey;
    }

    public PrimaryKey getSuppKey() {
        return suppKey;
    }

    public void setSuppKey(PrimaryKey suppKey) {
        this.suppKey = suppKey;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateComplete() {
        return dateComplete;
    }

    public void setDateComplete(Date dateComplete) {
        this.dateComplete = dateComplete;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public PrimaryKey getStatusKey() {
        return statusKey;
    }

    /**
     * As with orguKey, changing this key alone does not clear a status that was already loaded or
     * set.
     */
    public void setStatusKey(PrimaryKey statusKey) {
        this.statusKey = statusKey;
    }

    /**
     * Access method for the orgUnit property.
     *
     * @return the current value of the orgUnit property
     */
    public IOrganisationalUnitBE getOrgUnit() throws BOException {
        // While the flag is false, orgUnit can only be null, because setOrgUnit would have raised
        // the flag. A null key therefore returns null without any call.
        if (!orgUnitLoaded && getOrguKey() != null) {
            try {
                // The flag is raised before the fetch, so if the lookup throws, later calls skip
                // the fetch and return null instead of retrying.
                orgUnitLoaded = true;
                orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrguKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // Both failure kinds leave as this module's BOException: the remote layer's
                // BOException goes through the wrapping helper, and a RemoteException becomes a
                // new BOException that keeps the cause.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching orgUnit", ex);
            }
        }

        return orgUnit;
    }

    /**
     * Sets the value of the orgUnit property.
     *
     * @param orgUnit the new value of the orgUnit property
     */
    public void setOrgUnit(IOrganisationalUnitBE orgUnit) {
        // Marking the unit as loaded stops getOrgUnit from replacing it with a fetch. Passing null
        // clears orguKey as well, so getOrgUnit then returns null.
        this.orgUnit = orgUnit;
        orgUnitLoaded = true;
        if (orgUnit != null) {
            setOrguKey(orgUnit.getPrimaryKey());
        }
        else {
            setOrguKey(null);
        }
    }

    /**
     * Access method for the status property.
     *
     * @return the current value of the status property
     */
    public IValidationCode getStatus() throws BOException {
        // Same lazy lookup as getOrgUnit, resolving statusKey through the validation code manager;
        // a failed fetch is likewise not retried.
        if (!statusLoaded && getStatusKey() != null) {
            try {
                statusLoaded = true;
                status = NewValidationCodeManagerHome.create().findByPrimaryKey(getStatusKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching status", ex);
            }
        }

        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param status the new value of the status property
     */
    public void setStatus(IValidationCode status) {
        this.status = status;
        statusLoaded = true;
        if (status != null) {
            setStatusKey(status.getPrimaryKey());
        }
        else {
            setStatusKey(null);
        }
    }

    public List getGoodsInLines() {
        return goodsInLines;
    }

    public void setGoodsInLines(List goodsInLines) {
        this.goodsInLines = goodsInLines;
    }
}
