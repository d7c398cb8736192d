/*
 * Static helpers shared by the payment group controllers. They copy fields between the
 * PaymentGroupDTO inside PaymentGroupData and PaymentGroupView in both directions, and they load
 * media links through PaymentMediaOrgLinkService. getOtherMediaRecords takes the output of
 * getExistingMediaRecords and returns the org unit's media links that are not in it, and
 * PaymentGroupProcessCtrl stores the two sets side by side.
 */
package com.cytelin.v21.star.maintenance.application.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.cards.range.CardRangeRoutines;
import com.cytelin.v21.star.maintenance.service.paymentmedia.PaymentMediaOrgLinkServiceHome;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupDTO;
import com.cytelin.v21.star.persistence.paymentgroup.PaymentGroupData;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Utility methods for the presentation layer of a business object.
 */
public class PaymentGroupRoutines
{

    protected static ILog log = LogFactory.getLog(CardRangeRoutines.class);

    /**
     * Copies only code and description from the view and sets the sequence number to 0 whatever
     * the view holds.
     */
    public static void storeViewInDataGeneral(PaymentGroupData dataObject, PaymentGroupView view) {
        PaymentGroupDTO dto = dataObject.getPaymentGroup();

        dto.setCode(view.getCode());
        dto.setDescription(view.getDescription());
        dto.setSequenceNumber(0);
    }

    public static void storeDataInView(PaymentGroupData dataObject, PaymentGroupView view) {
        PaymentGroupDTO dto = dataObject.getPaymentGroup();

        // An unsaved group has no key, so the view key becomes null rather than a string; the
        // sequence number is turned into text, so 0 becomes "0".
        if (dto.getPrimaryKey() == null) {
            view.setPrimaryKey(null);
        } else {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        }
        view.setCode(dto.getCode());
        view.setDescription(dto.getDescription());
        view.setSequenceNumber("" + dto.getSequenceNumber());
    }

    public static Collection getExistingMediaRecords(PrimaryKey groupId, PrimaryKey orgUnitId) throws BOException, RemoteException {
        // A null block from the service is returned as null, not as an empty collection.
        RecordBlock mediaResults = PaymentMediaOrgLinkServiceHome.create().searchByPaymentGroupIdAndOrgUnitIdBySequence(groupId, orgUnitId, 1, -1);
        return mediaResults != null ? mediaResults.getRecords() : null;
    }

    /**
     * Returns the media of the org unit that are not already in the given collection.
     */
    public static Collection getOtherMediaRecords(PrimaryKey orgUnitId, Collection media) throws BOException, RemoteException {
        // A null block gives null; media is iterated for every record, so it must not be null when
        // the service returns records.
        RecordBlock mediaResults = PaymentMediaOrgLinkServiceHome.create().fetchByOrguIdBySequence(orgUnitId, 1, -1);
        if (mediaResults == null)
            return null;
        Iterator results = mediaResults.getRecords().iterator();
        Collection otherMedia = new Vector();
        while (results.hasNext()) {
            PaymentMediaOrgUnitLinkDTO dto = (PaymentMediaOrgUnitLinkDTO) results.next();
            boolean stop = false;
            Iterator iterator = media.iterator();
            while (!stop && iterator.hasNext()) {
                PaymentMediaOrgUnitLinkDTO value = (PaymentMediaOrgUnitLinkDTO) iterator.next();
                // A record counts as already present when both its org unit id and payment media
                // id equal those of some entry; e.g. org unit 7 with media 3 is skipped if media
                // holds a 7/3 link. Each record scans the whole media list, so the work grows with
                // the product of the two sizes.
                if (dto.getOrgUnitId().equals(value.getOrgUnitId()) &&
                    dto.getPaymentMediaId().equals(value.getPaymentMediaId()))
                {
                     stop = true;
                }
            }
            if (!stop) {
                otherMedia.add(dto);
            }
        }
        return otherMedia;
    }

}
