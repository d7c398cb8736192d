/*
 * Holds one cash session record for the CASH_SESSION table, with key parts, operator, till, status
 * and SAP control fields. The status description and the session's events are not filled by the
 * setters. They are fetched on first need through a private CashSessionManager created by
 * CashSessionManagerHome.createPrivate, which runs the lookups through the persistence layer. The
 * organisational unit is stored once and exposed under two interface types, the domain one and the
 * persistence one. Both getters cast the same object, so it must implement both.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cashsession.CashSessionPrimaryKey;
import com.cytelin.v21.star.persistence.cashsession.ICashSessionDTOPrivate;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class CashSessionBase extends BasePersistenceEntity implements ICashSessionDTOPrivate
{
    /**
     * Table name returned by getTableName for the persistence framework.
     */
    private static final String TABLE_NAME = "CASH_SESSION";

    private String companyCode;
    private String orguCode;
    private BigDecimal sessionNumber;
    private String tillShortDesc;
    private String operatorCode;
    private DateOnly tradingDate;
    /**
     * Starts at 0, so calling setStatusCode(0) on a fresh instance triggers no lookup.
     */
    private int statusCode;
    /**
     * Cached text for statusCode: null means not yet fetched, and an empty string means a lookup
     * failed.
     */
    private String statusDescription;
    private Date startDate;
    private String imbalanceReason;
    private BigDecimal transactionNumber;
    private boolean forced;
    private boolean operatorAccountable;
    /**
     * Key of a related record, held as given. It is not part of this session's own key.
     */
    private PrimaryKey brstKey;
    private BigDecimal sapCtrlNr;

    /**
     * True once loadEvents has started. It is set whether or not the remote fetch succeeded.
     */
    private boolean eventsLoaded;
    /**
     * Null until loadEvents assigns the manager's result.
     */
    private Collection events;
    /**
     * The only holder of the org unit. The domain and persistence accessors both read and write
     * this one field.
     */
    private IOrganisationalUnitBE orgUnit;

    /**
     * Method getPrimaryKey
     *
     * @return PrimaryKey
     */
    public PrimaryKey getPrimaryKey()
    {
        // A key is built only when company, org unit and session number are all non-null. A
        // session that has not yet been numbered, such as one from createNewSession, returns null.
        if (orguCode != null & companyCode != null & sessionNumber != null)
        {
            CashSessionPrimaryKey cashSessionPrimaryKey = new CashSessionPrimaryKey();
            cashSessionPrimaryKey.setCompanyCode(companyCode);
            cashSessionPrimaryKey.setOrguCode(orguCode);
            cashSessionPrimaryKey.setSessionNumber(sessionNumber);
            return cashSessionPrimaryKey;
        }
        return null;
    }

    /**
     * Method getChangeXMLColumns
     *
     * @return HashMap
     */
    public HashMap getChangeXMLColumns()
    {
        // A new empty map on every call, so this entity reports no change-XML columns and callers
        // may modify the result freely.
        return new HashMap();
    }

    /**
     * Method getTableName
     *
     * @return String
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Method getCompanyCode
     *
     * @return String
     */
    public String getCompanyCode()
    {
        return companyCode;
    }

    /**
     * Method setCompanyCode
     *
     * @param companyCode
     */
    public void setCompanyCode(String companyCode)
    {
        this.companyCode = companyCode;
    }

    /**
     * Method getOrguCode
     *
     * @return String
     */
    public String getOrguCode()
    {
        return orguCode;
    }

    /**
     * Method setOrguCode
     *
     * @param orguCode
     */
    public void setOrguCode(String orguCode)
    {
        this.orguCode = orguCode;
    }

    /**
     * Method getSessionNumber
     *
     * @return BigDecimal
     */
    public BigDecimal getSessionNumber()
    {
        return sessionNumber;
    }

    /**
     * Method setSessionNumber
     *
     * @param sessionNumber
     */
    public void setSessionNumber(BigDecimal sessionNumber)
    {
        this.sessionNumber = sessionNumber;
    }

    /**
     * Method getTillShortDesc
     *
     * @return String
     */
    public String getTillShortDesc()
    {
        return tillShortDesc;
    }

    /**
     * Method setTillShortDesc
     *
     * @param tillShortDesc
     */
    public void setTillShortDesc(String tillShortDesc)
    {
        this.tillShortDesc = tillShortDesc;
    }

    /**
     * Method getOperatorCode
     *
     * @return String
     */
    public String getOperatorCode()
    {
        return operatorCode;
    }

    /**
     * Method setOperatorCode
     *
     * @param operatorCode
     */
    public void setOperatorCode(String operatorCode)
    {
        this.operatorCode = operatorCode;
    }

    /**
     * Method getTradingDate
     *
     * @return DateOnly
     */
    public DateOnly getTradingDate()
    {
        return tradingDate;
    }

    /**
     * Method setTradingDate
     *
     * @param tradingDate
     */
    public void setTradingDate(DateOnly tradingDate)
    {
        this.tradingDate = tradingDate;
    }

    /**
     * Method getStatusCode
     *
     * @return int
     */
    public int getStatusCode()
    {
        return statusCode;
    }

    /**
     * Method setStatusCode
     *
     * @param statusCode
     */
    public void setStatusCode(int statusCode)
    {
        // The description is refreshed only when the code actually changes. It is fetched for the
        // new value before the field is assigned. If the lookup fails with BOException, the
        // description becomes an empty string rather than keeping the stale text.
        if (statusCode != this.statusCode)
        {
            try
            {
                fetchStatusDescription(statusCode);
            }
            catch (BOException ex)
            {
                statusDescription = "";
            }
        }

        // Assigned even when the description lookup failed, so the code and the empty description
        // can disagree until the description is reset.
        this.statusCode = statusCode;
    }

    /**
     * Method getStartDate
     *
     * @return Date
     */
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * Method setStartDate
     *
     * @param startDate
     */
    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    /**
     * Method getImbalanceReason
     *
     * @return String
     */
    public String getImbalanceReason()
    {
        return imbalanceReason;
    }

    /**
     * Method setImbalanceReason
     *
     * @param imbalanceReason
     */
    public void setImbalanceReason(String imbalanceReason)
    {
        this.imbalanceReason = imbalanceReason;
    }

    /**
     * Method getTransactionNumber
     *
     * @return BigDecimal
     */
    public BigDecimal getTransactionNumber()
    {
        return transactionNumber;
    }

    /**
     * Method setTransactionNumber
     *
     * @param transactionNumber
     */
    public void setTransactionNumber(BigDecimal transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    /**
     * Method getForced
     *
     * @return boolean
     */
    public boolean getForced()
    {
        return forced;
    }

    /**
     * Method setForced
     *
     * @param forced
     */
    public void setForced(boolean forced)
    {
        this.forced = forced;
    }

    /**
     * Method getOperatorAccountable
     *
     * @return boolean
     */
    public boolean getOperatorAccountable()
    {
        return operatorAccountable;
    }

    /**
     * Method setOperatorAccountable
     *
     * @param operatorAccountable
     */
    public void setOperatorAccountable(boolean operatorAccountable)
    {
        this.operatorAccountable = operatorAccountable;
    }

    /**
     * Method getBrstKey
     *
     * @return PrimaryKey
     */
    public PrimaryKey getBrstKey()
    {
        return brstKey;
    }

    /**
     * Method setBrstKey
     *
     * @param brstKey
     */
    public void setBrstKey(PrimaryKey brstKey)
    {
        this.brstKey = brstKey;
    }

    /**
     * Method getSapCtrlNr
     *
     * @return BigDecimal
     */
    public BigDecimal getSapCtrlNr()
    {
        return sapCtrlNr;
    }

    /**
     * Method getStatusDescription
     *
     * @return String
     */
    public String getStatusDescription()
    {
        // Lazy lookup on first read, or after setStatusDescription(null). A failure caches an
        // empty string, so the remote call is not repeated on later reads.
        if (statusDescription == null)
        {
            try
            {
                fetchStatusDescription(getStatusCode());
            }
            catch (BOException ex)
            {
                statusDescription = "";
            }
        }

        return statusDescription;
    }

    /**
     * Method setSapCtrlNr
     *
     * @param sapCtrlNr
     */
    public void setSapCtrlNr(BigDecimal sapCtrlNr)
    {
        this.sapCtrlNr = sapCtrlNr;
    }

    /**
     * Method setStatusDescription
     *
     * @param statusDescription
     */
    public void setStatusDescription(String statusDescription)
    {
        // Sets the text directly without any lookup; later setStatusCode changes overwrite it.
        this.statusDescription = statusDescription;
    }

    /**
     * Method setOrgUnit
     *
     * @param orgUnit
     */
    public void setOrgUnit(IOrganisationalUnitBE orgUnit)
    {
        this.orgUnit = orgUnit;
    }

    /**
     * Method getEvents
     *
     * @return Collection
     *
     * @throws BOException
     */
    public Collection getEvents() throws BOException
    {
        // The first call performs the remote fetch; later calls return the stored collection
        // without contacting the manager again.
        if (!eventsLoaded) loadEvents();
        return events;
    }

    /**
     * Method getOrgUnit
     *
     * @return IOrganisationalUnitBE
     */
    public IOrganisationalUnitBE getOrgUnit()
    {
        return orgUnit;
    }

    /**
     * Method loadEvents
     *
     * @throws BOException
     */
    private void loadEvents() throws BOException
    {
        if (eventsLoaded) return;
        // The flag is set before the remote call, so a load that throws is not retried. Later
        // getEvents calls return whatever events held, which may be null.
        eventsLoaded = true;

        try
        {
            // The manager receives this entity as an ICashSession and asks the session event DAO
            // to find events for it. It returns an empty Vector rather than null when nothing is
            // found.
            events = CashSessionManagerHome.createPrivate().getSessionEvents((ICashSession)this);
        }
        catch (RemoteException ex)
        {
            // A RemoteException from creating or calling the manager is rethrown as BOException
            // with the cause attached.
            throw new BOException("Remote exception fetching session events", ex);
        }
    }

    /**
     * Method fetchStatusDescription
     *
     * @param statusCode
     *
     * @throws BOException
     */
    private void fetchStatusDescription(int statusCode) throws BOException
    {
        try
        {
            // Each lookup creates a new manager through the package-level factory and runs a fresh
            // transaction.
            statusDescription = CashSessionManagerHome.createPrivate().getSessionStatusDescription(statusCode);
        }
        catch (RemoteException ex)
        {
            throw new BOException("Remote exception fetching status description", ex);
        }
    }

    /**
     * Method getPersistenceOrgUnit
     *
     * @return IPersistenceOrgUnit
     */
    public IPersistenceOrgUnit getPersistenceOrgUnit()
    {
        // Casts the stored domain org unit, so a unit that does not also implement
        // IPersistenceOrgUnit causes a ClassCastException here.
        return (IPersistenceOrgUnit)orgUnit;
    }

    /**
     * Method setPersistenceOrgUnit
     *
     * @param persistenceOrgUnit
     */
    public void setPersistenceOrgUnit(IPersistenceOrgUnit persistenceOrgUnit)
    {
        // The reverse cast: a persistence org unit must also implement IOrganisationalUnitBE, or
        // this setter throws ClassCastException.
        orgUnit = (IOrganisationalUnitBE)persistenceOrgUnit;
    }
}
