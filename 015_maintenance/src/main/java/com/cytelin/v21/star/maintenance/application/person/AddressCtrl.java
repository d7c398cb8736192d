/*
 * Applies an edit or deletion of one address to the person held in the session. On Next it checks
 * the entered sub type and copies the view onto the ADDRESS_ROW address, or onto a new one. It
 * adds the address to the person's addresses when no INDEX was stored, and it resolves the action
 * of an address marked for deletion. Delete marks the address, and any other button goes to the
 * tab bar forward.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.address.AddressSubTypeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edit an address. Person data is swapped in from the session.
 */
public class AddressCtrl extends BaseCtrl {
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
                PersonView view = (PersonView) form;
                
                PersonData person = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
                
                // The person must already be in the session; without it the request fails with an
                // exception.
                if (person == null) throw new Exception("PersonData should not be null");
                
                AddressDTO address = (AddressDTO) SessionObject.retrieve("ADDRESS_ROW", request);
                
                // With no ADDRESS_ROW in the session the edit is for a new address, created with
                // action 3, the value given below to addresses created in the UI.
                if (address == null) {
                        address = AddressDTOHome.create();
                        address.setAction(3);
                }
                
                if (view.isNextPressed()) {
                        address.setSubTypeName(view.getSubType());
                        // An unknown sub type name returns to the input page with an error on the
                        // subType field. Only the sub type name has been set on the address by
                        // then, and the person is untouched.
                        AddressSubTypeDTO addressSubType = AddressSubTypeServiceHome.create().find(view.getSubType());
                        if (addressSubType == null) {
                                ActionErrors errors = new ActionErrors();
                                ActionError error = new ActionError("errors.invalidAddressSubType");
                                errors.add("subType", error);
                                saveErrors(request, errors);
                                if (log.isDebugEnabled()) log.debug("forwarding error current screen");
                                return mapping.getInputForward();
                        }
                        
                        address.setSubTypeId(addressSubType.getPrimaryKey());
                        
                        PersonUtils.updateAddressFromView(view, address);
                        
                        // Index is null if we are adding a new row
                        String index = (String) SessionObject.retrieve("INDEX", request);
                        // Remove after retrieving
                        SessionObject.remove("INDEX", request);
                        
                        // INDEX is read and removed in one step, so it applies to this submission
                        // only; when an index was stored, the address is not added to the person's
                        // list again.
                        if (index == null) {
                                // adding a new one
                                person.getAddresses().add(address);
                                // since we are adding a new address on a person
                                // the person must be set to update if it has
                                // no action yet.
                                if (person.getAction() == 0) person.setAction(2);
                        }
                        
                        // Sort out the action of an address marked for deletion.
                        if (address.getAction() == 1) {
                                // A deleted address that was never saved (null key) goes back to
                                // action 3, one that was saved and changed gets 2, and one saved
                                // and unchanged gets 0, so Next replaces the deletion mark.
                                if (address.getPrimaryKey() == null) {
                                        // addresses created in the Ui have a null primary key
                                        address.setAction(3);
                                } else if (address.isModified()) {
                                        address.setAction(2);
                                } else {
                                        address.setAction(0);
                                }
                        }
                        
                } else if (view.isDeletePressed()) {
                        // Delete only sets action 1 on the address; nothing is removed from the
                        // person's list here.
                        address.setAction(1);
                } else {
                        // Neither Next nor Delete was pressed, so forwardFromTabBar chooses the
                        // forward and the address is left unchanged.
                        return forwardFromTabBar(mapping, request);
                }
                
                return findForward(mapping, "Success");
        }
}
