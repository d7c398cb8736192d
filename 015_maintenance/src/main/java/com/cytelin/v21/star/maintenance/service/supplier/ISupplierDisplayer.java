/*
 * Declares read-only getters for showing one supplier entry: code, name, product name, price, case
 * size, status and two identifiers.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import java.math.BigDecimal;

public interface ISupplierDisplayer {
	public String getUniqueId();
	public String getSupplierCode();
	public String getSupplierName();
        public String getProductName();
	public BigDecimal getPrice();
	public int getId();
	public BigDecimal getCaseSizeQty();
        public String getStatus();
}
