/*
 * Implements the reason service as a thin layer over an injected reason manager, which must be set
 * before any call. It converts caller inputs into the forms the manager takes: a string id becomes
 * a simple primary key, an int or Integer reason type becomes its string form, and any
 * organisational unit is reduced to its company. The typed list query builds a search criteria
 * object, and delete wraps any exception from the manager in DeleteException.
 */
package com.cytelin.v21.star2.service.reason;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.reason.ReasonSearchCriteria;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.reason.IReasonOrguLinkPI;
import com.cytelin.v21.star2.service.exception.DeleteException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ReasonService implements IReasonService {

    private IReasonManager reasonManager;

    public void setReasonManager(IReasonManager reasonManager) {
        this.reasonManager = reasonManager;
    }

    public IReason findByPrimaryKey(String id) {
        return reasonManager.findByPrimaryKey(new SimplePrimaryKey(id));
    }

    public IReason findByCode(String reasonCode, int reasonType, IOrganisationalUnit owningCompany) {
        // owningCompany must not be null, because its company is read here. The int type 3, for
        // example, is passed on as the string "3".
        return reasonManager.findByCodeWithinCompany(reasonCode, String.valueOf(reasonType), owningCompany.getCompany());
    }

    @SuppressWarnings("unchecked")
    public List<IReason> getReasonsForType(Integer reasonType, IOrganisationalUnit orgUnit, boolean includeSystemLevelReasons) {
        ReasonSearchCriteria criteria = new ReasonSearchCriteria();
        criteria.setIncludeSystemLevelReasons(includeSystemLevelReasons);
        criteria.setCompany(getCompany(orgUnit));
        // String.valueOf turns a null Integer into the text "null" instead of throwing.
        criteria.setReasonType(String.valueOf(reasonType));
        return (List<IReason>)reasonManager.getReasons(criteria);
    }

    /**
     * Resolves the company for a unit. A unit that is itself a company is returned as is, any
     * other unit gives its getCompany() result, and null throws IllegalStateException.
     */
    public static ICompany getCompany(IOrganisationalUnit orgUnit)
    {
        ICompany company;
        if (orgUnit != null  && orgUnit instanceof ICompany) 
            company =  (ICompany) orgUnit;
        else if (orgUnit != null)
            company =  orgUnit.getCompany();
        else
            throw new IllegalStateException("Cant find company");
        return company;
    }

    public List<IReason> getReasonsForType(Integer reasonType, IOrganisationalUnit orgUnit) {
        // This shorter form always includes system-level reasons.
        return getReasonsForType(reasonType, orgUnit, true);
    }

    public Collection<IReason> getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit) {
        return reasonManager.getNonSystemReasonsForType(reasonType, orgUnit);
    }
    
    public Collection<IReason> getNonSystemReasonsForType(PrimaryKey reasonType, IOrganisationalUnit orgUnit, int searchType, String search) {
        return reasonManager.getNonSystemReasonsForType(reasonType, orgUnit, searchType, search);
    }

    public void save(IReason reason) {
    	
        reasonManager.save(reason);
    }

    public boolean delete(IReason reason) throws DeleteException {
    	
    	// Any exception from the manager, checked or unchecked, is rethrown as DeleteException, so
    	// true is returned only when the delete call completes.
    	try {
        reasonManager.delete(reason);
    	}
    	catch ( Exception e ){
    		throw new DeleteException ( e );
    	}
    	
        return true;
    }

	public void saveZoneSettings(Map<IReason, IReasonOrguLinkPI> zoneSettings) {
		reasonManager.saveZoneSettings(zoneSettings);
	}
	
}
