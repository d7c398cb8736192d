/*
 * Maps one row of the SESSION_MEDIA table as plain fields with getters and setters. getMediaValue
 * pads the stored amount to at least two decimal places. getDetails fetches the media's detail
 * collection once through the private cash session manager, caches it, and turns a RemoteException
 * into a BOException.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cashsession.ISessionMediaDTOPrivate;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

/**
 * SessionMediaBase business object
 */
public class SessionMediaBase extends BasePersistenceEntity implements ISessionMediaDTOPrivate
{

	private final static String TABLE_NAME = "SESSION_MEDIA";


	/**
	 * Returns a new map on each call, so the result is always empty.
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



	private String companyCode;

	private String orguCode;

	private BigDecimal sessionNumber;

	private BigDecimal sequenceNumber;

	private PrimaryKey medtKey;

	private PrimaryKey paymKey;

	/**
	 * Plain ints that stay zero until set; nothing here links them to medtKey or paymKey.
	 */
	private int medtConstant;

	private int paymConstant;

	private BigDecimal mediaCount;

	private BigDecimal mediaValue;

	private String legalTenderCode;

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

	public PrimaryKey getMedtKey()
	{
		return medtKey;
	}

	public void setMedtKey(PrimaryKey medtKey)
	{
		this.medtKey = medtKey;
	}

	public PrimaryKey getPaymKey()
	{
		return paymKey;
	}

	public void setPaymKey(PrimaryKey paymKey)
	{
		this.paymKey = paymKey;
	}

	public int getMedtConstant()
	{
		return medtConstant;
	}

	public void setMedtConstant(int medtConstant)
	{
		this.medtConstant = medtConstant;
	}

	public int getPaymConstant()
	{
		return paymConstant;
	}

	public void setPaymConstant(int paymConstant)
	{
		this.paymConstant = paymConstant;
	}

	public BigDecimal getMediaCount()
	{
		return mediaCount;
	}

	public void setMediaCount(BigDecimal mediaCount)
	{
		this.mediaCount = mediaCount;
	}

	public BigDecimal getMediaValue()
	{
		// Only ever raises the scale, which needs no rounding, so setScale(2) without a rounding
		// mode cannot throw. For example, 5 (scale 0) becomes 5.00 and 12.5 becomes 12.50, while
		// 3.125 (scale 3) comes back unchanged. The stored field keeps its own scale, and null is
		// returned as null.
		if (mediaValue != null && mediaValue.scale() < 2)
		{
			return mediaValue.setScale(2);
		}
		else
		{
			return mediaValue;
		}
	}

	public void setMediaValue(BigDecimal mediaValue)
	{
		this.mediaValue = mediaValue;
	}

	/**
	 * Display names filled in only by their setters; nothing here derives them from medtKey or
	 * paymKey.
	 */
	private String mediaTypeName;
	private String paymentMediaName;

	/**
	 * @param value The mediaTypeName to set.
	 */
	public void setMediaTypeName(String value)
	{
		mediaTypeName = value;
	}

	/**
	 * @param value The paymentMediaName to set.
	 */
	public void setPaymentMediaName(String value)
	{
		paymentMediaName = value;
	}

	public String getLegalTenderCode()
	{
		return legalTenderCode;
	}

	public void setLegalTenderCode(String legalTenderCode)
	{
		this.legalTenderCode = legalTenderCode;
	}

	private Collection details;

	private boolean detailsLoaded;

	public Collection getDetails() throws BOException
	{
		if (!detailsLoaded)
		{
			// Set before the fetch and never cleared, so details are fetched at most once per
			// instance, and after a RemoteException later calls return null.
			detailsLoaded = true;
			try
			{
				// The cast holds for objects made through SessionMediaHome, which casts its result
				// to ISessionMedia the same way.
				details = CashSessionManagerHome.createPrivate().getMediaDetails((ISessionMedia) this);
			}
			catch (RemoteException ex)
			{
				throw new BOException("Error fetching media details", ex);
			}
		}
		return details;
	}

	public String getMediaTypeName()
	{
		return mediaTypeName;
	}

	public String getPaymentMediaName()
	{
		return paymentMediaName;
	}


}
