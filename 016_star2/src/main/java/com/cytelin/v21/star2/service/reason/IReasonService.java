/*
 * Declares the reason service: finding a reason by id or by code, type and owning company, and
 * listing the reasons of a type for an organisational unit, with or without system-level reasons.
 * It also lists only non-system reasons, optionally narrowed by a search, saves reasons, deletes
 * them with a checked failure, and saves link settings keyed by reason.
 */
package com.cytelin.v21.star2.service.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;
import com.cytelin.v21.star2.service.exception.DeleteException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IReasonService {

    public IReason findByPrimaryKey(String id);

    public IReason findByCode(String reasonCode, int reasonType, IOrganisationalUnit owningCompany);

    public List<IReason> getReasonsForType(Integer reasonType, IOrganisationalUnit orgUnit, boolean includeSystemLevelReasons);

    public List<IReason> getReasonsForType(Integer reasonType, IOrganisationalUnit orgUnit);
    
    public Collection<IReason> getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit);
    
    public Collection<IReason> getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit, int searchType, String search);
    
    public void save(IReason reason);
    
    /**
     * A failed delete surfaces as DeleteException.
     */
    public boolean delete(IReason reason) throws DeleteException;

    /**
     * Each map entry pairs a reason with its organisational-unit link object.
     */
    public void saveZoneSettings(Map<IReason, IReasonOrguLinkPI> old);
}
