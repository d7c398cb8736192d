/*
 * Rebuilds the address form after the sub type lookup. The view is refilled from the ADDRESS_ROW
 * address saved before the lookup. The sub type picked in the lookup, if any, then overrides the
 * view's sub type, and a history entry for the person screen is recorded.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Pop from the lookup page. The person data is in the session. Pop the address sub
 * type from the session.
 */
public class AddressPopAddressSubTypeCtrl extends BaseCtrl {
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
                PersonView view = (PersonView) form;
                
                AddressDTO address = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);
                PersonUtils.updateViewFromAddress(view, address);
                
                AddressSubTypeDTO addressSubType = (AddressSubTypeDTO) SessionObject.retrieve("ADDRESS_SUB_TYPE_DTO", request);
                // The picked sub type is removed from the session once read, so it applies to this
                // return only; when nothing was picked, the view keeps the sub type taken from the
                // address.
                SessionObject.remove("ADDRESS_SUB_TYPE_DTO", request);
                if (log.isDebugEnabled()) log.debug("addressSubType = " + addressSubType);
                
                if (addressSubType != null) view.setSubType(addressSubType.getName());
                
                history("person.title", "/processPerson.do", request);
                
                return findForward(mapping, "Success");
        }
}
