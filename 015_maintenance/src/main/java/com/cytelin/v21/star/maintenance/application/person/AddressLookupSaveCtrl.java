/*
 * Keeps what was typed into the address form before going to the sub type lookup. The view is
 * copied onto the ADDRESS_ROW address, and a new one with action 3 is created and stored when none
 * is there. A return point named Address is then pushed.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Copies the address data from the main form to the session before going to
 * the lookup.
 */
public class AddressLookupSaveCtrl extends BaseCtrl {
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
                PersonView view = (PersonView) form;
                
                AddressDTO address = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);
                if (address == null) { // we are adding a new address
                        address = AddressDTOHome.create();
                        address.setAction(3);
                        // Storing the new address makes it the one that the pop control and the
                        // address edit control later read from ADDRESS_ROW.
                        SessionObject.store("ADDRESS_ROW", address, request);
                }
                
                PersonUtils.updateAddressFromView(view, address);
                
                pushReturn("Address", request);
                
                return findForward(mapping, "Success");
        }
}
