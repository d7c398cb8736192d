/*
 * Stores one ORG_UNIT row as a mutable bean and lazily resolves the objects its keys point to:
 * currency from defLegtKey, company and outlet details from compKey and outlKey, and price bands
 * by the unit's own key. Currency and both detail getters check a loaded flag, set it before the
 * fetch and cache the result, so a failed fetch is reported once and not retried. The price-band
 * list instead uses null as its not-loaded marker. Type tests read bits of typeConstant, which the
 * company walk in OrganisationalUnitBE relies on.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.domain.currency.CurrencyManagerHome;
import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.price.IPriceBandBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IOrganisationalUnitBEDTO;
import com.cytelin.v21.star.persistence.price.NewPriceBandDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class OrganisationalUnitBEBase extends BasePersistenceEntity implements IOrganisationalUnitBEDTO {
    private static final String TABLE_NAME = "ORG_UNIT";

    private String name;
    private String description;
    private String code;
    private PrimaryKey orgTypeKey;
    private String shortName;
    private PrimaryKey warhKey;
    private PrimaryKey outlKey;
    private PrimaryKey compKey;
    private PrimaryKey defLegtKey;
    private Date dateCreated;
    private Date dateModified;
    private int nextPo;
    private BigDecimal auditLevel;
    private String software;
    private String vatNumber;
    private String typeName;
    private int typeConstant;
    private PrimaryKey airpKey;
    private PrimaryKey pribCostKey;

    /**
     * currency is valid only while currencyLoaded is true; setDefLegtKey resets both, so the next
     * getCurrency fetches for the new key.
     */
    private ICurrencyBE currency;
    private boolean currencyLoaded;

    /**
     * priceBand is the first element of priceBands and is filled only by getPriceBands.
     */
    private Collection priceBands;
    private IPriceBandBE priceBand;
    private boolean priceBandLoaded;
    private boolean costPriceBandLoaded;

    private ICompany companyDetails;
    private boolean companyDetailsLoaded;

    private IOutlet outletDetails;
    private boolean outletDetailsLoaded;

    /**
     * A new empty map is built on every call, so entries a caller adds to it are not kept.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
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

    public PrimaryKey getOrgTypeKey() {
        return orgTypeKey;
    }

    public void setOrgTypeKey(PrimaryKey orgTypeKey) {
        this.orgTypeKey = orgTypeKey;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public PrimaryKey getWarhKey() {
        return warhKey;
    }

    public void setWarhKey(PrimaryKey warhKey) {
        this.warhKey = warhKey;
    }

    public PrimaryKey getOutlKey() {
        return outlKey;
    }

    /**
     * Unlike setDefLegtKey, this setter leaves any cached outlet details in place, so
     * getOutletDetails keeps returning the object fetched for the earlier key; setCompKey and the
     * company details behave the same way.
     */
    public void setOutlKey(PrimaryKey outlKey) {
        this.outlKey = outlKey;
    }

    public PrimaryKey getCompKey() {
        return compKey;
    }

    public void setCompKey(PrimaryKey compKey) {
        this.compKey = compKey;
    }

    public PrimaryKey getDefLegtKey() {
        return defLegtKey;
    }

    public void setDefLegtKey(PrimaryKey defLegtKey) {
        this.defLegtKey = defLegtKey;
        currency = null;
        currencyLoaded = false;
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

    public int getNextPo() {
        return nextPo;
    }

    public void setNextPo(int nextPo) {
        this.nextPo = nextPo;
    }

    public BigDecimal getAuditLevel() {
        return auditLevel;
    }

    public void setAuditLevel(BigDecimal auditLevel) {
        this.auditLevel = auditLevel;
    }

    public String getSoftware() {
        return software;
    }

    public void setSoftware(String software) {
        this.software = software;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public PrimaryKey getAirpKey() {
        return airpKey;
    }

    public void setAirpKey(PrimaryKey airpKey) {
        this.airpKey = airpKey;
    }

    /**
     * Each type test masks typeConstant with a single bit: 0x1 company, 0x2 outlet, 0x4 warehouse,
     * 0x400 system client. Bits combine, so a typeConstant of 3 makes both isCompany and isOutlet
     * true, while 0 makes all four false. The declared BOException is never thrown by these
     * bodies.
     */
    public boolean isCompany() throws BOException {
        int result = getTypeConstant() & 0x1;
        return result != 0;
    }

    public boolean isWarehouse() throws BOException {
        int result = getTypeConstant() & 0x4;
        return result != 0;
    }

    public boolean isOutlet() throws BOException {
        int result = getTypeConstant() & 0x2;
        return result != 0;
    }

    public boolean isSysClient() throws BOException {
        int result = getTypeConstant() & 0x400;
        return result != 0;
    }

    public Collection getPriceBands() throws BOException {
        try {
            // null marks the list as not yet loaded. A DAO result of null therefore causes a fresh
            // query on every call, while an empty collection is cached and leaves priceBand null.
            if (priceBands == null) {
                priceBands = NewPriceBandDAOHome.create().findPriceBandsByStore(getPrimaryKey()).getRecords();
                if (priceBands != null && priceBands.size() > 0) {
                    // The first band in the collection's iteration order becomes the default
                    // returned by getPriceBand.
                    priceBand = (IPriceBandBE) priceBands.iterator().next();
                }
            }
        } catch (com.cytelin.v21.star.framework.persistence.PersistenceException e) {
            throw new BOException("Error fetching priceBand", e);
        }
        return priceBands;
    }

    public IPriceBandBE getPriceBand() throws BOException {
        // Called for its side effect of loading priceBands, which also sets priceBand.
        getPriceBands();
        return priceBand;
    }

    public ICurrencyBE getCurrency() throws BOException {
        // With a null defLegtKey nothing is fetched, and the field is returned as it stands.
        if (currencyLoaded == false && getDefLegtKey() != null) {
            try {
                // The flag is set before the fetch, so if findByPrimaryKey fails the error is
                // thrown once, and later calls return null without retrying until setDefLegtKey
                // resets the flag.
                currencyLoaded = true;
                currency = CurrencyManagerHome.create().findByPrimaryKey(getDefLegtKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // Jack BOExceptions are converted to the framework BOException this class
                // declares.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching currency", ex);
            }
        }
        return currency;
    }

    public void setCurrency(ICurrencyBE currency) {
         // setDefLegtKey runs first because it clears currency and currencyLoaded; assigning the
         // field before that call would lose the value just passed in.
         if (currency != null) {
             setDefLegtKey(currency.getPrimaryKey());
         } else {
             setDefLegtKey(null);
         }
        this.currency = currency;
         currencyLoaded=true;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeConstant() {
        return typeConstant;
    }

    public IOutlet getOutletDetails() throws BOException {
        if (outletDetailsLoaded == false && getOutlKey() != null) {
            try {
                // As in getCurrency, the flag is set before the fetch, so a failure is not
                // retried; with a null outlKey nothing is fetched, and the field is returned as it
                // stands.
                outletDetailsLoaded = true;
                outletDetails = OrganisationalUnitManagerHome.create().getOutletDetails(getOutlKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching outletDetails", ex);
            }
        }
        return outletDetails;
    }

    public ICompany getCompanyDetails() throws BOException {
        if (companyDetailsLoaded == false && getCompKey() != null) {
            try {
                // Same load-once pattern as getOutletDetails, keyed by compKey.
                companyDetailsLoaded = true;
                companyDetails = OrganisationalUnitManagerHome.create().getCompanyDetails(getCompKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                throw new BOException("Error fetching companyDetails", ex);
            }
        }
        return companyDetails;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * The value set here drives the four type tests above.
     */
    public void setTypeConstant(int typeConstant) {
        this.typeConstant = typeConstant;
    }

}
