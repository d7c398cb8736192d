/*
 * Public view of the media totals for a session event: a count and a value, plus media type and
 * payment media names that have no setters here.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface ISessionMediaDTO extends IPersistenceEntity{
	
	public BigDecimal getMediaCount();
	
	public void setMediaCount(BigDecimal mediaCount);
	
	public BigDecimal getMediaValue();
	
	public void setMediaValue(BigDecimal mediaValue);
	
	public String getMediaTypeName();
	
	public String getPaymentMediaName();
}
