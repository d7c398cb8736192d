/*
 * Domain view of a product statistics record, extending the persistence DTO with typed accessors.
 * Sales, on-order and last-delivery figures come back as IProductQuantity, and the record also
 * links to its org unit and product. Every accessor declares BOException.
 * CurrentStatisticsManager.save casts instances to ICurrentStatisticsUpdateDTO, so an
 * implementation that gets saved must also implement that interface.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsDTO;

public interface ICurrentStatistics extends ICurrentStatisticsDTO {
    
//---------------------------- Getter/Setter Methods ----------------------------//
    public IProductQuantity getAverageWeeklySales() throws BOException;
    public IProductQuantity getOnOrderQuantity() throws BOException;
    public IProductQuantity getCurrentWeeklySales() throws BOException;
    public IOrganisationalUnitBE getOrgUnit() throws BOException;
    public IProduct getProduct() throws BOException;
    public IProductQuantity getLastWeeekSales() throws BOException;
    public IProductQuantity getLastMonthSales() throws BOException;
    public IProductQuantity getLastDeliveryQuantity() throws BOException;
}
