/*
 * Domain session event built on its transfer object. It loads its media lines on demand through
 * the monetary session manager taken from the object factory, then sums their values into an event
 * total. getEventValue reads the media through getEventMedia, so the first request for a value may
 * trigger the media load. isOfType compares the stored event type code with codes the caller
 * supplies, such as the constants in ISessionEvent.
 */
package com.cytelin.v21.star2.domain.monetarysession.event;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.monetarysession.event.SessionEventDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

public class SessionEvent extends SessionEventDTO implements ISessionEvent {

    /**
     * This raw collection holds ISessionMedia elements and is null until it is set or loaded.
     */
    private Collection sessionMedia;
    /**
     * This cached total counts as not yet computed while it is null or zero.
     */
    private BigDecimal eventValue;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SessionEvent");
        sb.append(" CompanyCode=");
        sb.append(getCompanyCode());
        sb.append(" OrguCode=");
        sb.append(getOrguCode());
        sb.append(" SessionNumber=");
        sb.append(getSessionNumber());
        sb.append(" SequenceNumber=");
        sb.append(getSequenceNumber());
        sb.append(" EventType=");
        sb.append(getEventType());
        return sb.toString();
    }


    @Override
    public Collection getEventMedia() {
        // An empty collection is treated like null, so an event with no media asks the manager
        // again on every call.
        if (sessionMedia == null || sessionMedia.size() == 0) {
            IMonetarySessionManager manager = (IMonetarySessionManager) ObjectFactory.getInstance().getInstance(IMonetarySessionManager.class);
            sessionMedia = manager.getSessionMedia(this);
        }
        // The manager may return null, which is replaced by an empty Vector so that callers always
        // get a collection.
        if (sessionMedia == null) {
            sessionMedia = new Vector();
        }
        return sessionMedia;
    }

    @Override
    public void setEventMedia(Collection eventMedia) {
        this.sessionMedia = eventMedia;
    }

    @Override
    public boolean isOfType(String... eventTypes) {
        // A null array gives false. Each element must be non-null, and it matches when it equals
        // this event's type code.
        if (eventTypes != null) {
            for (String eventType : eventTypes) {
                if (eventType.equals(getEventType())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public BigDecimal getEventValue(){
        // A cached total of zero is recomputed on each call, but a nonzero total is kept even
        // after setEventMedia replaces the media.
        if(eventValue == null || eventValue.compareTo(BigDecimal.ZERO) == 0){
            eventValue = BigDecimal.ZERO;
            if(getEventMedia() == null || getEventMedia().size() == 0){
                return BigDecimal.ZERO;
            }
            // Each media value must be non-null for add to succeed; for example, media values
            // 10.00 and 5.50 give a total of 15.50.
            Collection<ISessionMedia> medias = (Collection<ISessionMedia>)getEventMedia();
            for(ISessionMedia media : medias){
                eventValue = eventValue.add(media.getMediaValue());
            }
        }
        return eventValue;
    }
}
