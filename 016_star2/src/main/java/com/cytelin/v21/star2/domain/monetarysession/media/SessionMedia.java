/*
 * Domain media line of a session that loads its detail records on demand through a detail DAO
 * taken from the object factory. After the first call to getSessionDetails, the resulting
 * collection is cached and reused. The factory lookup sits in a protected method, so a subclass
 * can override it to supply a different DAO. toString prints the key fields together with the
 * media count and value.
 */
package com.cytelin.v21.star2.domain.monetarysession.media;

import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionDetailDAO;
import com.cytelin.v21.star2.persistence.monetarysession.media.SessionMediaDTO;

import java.util.ArrayList;
import java.util.Collection;

public class SessionMedia extends SessionMediaDTO implements ISessionMedia {

    /**
     * A null value here means the details are not loaded yet, while any collection that has been
     * set or loaded is kept, even if it is empty.
     */
    private Collection sessionDetails;

    public Collection<ISessionDetail> getSessionDetails() {
        // The DAO is only asked when a payment medium is linked. Without one, the field becomes an
        // empty list at once and no load is attempted on later calls.
        if (sessionDetails == null && getPaymentMedia() != null) {
            ISessionDetailDAO dao = (ISessionDetailDAO) getInstance(ISessionDetailDAO.class);
            sessionDetails = dao.getSessionDetails(this);
        }
        // If the DAO returns null, it is replaced by an empty list. Unlike the event media, an
        // empty result is cached and never fetched again.
        if (sessionDetails == null) {
            sessionDetails = new ArrayList<ISessionDetail>();
        }
        return sessionDetails;
    }

    /**
     * The class is resolved through the shared object factory, and the caller casts the result to
     * the type it needs.
     */
    protected Object getInstance(Class type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    public void setSessionDetails(Collection sessionDetails) {
        this.sessionDetails = sessionDetails;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SessionMedia");
        sb.append(" CompanyCode=");
        sb.append(getCompanyCode());
        sb.append(" OrguCode=");
        sb.append(getOrguCode());
        sb.append(" SessionNumber=");
        sb.append(getSessionNumber());
        sb.append(" SequenceNumber=");
        sb.append(getSequenceNumber());
        sb.append(" PaymKey=");
        sb.append(getPaymKey());
        sb.append(" MediaCount=");
        sb.append(getMediaCount());
        sb.append(" MediaValue=");
        sb.append(getMediaValue());
        return sb.toString();
    }

}
