/*
 * Order schedule event that reads the name and the product group structure from its linked
 * schedule. Each value falls back when no schedule is set: the name becomes a placeholder text,
 * and the structure becomes null.
 */
package com.cytelin.v21.star2.domain.orderschedule;

import com.cytelin.v21.star2.domain.productgroup.IProductGroupStructure;
import com.cytelin.v21.star2.persistence.orderschedule.OrderScheduleEventDTO;

public class OrderScheduleEvent extends OrderScheduleEventDTO implements IOrderScheduleEvent {

    public String getScheduleName() {
        // With no schedule the result is the four-letter text "null", not a null reference, so
        // callers can print it without a check.
        return this.getSchedule() != null ? this.getSchedule()
                .getName() : "null";
    }

    public IProductGroupStructure getProductGroupStructure() {

        IOrderSchedule schedule = this.getSchedule();

        // Returns null when no schedule is linked, so callers must check for it.
        if(schedule != null)
            return schedule.getProductGroupStructure();

        return null;
    }
}
