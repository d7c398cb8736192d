/*
 * Narrows the system status form for scale update status: fullReset only performs the ordinary
 * reset, and resetView clears the search, the selection and the result list.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class SystemScalesUpdateStatusView extends SystemStatusView {

    public void fullReset(ActionMapping mapping, HttpServletRequest request) {
        super.reset(mapping, request);
    }

    public void resetView() {
        setSearch(null);
        setSelection(null);
        setList(new ArrayList());
    }
}
