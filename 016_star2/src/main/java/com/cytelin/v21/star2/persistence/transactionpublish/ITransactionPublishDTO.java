package com.cytelin.v21.star2.persistence.transactionpublish;

import java.net.URL;

/**
 * Holds the destination URL and the text payload that TransactionPublishDAO writes to it.
 */
public interface ITransactionPublishDTO {

    /**
     * Return the url to publish the data to
     * 
     * @return
     */
    public URL getUrl();

    /**
     * Set the Url to publish the data to
     * @param url
     */
    public void setUrl(URL url);

    /**
     * Return the data to be published
     * @return
     */
    public String getData();

    /**
     * Set the data to be published
     * @param data
     */
    public void setData(String data);

}
