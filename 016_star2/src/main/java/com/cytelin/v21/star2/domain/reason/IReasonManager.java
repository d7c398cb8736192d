/*
 * Contract for finding, saving and deleting reasons and for reading the actions a reason has in an
 * organisational unit. Lookups run by primary key, by search criteria, by reason type within a
 * unit, and by code within a company. saveZoneSettings stores organisational unit links for many
 * reasons in one call. Reason reaches an implementation of this contract through ObjectFactory for
 * its lazy getters.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;

import java.util.Collection;
import java.util.Map;

public interface IReasonManager
{

    IReason findByPrimaryKey(PrimaryKey primaryKey);

    /**
     * @param searchCriteria
     * @return Collection of matching Reasons
     */
    Collection<IReason> getReasons(ReasonSearchCriteria searchCriteria);

    void save(IReason dto);

    Collection getReasonActionForReason(IReason reason, IOrganisationalUnit organisation);

    IReasonAction getReasonActionForReasonAndType(IReason reason, IOrganisationalUnit organisation, int actionTypeConstant);

    Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit, int searchType, String reason);

    Collection getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit);

    Collection<IReason> getChildren(IReason dto);

    void delete(IReason dto);

    void saveZoneSettings(Map<IReason, IReasonOrguLinkPI> reasonsWithZoneSettings);

    IReason findByCodeWithinCompany(String reasonCode, String reasonTypeCode, ICompany company);

}
