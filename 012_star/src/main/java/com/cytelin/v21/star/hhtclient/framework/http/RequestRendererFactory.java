/*
 * Static factory that returns a new renderer on every call. Its price-audit and form methods both
 * give a FormRequestRenderer, and the private constructor blocks instantiation.
 */
package com.cytelin.v21.star.hhtclient.framework.http;

import com.cytelin.v21.star.hhtclient.framework.http.form.FormRequestRenderer;
import com.cytelin.v21.star.hhtclient.service.transaction.TransactionXMLRequestRenderer;

/**
 * A factory for generating implementations of {@link IRequestRenderer}.
 *
 */
public class RequestRendererFactory {

    private RequestRendererFactory() {
    }

    /**
     * Same renderer type as createFormRequestRenderer.
     */
    public static IRequestRenderer createPriceAuditRequestRenderer() {
        return new FormRequestRenderer();
    }

    public static IRequestRenderer createFormRequestRenderer() {
        return new FormRequestRenderer();
    }

    public static IRequestRenderer createTransactionXMLRequestRenderer() {
        return new TransactionXMLRequestRenderer();
    }
}
