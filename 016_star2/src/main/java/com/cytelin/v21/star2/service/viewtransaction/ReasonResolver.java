package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonManager;

/**
 * Resolves a reason code to a reason description
 * Failures are not logged
 * 
 */
class ReasonResolver {

    /**
     * The reason manager
     */
    private final IReasonManager reasonManager;

    /**
     * Creates a new resolver
     * 
     * @param reasonManager to use.
     */
    public ReasonResolver(IReasonManager reasonManager) {
        this.reasonManager = reasonManager;
    }

    /**
     * Resolves the description of a reason
     * 
     *
     * @param reasonCode to resolve.
     * @param reasonTypeCode
     * @param company
     * @return
     * the resolved description; can be NULL
     */
    public String getReasonDescription(String reasonCode, String reasonTypeCode, ICompany company) {
        String description;
        // The lookup needs both codes. If either is null, the manager is not called and null is
        // returned. The company is passed through as given.
        if (reasonCode != null && reasonTypeCode != null) {
            IReason reason = reasonManager.findByCodeWithinCompany(reasonCode, reasonTypeCode, company);
            // An unknown code yields null rather than an exception, so callers must accept a null
            // description.
            description = reason == null ? null : reason.getDescription();
        } else {
            description = null;
        }
        return description;
    }

}
