/*
 * Builds the org unit list for the user maintenance find screen from session state rather than
 * from a search. getRecordBlock reads the user-maintenance map from the session. When that map
 * holds a stored application user, the view gets that user's key and person. Otherwise a temporary
 * person is built from the user detail form in the session and the key is set to empty text. The
 * org units come from the map's org unit entry and are all returned in one block, whatever start
 * and size are requested.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonDTOHome;

import java.rmi.RemoteException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

//-----------------------------------------------------------------------------
/**
 Controls the finding of org units as part of the management of user details.
 <p>
 */
public class UserOrgUnitFindCtrl extends BaseFindCtrl {
    //-----------------------------------------------------------------------------
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock( BaseFindView inputView, HttpServletRequest request,
                                       int startingRecordInt, int numberRecordsInt )
            throws BOException, RemoteException {
        // Cast input view.
        UserOrgUnitFindView view = (UserOrgUnitFindView)inputView;
        // construct search variables
        String searchString = view.getSearch();
        // A blank or null search is treated as empty text.
        if ( GenericValidator.isBlankOrNull( searchString ) ) {
            searchString = "";
        }
        // selection must be numeric
        Integer.parseInt( view.getSelection() );

        // Get org units for user.
        @SuppressWarnings("unchecked")
        HashMap<String, Object> hashMap = (HashMap<String, Object>)SessionObject.retrieve( "USER_MAINTENANCE_HASHMAP", request);
        // This entry is null while the user has not been stored yet, which decides which branch
        // fills the view.
        ApplicationUserDTO userDTO = (ApplicationUserDTO)hashMap.get( "APPLICATION_USER_DTO" );
        if (userDTO != null) {
            // Appending the key to "" stores its string form on the view, because the view keeps
            // the key as text.
            view.setUserPrimaryKey(userDTO.getPrimaryKey() + "");
            PersonDTO personDTO = (PersonDTO)hashMap.get( "PERSON_DTO" );
            view.setPersonDTO(personDTO);
        } else { // can happen when we record user for the first time
            // The session attribute "userDetailForm" holds the names typed for the new user, so
            // the screen can show who is being edited before a person exists in the map.
            UserDetailView udView = (UserDetailView)request.getSession().getAttribute("userDetailForm");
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
            // Empty text marks a user without a stored key; UserRoleDetailDisplayCtrl reads empty
            // text the same way when it decides whether to query the service.
            view.setUserPrimaryKey("");
        }
        // The org units are the values of this raw map; its keys are not used.
        HashMap hashMap2 = (HashMap)hashMap.get( "APPLICATION_USER_ORG_UNITS" );
        // A missing entry gives an empty block rather than null. For example, a user with no org
        // units gets a block of size 0.
        if ( hashMap2 == null ) {
            hashMap2 = new HashMap();
        }
        // Wrap the user's org units in a single record block.
        return new RecordBlock( hashMap2.values(), 1, hashMap2.values().size(),
                                0, hashMap2.values().size() );
    }

    //-----------------------------------------------------------------------------
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
     */
    public boolean expectForwardFromTabBar() {
        // Returning true allows the base controller to follow a tab-bar forward; the display
        // subclass turns this off.
        return true;
    }
}
