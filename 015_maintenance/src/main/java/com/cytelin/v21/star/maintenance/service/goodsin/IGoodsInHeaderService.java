package com.cytelin.v21.star.maintenance.service.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.goodsin.IGoodsInHeader;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.rmi.RemoteException;

/**
 * Returns the IGoodsInHeader domain interface, not a DTO as the region services do.
 */
public interface IGoodsInHeaderService
{
	/*
	 * <p>Find a GoodsInHeader instance for the supplied goods in
	 * number.
	 * </p> 
	 * 
	 * @param goodsInNumber
	 */
	public IGoodsInHeader findByGoodsInNumber(String goodsInNumber) throws BOException, RemoteException;

	/*
	 * <p>Find a GoodsInHeader instance for the supplied primary
	 * key.
	 * </p> 
	 * 
	 * @param primaryKey
	 */
	public IGoodsInHeader findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

}
