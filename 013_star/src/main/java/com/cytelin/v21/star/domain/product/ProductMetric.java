/*
 * Adds display and lookup behaviour to the product metric entity. getPackSize builds a short pack
 * label from the quantity and the first measure that is set, and uses compactNumber to trim the
 * number. getDeprecatedProductMetricDTO fetches a related record by this entity's primary key
 * inside a transaction pattern and keeps the result in a field, so later calls reuse it.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;

public class ProductMetric extends ProductMetricBase implements IProductMetric
{

	/**
	 * Checks the measures in the order weight, volume, length, then the plain unit, and formats
	 * only the first one found. The unit that belongs to the chosen measure must be non-null,
	 * because its code is read directly.
	 */
	public String getPackSize()
	{
		// Any quantity other than exactly 1, including 0, takes the multipack branch.
		if (getQuantity() == 1)
		{
			if (getWeight() != null)
			{
				// Example: weight 500.000 with unit code "g" gives "500g".
				return compactNumber(getWeight()) + getWeightUnitOfMeasure().getCode();
			}
			else if (getVolume() != null)
			{
				return compactNumber(getVolume()) + getVolumeUnitOfMeasure().getCode();
			}
			else if (getLength() != null)
			{
				return compactNumber(getLength()) + getLengthUnitOfMeasure().getCode();
			}
			else if (getUnitOfMeasure() != null)
			{
				return getUnitOfMeasure().getCode();
			}
		}
		else
		{
			if (getWeight() != null)
			{
				// Example: quantity 6 with weight 0.25 and unit code "kg" gives "6*0.25kg".
				return getQuantity() + "*" + compactNumber(getWeight()) + getWeightUnitOfMeasure().getCode();
			}
			else if (getVolume() != null)
			{
				return getQuantity() + "*" + compactNumber(getVolume()) + getVolumeUnitOfMeasure().getCode();
			}
			else if (getLength() != null)
			{
				return getQuantity() + "*" + compactNumber(getLength()) + getLengthUnitOfMeasure().getCode();
			}
			else if (getUnitOfMeasure() != null)
			{
				// With no measure set, the quantity and unit code are joined by a space, not "*",
				// so 12 with "pc" gives "12 pc".
				return getQuantity() + " " + getUnitOfMeasure().getCode();
			}
		}
		// Reached when no measure and no unit is set.
		return "";
	}

	private String compactNumber(BigDecimal num)
	{
		if (num == null)
			return "";
		// Keeps at most three decimals and drops trailing zeros, so 5.000 gives "5" and 1.2500
		// gives "1.25".
		DecimalFormat df = new DecimalFormat("#########0.###");
		df.setDecimalSeparatorAlwaysShown(false);
		// Truncates rather than rounds, so 2.9999 becomes 2.999. The decimal separator follows the
		// default locale's symbols.
		String result = df.format(num.setScale(3, BigDecimal.ROUND_DOWN).doubleValue());
		return result;
	}


	// Loaded on first request and cached afterwards.
	private DeprecatedProductMetricDTO deprectatedProductMetricDTO;

	public DeprecatedProductMetricDTO getDeprecatedProductMetricDTO()
	{
		if (deprectatedProductMetricDTO != null)
		{
			return deprectatedProductMetricDTO;
		}
		// The key is read into a local first so the anonymous transaction body can capture it.
		PrimaryKey key = getPrimaryKey();
		try
		{
			ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
			{
				public Object invoke(ITransactionContext transactionContext) throws PersistenceException
				{
					return DeprecatedProductMetricDAOHome.create().fetchByPrimaryKey(transactionContext, key);
				}
			};
			deprectatedProductMetricDTO = (DeprecatedProductMetricDTO) TransactionPattern.invokeTransactionPattern(txnBody);
		}
		catch (BOException e)
		{
			// After either exception the field stays null, so this call returns null and the next
			// call tries the fetch again.
			;   // Do Nothing
		}
		catch (RemoteException e)
		{
			;   // Do Nothing
		}
		return deprectatedProductMetricDTO;
	}

}
