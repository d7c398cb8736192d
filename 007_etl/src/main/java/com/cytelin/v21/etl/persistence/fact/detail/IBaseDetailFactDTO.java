/*
 * Contract for the shared detail fact data: orgu and date keys plus quantity and value measures
 * for sold, refunded, tax, scanned, keyed and department amounts. IBaseProductGroupFactDTO extends
 * it with a product-group key.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public interface IBaseDetailFactDTO extends IPersistenceEntity {
	PrimaryKey getOrguKey();

	void setOrguKey(PrimaryKey orguKey);

	PrimaryKey getDateKey();

	void setDateKey(PrimaryKey dateKey);

	BigDecimal getQtySold();

	void setQtySold(BigDecimal qtySold);

	BigDecimal getQtyRefunded();

	void setQtyRefunded(BigDecimal qtyRefunded);

	BigDecimal getValueRefunded();

	void setValueRefunded(BigDecimal valueRefunded);

	BigDecimal getValueSold();

	void setValueSold(BigDecimal valueSold);

	BigDecimal getValueTaxSold();

	void setValueTaxSold(BigDecimal valueTaxSold);

	BigDecimal getValueTaxRefunded();

	void setValueTaxRefunded(BigDecimal valueTaxRefunded);

	BigDecimal getQtyScanned();

	void setQtyScanned(BigDecimal qtyScanned);

	BigDecimal getQtyKeyed();

	void setQtyKeyed(BigDecimal qtyKeyed);

	BigDecimal getQtyDept();

	void setQtyDept(BigDecimal qtyDept);
}
