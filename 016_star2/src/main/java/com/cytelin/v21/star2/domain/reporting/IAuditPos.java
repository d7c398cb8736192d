package com.cytelin.v21.star2.domain.reporting;

import com.cytelin.v21.star2.persistence.reporting.IAuditPosDTO;

public interface IAuditPos extends IAuditPosDTO
{

	/**
	 * Gets the cash back value.
	 *
	 * @return the cash back value
	 */
	public String getCashbackValue();

	/**
	 * In AuditPos, reading this value triggers the one-time processing that may rewrite the value
	 * field.
	 */
	public String getTransValue();
	
	public String getValueWithSign();
}
