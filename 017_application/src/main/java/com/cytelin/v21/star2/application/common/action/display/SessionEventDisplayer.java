package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

/**
 * One selectable row for a session event, holding its total value, its giro reference and the
 * payment media it belongs to.
 */
public class SessionEventDisplayer implements Serializable
{


	private ISessionEvent sessionEvent;
	private boolean selected;
	private BigDecimal value;
	private String giroReference;
	private boolean updatedValue;
	private IPaymentMedia paymentMedia;
	private int index;
    private boolean newDay;
	
	
	
	/**
	 * @param paymentMedia
	 * @param index
	 */
	public SessionEventDisplayer(IPaymentMedia paymentMedia, int index) {
		// This row has no event: sessionEvent and giroReference stay null, the value is zero and
		// the row starts unselected.
		super();
		this.value = BigDecimal.ZERO;
        this.newDay = false;
		this.paymentMedia = paymentMedia;
		this.selected = false;
		this.updatedValue = false;
		this.index = index;
	}

	
	/**
	 * @param sessionEvent
	 * @param index
	 */
	public SessionEventDisplayer(ISessionEvent sessionEvent, int index) {
		super();
		this.value = BigDecimal.ZERO;
        this.newDay = false;
		this.sessionEvent = sessionEvent;
		this.selected = false;
		// giroReference starts as the event's pay-in slip and can be changed through
		// setGiroReference.
		this.giroReference = sessionEvent.getPayInSlip();
		this.updatedValue = false;
		this.index = index;
		
		// The total comes from the payment medias when that list is non-null, otherwise from the
		// event media. With several entries, paymentMedia ends as the last one. An empty source
		// gives zero and leaves paymentMedia null.
		List<IPaymentMedia> values = sessionEvent.getPaymentMedias();
		if (values != null)
		{
			Iterator<IPaymentMedia> it = values.iterator();
			while(it.hasNext())
			{
				IPaymentMedia pm = it.next();
				// Each media value must be non-null for the sum.
				this.value = this.value.add(pm.getValue());
				this.paymentMedia = pm;
			}
		}
		else    
		{
			// getEventMedia() must not be null when getPaymentMedias() is.
			Iterator<ISessionMedia> eventMedia = sessionEvent.getEventMedia().iterator();
			while (eventMedia.hasNext())
			{
				ISessionMedia media = eventMedia.next();
				this.value = this.value.add(media.getMediaValue());
				this.paymentMedia = media.getPaymentMedia();
			}
		}
	}

	/**
	 * @return the updatedValue
	 */
	public boolean isUpdatedValue() {
		return updatedValue;
	}




	/**
	 * @param updatedValue the updatedValue to set
	 */
	public void setUpdatedValue(boolean updatedValue) {
		this.updatedValue = updatedValue;
	}




	/**
	 * @return the sessionEvent
	 */
	public ISessionEvent getSessionEvent() {
		return sessionEvent;
	}


	/**
	 * @param sessionEvent the sessionEvent to set
	 */
	public void setSessionEvent(ISessionEvent sessionEvent) {
		this.sessionEvent = sessionEvent;
	}


	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}


	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	/**
	 * @return the value
	 */
	public BigDecimal getValue() {
		return value;
	}


	/**
	 * @param value the value to set
	 */
	public void setValue(BigDecimal value) {
		this.value = value;
	}


	/**
	 * @return the giroReference
	 */
	public String getGiroReference() {
		return giroReference;
	}


	/**
	 * @param giroReference the giroReference to set
	 */
	public void setGiroReference(String giroReference) {
		this.giroReference = giroReference;
	}


	/**
	 * @return the paymentMedia
	 */
	public IPaymentMedia getPaymentMedia() {
		return paymentMedia;
	}


	/**
	 * @param paymentMedia the paymentMedia to set
	 */
	public void setPaymentMedia(IPaymentMedia paymentMedia) {
		this.paymentMedia = paymentMedia;
	}


	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}


	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

    public void setNewDay(boolean b) {
        this.newDay = b;
    }

    public boolean isNewDay() {
        return this.newDay;
    }

}
