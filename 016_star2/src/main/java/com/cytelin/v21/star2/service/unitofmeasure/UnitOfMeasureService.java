/*
 * Finds the stock conversion factor between two units of measure from their ids, using a manager
 * supplied through the constructor.
 */
package com.cytelin.v21.star2.service.unitofmeasure;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasureManager;

import java.math.BigDecimal;

/**
 * Unit of Measure service
 * 
 */
public class UnitOfMeasureService implements IUnitOfMeasureService {

	IUnitOfMeasureManager unitOfMeasureManager;

	public UnitOfMeasureService(IUnitOfMeasureManager unitOfMeasureManager) {
		this.unitOfMeasureManager = unitOfMeasureManager;
	}

	/**
	 * Both ids are resolved to unit objects first; the pair goes to findEitherWay and its result
	 * is returned unchanged.
	 */
	public BigDecimal findStockConversionFactor(String unomIdFrom, String unomIdTo) {
		IUnitOfMeasure from = unitOfMeasureManager.getById(unomIdFrom);
		IUnitOfMeasure to = unitOfMeasureManager.getById(unomIdTo);
		return unitOfMeasureManager.findEitherWay(from, to);
	}

}
