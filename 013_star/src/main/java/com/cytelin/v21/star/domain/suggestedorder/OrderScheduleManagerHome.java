/*
 * Obtains the IOrderScheduleManager implementation from DomainFactory, looked up by the interface
 * class.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrderScheduleManagerHome {
	public static IOrderScheduleManager create(){
        DomainFactory.getInstance();
        return (IOrderScheduleManager)DomainFactory.getInstance(IOrderScheduleManager.class);
	}
}
