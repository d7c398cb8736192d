package com.cytelin.v21.star2.application.common.action;

import java.util.List;

/**
 * Extends ISMDAction, so implementers also supply smd(). The list is built from id, idType and
 * term.
 */
public interface IRequestIdValueBeansAction extends ISMDAction {

    /**
     * Defines the uxtags converter element call which allows the UX framework to delegate conversion onto
     * the underlying struts actionsupport class for any UX tag defined within TM attributes.
     *
     * @return the list name value pairs
     */
    public List<IdValueBean> requestIdValueBeans(String id, String idType, String term);

}
