/*
 * Represents one row of RESN_ORGU_LINK, tying a reason to an organisational unit with an active
 * flag. Each setter calls setModified so the DAO's save can pick an update. getOrgUnit loads the
 * unit lazily from IOrganisationalUnitDAO by orguId and caches it. The change-column map writes
 * the parent's key and the unit's key rather than the raw id fields.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.HashMap;

public class ReasonOrguLinkDTO extends HasParentPersistenceEntity implements IReasonOrguLinkPI {

    /**
     * This is an instance field, not a constant. tableName copies its value when the object is
     * built, so getTableName returns the copy.
     */
    String TABLE_NAME = "RESN_ORGU_LINK";


    String tableName = TABLE_NAME;

    public String getTableName() {
        return tableName;
    }

    PrimaryKey reasonId;

    PrimaryKey orguId;

    boolean active;

    IOrganisationalUnitPI orgUnit;

    boolean orgUnitLoaded=false;

    /**
     * Always returns false for this entity.
     */
    public boolean generatePrimaryKey(){
        return false;
    }

    public HashMap getChangeXMLColumns() {
        HashMap<String,String> hm = new HashMap<String, String>();
        // RESN_ID is taken from the parent entity's key. The reasonId field has no entry of its
        // own.
        hm.put("parent.primaryKey","RESN_ID");
        hm.put("orgUnit.primaryKey","ORGU_ID");
        hm.put("active","RNOU_IS_ACTIVE");
        return hm;
    }

    public IOrganisationalUnitPI getOrgUnit() {
        if (!orgUnitLoaded) {
            IOrganisationalUnitDAO dao = (IOrganisationalUnitDAO) ObjectFactory.getInstance().getInstance(IOrganisationalUnitDAO.class);
            // orguId must be set before the first call, or getStringRepresentation throws a
            // NullPointerException.
            orgUnit=dao.getById(orguId.getStringRepresentation());
            orgUnitLoaded=true;
        }
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnitPI orgUnit) {
        this.orgUnit = orgUnit;
        // Keeps orguId in step with the unit, so a null orgUnit fails here. orgUnitLoaded is
        // set, so getOrgUnit returns this unit without fetching it again.
        orguId=orgUnit.getPrimaryKey();
        orgUnitLoaded=true;
        setModified();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        setModified();
    }

    /**
     * getOrgUnit and the column map do not read reasonId. They use orguId and the parent instead.
     */
    public void setReasonId(PrimaryKey reasonId) {
        this.reasonId = reasonId;
        setModified();
    }

    public PrimaryKey getReasonId() {
        return reasonId;
    }

    public void setOrguId(PrimaryKey orguId) {
        this.orguId = orguId;
        setModified();
    }

    public PrimaryKey getOrguId() {
        return orguId;
    }
}
