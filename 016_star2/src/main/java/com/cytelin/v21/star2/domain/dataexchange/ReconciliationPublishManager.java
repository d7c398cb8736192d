/*
 * Sends a caller-supplied reconciliation payload unchanged to the configured URL through the
 * transaction-publish DAO, using the inherited timeouts. It has no enable flag, so every call
 * attempts to send.
 */
package com.cytelin.v21.star2.domain.dataexchange;

import com.cytelin.v21.star2.domain.exception.TransactionPublishException;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.transactionpublish.ITransactionPublishDAO;
import com.cytelin.v21.star2.persistence.transactionpublish.ITransactionPublishDTO;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ReconciliationPublishManager extends BaseHttpManager implements IReconciliationPublishManager {
    private ITransactionPublishDAO transactionPublishDAO;
    public ITransactionPublishDAO getTransactionPublishDAO() {
        return transactionPublishDAO;
    }
    public ReconciliationPublishManager(int connectionTimeout, int readTimeout, String url) {
        super(connectionTimeout, readTimeout, url);
    }
    /**
     * The DTO is fetched from ObjectFactory before the try, so a failure there is not turned into
     * TransactionPublishException. The DAO must already be set through setTransactionPublishDAO. A
     * malformed URL or an I/O failure is rethrown as TransactionPublishException without the
     * original cause.
     */
    public void publishReconciliation(String data) {
        ITransactionPublishDTO transactionPublishDto = (ITransactionPublishDTO)ObjectFactory.getInstance().getInstance(ITransactionPublishDTO.class);
        try {
            // The address is parsed again on each call rather than once at construction.
            transactionPublishDto.setUrl(new URL(getUrl()));
            transactionPublishDto.setData(data);
            transactionPublishDAO.publish(transactionPublishDto, getConnectionTimeout(), getReadTimeout());
        } catch (MalformedURLException e) {
            throw new TransactionPublishException("Cannot create URL from address " + getUrl());
        } catch (IOException ioe) {
            throw new TransactionPublishException("Cannot publish reconciliation information");
        }
    }
    public void setTransactionPublishDAO(ITransactionPublishDAO transactionPublishDAO) {
        this.transactionPublishDAO = transactionPublishDAO;
    }
}
