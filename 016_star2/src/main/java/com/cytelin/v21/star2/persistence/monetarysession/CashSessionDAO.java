/*
 * Builds parameter maps for named statements in the CashSession namespace and runs them through
 * the inherited queryForList, queryForObject, insert and update. Search methods start from company
 * and org unit codes and add each optional filter only when it is present. They pass a
 * CashSessionRowHandler built from the org unit, and from the repository where one is given. Most
 * list queries replace a null result with an empty collection. save picks insert or update by
 * session number, and insert numbers the session from the last stored number before it writes the
 * row.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISessionEventSearchCriteria;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.springframework.dao.DataAccessException;

public class CashSessionDAO extends BaseFactoryAwareSqlMapClientDao implements ICashSessionDAO
{
    /**
     * Every statement id is prefixed with this namespace, so the SQL map must define each one
     * under CashSession.
     */
    private static final String NAMESPACE                  = "CashSession.";
    private static final String UPDATE_STATEMENT           = NAMESPACE + "updateCashSession";
    private static final String INSERT_STATEMENT           = NAMESPACE + "insertCashSession";

    private static final String GET_CASH_SESSIONS          = NAMESPACE + "getCashSessions";
    private static final String GET_LAST_CASH_SESSION_ID   = NAMESPACE + "getLastCashSessionId";
    private static final String FETCH_LAST_TRANSACTION     = NAMESPACE + "getLastTransaction";
    private static final String GET_OPENABLE_CASH_SESSIONS = NAMESPACE + "getOpenableCashSessions";
    private static final String GET_PREPARED_OPENABLE_CASH_SESSIONS = NAMESPACE + "getPreparedOpenableCashSessions";
    private static final String GET_UNRECONCILED_CASH_SESSIONS = NAMESPACE + "getUnreconciledCashSessions";
    private static final String GET_PREVIOUS_CASH_SESSION  = NAMESPACE + "getPreviousCashSession";
    private static final String GET_NEXT_CASH_SESSION      = NAMESPACE + "getNextCashSession";
    private static final String FETCH_PREVIOUS_ENDED_SESSIONS = NAMESPACE + "findPreviousEndedSessions";
    private static final String GET_TRADING_DATE = NAMESPACE + "getTradingDate";
    private static final String GET_CYCLE_FOR_APPLICATION_USER  = NAMESPACE + "getCycleForApplicationUser";
    private static final String GET_CYCLE_FOR_DEVICE = NAMESPACE + "getCycleForDevice";
    private static final String GET_CYCLE_FOR_STORE = NAMESPACE + "getCycleForStore";
    private static final String GET_CYCLE_FOR_USER_ROLE= NAMESPACE + "getCycleForUserRole";
    private static final String GET_ALL_RECONCILABLE_SAFES = NAMESPACE + "getAllReconcilableSafeSessions";
    private static final String GET_SESSION_WITH_EVENTS = NAMESPACE + "getSessionWithEvents";
    
    /**
     * Ignores tableName and always returns null. Session numbers are assigned in insert through
     * getNextSessionNumber, not here.
     */
    public SimplePrimaryKey generateID(String tableName)
    {
        return null;
    }

  
    /**
     * Looks up one session by company, org unit and session number. It sets the includeSafe flag,
     * leaves safeOnly unset, and gives the row handler no repository. It returns the first row, or
     * null when the collection is empty.
     */
    public IMonetarySessionDTO findSessionByKey(IOrganisationalUnitPI ou, BigDecimal sessionNumber)
            throws DataAccessException
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // ou and its company are dereferenced directly, so both must be non-null.
        params.put("companyCode", ou.getCompanyPI().getCode());
        params.put("orguCode", ou.getCode());
        params.put("sessionNumber", sessionNumber);

        Collection block = getCashSessions(false, true, params, new CashSessionRowHandler(ou, null));

        if (block.size() > 0)
        {
            return (IMonetarySessionDTO) block.iterator().next();
        }

        return null;
    }

    /**
     * Sends only the non-empty fields as filters and runs GET_CASH_SESSIONS through
     * getCashSessions. searchType decides how processSearchString shapes the start date, while the
     * name uses its own nameSearchType.
     */
    public Collection findSessionByKeyFields(SessionKeyFields fields, int searchType) throws DataAccessException
    {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("companyCode", fields.getCompanyCode());
        params.put("orguCode", fields.getOrguCode());
        // getCashSessions puts the same key and value again, so this entry is simply overwritten.
        params.put("safeTypeConst", 1303);

        if (fields.getSessionStartDate() != null && fields.getSessionStartDate().length() > 0)
        {
            params.put("sessionStartDate", processSearchString(searchType, fields.getSessionStartDate()));
        }

        // A cycle value of zero or below counts as absent, so no cycle filter is sent.
        if (fields.getCashCycleConst() != null && fields.getCashCycleConst().intValue() > 0)
            params.put("cashCycleConst", fields.getCashCycleConst());

        if (fields.getSessionNumber() != null)
            params.put("sessionNumber", fields.getSessionNumber());

        // Input data (T/S/O)
        if (fields.getName() != null && fields.getName().trim().length() > 0)
        {
            // The same name is sent as both operatorCode and tillShortDesc. It is shaped by
            // processSearchString when a name search type is given and used verbatim otherwise.
            if (fields.getNameSearchType() != null)
            {
                params.put("operatorCode", processSearchString(fields.getNameSearchType(), fields.getName()));
            }
            else
            {
                params.put("operatorCode", fields.getName());
            }

            // The exact, case-sensitive name SAFE also sets nullOperator. The name is still sent
            // as operatorCode and tillShortDesc.
            if (fields.getName().equals("SAFE"))
                params.put("nullOperator", "1");

            if (fields.getNameSearchType() != null)
            {
                params.put("tillShortDesc", processSearchString(fields.getNameSearchType(), fields.getName()));
            }
            else
            {
                params.put("tillShortDesc", fields.getName());
            }
        }

        if (fields.getStatus() != null)
            params.put("status", fields.getStatus());

        // An empty status list is dropped rather than sent.
        if (fields.getSessionStatusList() != null && fields.getSessionStatusList().size() > 0)
            params.put("sessionStatusList", fields.getSessionStatusList());

        // The row handler takes the org unit and repository carried by fields. getOrgUnit's result
        // is cast to IOrganisationalUnitPI, so it must be that type or null.
        Collection block = getCashSessions(fields.isSafeOnly(), fields.isIncludeSafe(), params, new CashSessionRowHandler(
                (IOrganisationalUnitPI) fields.getOrgUnit(), fields.getRepository()));

        if (block != null)
            return block;
        else
            return new Vector();
    }

    /**
     * Runs GET_ALL_RECONCILABLE_SAFES directly rather than through getCashSessions, so no safeOnly
     * or includeSafe flag is set. reconcileStatus is sent as the String "4", not as an Integer.
     */
    public Collection getAllReconcilableSafes(IOrganisationalUnitPI ou)
    {
        // Gets all of the reconcilable safes for company/location
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("companyCode", ou.getCompanyPI().getCode());
        params.put("orguCode", ou.getCode());
        params.put("safeTypeConst", 1303);

        params.put("reconcileStatus", String.valueOf(4));

        Collection result = queryForList(GET_ALL_RECONCILABLE_SAFES, params, new CashSessionRowHandler(ou, null));

        if (result != null)
            return result;
        else
            return new ArrayList();
    }

    /**
     * Differs from the searchType overload in several ways. The start date always uses search type
     * 1. The name goes to operatorCode only when the operator is accountable; otherwise it goes to
     * tillShortDesc with the SAFE check and an optional primaryKey filter. No cashCycleConst
     * filter is read.
     */
    public Collection findSessionByKeyFields(SessionKeyFields fields) throws DataAccessException
    {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("companyCode", fields.getCompanyCode());
        params.put("orguCode", fields.getOrguCode());

        if (fields.getSessionStartDate() != null && fields.getSessionStartDate().length() > 0)
        {
            params.put("sessionStartDate", processSearchString(1, fields.getSessionStartDate()));
        }

        if (fields.getSessionNumber() != null)
        {
            params.put("sessionNumber", fields.getSessionNumber());
        }

        if (fields.getName() != null && fields.getName().trim().length() > 0)
        {
            if (fields.getOperatorAccountable())
            {
                params.put("operatorCode", processSearchString(fields.getNameSearchType(), fields.getName()));
            }
            else
            {
                if (fields.getName().equals("SAFE"))
                {
                    params.put("nullOperator", "1");
                }

                if (fields.getNameSearchType() != null)
                {
                    params.put("tillShortDesc", processSearchString(fields.getNameSearchType(), fields.getName()));
                }
                else
                {
                    params.put("tillShortDesc", fields.getName());
                }

                // primaryKey is added only on the non-accountable branch, and only when a
                // non-blank name was given.
                if (fields.getPrimaryKey() != null)
                {
                    params.put("primaryKey", fields.getPrimaryKey());
                }
            }
        }

        if (fields.getStatus() != null)
        {
            params.put("status", fields.getStatus());
        }

        if (fields.getSessionStatusList() != null && fields.getSessionStatusList().size() > 0)
        {
            params.put("sessionStatusList", fields.getSessionStatusList());
        }

        params.put("safeTypeConst", 1303);

        Collection block = getCashSessions(fields.isSafeOnly(), fields.isIncludeSafe(), params, new CashSessionRowHandler(
                (IOrganisationalUnitPI) fields.getOrgUnit(), fields.getRepository()));

        if (block != null)
            return block;
        else
            return new Vector();
    }

    /**
     * Serves both as the first session number and as the step from the last stored number.
     */
    private static BigDecimal ONE = new BigDecimal("1");

    /**
     * A null session number marks an unsaved session, which is inserted and numbered. Any existing
     * number routes to update unchanged.
     */
    public void save(IMonetarySessionDTO session) throws DataAccessException
    {
        if (session.getSessionNumber() != null)
        {
            update(session);
        }
        else
        {
            insert(session);
        }
    }

    /**
     * Adds one to the value GET_LAST_CASH_SESSION_ID returns for the company and org unit. A last
     * number of 41 gives 42, and a null result gives 1.
     */
    public BigDecimal getNextSessionNumber(String companyCode, String orguCode)
    {
        HashMap<String, Object> hash = new HashMap<String, Object>();

        hash.put("companyCode", companyCode);
        hash.put("orguCode", orguCode);

        BigDecimal nextSessionNumber = (BigDecimal) queryForObject(GET_LAST_CASH_SESSION_ID, hash);

        if (nextSessionNumber == null)
            return ONE;
        else
            return nextSessionNumber.add(ONE);
    }

    /**
     * Shared by findSessionByKey and both findSessionByKeyFields overloads. It changes the
     * caller's map by adding the flags and safeTypeConst before running GET_CASH_SESSIONS. A false
     * flag adds no key at all rather than "false".
     */
    protected Collection getCashSessions(boolean safeOnly, boolean includeSafe, HashMap<String, Object> params,
                                         CashSessionRowHandler rh)
    {
        if (safeOnly)
            params.put("safeOnly", "true");

        if (includeSafe)
            params.put("includeSafe", "true");

        params.put("safeTypeConst", 1303);

        Collection result = queryForList(GET_CASH_SESSIONS, params, rh);

        if (result != null)
            return result;
        else
            return new Vector();
    }

    /**
     * Adds safeTypeConst to the caller's map, runs GET_OPENABLE_CASH_SESSIONS, and returns an
     * empty Vector instead of null.
     */
    protected Collection getOpenableCashSessions(HashMap<String, Object> params, CashSessionRowHandler rh)
    {
        params.put("safeTypeConst", 1303);
        Collection result = queryForList(GET_OPENABLE_CASH_SESSIONS, params, rh);
        if (result != null)
            return result;
        else
            return new Vector();
    }

    // INSERTS
    protected void insert(IMonetarySessionDTO session) throws DataAccessException
    {
        // The number is fetched before the row exists and set on the session, so the insert
        // statement writes it. A session matching both interfaces fetches the number twice, and
        // the second value is kept.
        if (session instanceof ISafeMonetarySessionPI)
            ((ISafeMonetarySessionPI) session).setSessionNumber(getNextSessionNumber(session.getCompanyCode(), session.getOrguCode()));

        if (session instanceof IMonetarySessionPI)
            ((IMonetarySessionPI) session).setSessionNumber(getNextSessionNumber(session.getCompanyCode(), session.getOrguCode()));

        // The start date is always overwritten with Dates.now() on insert, whatever the caller
        // set.
        session.setStartDate(Dates.now());

        insert(INSERT_STATEMENT, session);
    }

    // UPDATES
    protected void update(IMonetarySessionDTO session) throws DataAccessException
    {
        // The update keeps the stored session number and start date as carried on the session;
        // nothing is reassigned here.
        update(UPDATE_STATEMENT, session);
    }


    /**
     * Returns the value of FETCH_LAST_TRANSACTION for the session's company, org unit and
     * repository name, or zero when the query yields null. The session must have a monetary
     * repository, since its name is read directly.
     */
    public BigDecimal getLastTransaction(IMonetarySession monetarySession)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("companyCode", monetarySession.getCompanyCode());
        params.put("orguCode", monetarySession.getOrguCode());
        params.put("repositoryName", monetarySession.getMonetaryRepository().getRepositoryName());
        params.put("safeTypeConst", 1303);

        BigDecimal result = (BigDecimal) queryForObject(FETCH_LAST_TRANSACTION, params);

        if (result == null)
            return new BigDecimal("0");
        else
            return result;
    }

    /**
     * Uses the accountable-aware name handling of the two-argument findSessionByKeyFields, with
     * searchType applied to the start date. It adds openStatus and closedStatus and runs
     * GET_OPENABLE_CASH_SESSIONS through the helper of the same name.
     */
    public Collection getOpenableCashSessions(SessionKeyFields fields, int searchType)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("companyCode", fields.getCompanyCode());
        params.put("orguCode", fields.getOrguCode());

        if (fields.getSessionStartDate() != null && fields.getSessionStartDate().length() > 0)
        {
            params.put("sessionStartDate", processSearchString(searchType, fields.getSessionStartDate()));
        }

        if (fields.getSessionNumber() != null)
            params.put("sessionNumber", fields.getSessionNumber());

        if (fields.getName() != null && fields.getName().trim().length() > 0)
        {
            if (fields.getOperatorAccountable())
            {
                params.put("operatorCode", processSearchString(fields.getNameSearchType(), fields.getName()));
            }
            else
            {
                if (fields.getName().equals("SAFE"))
                    params.put("nullOperator", "1");

                if (fields.getNameSearchType() != null)
                {
                    params.put("tillShortDesc", processSearchString(fields.getNameSearchType(), fields.getName()));
                }
                else
                {
                    params.put("tillShortDesc", fields.getName());
                }
            }
        }

        // These fixed Integers are sent on every call; no status value from fields is read here.
        params.put("openStatus", 1);
        params.put("closedStatus", 2);

        params.put("safeTypeConst", 1303);
        Collection block = getOpenableCashSessions(params, new CashSessionRowHandler((IOrganisationalUnitPI) fields.getOrgUnit(), fields.getRepository()));

        if (block != null)
            return block;
        else
            return new Vector();
    }

    /**
     * Builds the same filters as getOpenableCashSessions, adds dormantStatus alongside the open
     * and closed values, and runs GET_PREPARED_OPENABLE_CASH_SESSIONS through the protected
     * helper.
     */
    public Collection getPreparedOpenableSessions(SessionKeyFields fields, int searchType)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("safeTypeConst", 1303);
        params.put("companyCode", fields.getCompanyCode());
        params.put("orguCode", fields.getOrguCode());

        if (fields.getSessionStartDate() != null && fields.getSessionStartDate().length() > 0)
        {
            params.put("sessionStartDate", processSearchString(searchType, fields.getSessionStartDate()));
        }

        if (fields.getSessionNumber() != null)
            params.put("sessionNumber", fields.getSessionNumber());

        if (fields.getName() != null && fields.getName().trim().length() > 0)
        {
            if (fields.getOperatorAccountable())
            {
                params.put("operatorCode", processSearchString(fields.getNameSearchType(), fields.getName()));
            }
            else
            {
                if (fields.getName().equals("SAFE"))
                    params.put("nullOperator", "1");

                if (fields.getNameSearchType() != null)
                {
                    params.put("tillShortDesc", processSearchString(fields.getNameSearchType(), fields.getName()));
                }
                else
                {
                    params.put("tillShortDesc", fields.getName());
                }
            }
        }

        params.put("dormantStatus", 0);
        params.put("openStatus", 1);
        params.put("closedStatus", 2);

        Collection block = getPreparedOpenableSessions(params, new CashSessionRowHandler((IOrganisationalUnitPI) fields.getOrgUnit(), fields.getRepository()));

        if (block != null)
            return block;
        else
            return new Vector();
    }

    /**
     * Filters only by company and org unit plus three fixed status values. The name, date and
     * number in fields are ignored, and the row handler gets no repository.
     */
    public Collection getUnreconciledSessions(SessionKeyFields fields)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("safeTypeConst", 1303);
        params.put("companyCode", fields.getCompanyCode());
        params.put("orguCode", fields.getOrguCode());

        params.put("openStatus", 1);
        params.put("closedStatus", 2);
        params.put("endedStatus", 3);
        Collection result = queryForList(GET_UNRECONCILED_CASH_SESSIONS, params, new CashSessionRowHandler((IOrganisationalUnitPI) fields.getOrgUnit(), null));

        if (result == null)
        {
            result = new ArrayList();
        }

        return result;
    }

    /**
     * Puts safeTypeConst again; the caller has already set the same value, so the entry is
     * overwritten unchanged.
     */
    protected Collection getPreparedOpenableSessions(HashMap<String, Object> params, CashSessionRowHandler rh)
    {
        params.put("safeTypeConst", 1303);

        Collection result = queryForList(GET_PREPARED_OPENABLE_CASH_SESSIONS, params, rh);
        if (result != null)
            return result;
        else
            return new Vector();
    }


    /**
     * Queries by session number, company and org unit with no row handler. The queryForObject
     * result is cast and returned as is.
     */
    public IMonetarySessionDTO getPreviousCashSession(IMonetarySession session)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sessionNumber", session.getSessionNumber());
        params.put("safeTypeConst", 1303);
        params.put("companyCode", session.getCompanyCode());
        params.put("orguCode", session.getOrguCode());

        return (IMonetarySessionDTO) queryForObject(GET_PREVIOUS_CASH_SESSION, params);
    }

    /**
     * Same keys as getPreviousCashSession plus reconcileStatus, sent as the String "4" like in
     * getAllReconcilableSafes.
     */
    public IMonetarySessionDTO getNextCashSession(IMonetarySession session)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sessionNumber", session.getSessionNumber());
        params.put("safeTypeConst", 1303);
        params.put("companyCode", session.getCompanyCode());
        params.put("orguCode", session.getOrguCode());
        params.put("reconcileStatus", String.valueOf(4));
        return (IMonetarySessionDTO) queryForObject(GET_NEXT_CASH_SESSION, params);
    }

    /**
     * Returns true when the count from FETCH_PREVIOUS_ENDED_SESSIONS is above zero: a count of 2
     * gives true and 0 gives false. intValue is called directly, so the statement must return a
     * BigDecimal.
     */
    public boolean findPreviousEndedSessions(IMonetarySession session)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("sessionNumber", session.getSessionNumber());
        params.put("companyCode", session.getCompanyCode());
        params.put("orguCode", session.getOrguCode());
        params.put("endedStatus", 3);
        BigDecimal count = (BigDecimal) queryForObject(FETCH_PREVIOUS_ENDED_SESSIONS, params);

        if (count.intValue() > 0)
        {
            return true;
        }

        return false;
    }

    public Date getTradingDate(BigDecimal previousSessionId)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the session number is sent, with no company or org unit to narrow it.
        params.put("sessionNumber", previousSessionId);

        Date tradeDate = (Date) queryForObject(GET_TRADING_DATE, params);

        return tradeDate;
    }
    
    
    /**
     * Each cycle lookup casts its statement result to Integer, so the mapping must produce an
     * Integer or the cast fails.
     */
    public Integer getCycleForApplicationUser(String operatorCode)
    {
        HashMap<String, Object> params=new HashMap<String,Object>();
        
        params.put("login", operatorCode);
        
        return (Integer) queryForObject(GET_CYCLE_FOR_APPLICATION_USER, params);
    }


    public Integer getCycleForDevice(PrimaryKey primaryKey, String description)
    {
        HashMap<String, Object> params=new HashMap<String,Object>();
        
        params.put("desc", description);
        // The key is sent as its string representation under id, next to the description under
        // desc.
        params.put("id", primaryKey.getStringRepresentation());
        
        return (Integer) queryForObject(GET_CYCLE_FOR_DEVICE, params);
    }


    public Integer getCycleForStore(PrimaryKey orgUnitId)
    {
        HashMap<String, Object> params=new HashMap<String,Object>();
        
        params.put("id", orgUnitId.getStringRepresentation());
        
        return (Integer) queryForObject(GET_CYCLE_FOR_STORE, params);
    }


    public Integer getCycleForUserRole(String operatorCode, PrimaryKey orgUnitId)
    {
        HashMap<String, Object> params=new HashMap<String,Object>();
        
        // Both the org unit key and the login are sent; orgUnitId must be non-null because it is
        // dereferenced.
        params.put("orgid", orgUnitId.getStringRepresentation());
        params.put("login", operatorCode);
        
        return (Integer) queryForObject(GET_CYCLE_FOR_USER_ROLE, params);
    }


    public Collection getSessionWithEvents(ISessionEventSearchCriteria criteria)
    {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orguID", criteria.getOrgUnit());
        List<Integer> deviceTypes= new ArrayList<Integer>();
        // Each included kind adds a flag and its type code to deviceTypes. The list is sent only
        // when non-empty, so with neither flag set no device type list is passed.
        if (criteria.isIncludeTillOrOperator())
        {
            params.put("includingTillOperator", "1");
            deviceTypes.add(Integer.valueOf(1301));
        }
        if (criteria.isIncludeSafe())
        {
            params.put("includingSafe", "1");
            deviceTypes.add(Integer.valueOf(1303));
        }
        if ( deviceTypes.size()>0)
        {
            params.put("deviceTypes", deviceTypes);
        }
        // sessionStartDate is always present here, as "1" or "0", unlike the other searches where
        // it holds a date string.
        if (criteria.isSessionStartDate())
        {
            params.put("sessionStartDate", "1");
        }else
        {
            params.put("sessionStartDate", "0");
        }
        if (criteria.getSessionStatus()!=null)
        {
            params.put("status", criteria.getSessionStatus());
        }
        // A cycle of zero or below is treated as absent, as in findSessionByKeyFields.
        if (criteria.getCashCycleConst()!=null)
            if (criteria.getCashCycleConst().intValue()>0)
                params.put("cashCycleConst", criteria.getCashCycleConst());
        if (criteria.getName() != null && criteria.getName().trim().length() > 0)
        {
            if (criteria.getNameSearchType() != null)
                params.put("operatorCode", processSearchString(criteria.getNameSearchType(), criteria.getName()));
            else
                params.put("operatorCode", criteria.getName());
            
            if (criteria.getNameSearchType() != null)
                params.put("tillShortDesc", processSearchString(criteria.getNameSearchType(), criteria.getName()));
               else
                params.put("tillShortDesc", criteria.getName());
        }
        // These five keys are put even when their values are null.
        params.put("operatorID", criteria.getOperatorID());
        params.put("sessionID", criteria.getSessionNumber());
        params.put("tillID", criteria.getTillID());
        params.put("dateStart", criteria.getDateStart());
        params.put("dateEnd", criteria.getDateEnd());
        Collection result=null;
        // A row handler is used only when an org unit is given, since the handler is built from
        // one.
        if (criteria.getOrgUnit()!=null)
        {
            result=queryForList(GET_SESSION_WITH_EVENTS, params, new CashSessionRowHandler((IOrganisationalUnitPI)criteria.getOrgUnit(), null));
        }else
        {
             result =queryForList(GET_SESSION_WITH_EVENTS, params);
        }
        // Never returns null; an empty ArrayList stands in for no result.
        if (result==null)
            return new ArrayList();
        return result;
    }

}
