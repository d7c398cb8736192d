/*
 * Hands out the IOrderScheduleDAO by looking up that interface class in DomainFactory and casting
 * the returned object to it.
 */
package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Home class for the OrderScheduleDAO.
 *
 */
public class OrderScheduleDAOHome
    {
        public static IOrderScheduleDAO create()
        {
            DomainFactory.getInstance();

            return (IOrderScheduleDAO) DomainFactory.getInstance(IOrderScheduleDAO.class);
        }
    }
