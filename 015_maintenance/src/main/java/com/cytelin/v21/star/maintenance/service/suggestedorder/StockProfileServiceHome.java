/*
 * A static factory that fetches the stock profile service from the domain factory by its
 * interface.
 */
package com.cytelin.v21.star.maintenance.service.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class StockProfileServiceHome {
    public static IStockProfileService create() {
        DomainFactory.getInstance();
        return (IStockProfileService) DomainFactory.getInstance(IStockProfileService.class);
    }
}
