/*
 * Lists the roles linked to the user under maintenance and merges them with links added on the
 * role detail form but not yet saved. process runs the base find handling and then sends a pressed
 * save button to the "Save" forward. For a stored user, getRecordBlock searches that user's role
 * links by code and name. It combines the result with the new links held by the "ROLE_OBJECT" view
 * in the session. For a user not yet stored, it returns the links held on the "userRoleDetailForm"
 * session attribute and builds a temporary person from the user detail form. The role view's link
 * collection is changed in place here, so UserRoleDetailCtrl's duplicate check sees these records.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationuser.UserRoleLinkHome;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//-----------------------------------------------------------------------------
/**
 * Controls the finding of user role records.
 */
public class UserRoleFindCtrl extends BaseFindCtrl {
    
	/**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response )
            throws java.lang.Throwable{
        // The form is cast before the base call, so its save flag can be read after that call.
        BaseFindView view = (BaseFindView)form;

        // use the base implementation of process
        ActionForward forward = super.process( mapping, form, request, response );

    	// if savePressed, go to save
        if (view.isSavePressed()) {
    		// The base processing has already run, and its forward is dropped in favour of "Save".
    		return findForward( mapping, "Save" );
        }
            
        return forward;
    }
	
	
	//-----------------------------------------------------------------------------
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock( BaseFindView inputView, HttpServletRequest request,
                                       int startingRecordInt, int numberRecordsInt )
            throws BOException, RemoteException {
    	
        // Cast input view.
        UserRoleFindView view = (UserRoleFindView) inputView;
        // construct search variables
        String searchString = view.getSearch();
        // A blank or null search becomes empty text, which is passed to the search below.
        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }
        // A non-numeric selection makes parseInt throw a NumberFormatException; the display
        // subclass forces "1".
        int searchType = Integer.parseInt( view.getSelection() );

        // Get all roles for a user
        @SuppressWarnings("unchecked")
        HashMap<String, Object> hashMap = (HashMap<String, Object>)SessionObject.retrieve( "USER_MAINTENANCE_HASHMAP", request);
        // This entry is null while the user has not been stored yet.
        ApplicationUserDTO userDTO = (ApplicationUserDTO)hashMap.get( "APPLICATION_USER_DTO" );
        
        if (userDTO != null) {
            view.setUserPrimaryKey(userDTO.getPrimaryKey() + "");
            PersonDTO personDTO = (PersonDTO)hashMap.get( "PERSON_DTO" );
            view.setPersonDTO(personDTO);
            // The same text and search type are applied to both role code and role name, and the
            // paging start and count are passed through.
            RecordBlock records = UserRoleLinkHome.create().searchByRoleCodeAndNameWithinUser(
                    searchString, searchType, searchString, searchType, userDTO.getPrimaryKey(), startingRecordInt, numberRecordsInt );
            
            // get info from Roles already added
            UserRoleDetailView roleView = (UserRoleDetailView)SessionObject.retrieve( "ROLE_OBJECT", request );
            
            // now see if we need to add existingRoles
            if (roleView != null && roleView.getUserRoleLinks() != null && roleView.getUserRoleLinks().size() > 0) {
            	// This is the view's own collection rather than a copy, so the removals and
            	// additions below change the view kept in the session.
            	Collection combindedCol = roleView.getUserRoleLinks();
            	System.out.println("combindedCol="+ combindedCol.size());
            	System.out.println("records.getRecords()="+ records.getRecords().size());
            	
            	// Every link that is not new is removed and then replaced by the freshly searched
            	// records, so stored links are not listed twice. For example, a view holding 2
            	// stored links and 1 new link, with a search returning 3, ends with 1 + 3 = 4
            	// links.
            	Iterator it = combindedCol.iterator();
            	while (it.hasNext()) {
            		UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO)it.next();
            		if (!userRoleLinkDTO.isNew()) {
            			it.remove();
            		}
            	}
            	combindedCol.addAll(records.getRecords());
            	System.out.println("#combindedCol="+ combindedCol.size());
            	
            	// The combined list is returned as one block and ignores the requested paging.
            	return new RecordBlock( combindedCol, 1, -1,
        						1, combindedCol.size() );
            	
            } else {
            	// getUserRoleLinks never returns null, because it creates an empty list on demand.
            	// An empty role view is seeded with the search result so that later duplicate
            	// checks see the stored roles.
            	if (roleView != null && roleView.getUserRoleLinks().size() == 0 && records.getRecords().size() > 0) {
            		roleView.setUserRoleLinks(records.getRecords());
            	}
            	// Without new links, the paged search result is returned unchanged.
            	return records;
            }
        } else {
            // can happen when we record user for the first time

            UserDetailView udView = (UserDetailView)request.getSession().getAttribute("userDetailForm");
            // Here the role form is read under its session attribute name rather than through
            // "ROLE_OBJECT".
            UserRoleDetailView roleView = (UserRoleDetailView) request.getSession().getAttribute("userRoleDetailForm");
            // Without a role form, the screen gets the empty block.
            RecordBlock roles = RecordBlock.EMPTY_BLOCK;
            if (roleView != null && roleView.getUserRoleLinks() != null) {
                // All held links are included; only the start position comes from the request.
                roles = new RecordBlock(roleView.getUserRoleLinks(), startingRecordInt, -1, -1, roleView.getUserRoleLinks().size());
            }
            PersonDTO tempDTO = null;
            try {
            	// A configuration failure from create is logged here rather than rethrown.
            	tempDTO = PersonDTOHome.create();
            } catch (PersistenceConfigException pce) {
            	log.error("Could not create PersonDTO.");
            }
            tempDTO.setForename(udView.getForename());
            tempDTO.setSurname(udView.getSurname());
            tempDTO.setTitle(udView.getTitle());
            tempDTO.setLogonName(udView.getLogonName());
            view.setPersonDTO(tempDTO);
            // Empty text tells UserRoleDetailDisplayCtrl to look only among the form's held links.
            view.setUserPrimaryKey("");
            
            return roles;
        }
              	
    }

    //-----------------------------------------------------------------------------
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
     */
    public boolean expectForwardFromTabBar() {
        // True lets the base controller follow a tab-bar forward; the display subclass returns
        // false.
        return true;
    }

}
