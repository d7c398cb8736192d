package com.cytelin.v21.star.domain.activity;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ActivityTypeHome
{
  /**
   * Method responsible for instantiating an instance of IActivityType.
   *
   * @return IActivityType - this is an interface to an ActivityType business
   * object
   */
	public static IActivityType create() throws BOException, RemoteException
	{
		return new ActivityType();
	}
}
