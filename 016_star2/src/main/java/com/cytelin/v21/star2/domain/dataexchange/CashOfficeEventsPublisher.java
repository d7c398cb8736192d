/*
 * Publishes cash-office session reconciliations and session events as XML to the configured URL,
 * each kind behind its own on/off flag set at construction. A publish builds a
 * CashofficePublishXML and puts its text and the URL into a DTO obtained from ObjectFactory. It
 * then hands the DTO to the transaction-publish DAO along with the inherited timeouts. The DAO
 * must be set through setTransactionPublishDAO before any publish runs while its flag is on. URL
 * and I/O failures reach the caller as TransactionPublishException.
 */
package com.cytelin.v21.star2.domain.dataexchange;

import com.cytelin.v21.star2.domain.exception.TransactionPublishException;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.transactionpublish.ITransactionPublishDAO;
import com.cytelin.v21.star2.persistence.transactionpublish.ITransactionPublishDTO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class CashOfficeEventsPublisher extends BaseHttpManager implements ICashOfficeEventsPublisher {
    private ITransactionPublishDAO transactionPublishDAO;
    private boolean enableReconPublishing;
    private boolean enableEventPublishing;
    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    protected Logger log = Logger.getLogger(getClass());


    public CashOfficeEventsPublisher(boolean enableReconPublishing, boolean enableEventPublishing, int connectionTimeout, int readTimeout, String url) {
        super(connectionTimeout, readTimeout, url);
        this.enableEventPublishing = enableEventPublishing;
        this.enableReconPublishing = enableReconPublishing;
    }

    public ITransactionPublishDAO getTransactionPublishDAO() {
        return transactionPublishDAO;
    }

    public void setTransactionPublishDAO(ITransactionPublishDAO transactionPublishDAO) {
        this.transactionPublishDAO = transactionPublishDAO;
    }

    /**
     * Returns the reconciliation flag, not whether the receiver accepted the data. When the flag
     * is off, nothing is built or sent and false is returned.
     */
    public boolean publishReconciliation(Integer cashSessionID, String companyCode, String storeCode) {
        try {
            if (enableReconPublishing) {
                log.info("Publishing XML3 info for Session: " + cashSessionID);

                // The three-argument overload passes a null event sequence, so the reconciliation
                // XML has no eventSequence element.
                CashofficePublishXML xml = getXMLObject(cashSessionID, companyCode, storeCode);
                ITransactionPublishDTO transactionPublishDto = (ITransactionPublishDTO) ObjectFactory.getInstance().getInstance(ITransactionPublishDTO.class);
                transactionPublishDto.setData(xml.getXML());
                // The address is parsed on every call, so a bad URL shows up only when publishing
                // is enabled and attempted.
                transactionPublishDto.setUrl(new URL(getUrl()));
                transactionPublishDAO.publish(transactionPublishDto, getConnectionTimeout(), getReadTimeout());

                // This runs after the DAO call, so the XML is logged only if publish did not
                // throw. getXML rebuilds the string for the log.
                log.info("publishXML: " + xml.getXML());
            } else {
                log.info("Publishing has been disabled");
            }
            return enableReconPublishing;
        } catch (MalformedURLException e) {
            // Only a message is carried over; the original exception is not attached as the cause.
            throw new TransactionPublishException("Cannot create URL from address " + getUrl());
        } catch (IOException ioe) {
            throw new TransactionPublishException("Cannot publish reconciliation information");
        }
    }

    /**
     * Works like publishReconciliation but is gated by the event flag and returns it. The eventID
     * is written as the eventSequence element.
     */
    public boolean publishEvent(Integer cashSessionID, Integer eventID, String companyCode, String storeCode) {
        try {
            if (enableEventPublishing) {
                log.info("Publishing XML3 info for Session: " + cashSessionID + " and Event: " + eventID);

                CashofficePublishXML xml = getXMLObject(cashSessionID, eventID, companyCode, storeCode);
                ITransactionPublishDTO transactionPublishDto = (ITransactionPublishDTO) ObjectFactory.getInstance().getInstance(ITransactionPublishDTO.class);
                transactionPublishDto.setData(xml.getXML());
                transactionPublishDto.setUrl(new URL(getUrl()));
                transactionPublishDAO.publish(transactionPublishDto, getConnectionTimeout(), getReadTimeout());

                log.info("publishXML: " + xml.getXML());
            } else {
                log.info("Publishing has been disabled");
            }
            return enableEventPublishing;
        } catch (MalformedURLException e) {
            throw new TransactionPublishException("Cannot create URL from address " + getUrl());
        } catch (IOException ioe) {
            throw new TransactionPublishException("Cannot publish reconciliation information");
        }
    }

    /**
     * A null sessionEventID makes getXML leave out the eventSequence element. Any other value is
     * written as that element.
     */
    private CashofficePublishXML getXMLObject(Integer sessionID, Integer sessionEventID, String companyCode, String storeCode) throws MalformedURLException {
        CashofficePublishXML xml = new CashofficePublishXML();
        xml.setSessionID(sessionID);
        xml.setCompanyCode(companyCode);
        xml.setStoreCode(storeCode);
        xml.setEventSequence(sessionEventID);
        return xml;
    }

    /**
     * Reconciliation form: it delegates with a null event sequence.
     */
    private CashofficePublishXML getXMLObject(Integer sessionID, String companyCode, String storeCode) throws MalformedURLException {
        return getXMLObject(sessionID, null, companyCode, storeCode);
    }

}
