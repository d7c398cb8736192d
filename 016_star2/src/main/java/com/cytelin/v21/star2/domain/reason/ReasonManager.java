/*
 * Implements reason management by delegating to a reason DAO and a reason link DAO, which must be
 * injected through the setters before use. save adds a company link for new reasons, and the
 * action lookup filters the DAO's actions by type constant. findByCodeWithinCompany builds search
 * criteria and allows at most one match. The other methods pass straight through to a DAO, casting
 * domain interfaces to their persistence counterparts.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.reason.IReasonDAO;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkDAO;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

import java.util.Collection;
import java.util.Map;

public class ReasonManager implements IReasonManager
{
    private IReasonDAO reasonDAO;

    private IReasonOrguLinkDAO reasonOrguLinkDAO;

    /**
     * Get an Reason object by ID.
     * 
     * @param primaryKey
     *            the PrimaryKey of this object (required)
     * @return the Reason object with the specified primary key
     */
    public IReason findByPrimaryKey(PrimaryKey primaryKey)
    {
        return reasonDAO.getByPrimaryKey(primaryKey);
    }

    /**
     * For a new reason, an active link to the reason's own company is created, marked new and
     * added to its unit status collection before the DAO save, so the DAO receives it with the
     * reason. Existing reasons are saved with their links untouched.
     */
    public void save(IReason reason)
    {
        IReasonPI reasonPI = (IReasonPI) reason;

        Collection<IReasonOrguLinkPI> orguLinks = reasonPI.getOrgUnitStatus();

        if (reason.isNew())
        {
            IReasonOrguLinkPI orguLink = (IReasonOrguLinkPI) ObjectFactory
                    .getInstance().getInstance(IReasonOrguLinkPI.class);

            orguLink.setOrgUnit(reason.getCompany());
            orguLink.setActive(true);
            orguLink.setNew();

            orguLinks.add(orguLink);
        }

        reasonDAO.save(reason);
    }

    /**
     * @return Returns the reasonDAO.
     */
    public IReasonDAO getReasonDAO()
    {
        return reasonDAO;
    }

    /**
     * @param reasonDAO
     *            The reasonDAO to set.
     */
    public void setReasonDAO(IReasonDAO reasonDAO)
    {
        this.reasonDAO = reasonDAO;
    }

    public Collection<IReason> getReasons(ReasonSearchCriteria searchCriteria)
    {
        // The cast through raw Collection only changes the static element type; no element is
        // checked.
        return (Collection<IReason>) (Collection) reasonDAO
                        .getReasons(searchCriteria);
    }

    public Collection getReasonActionForReason(IReason reason,
            IOrganisationalUnit organisation)
    {
        return reasonDAO.getReasonActionForReason((IReasonPI) reason,
                (IOrganisationalUnitPI) organisation);
    }

    /**
     * Returns the first action, in iteration order, whose type constant equals the argument, or
     * null if the collection is null or nothing matches. For example, actions with constants 3, 7
     * and 7 and an argument of 7 give the first of the two 7s.
     */
    public IReasonAction getReasonActionForReasonAndType(IReason reason,
            IOrganisationalUnit organisation, int actionTypeConstant)
    {
        IReasonAction result = null;

        Collection<IReasonAction> reasonActions = getReasonActionForReason(
                reason, organisation);

        if (reasonActions != null)
        {
            for (IReasonAction action : reasonActions)
            {
                // This check runs only when the JVM has assertions enabled.
                assert action.getActionType() != null : "All actions should have a type in the database";

                if (action.getActionType().getConstant().intValue() == actionTypeConstant)
                {
                    result = action;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Gets the non-system reasons for a reason type.
     */
    public Collection getNonSystemReasonsForType(PrimaryKey reasonType,
            IOrganisationalUnit orgUnit, int searchType,
            String reason)
    {
        return reasonDAO.getNonSystemReasonsForType(reasonType,
                orgUnit, searchType, reason);
    }

    /**
     * Gets the non-system reasons for a reason type.
     */
    public Collection getNonSystemReasonsForType(
            PrimaryKey reasonType, IOrganisationalUnit orgUnit)
    {
        return reasonDAO.getNonSystemReasonsForType(reasonType,
                orgUnit);
    }

    public Collection<IReason> getChildren(IReason dto)
    {
        return reasonDAO.getChildReasons(dto);
    }

    /**
     * Delegates reason delete to the DAO.
     */
    public void delete(IReason dto)
    {
        reasonDAO.delete((IReasonPI) dto);
    }
    
    /**
     * Makes one DAO save per reason, in the map's key iteration order.
     */
    public void saveZoneSettings(Map<IReason, IReasonOrguLinkPI> zoneSettings)
    {
        for (IReason reason : zoneSettings.keySet())
        {
            IReasonOrguLinkPI orguLink = zoneSettings.get(reason);
            reasonOrguLinkDAO.save((IReasonPI)reason, orguLink);
        }
    }

    /**
     * @return Returns the reasonOrguLinkDAO.
     */
    public IReasonOrguLinkDAO getReasonOrguLinkDAO()
    {
        return reasonOrguLinkDAO;
    }

    /**
     * @param reasonOrguLinkDAO The reasonOrguLinkDAO to set.
     */
    public void setReasonOrguLinkDAO(IReasonOrguLinkDAO reasonOrguLinkDAO)
    {
        this.reasonOrguLinkDAO = reasonOrguLinkDAO;
    }

    public IReason findByCodeWithinCompany(String reasonCode,
            String reasonTypeCode, ICompany owningCompany)
    {
        // Excluding system-level reasons limits the search to the company's reasons that match
        // both the type code and the reason code.
        ReasonSearchCriteria criteria = new ReasonSearchCriteria();
        criteria.setIncludeSystemLevelReasons(false);
        criteria.setCompany(owningCompany);
        criteria.setReasonType(reasonTypeCode);
        criteria.setReasonCode(reasonCode);
        
        Collection<IReason> reasons = getReasons(criteria);
        // Two or more matches throw, with the found reasons in the message; one match is returned,
        // and none gives null.
        if (notMoreThanOneReasonIn(reasons))
            throw new IllegalArgumentException("Expected one result for "
                    + reasonCode + ":" + reasonTypeCode + ":" + owningCompany
                    + " but found: " + reasons);
        if (! reasons.isEmpty())
            return reasons.iterator().next();
        else
            return null;
    }

    /**
     * True only when the collection is non-null and holds at least two reasons.
     */
    private boolean notMoreThanOneReasonIn(Collection<IReason> reasons)
    {
        return reasons != null && reasons.size() > 1;
    }

}
