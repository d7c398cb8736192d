/*
 * Maps one row of the SESSION_EVENT table as plain fields with getters and setters, plus two
 * lazily loaded links: the event's reason and its media. setReason keeps resnKey and rstyKey in
 * step with the reason object. getReason looks the reason up by resnKey on first need, within the
 * org unit of the cash session passed to setCashSessionDTO, so that call must come first. getMedia
 * asks the private cash session manager for this event's media once and caches the collection, and
 * both lazy getters turn a RemoteException into a BOException.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cashsession.ICashSessionDTO;
import com.cytelin.v21.star.persistence.cashsession.ISessionEventDTOPrivate;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

public class SessionEventBase extends BasePersistenceEntity implements ISessionEventDTOPrivate
{

	private final static String TABLE_NAME = "SESSION_EVENT";


	private ILog log = LogFactory.getLog(SessionEventBase.class);


	/**
	 * Builds a new map on each call, so the result is always empty and callers may change it
	 * without affecting later calls.
	 */
	public HashMap getChangeXMLColumns()
	{
		HashMap changeMap = new HashMap();
		return changeMap;
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}


	public SessionEventBase()
	{
		super();
	}


	private String companyCode;

	private String orguCode;

	private BigDecimal sessionNumber;

	private BigDecimal sequenceNumber;

	private String eventType;

	private Date eventDate;

	private String eventOpCode;

	private String reference;

	private PrimaryKey rstyKey;

	/**
	 * Kept in step with reason by setReason, like rstyKey above; getReason looks up by this key,
	 * and with a null key it makes no lookup.
	 */
	private PrimaryKey resnKey;

	/**
	 * Plain fields: setReason does not update reasonTypeCode or reasonCode.
	 */
	private String reasonTypeCode;

	private String reasonCode;

	private Date collectDate;

	private String collectRef;

	private BigDecimal pickupNumber;

	private String payInSlip;


	public String getCompanyCode()
	{
		return companyCode;
	}

	public void setCompanyCode(String companyCode)
	{
		this.companyCode = companyCode;
	}

	public String getOrguCode()
	{
		return orguCode;
	}

	public void setOrguCode(String orguCode)
	{
		this.orguCode = orguCode;
	}

	public BigDecimal getSessionNumber()
	{
		return sessionNumber;
	}

	public void setSessionNumber(BigDecimal sessionNumber)
	{
		this.sessionNumber = sessionNumber;
	}

	public BigDecimal getSequenceNumber()
	{
		return sequenceNumber;
	}

	public void setSequenceNumber(BigDecimal sequenceNumber)
	{
		this.sequenceNumber = sequenceNumber;
	}

	public String getEventType()
	{
		return eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public Date getEventDate()
	{
		return eventDate;
	}

	public void setEventDate(Date eventDate)
	{
		this.eventDate = eventDate;
	}

	public String getEventOpCode()
	{
		return eventOpCode;
	}

	public void setEventOpCode(String eventOpCode)
	{
		this.eventOpCode = eventOpCode;
	}

	public String getReference()
	{
		return reference;
	}

	public void setReference(String reference)
	{
		this.reference = reference;
	}

	public PrimaryKey getRstyKey()
	{
		return rstyKey;
	}

	public void setRstyKey(PrimaryKey rstyKey)
	{
		this.rstyKey = rstyKey;
	}

	public PrimaryKey getResnKey()
	{
		return resnKey;
	}

	public void setResnKey(PrimaryKey resnKey)
	{
		this.resnKey = resnKey;
	}

	public String getReasonTypeCode()
	{
		return reasonTypeCode;
	}

	public void setReasonTypeCode(String reasonTypeCode)
	{
		this.reasonTypeCode = reasonTypeCode;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public Date getCollectDate()
	{
		return collectDate;
	}

	public void setCollectDate(Date collectDate)
	{
		this.collectDate = collectDate;
	}

	public String getCollectRef()
	{
		return collectRef;
	}

	public void setCollectRef(String collectRef)
	{
		this.collectRef = collectRef;
	}

	public BigDecimal getPickupNumber()
	{
		return pickupNumber;
	}

	public void setPickupNumber(BigDecimal pickupNumber)
	{
		this.pickupNumber = pickupNumber;
	}

	public String getPayInSlip()
	{
		return payInSlip;
	}

	public void setPayInSlip(String payInSlip)
	{
		this.payInSlip = payInSlip;
	}



	private String reasonDescription;

	private BigDecimal linkSessionNumber;

	/**
	 * @return Returns the reasonDescription.
	 */
	public String getReasonDescription()
	{
		return reasonDescription;
	}

	/**
	 * @param reasonDescription The reasonDescription to set.
	 */
	public void setReasonDescription(String reasonDescription)
	{
		this.reasonDescription = reasonDescription;
	}

	/**
	 * @return Returns the linkSessionNumber.
	 */
	public BigDecimal getLinkSessionNumber()
	{
		return linkSessionNumber;
	}

	/**
	 * @param linkSessionNumber The linkSessionNumber to set.
	 */
	public void setLinkSessionNumber(BigDecimal linkSessionNumber)
	{
		this.linkSessionNumber = linkSessionNumber;
	}




	private IReason reason;

	/**
	 * True once reason holds the answer for resnKey, either given to setReason or fetched by
	 * getReason.
	 */
	private boolean reasonLoaded;

	/**
	 * Replacing the reason also replaces both keys; passing null clears them and the loaded flag,
	 * so getReason then returns null without a lookup.
	 */
	public void setReason(IReason aValue) throws BOException
	{
		reason = aValue;
		if (reason != null)
		{
			resnKey = reason.getPrimaryKey();
			rstyKey = reason.getReasonType().getPrimaryKey();
			reasonLoaded = true;
		}
		else
		{
			resnKey = null;
			rstyKey = null;
			reasonLoaded = false;
		}
	}

	public IReason getReason() throws BOException
	{
		// Loads only when nothing is cached yet and there is a key to look up by.
		if (!reasonLoaded && resnKey != null)
		{
			// The flag is set before the remote lookup, so a lookup that throws is not repeated,
			// and later calls return null.
			reasonLoaded = true;
			try
			{
				// session supplies the org unit that scopes the lookup; if setCashSessionDTO was
				// never called, session is null and this line throws NullPointerException.
				reason = ReasonManagerHome.create().findByPrimaryKey(session.getOrgUnit(), resnKey);
			}
			catch (RemoteException ex)
			{
				throw new BOException("Error fetching reason", ex);
			}
		}
		return reason;
	}





	private Collection media;

	private boolean mediaLoaded;

	public Collection getMedia() throws BOException
	{
		if (!mediaLoaded)
		{
			// Set before the fetch and never cleared, so media is fetched at most once per
			// instance, and after a RemoteException later calls return null.
			mediaLoaded = true;
			try
			{
				// The cast succeeds only when the runtime object implements ISessionEvent, as
				// objects returned by SessionEventHome do.
				media = CashSessionManagerHome.createPrivate().getEventMedia((ISessionEvent) this);
			}
			catch (RemoteException ex)
			{
				throw new BOException("Error fetching media", ex);
			}
		}
		return media;
	}



	private ICashSession session;
	public void setCashSessionDTO(ICashSessionDTO cashSessionDTO)
	{
		// The DTO passed in must also implement ICashSession, or this cast throws
		// ClassCastException.
		session = (ICashSession) cashSessionDTO;
	}

}
