/*
 * Records an unconfirmed void of an electronic top-up as an activity. processMessageImpl loads the
 * sale, line and e-top-up record through a PosSaleHelper. It does nothing unless all three exist,
 * the line has no reason code and the top-up response id is neither 0 nor 30. It then looks up the
 * activity type, the status and priority codes and, starting from the card number, the merchant
 * number and acquirer terminal id. These feed an IActivity with fixed fields and a list of
 * name/value parameters; the activity gets the store's next activity number and is saved in the
 * caller's transaction.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.domain.activity.ActivityHome;
import com.cytelin.v21.star.domain.activity.ActivityManagerHome;
import com.cytelin.v21.star.domain.activity.ActivityParamHome;
import com.cytelin.v21.star.domain.activity.ActivityTypeHome;
import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.domain.activity.IActivityParam;
import com.cytelin.v21.star.domain.cards.AcquirerTerminalHome;
import com.cytelin.v21.star.domain.cards.CardRangeHome;
import com.cytelin.v21.star.domain.cards.OrgUnitAcquirerLinkHome;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.devicetype.DeviceTypeHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.activity.ActivityTypeDTO;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;
import com.cytelin.v21.star.persistence.serveractivity.PosETopUpDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

    public class VoidedETopUPListener extends BaseServerActivityListener {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.serveractivity.BaseServerActivityListener#processMessageImpl(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.domain.serveractivity.IServerActivityMessage)
     */
    @Override
    protected void processMessageImpl(ITransactionContext transactionContext, IServerActivityMessage iServerActivityMessage) throws com.cytelin.v21.star.framework.common.exception.BOException, java.rmi.RemoteException
    {
        // Built from the message and the transaction. It supplies the sale, line, e-top-up record
        // and store used throughout.
        PosSaleHelper helper = new PosSaleHelper(transactionContext, iServerActivityMessage);
        // With debug on, the three lookups run here first; any failure is logged at debug level
        // and rethrown.
        if (log.isDebugEnabled()) {
            try {
                log.debug("Product sale found for " + helper.toString());
                log.debug("Sale= " + helper.getSale());
                log.debug("Sale line= " + helper.getLine());
                log.debug("ETopUp= " + helper.getETopUp());
            } catch (BOException boe) {
                log.debug("Error in product sale", boe);
                throw boe;
            } catch (RemoteException re) {
                log.debug("Error in product sale", re);
                throw re;
            }
        }

        PosSaleDTO sale = helper.getSale();
        PosSaleLineDTO line = helper.getLine();
        PosETopUpDTO eTopUp = helper.getETopUp();

        // If any of the three records is missing, the method returns silently, with no log and no
        // activity.
        if (line != null && sale != null && eTopUp != null) {

            // ignore this line if it has a reason code
            if (line.getReasonCode() != null) {
                // A line that carries a reason code produces no activity.
                return;
            }

			// Skip when the eTopUp response id is 0 or 30.
			if (eTopUp.getResponseId() != null && (eTopUp.getResponseId().compareTo(new BigDecimal("0")) == 0 ||
				eTopUp.getResponseId().compareTo(new BigDecimal("30")) == 0)) {
                // compareTo ignores scale, so 0.00 matches 0 and 30.0 matches 30. A null response
                // id does not skip, and processing goes on to create the activity.
                return;
			}

            // These stay null when a lookup below finds nothing. Null ids are later left out of
            // the parameters, and a null activity type leaves the type unset.
            String terminalId = null;
            String merchantId = null;
            ActivityTypeDTO actt = null;
            IValidationCode valcStatus = null;
            IValidationCode valcPriority = null;
            // Only the calls in this block are wrapped: a jack BOException becomes the framework
            // BOException with the same message and original error. Exceptions from later calls
            // propagate unchanged.
            try {
	            // Find activity type.
    	        actt = ActivityTypeHome.create().findByConstant(transactionContext,
                										sale.getCompanyOrguKey(),
                                                        10);

           		// Status and priority are validation codes looked up for the store by the given
           		// constants.
           		valcStatus = NewValidationCodeManagerHome.create().getValidationCodeByConstant(706,
           			helper.getStore(), 70601);
           		valcPriority = NewValidationCodeManagerHome.create().getValidationCodeByConstant(705,
           			helper.getStore(), 70503);

                // The merchant and terminal lookups both need a non-empty card number and a card
                // range that has an acquirer key.
                if (eTopUp.getCardNumber() != null && eTopUp.getCardNumber().length() > 0) {
                    CardRangeDTO cardRange = CardRangeHome.create().getCardRange(eTopUp.getCardNumber());
                    if (cardRange != null && cardRange.getAcquirerKey() != null) {
                        // The merchant number comes from the link between the sale's company and
                        // the card's acquirer.
                        OrgUnitAcquirerLinkDTO oual = OrgUnitAcquirerLinkHome.create().findByKey(sale.getCompanyOrguKey(),
                                                                                        cardRange.getAcquirerKey());
                        if (oual != null) {
                            merchantId = oual.getMerchantNo();
                        }

                        // Get the terminal for this card range and store.
                        DeviceTypeDTO deviceType = DeviceTypeHome.create().findByConstant(1301);
                        // The terminal chain runs through device type 1301, then the store's
                        // device of that type whose description matches the sale's till, then the
                        // acquirer terminal for that acquirer and device. Any missing step leaves
                        // terminalId null.
                        if (deviceType != null) {
                            DeviceDTO device = null;
                            device = DeviceHome.create().
                                findByOrgUnitDeviceTypeAndDescription(helper.getStore().getPrimaryKey(),
                                                                deviceType.getPrimaryKey(),
                                                                sale.getTillShortDescription());
                            if (device != null) {
                                AcquirerTerminalDTO acqt = null;
                                acqt = AcquirerTerminalHome.create().
                                                        findByAcquirerAndDevice(transactionContext,
                                                                            cardRange.getAcquirerKey(),
                                                                            device.getPrimaryKey());
                                if (acqt != null) {
                                    terminalId = acqt.getTerminalId();
                                }
                            }
                        }

                    }
                }
            } catch (com.itellium.jack.bo.BOException jackException) {
                throw new BOException(jackException.getMessage(),
                                          jackException.getOriginalError());
            }

            IActivity acty = ActivityHome.create();
            if (actt != null) {
                acty.setActivityType(actt.getPrimaryKey());
            }
            // Creator and modifier are both the sale's app user, and the store is both the org
            // unit and the source org unit.
            acty.setCreatedUser(sale.getAppUserId());
            acty.setModifiedUser(sale.getAppUserId());
            acty.setOrgUnitId(sale.getStoreOrguKey());
            acty.setDescription("ETopUp Unconfirmed Void");
            // One Date object is used for both fields, so the created and modified times are
            // equal.
            Date now = new Date();
            acty.setDateModified(now);
            acty.setDateCreated(now);
            // Status is set even when null, but priority is only set when it was found.
            acty.setActivityStatus(valcStatus);
            if (valcPriority != null)
            {
                acty.setPriority(valcPriority.getPrimaryKey());
            }
            acty.setSystem("CORE");
            acty.setOrgUnitIdFrom(sale.getStoreOrguKey());
            // The line's serial number becomes the external reference and is also repeated as a
            // parameter below.
            acty.setExternalReference(line.getSerialNumber());

            // Activity params
            Vector v = new java.util.Vector();
            // Each entry is a name/value pair. The first group of pairs is always added, and the
            // trading date is formatted by PersistenceUtils.getDatabaseDate.
            v.add(new String[] {"TXNHEADER.TRADINGDATE", PersistenceUtils.getDatabaseDate(sale.getTransactionDate())});
            v.add(new String[] {"TXNETOPUP.TILLID", sale.getTillShortDescription()});
            // For object values, "" + value writes the text "null" when the value is null rather
            // than skipping the parameter.
            v.add(new String[] {"TXNETOPUP.TRANSACTIONNR", "" + sale.getTransactionNumber()});
            v.add(new String[] {"TXNETOPUP.DETAILNR", "" + line.getTransactionLineNumber()});
            // Optional values are added only when present, so the number of parameters varies from
            // sale to sale.
            if (line.getSkuCode() != null)
            {
                v.add(new String[] {"TXNDETAIL.SKU_CODE", line.getSkuCode()});
            }
            if (line.getSellingCode() != null)
            {
                v.add(new String[] {"TXNDETAIL.PLUCODE", line.getSellingCode()});
            }
            v.add(new String[] {"TXNDETAIL.QUANTITYSOLD", "" + line.getQuantitySold()});
            v.add(new String[] {"TXNDETAIL.PRICESOLD", "" + line.getPriceSold()});
            v.add(new String[] {"TXNDETAIL.VALUELINE", "" + line.getValue()});
            // The e-top-up record's primary key is stored as the detail number parameter.
            v.add(new String[] {"TXN_ETOPUP.TXET_DETAIL_NR", "" + eTopUp.getPrimaryKey()});
            if (eTopUp.getServiceProvide() != null)
            {
                v.add(new String[] {"TXN_ETOPUP.TXET_SERVICE_PROV", eTopUp.getServiceProvide()});
            }
            if (eTopUp.getETopUpTxnNr() != null)
            {
                v.add(new String[] {"TXN_ETOPUP.TXET_TXN_ID", eTopUp.getETopUpTxnNr()});
            }
            if (line.getSerialNumber() != null)
            {
                v.add(new String[] {"TXNDETAIL.SERIALNUMBER", line.getSerialNumber()});

            }
            if (eTopUp.getCardNumber() != null)
                v.add(new String[] {"TXN_ETOPUP.TXET_CARD_NUMBER", eTopUp.getCardNumber()});
            if (terminalId != null)
                v.add(new String[] {"ACQUIRER_TERMINAL.ACQT_TERMINAL", terminalId});
            if (merchantId != null)
                v.add(new String[] {"MERCHANT", merchantId});
            if (eTopUp.getVoidTxnNr() != null)
                v.add(new String[] {"TXN_ETOPUP.TXET_VOID_TXN_NR", eTopUp.getVoidTxnNr()});

            // The collection is attached to the activity first and filled afterwards from v, with
            // one IActivityParam per pair in the order the pairs were added.
            Collection params = new java.util.Vector();
            acty.setActivityParamList(params);

            for (int i=0; i< v.size(); i++)
            {
                String[] p = (String[])v.elementAt(i);
                IActivityParam param = ActivityParamHome.create();
                param.setParameterName(p[0]);
                param.setParameterValue(p[1]);
                params.add(param);
            }

            // The activity number is drawn for the store, in the same transaction, just before
            // saving.
            int activityNumber = ActivityManagerHome.create().
                                    getNextActivityNumber(transactionContext,
                                                                helper.getStore());
            acty.setActivityNumber(activityNumber);

            // Saving is the last step, so an exception anywhere earlier means this method saves no
            // activity.
            ActivityManagerHome.create().saveActivity(transactionContext, acty);
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.serveractivity.BaseServerActivityListener#getMessageType()
     */
    @Override
    protected String getMessageType() {
        // Message type name this listener returns to its base class.
        return "etopupvoid";
    }
}
