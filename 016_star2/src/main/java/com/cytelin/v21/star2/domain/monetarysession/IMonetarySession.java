/*
 * Declares a monetary session: six integer status codes, balance changes through payment-media
 * amounts and a running total, the movement request last applied, its events, and its media
 * grouped for reconciliation or banking. Callers in this document use the add and subtract
 * methods, setMonetaryMovement, getNewSessionEvents and getValueSign when moving money and
 * preparing banking.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.persistence.monetarysession.IMonetarySessionDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A MonetarySession is a collection of events and movements that revolves around one piece of
 * monetary paymentmedia
 * 
 */
public interface IMonetarySession extends IMonetarySessionDTO  {

	/**
	 * Status codes are plain ints from 0 to 5, passed to setNewStatus and reported by
	 * getLastStatus.
	 */
	public static final int	STATUS_DORMANT = 0;

	public static final int	STATUS_OPEN = 1;

	public static final int	STATUS_CLOSED = 2;
	
	public static final int STATUS_END = 3;
	
	public static final int STATUS_RECONCILED = 4;

	public static final int STATUS_BANKED = 5;

	/**
	 * moveMoney calls these with the summed payment-media value of a movement, adding on the
	 * receiving session and subtracting on the giving one.
	 */
	public abstract void addPaymentMediaAmount(BigDecimal amount);

	public abstract void subtractPaymentMediaAmount(BigDecimal amount);
	
	/**
	 * prepareForBanking saves event media only when getMonetaryMovement returns a non-null
	 * request.
	 */
	public abstract void setMonetaryMovement(IMonetaryMovementRequest monetaryMovement);
	
	public abstract IMonetaryMovementRequest getMonetaryMovement();
	
	public abstract boolean isSafeMonetarySession();

	public abstract BigDecimal getExpectedValue();

	public abstract IMonetaryRepository getMonetaryRepository();

	public abstract String getStatusDesc();
	
	public abstract List<IPaymentMedia> getSessionMedia();
	
	public abstract Collection<IPaymentMedia> getAutoReconcileSessionMedia();
	
	public abstract Collection<IPaymentMedia> getManualReconcileSessionMedia();
	
	public String getLastTransaction();

	public abstract void setNewStatus(IUser user,int newStatus);
	
	public abstract Collection getPaymentMediaByBankingType(int bankingType);

	/**
	 * prepareForBanking iterates this result directly and saves every event in it, so it must not
	 * be null.
	 */
	public abstract List<ISessionEvent> getNewSessionEvents();
	
	public abstract IOrganisationalUnit getOrgUnit();

	public abstract void setOrgUnit(IOrganisationalUnit orgUnit);
	
	public abstract IUser getUser();

	public abstract int getLastStatus();

	public abstract int countNonZeropaymentMedias(List paymentMedias);

	public abstract Collection getPaymentMediaListByBankMethod(int bankMethod);

	public abstract List<ISessionEvent> getSessionEvents();
	
	public int getValueSign();
	
	/**
	 * Resets event data. 
	 */
	public void resetEventData();

	/**
	 * Returns payment medias details or only banking related details
	 * based on the parameter  
	 * 
	 * @param isBankingSummary boolean
	 * @return Collection<IPaymentMedia>
	 */
	public Collection<IPaymentMedia> getSessionMediaList(boolean isBankingSummary);

	/**
	 * Whether operators are accountable for the session.
	 */
	public abstract boolean isOperatorAccountable();

	/**
	 * @return the tradeDate
	 */
	public Date getTradeDate();
	
	public abstract void addToRunningTotal(BigDecimal amount);
	
	public abstract void subtractFromRunningTotal(BigDecimal amount);
}
