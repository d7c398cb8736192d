/*
 * Static factory that builds a new digester on every call, one method per service response. Each
 * is returned as IResponseDigester, so callers depend only on the interface and the concrete
 * classes can be changed here alone.
 */
package com.cytelin.v21.star.hhtclient.framework.http;

import com.cytelin.v21.star.hhtclient.service.fileupload.FileUploadResponseDigester;
import com.cytelin.v21.star.hhtclient.service.logon.LogonResponseDigester;
import com.cytelin.v21.star.hhtclient.service.priceamend.PriceAmendmentResponseDigester;
import com.cytelin.v21.star.hhtclient.service.priceaudit.PriceAuditResponseDigester;
import com.cytelin.v21.star.hhtclient.service.productactivation.ProductActivationResponseDigester;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELPrintResponseDigester;
import com.cytelin.v21.star.hhtclient.service.transaction.TransactionResponseDigester;

/**
 * A factory for generating implementations of {@link IResponseDigester}.
 *
 */
public class ResponseDigesterFactory {

    /**
     * Private: the class holds no state and is used only through its static methods.
     */
    private ResponseDigesterFactory() {
    }

    public static IResponseDigester createPriceAuditResponseDigester() {
        return new PriceAuditResponseDigester();
    }

    public static IResponseDigester createLogonResponseDigester() {
        return new LogonResponseDigester();
    }

    public static IResponseDigester createFileUploadResponseDigester() {
        return new FileUploadResponseDigester();
    }

    /**
     * Named for SEL requests, yet it returns the SEL print digester.
     */
    public static IResponseDigester createSELRequestResponseDigester() {
        return new SELPrintResponseDigester();
    }

    public static IResponseDigester createTransactionResponseDigester() {
        return new TransactionResponseDigester();
    }

    public static IResponseDigester createProductActivationResponseDigester() {
        return new ProductActivationResponseDigester();
    }

	/**
	 * Like the others, nothing is cached, so two calls give two separate digesters.
	 */
	public static IResponseDigester createPriceAmendmentResponseDigester() {
		return new PriceAmendmentResponseDigester();
	}
}
