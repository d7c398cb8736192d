/*
 * Variant of the org unit find controller used to show the screen directly. It forces an empty
 * search and selection "1". It marks the view as a central user when the request's store is a
 * company. It then returns the org units held in the session map. When no application user is
 * stored yet, it hands the whole request to the parent, which builds a temporary person from the
 * user detail form. The normal forward and the error forward both resolve to "Success", and
 * tab-bar forwarding is off.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//-----------------------------------------------------------------------------
/**
 Controls the display of org units as part of the management of user details.
 <p>
 */
public class UserOrgUnitFindDisplayCtrl extends UserOrgUnitFindCtrl {

	/**
	 * @see com.cytelin.v21.star.maintenance.application.user.UserOrgUnitFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
	 */
	@Override
	public RecordBlock getRecordBlock(BaseFindView inputView,
			HttpServletRequest request, int startingRecordInt,
			int numberRecordsInt) throws BOException, RemoteException {
		
		// The store is taken from the request first, because its isCompany result sets the
		// central-user flag below.
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);		
		
		UserOrgUnitFindView view = (UserOrgUnitFindView) inputView;
		view.setSearch(""); // clear search string
		// The parent parses the selection as an integer, so "1" keeps that parse from throwing
		// when the request has no criteria.
		view.setSelection("1"); // hard code selection criteria
		// The flag is only set to true here, never reset; the view's default is false.
		if (store.isCompany()) {
			view.setCentralUser(true);
		}

		// This is the same session map the parent reads, under the same key.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> hashMap = (HashMap<String, Object>) SessionObject.retrieve(
				"USER_MAINTENANCE_HASHMAP", request);
		ApplicationUserDTO userDTO = (ApplicationUserDTO) hashMap.get("APPLICATION_USER_DTO");
		// With no stored user, the parent's first-time path builds the person from
		// "userDetailForm" and sets the key to empty text.
		if (userDTO == null) {
			return super.getRecordBlock(view, request, startingRecordInt, numberRecordsInt);
		}

		PersonDTO personDTO = (PersonDTO) hashMap.get("PERSON_DTO");
		view.setPersonDTO(personDTO);
		// As in the parent, the key is kept as its string form.
		view.setUserPrimaryKey(userDTO.getPrimaryKey() + "");

        HashMap hashMap2 = (HashMap)hashMap.get( "APPLICATION_USER_ORG_UNITS" );
        // A missing org unit entry gives an empty block.
        if ( hashMap2 == null ) {
            hashMap2 = new HashMap();
        }
        // Wrap the user's org units in a single record block.
        return new RecordBlock( hashMap2.values(), 1, hashMap2.values().size(),
                                0, hashMap2.values().size() );
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#getForward(org.apache.struts.action.ActionMapping)
	 */
    public ActionForward getForward( ActionMapping mapping ) {
        // Every normal outcome goes to the "Success" forward.
        return findForward( mapping, "Success" );
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#expectForwardFromTabBar()
     */
    public boolean expectForwardFromTabBar() {
        // False means a "forward" parameter from the tab bar is not followed when the screen is
        // shown directly.
        return false;
    }

    /**
     * Return success forward for <code>ActionForward</code> in scope.
     * <p>
     * @param mapping Action mapping for use.
     * @return Completed <code>ActionForward</code>.
     * @see BaseCtrl#getErrorForward(ActionMapping)
     */
    public ActionForward getErrorForward( ActionMapping mapping ) {
       // Errors resolve to the same "Success" forward as a normal result.
       return findForward( mapping, "Success" );
    }

}
