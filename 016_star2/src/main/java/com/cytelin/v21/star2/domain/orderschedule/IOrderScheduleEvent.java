/*
 * Order schedule event that also exposes the name and the product group structure of its schedule.
 */
package com.cytelin.v21.star2.domain.orderschedule;

import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.persistence.orderschedule.IOrderScheduleEventDTO;

public interface IOrderScheduleEvent extends IOrderScheduleEventDTO {

    public String getScheduleName();

    public IProductGroupStructure getProductGroupStructure();
}
