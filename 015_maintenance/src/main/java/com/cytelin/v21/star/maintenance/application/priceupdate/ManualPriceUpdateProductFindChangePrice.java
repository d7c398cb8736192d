/*
 * Supplies the price variant of the manual price change as overrides of inherited hooks, the
 * inverse of the margin variant. The entered value is read as a retail price, and the price
 * service calculates its margin from the case cost, case size and VAT details. The row then
 * receives the computed margin together with the entered price.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public final class ManualPriceUpdateProductFindChangePrice extends BaseManualPriceUpdateProductFindChangeCtrl
{

	@Override
	protected String getEnteredAttributeName()
	{
		return "price";
	}

	@Override
	protected String getEnteredAttributeInvalidNumberErrorKey()
	{
		return "futurePrices.error.invalidPrice";
	}

	@Override
	protected String getEnteredAttributeInvalidNumberErrorMessage()
	{
		return "Price is not a valid number";
	}

	@Override
	protected void setResults( PriceUpdateDTO row, BigDecimal enteredData, BigDecimal result )
	{
		// The margin is the calculated value and the price is exactly what the user entered.
		row.setNewMargin( result );
		row.setPrice( enteredData );
	}

	@Override
	protected BigDecimal doCalculation( boolean costPriceIncludesVAT, BigDecimal vatRate, BigDecimal enteredData, BigDecimal caseCostPrice, BigDecimal caseSize,
										BigDecimal fullPackQty ) throws BOException, RemoteException
	{
		// The entered price goes in the retail price position of calculateMargin, and the
		// resulting margin is returned for setResults.
		return PriceServiceHome.create().calculateMargin( costPriceIncludesVAT, vatRate, enteredData, caseCostPrice, caseSize, fullPackQty );
	}
}
