/*
 * Holds one organisational unit read from ORG_UNIT, with plain fields for its columns and related
 * objects that load on first use. Parent, zone, default tender and cash office parameters are
 * fetched through DAOs obtained from ObjectFactory and cached on the instance. For each of them, a
 * loaded flag or a null check decides whether a later call queries again. getAllIds walks the
 * parent chain upward. getChangeXMLColumns maps property names to ORG_UNIT column names.
 */
package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.airport.IAirport;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.ICashOfficeParameters;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.address.IAddressPI;
import com.cytelin.v21.star2.persistence.currency.ICurrencyDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrganisationalUnitDTO extends PersistenceEntity implements IOrganisationalUnitPI {

    private IOrganisationalUnitPI parent;
    /**
     * Kept beside parent because a unit with no parent leaves parent null; without the flag that
     * null would trigger a new query on every call.
     */
    private boolean parentLoaded;
    private boolean zoneLoaded;
    private IOrganisationalUnitPI zone;
    private ICashOfficeParametersDTO cashOfficeParameters;
    private IAirport airport;
    private String name;
    private String description;
    private String code;
    private PrimaryKey orgTypeId;
    private String shortName;
    private String vatRegistrationNumber;
    private PrimaryKey warehouseId;
    private PrimaryKey outletId;
    private PrimaryKey companyId;
    protected IAddressPI addressPI;
    /**
     * Marks the default tender lookup as done even when defaultTenderId is null, so
     * getDefaultTender queries at most once per instance.
     */
    private boolean defaultTenderLoaded;
    private PrimaryKey defaultTenderId;
    private ICurrency defaultTender;
    private IGeographicRegion region;

    public String getTableName() {
        return "ORG_UNIT";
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PrimaryKey getOrgTypeId() {
        return orgTypeId;
    }

    public void setOrgTypeId(PrimaryKey orgTypeId) {
        this.orgTypeId = orgTypeId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public PrimaryKey getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(PrimaryKey warehouseId) {
        this.warehouseId = warehouseId;
    }

    public PrimaryKey getOutletId() {
        return outletId;
    }

    public void setOutletId(PrimaryKey outletId) {
        this.outletId = outletId;
    }

    public PrimaryKey getCompanyId() {
        return companyId;
    }

    public void setCompanyId(PrimaryKey companyId) {
        this.companyId = companyId;
    }

    public String getVatRegistrationNumber() {
        return vatRegistrationNumber;
    }

    public void setVatRegistrationNumber(String vatRegistrationNumber) {
        this.vatRegistrationNumber = vatRegistrationNumber;
    }

    public IAddressPI getAddressPI() {
        return addressPI;
    }

    public void setAddressPI(IAddressPI addressPI) {
        this.addressPI = addressPI;
    }

    public PrimaryKey getDefaultTenderId() {
        return defaultTenderId;
    }

    public void setDefaultTenderId(PrimaryKey defaultTenderId) {
        this.defaultTenderId = defaultTenderId;
    }

    public ICurrency getDefaultTender() {
        // setDefaultTender does not set the flag. A value set before the first get is replaced by
        // the lookup when defaultTenderId is non-null, and kept when it is null. A later change to
        // defaultTenderId is not looked up again.
        if (!defaultTenderLoaded) {
            if (defaultTenderId != null) {
                ICurrencyDAO dao = (ICurrencyDAO) ObjectFactory.getInstance().getInstance(ICurrencyDAO.class);
                setDefaultTender((ICurrency) dao.findByPrimaryKey(defaultTenderId));
            }
            defaultTenderLoaded = true;
        }
        return defaultTender;
    }

    public void setDefaultTender(ICurrency defaultTender) {
        this.defaultTender = defaultTender;
    }

    public IOrganisationalUnitPI getCompanyPI() {
        return this;
    }

    public IOrganisationalUnitPI getParentOrgUnit() {
        if (!parentLoaded) {
            loadParent();
        }
        return parent;
    }

    private void loadParent() {
        if (!parentLoaded) {
            // The flag is set before the DAO call, so if the lookup throws, later calls return
            // null instead of retrying.
            parentLoaded = true;
            parent = ((IOrganisationalUnitDAO) ObjectFactory.getInstance().getInstance(IOrganisationalUnitDAO.class)).getParent(this);
        }
    }

    public HashMap getChangeXMLColumns() {
        String table = this.getTableName();
        // getTableName in this class always returns ORG_UNIT, so the superclass mapping is used
        // only when a subclass reports another table name.
        if (table.equals("ORG_UNIT")) {
            HashMap cols = new HashMap();
            cols.put("primaryKey", "ORGU_ID");
            cols.put("code", "ORGU_CODE");
            cols.put("name", "ORGU_NAME");
            cols.put("outletId", "OUTL_ID");
            cols.put("orgTypeId", "ORGT_TYPE_ID");
            cols.put("companyId", "COMP_ID");            
            cols.put("vatRegistrationNumber", "ORGU_VAT_REG_NO");
            return cols;
        } else {
            return super.getChangeXMLColumns();
        }
    }

    public ICashOfficeParameters getCashOfficeParameters() {
        // Cached by a null check rather than a flag, so a lookup that finds nothing is repeated on
        // every call.
        if (cashOfficeParameters == null) {
            IOrganisationalUnitDAO dao = (IOrganisationalUnitDAO) ObjectFactory.getInstance().getInstance(IOrganisationalUnitDAO.class);
            cashOfficeParameters = dao.findCashOfficeParameters(this);
        }
        return ((ICashOfficeParameters) cashOfficeParameters);
    }

    public void setCashOfficeParameters(ICashOfficeParameters cashOfficeParameters) {
        // The cast throws ClassCastException for an argument that is not an
        // ICashOfficeParametersDTO; null passes through.
        this.cashOfficeParameters = (ICashOfficeParametersDTO)cashOfficeParameters;
    }

    public IAirport getAirport() {
        return airport;
    }
    
    public void setAirport(IAirport airport) {
        this.airport = airport;
    }

    public String toString() {
        return "ORGU [" + this.getPrimaryKey() + "]";
    }

    public IGeographicRegion getRegion() {
        return region;
    }

    public void setRegion(IGeographicRegion region) {
        this.region = region;
    }
    
    public boolean equals(Object other)  {
    	// Equality is by getId: both ids must be non-null and equal, so two units without ids are
    	// never equal here. Objects of other types fall back to PersistenceEntity's equality.
    	if (other instanceof IOrganisationalUnitDTO) {
    		IOrganisationalUnitDTO otherOrgu = (IOrganisationalUnitDTO)other;
    		String otherId = otherOrgu.getId();
    		String id = this.getId();
    		return (otherId!=null && id!=null && otherId.equals(id));
    	} else {
	        return super.equals(other);
    	}
    }
    
    /**
     * Builds the id path from the topmost ancestor down to this unit by recursing through
     * getParentOrgUnit and appending this id last. For a store S under region R under company C,
     * the result is [C, R, S]. Each level appends to the list its parent returns, which works when
     * the root is this class, since it creates an ArrayList.
     */
    public List<String> getAllIds() {
        IOrganisationalUnitPI parentOrgUnit = this.getParentOrgUnit();
        if (parentOrgUnit != null) {
            List<String> list = parentOrgUnit.getAllIds();
            list.add(this.getId());
            return list;
        } else {
            List<String> list = new ArrayList<String>();
            list.add(this.getId());
            return list;
        }
    }
    
    public IOrganisationalUnitPI getZone() {
        if (!zoneLoaded) loadZone();
        return this.zone;
    }

    /**
     * Does not set zoneLoaded, so the first getZone still calls loadZone and replaces a zone set
     * here.
     */
    public void setZone(IOrganisationalUnitPI zone) {
        this.zone = zone;
    }

    private void loadZone() {
        if (!zoneLoaded) {
            IOrganisationalUnitDAO orgUnitDAO = (IOrganisationalUnitDAO) ObjectFactory.getInstance().getInstance(IOrganisationalUnitDAO.class);
            // 4 is the zone organisation structure
            this.zone = orgUnitDAO.getParent(this, 4);
            // Set only after the query returns, so a failed lookup is retried on the next getZone,
            // unlike loadParent.
            this.zoneLoaded = true;
        }
    }
}
