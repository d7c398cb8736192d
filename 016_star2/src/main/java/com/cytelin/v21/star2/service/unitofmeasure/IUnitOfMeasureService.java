package com.cytelin.v21.star2.service.unitofmeasure;

import java.math.BigDecimal;

/**
 * Unit of Measure service
 * 
 */
public interface IUnitOfMeasureService {
	/**
	 * 
	 * @param unomIdFrom  Unit Of Measure Id (,i.e. CAS) of the Unit of measure from which to convert
	 * @param unomIdTo	Unit of Measure id to which to convert
	 * @return the conversion factor between the two units of measure
	 */
	public BigDecimal findStockConversionFactor(String unomIdFrom, String unomIdTo);

}
