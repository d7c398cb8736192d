package com.cytelin.v21.star2.application.common.action;

/**
 * Single-value counterpart of IDynamicUpdateValueAction, which returns an array. Implementers also
 * supply smd().
 */
public interface IUpdateFieldValueAction extends ISMDAction {

    /**
     * Allows the developer to return a fieldvalue by resolving the fieldname to a dynamic container of data items.
     *
     * @param fieldname
     * @param fieldvalue
     * @return the resolved field value which will be dynamically bound to the calling view.
     */
    public String updateFieldValue(String fieldname, String fieldvalue);

}
