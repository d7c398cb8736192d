/*
 * Declares two ways to calculate a SuggestedOrder for a store: from a schedule event with a latest
 * order date, or from a prepared Parameters bundle; both may throw SupplierNotActiveException.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;

import java.util.Date;

public interface ISuggestedOrderProcessService {
	  public com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder calculate(
	            IOrderScheduleEvent scheduleEvent,
	            Date latestOrderDate,
	            IStore store)
	            throws SupplierNotActiveException;

	  public com.cytelin.v21.star2.domain.suggestedorder.SuggestedOrder calculate(
	            Parameters parameters,
	            IStore store)
	            throws SupplierNotActiveException;
}
