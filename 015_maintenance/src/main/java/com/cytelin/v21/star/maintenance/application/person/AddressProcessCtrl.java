package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonData;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * If you process an address, person data is in the session and, a list of
 * address is in a session finder. Pick up the address that has been clicked on,
 * store it in the session, for the next screen.
 */
public class AddressProcessCtrl extends BaseCtrl {
        public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
                PersonView view = (PersonView) form;
                
                // The index is the record you are wanting to amend
                int index = Integer.parseInt(view.getIndex());
                // If you have scrolled to the second page of record then
                // you will need to add the start record, to the index
                index += BaseFindCtrl.getStartRecordFromSession(request) - 1;
                
                RecordBlock block = (RecordBlock) SessionObject.retrieve("RECORD_BLOCK_1", request);
                
                if (block == null) throw new Exception("block should not be null");
                
                AddressDTO address = null;
                Iterator iterator = block.getRecords().iterator();
                boolean found = false;
                for (int i = 0; iterator.hasNext() && !found; i++) {
                        address = (AddressDTO) iterator.next();
                        found = i == index;
                }
                
                // Address now points to the selected address
                
                PersonUtils.updateViewFromAddress(view, address);
                
                PersonData person = (PersonData) SessionObject.retrieve("PERSON_DATA", request);
                
                if (person == null) throw new Exception("Person Data should not be null");
                
                PersonUtils.updateViewFromPerson(view, person.getPerson(), request);
                
                SessionObject.store("ADDRESS_ROW", address, request);
                
                // So that when we come back to this screen later, we know
                // what index to put it back to.
                SessionObject.store("INDEX", view.getIndex(), request);
                
                return findForward(mapping, "PersonAddress");
        }
}
