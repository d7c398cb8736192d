/*
 * Obtains the IOrderScheduleEventDAO implementation from DomainFactory, looked up by the interface
 * class and cast to it.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class OrderScheduleEventDAOHome {

    public static IOrderScheduleEventDAO create()
    {

        DomainFactory.getInstance();
        IOrderScheduleEventDAO instance = (IOrderScheduleEventDAO) DomainFactory.getInstance(IOrderScheduleEventDAO.class);
        return instance;
    }

}
