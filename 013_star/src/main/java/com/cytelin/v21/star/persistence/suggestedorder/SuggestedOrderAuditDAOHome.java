/*
 * Returns the ISuggestedOrderAuditDAO implementation registered with DomainFactory;
 * StockProfileDAO.delete uses it to flag audit records.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SuggestedOrderAuditDAOHome {
    public static ISuggestedOrderAuditDAO create() {
        DomainFactory.getInstance();
        return (ISuggestedOrderAuditDAO) DomainFactory.getInstance(ISuggestedOrderAuditDAO.class);
    }
}
