/*
 * Holds one session-event row and turns its payment media into session media records with
 * sign-adjusted values and, for some event types, per-denomination details. A caller sets the
 * event fields and the payment media list, then calls getEventMedia with an org unit, a direction
 * of -1, 0 or 1, and a safe flag. Each kept payment media yields a media object from
 * createNewMedia, whose value sign depends on direction and event type, and createSessionDetails
 * may attach detail records built from its denominations. The org unit is loaded lazily by code
 * and cached in a field shared by getOrgUnit and setOrgUnit.
 */
package com.cytelin.v21.star2.persistence.monetarysession.event;

import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.details.SessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.Constants;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class SessionEventDTO extends PersistenceEntity implements ISessionEventPI {

	protected Logger log = Logger.getLogger(getClass());

	private static final String TABLE_NAME = "SESSION_EVENT";
	//Private Attributes
	private String companyCode;
	private String orguCode;
	private BigDecimal sessionNumber;
	private BigDecimal sequenceNumber;
	private String eventType;
	private Date eventDate;
	private String eventOpCode;
	private String reference;
	private PrimaryKey rstyKey;
	private PrimaryKey resnKey;
	private String rstyCode;
	private String resnCode;
	private Date collectDate;
	private String collectRef;
	private BigDecimal pickupNumber;
	private String payInSlip;

	/**
	 * Source for getEventMedia; null or empty yields an empty result. Every entry must also
	 * implement IPaymentMediaPI, since getEventMedia and createSessionDetails cast to it.
	 */
	private List<IPaymentMedia> paymentMedias;

	private String resnDesc;
	private BigDecimal linkSessionNumber;

	/**
	 * Cache for getOrgUnit; once set, by lookup or setOrgUnit, no further lookup happens even if
	 * orguCode changes.
	 */
	private IOrganisationalUnit orgUnit;

/***********************************************************************************
 # Public Attribute Accessor Methods
 ***********************************************************************************/

	public String getTableName() {
		return TABLE_NAME;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getOrguCode() {
		return orguCode;
	}

	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}

	public BigDecimal getSessionNumber() {
		return sessionNumber;
	}

	public void setSessionNumber(BigDecimal sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	public BigDecimal getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(BigDecimal sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public Date getEventDate() {
		return eventDate;
	}

	public void setEventDate(Date eventDate) {
		this.eventDate = eventDate;
	}

	public String getEventOpCode() {
		return eventOpCode;
	}

	public void setEventOpCode(String eventOpCode) {
		this.eventOpCode = eventOpCode;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public PrimaryKey getRstyKey() {
		return rstyKey;
	}

	public void setRstyKey(PrimaryKey rstyKey) {
		this.rstyKey = rstyKey;
	}

	public PrimaryKey getResnKey() {
		return resnKey;
	}

	public void setResnKey(PrimaryKey resnKey) {
		this.resnKey = resnKey;
	}

	public String getRstyCode() {
		return rstyCode;
	}

	public void setRstyCode(String rstyCode) {
		this.rstyCode = rstyCode;
	}

	public String getResnCode() {
		return resnCode;
	}

	public void setResnCode(String resnCode) {
		this.resnCode = resnCode;
	}

	public Date getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Date collectDate) {
		this.collectDate = collectDate;
	}

	public String getCollectRef() {
		return collectRef;
	}

	public void setCollectRef(String collectRef) {
		this.collectRef = collectRef;
	}

	public BigDecimal getPickupNumber() {
		return pickupNumber;
	}

	public void setPickupNumber(BigDecimal pickupNumber) {
		this.pickupNumber = pickupNumber;
	}

	public String getPayInSlip() {
		return payInSlip;
	}

	public List<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	public IOrganisationalUnit getOrgUnit() {
		// The service lookup runs only when nothing is cached and a code exists; with a null
		// orguCode the cached value, possibly null, is returned. A null lookup result leaves the
		// cache empty, so the next call tries again.
		if(orgUnit == null && orguCode != null)
		{
			IOrganisationalUnitService orgUnitService = (IOrganisationalUnitService) ObjectFactory.getInstance().getInstance(IOrganisationalUnitService.class);
			this.orgUnit = orgUnitService.getByCode(orguCode);
		}
		return orgUnit;
	}

	/**
	 * The orgUnit parameter shadows the field: the float-entry checks below read the parameter,
	 * while createNewMedia attaches the unit from getOrgUnit. getEventType() must be non-null,
	 * since every branch calls equals on it.
	 */
	public Collection<ISessionMedia> getEventMedia(IOrganisationalUnit orgUnit, int direction, boolean isSafe)
	{
		// A fresh empty list rather than null lets callers iterate without a check.
		if(paymentMedias==null||paymentMedias.isEmpty())
				return new ArrayList<ISessionMedia>();

		ArrayList<ISessionMedia> eventMedia = new ArrayList<ISessionMedia>();
		for(IPaymentMedia paymentMedia :paymentMedias)
		{
			// Media with no value are dropped before any sign or detail logic runs.
			if(paymentMedia.getValue()==null)
				continue;

			// zero values are only kept for event types O and M
			if(!(paymentMedia.getValue().signum()!=0&&(getEventType().equals("D")||paymentMedia.getValue().signum()!=0))&&
					!(paymentMedia.getValue().compareTo(BigDecimal.ZERO)==0 && getEventType().equals("O"))&&
					!(paymentMedia.getValue().compareTo(BigDecimal.ZERO)==0 && getEventType().equals("M")))
			{
				continue;
			}

			ISessionMedia media = createNewMedia();

			BigDecimal value = paymentMedia.getValue();
			BigDecimal quantity = paymentMedia.getQuantity();

			// For direction -1 with a non-zero value, the listed types flip the stored sign (5
			// becomes -5, -5 becomes 5), while any other type is forced negative (5 and -5 both
			// become -5). A zero value gets no media value from this branch.
			if(direction==-1 && paymentMedia.getValue().signum()!=0  )
			{
				if(getEventType().equals("P") ||
						getEventType().equals("Q") ||
						getEventType().equals("AA") ||
						getEventType().equals("D") ||
						getEventType().equals("C"))
					media.setMediaValue(value.negate());
				else if(getEventType().equals("F")||
						getEventType().equals("T"))
					media.setMediaValue(value.negate());
				else if(getEventType().equals("W"))
					media.setMediaValue(value.negate());
				else
					media.setMediaValue(value.abs().negate());
			}

			// For direction 1, P, Q, AA, F and T keep the stored sign (-5 stays -5); every other
			// type is made positive (-5 becomes 5).
			if(direction==1)
			{
				if(getEventType().equals("P") ||
						getEventType().equals("Q") ||
						getEventType().equals("AA") ||
						getEventType().equals("F") )
					media.setMediaValue(value);
				else if (getEventType().equals("T"))
					media.setMediaValue(value);
				else
					media.setMediaValue(value.abs());
			}

			// Direction 0 copies the value unchanged for every event type.
			if(direction==0)
			{
				media.setMediaValue(value);
			}
			// H is negated after the direction step and replaces its result: direction 1 with
			// value 5 first gives 5, then -5 here; direction -1 with value -5 first gives -5, then
			// 5 here.
			if(getEventType().equals("H"))
			{
				media.setMediaValue(value.negate());
			}

			if(quantity!=null)
				media.setMediaCount(quantity);
			else
				media.setMediaCount(Constants.ZERO);

			// Keys and the media type constant come from the IPaymentMediaPI view;
			// getBsMediaNumber supplies both the payment constant and the media number.
			media.setPaymKey(((IPaymentMediaPI) paymentMedia).getPrimaryKey());
			media.setMedtKey(((IPaymentMediaPI) paymentMedia).getMediaType().getPrimaryKey());
			media.setPaymConstant(paymentMedia.getBsMediaNumber());
			media.setMedtConstant(((IPaymentMediaPI) paymentMedia).getMediaType().getTypeConstant());
			media.setMediaNumber(paymentMedia.getBsMediaNumber());
			// The legal tender code is set only when the payment media has one; otherwise it stays
			// unset.
			if(paymentMedia.getLegt()!=null)
				media.setLegalTenderCode(paymentMedia.getLegt().getCode());



			// Details are attached only for entry-by-details media, apart from the F-inside-a-safe
			// case below. Because && binds tighter than ||, this reads as P, Q, AA, C, D, Y or R
			// outside a safe, or W or H inside a safe. The branches are tried in order and at most
			// one runs.
			if( (getEventType().equals("P")||
					getEventType().equals("Q")||
					getEventType().equals("AA")||
					getEventType().equals("C")||
					getEventType().equals("D")||
					getEventType().equals("Y")||
					getEventType().equals("R")) &&
					paymentMedia.isEntryByDetails() && !isSafe ||
					(getEventType().equals("W")||getEventType().equals("H")) &&
							paymentMedia.isEntryByDetails() && isSafe)
			{
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if((getEventType().equals("C")||
					getEventType().equals("Y")||
					getEventType().equals("D")) && paymentMedia.isEntryByDetails() && isSafe)
			{
				// Together with the first branch, C, Y and D get details both inside and outside a
				// safe.
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if(getEventType().equals("T") && paymentMedia.isEntryByDetails() && isSafe)
			{
                // For T the details use direction 0 when the media value came out negative, so
                // each denomination keeps its stored sign; e.g. value 10 with direction -1 gives
                // media value -10, and the details are then copied unsigned-adjusted.
                int detailDirection = direction;
                if(media.getMediaValue().signum()<0)
                    detailDirection = 0;
				media.setSessionDetails(createSessionDetails(paymentMedia, detailDirection));
			}
			else if(getEventType().equals("I") && paymentMedia.isEntryByDetails() && isSafe)
			{
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if(getEventType().equals("F") && paymentMedia.isEntryByDetails() && orgUnit.getCashOfficeParameters().getFloatEntryConstant()!=49001)
			{
				// For F with entry-by-details media, the float entry constant of the org unit
				// passed in must differ from 49001; the parameter must then be non-null, and this
				// check runs before the safe flag is looked at.
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if(getEventType().equals("F") && paymentMedia.isEntryByDetails() && orgUnit.getCashOfficeParameters().getFloatEntryConstant()!=49001)
			{
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if(getEventType().equals("F") && isSafe)
			{
				// F inside a safe gets details even when the media is not entry-by-details, which
				// also covers entry-by-details media whose float entry constant is 49001.
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}
			else if (getEventType().equals("F") && paymentMedia.isEntryByDetails() && isSafe)
			{
				media.setSessionDetails(createSessionDetails(paymentMedia, direction));
			}

			// The isDebugEnabled guard avoids building the message string, including media's
			// toString, when debug is off.
			if (log.isDebugEnabled()) log.debug("!!! media="+media);
			eventMedia.add(media);
		}
		return eventMedia;
	}


	/**
	 * Builds one new SessionDetail for each denomination of the payment media, copying this
	 * event's session keys and the media's keys and constants; a null denomination collection
	 * yields an empty list.
	 */
	private Collection createSessionDetails(IPaymentMedia paymentMedia, int direction)
	{
		Collection sessionDetails = new ArrayList();

		if(paymentMedia.getDenominations()!=null)
		for(IDenomination denomination : paymentMedia.getDenominations())
		{
			ISessionDetail sessionDetail = new SessionDetail();
			sessionDetail.setCompanyCode(companyCode);

            // A non-empty id is parsed as the detail number and must be numeric, or the BigDecimal
            // constructor throws NumberFormatException. Without an id the 1-based position is
            // used: a third denomination, with two details already added, gets 3.
            if(denomination.getId()!=null && denomination.getId().length()>0)
                sessionDetail.setDetailNumber(new BigDecimal(denomination.getId()));
            else
			    sessionDetail.setDetailNumber(new BigDecimal(sessionDetails.size()+1));

            // Direction 0 keeps the denomination's sign, 1 makes it positive and -1 flips it (-2
            // becomes 2); any other direction leaves the detail value unset.
            if(direction==0)
                sessionDetail.setDetailValue(denomination.getValue());
            else if(direction == 1)
                sessionDetail.setDetailValue(denomination.getValue().abs() );
            else if(direction == -1 )
                sessionDetail.setDetailValue(denomination.getValue().negate() );
			sessionDetail.setPaymentID(((IPaymentMediaPI) paymentMedia).getPrimaryKey());
			sessionDetail.setPaymentConst(paymentMedia.getBsMediaNumber());
			sessionDetail.setMediaType(((IPaymentMediaPI)paymentMedia).getMediaType().getPrimaryKey());
			sessionDetail.setMediaTypeConst(((IPaymentMediaPI)paymentMedia).getMediaType().getTypeConstant());
			sessionDetail.setDenominationName(denomination.getName());
			sessionDetail.setSessionNumber(sessionNumber);
			sessionDetail.setSequenceNumber(sequenceNumber);
			sessionDetail.setOrguCode(orguCode);
			sessionDetail.setNew();
			sessionDetails.add(sessionDetail);
		}
		return sessionDetails;
	}

	/**
	 * Media are created through getInstance and filled with this event's session keys; getOrgUnit
	 * here may trigger the lazy org-unit lookup.
	 */
	private ISessionMedia createNewMedia() {
		ISessionMedia media = (ISessionMedia) getInstance(ISessionMedia.class);
		media.setCompanyCode(getCompanyCode());
		media.setOrguCode(getOrguCode());
		media.setSessionNumber(getSessionNumber());
		media.setSequenceNumber(getSequenceNumber());
		media.setOrgUnit(getOrgUnit());
		return media;
	}

	/**
	 * Delegates to the ObjectFactory singleton; being protected, a subclass can override it to
	 * supply other instances.
	 */
	protected Object getInstance(Class type) {
		return ObjectFactory.getInstance().getInstance(type);
	}

	public void setPayInSlip(String payInSlip) {
		this.payInSlip = payInSlip;
	}

	public String getResnDesc() {
		return resnDesc;
	}

	public void setResnDesc(String resnDesc) {
		this.resnDesc = resnDesc;
	}

	public BigDecimal getLinkSessionNumber() {
		return linkSessionNumber;
	}

	public void setLinkSessionNumber(BigDecimal linkSessionNumber) {
		this.linkSessionNumber = linkSessionNumber;
	}

	/**
	 * Replaces the list that getEventMedia reads; the list is kept as given.
	 */
	public void setPaymentMedias(List<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	/**
	 * A unit set here bypasses the lookup in getOrgUnit for this instance.
	 */
	public void setOrgUnit(IOrganisationalUnit orgUnit) {
		this.orgUnit = orgUnit;
	}
}
