/*
 * Supplies the margin variant of the manual price change as overrides of inherited hooks. The
 * entered value is read as a margin and converted into a retail price by the price service. The
 * row then receives the computed price together with the entered margin.
 */
package com.cytelin.v21.star.maintenance.application.priceupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.persistence.price.PriceUpdateDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public final class ManualPriceUpdateProductFindChangeMargin extends BaseManualPriceUpdateProductFindChangeCtrl
{

	@Override
	protected String getEnteredAttributeName()
	{
		return "margin";
	}

	@Override
	protected String getEnteredAttributeInvalidNumberErrorKey()
	{
		return "futurePrices.error.invalidMargin";
	}

	@Override
	protected String getEnteredAttributeInvalidNumberErrorMessage()
	{
		return "Margin is not a valid number";
	}

	@Override
	protected void setResults( PriceUpdateDTO row, BigDecimal enteredData, BigDecimal result )
	{
		// The price and margin are set together, so the row's margin is exactly what the user
		// entered, and its price is derived from it.
		row.setPrice( result );
		row.setNewMargin( enteredData );
	}

	@Override
	protected BigDecimal doCalculation( boolean costPriceIncludesVAT, BigDecimal vatRate, BigDecimal enteredData, BigDecimal caseCostPrice, BigDecimal caseSize,
										BigDecimal fullPackQty ) throws BOException, RemoteException
	{
		// The entered margin goes in the margin position, and the retail price is returned for
		// setResults.
		return PriceServiceHome.create().calculateRetailPrice( costPriceIncludesVAT, false, enteredData, caseCostPrice, caseSize, vatRate, fullPackQty );
	}
}
