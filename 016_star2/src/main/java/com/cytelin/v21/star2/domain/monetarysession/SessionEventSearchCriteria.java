/*
 * Holds the filter values for a search over session events: a date range, session number, till and
 * operator identifiers, and optional status, event-type, organisational-unit, name and cash-cycle
 * filters. Callers supply the core values through one of the two public constructors and then
 * adjust any field with setters. Nothing here validates or interprets the values. The two
 * date-mode flags both start false, and after either of their setters runs they always hold
 * opposite values.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.math.BigDecimal;
import java.util.Collection;

public class SessionEventSearchCriteria implements ISessionEventSearchCriteria {

    /**
     * The date bounds are kept as plain strings, and no format or ordering between start and end
     * is checked here.
     */
    private String dateStart;
    private String dateEnd;
    private BigDecimal sessionNumber;
    private String tillID;
    private String operatorID;

    /**
     * Both constructors leave this field and every field below at its default of null or false
     * until a setter assigns it.
     */
    private Integer sessionStatus;
    private boolean includeSafe;
    private boolean includeTillOrOperator;
    private Collection<String> eventTypes;
    /**
     * This flag and isSessionStartDate are both false after construction, so a caller that never
     * picks a date mode gets false from both getters.
     */
    private boolean isTradingDate;
    private boolean isSessionStartDate;
    private IOrganisationalUnit orgUnit;

    private String name;
    private Integer nameSearchType;
    private Integer cashCycleConst;

    /**
     * Because this is private, code outside the class must pass the five core values through a
     * public constructor.
     */
    private SessionEventSearchCriteria() {}

    /**
     * With this constructor, includeSafe and includeTillOrOperator stay false.
     */
    public SessionEventSearchCriteria(String dateStart, String dateEnd, BigDecimal sessionNumber, String tillID, String operatorID) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.sessionNumber = sessionNumber;
        this.tillID = tillID;
        this.operatorID = operatorID;
    }

    public SessionEventSearchCriteria(String dateStart, String dateEnd, BigDecimal sessionNumber, String tillID, String operatorID, boolean includeSafe, boolean includeTillOrOperator) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.sessionNumber = sessionNumber;
        this.tillID = tillID;
        this.operatorID = operatorID;
        this.includeSafe = includeSafe;
        this.includeTillOrOperator = includeTillOrOperator;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public BigDecimal getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(BigDecimal sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public String getTillID() {
        return tillID;
    }

    public void setTillID(String tillID) {
        this.tillID = tillID;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public boolean isIncludeSafe() {
        return includeSafe;
    }

    public void setIncludeSafe(boolean includeSafe) {
        this.includeSafe = includeSafe;
    }

    public boolean isIncludeTillOrOperator() {
        return includeTillOrOperator;
    }

    public void setIncludeTillOrOperator(boolean includeTillOrOperator) {
        this.includeTillOrOperator = includeTillOrOperator;
    }

    public Collection<String> getEventTypes() {
        return eventTypes;
    }

    /**
     * The caller's collection reference is stored as is, so later changes the caller makes to it
     * show up in this criteria object.
     */
    public void setEventTypes(Collection<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public boolean isSessionStartDate() {
        return isSessionStartDate;
    }

    public void setSessionStartDate(boolean isSessionStartDate) {
        this.isSessionStartDate = isSessionStartDate;
        // Choosing one date mode clears the other; for example, setSessionStartDate(false) leaves
        // isTradingDate true.
        this.isTradingDate = !isSessionStartDate;
    }

    public boolean isTradingDate() {
        return isTradingDate;
    }

    public void setTradingDate(boolean TradingDate) {
        this.isTradingDate = TradingDate;
        // The opposite flag is taken from the field just assigned, so this setter and
        // setSessionStartDate keep the two flags mutually exclusive.
        this.isSessionStartDate = !this.isTradingDate;


    }

    public IOrganisationalUnit getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnit orgUnit) {
        this.orgUnit = orgUnit;
    }


    public Integer getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(Integer sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNameSearchType() {
        return nameSearchType;
    }

    public void setNameSearchType(Integer nameSearchType) {
        this.nameSearchType = nameSearchType;
    }

    public Integer getCashCycleConst() {
        return cashCycleConst;
    }

    public void setCashCycleConst(Integer cashCycleConst) {
        this.cashCycleConst = cashCycleConst;
    }
}
