package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * IOrderSchedulePI
 */
public interface IOrderSchedulePI extends IPersistenceInfo, IOrderScheduleDTO
{

}
