package com.cytelin.v21.star2.persistence.transactionpublish;

import java.net.URL;

/**
 * The destination URL and the text that TransactionPublishDAO posts there.
 */
public class TransactionPublishDTO implements ITransactionPublishDTO {

    private URL url;

    private String data;

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
