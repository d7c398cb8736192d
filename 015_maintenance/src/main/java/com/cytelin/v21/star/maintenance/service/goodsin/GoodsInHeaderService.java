/*
 * Both lookups create a manager through GoodsInManagerHome.create() on each call and return its
 * IGoodsInHeader directly, with no logging or exception wrapping, so BOException and
 * RemoteException reach the caller as thrown.
 */
package com.cytelin.v21.star.maintenance.service.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

public class GoodsInHeaderService extends BusinessObject implements IGoodsInHeaderService
{
	/**
	 * Protected constructor; setup is left to BusinessObject.
	 */
	protected GoodsInHeaderService() throws BOException, RemoteException
	{
		super();
	}

	public IGoodsInHeader findByGoodsInNumber(String goodsInNumber) throws BOException, RemoteException
	{
		return GoodsInManagerHome.create().findByGoodsInNumber(goodsInNumber);
	}

	public IGoodsInHeader findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
	{
		return GoodsInManagerHome.create().findByPrimaryKey(primaryKey);
	}
}
