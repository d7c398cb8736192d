/*
 * Prepares the user role detail form before it is shown. A blank role key means a new link, so the
 * editable fields are cleared. Otherwise the link is looked up through the user role link service
 * when the user has a usable key. Failing that, it is looked up among links already held on the
 * form, and its code, name and training flag are copied onto the form. The person from the
 * session's user-maintenance map is always placed on the form. An exception is thrown when no link
 * matches the key.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationuser.IUserRoleLinkService;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;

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
 * Prepares the display of a user role record for amendment or input.
 */
public class UserRoleDetailDisplayCtrl extends BaseCtrl {

	
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response )
            throws java.lang.Throwable{
        // This is the same form type that UserRoleDetailCtrl processes, and it uses the same
        // blank-key test to tell adding from amending.
        UserRoleDetailView view = (UserRoleDetailView)form;

        // check whether we're adding a new record
        boolean newRecord = GenericValidator.isBlankOrNull( view.getRolePrimaryKey() );
        
        @SuppressWarnings("unchecked")
        HashMap<String, Object> hashMap = (HashMap<String, Object>)SessionObject.retrieve( "USER_MAINTENANCE_HASHMAP", request);
        PersonDTO personDTO = (PersonDTO)hashMap.get( "PERSON_DTO" );
        view.setPersonDTO(personDTO);

        if (newRecord) {
            if (view.getFirstTime()) {
                view.setFirstTime(false);
            }
            // The fields are blanked so that nothing from a link shown earlier on this form
            // carries into the new one.
            view.setRoleCode("");
            view.setRoleName("");
            // With trainingOrNormal false, UserRoleDetailCtrl stores the training checkbox as it
            // is rather than inverted.
            view.setTrainingOrNormal(false);
            view.setTrainingRole(false);
        } else {
                        
            UserRoleLinkDTO dto = null;

            IUserRoleLinkService service = UserRoleLinkServiceHome.create();

            // The key is text, so "null" is treated like blank: appending a null object to ""
            // produces that text.
            if (view.getUserPrimaryKey() != null && !view.getUserPrimaryKey().equals("null") && !view.getUserPrimaryKey().equals("")) {
                dto = service.fetchByRoleAndUser(new SimplePrimaryKey(view.getUserPrimaryKey()),
                    new SimplePrimaryKey(view.getRolePrimaryKey()));
            }
            
            // The fallback finds links added on the detail form, which are not yet persisted and
            // so cannot be fetched through the service.
            if (dto == null && view.getUserRoleLinks() != null) {
            	Iterator it = view.getUserRoleLinks().iterator();
            	while (it.hasNext()) {
            		UserRoleLinkDTO userRoleLinkDTO = (UserRoleLinkDTO)it.next();
            		// Keys are compared as SimplePrimaryKey objects built from the text, and the
            		// first match wins.
            		if (userRoleLinkDTO.getRoleId().equals(new SimplePrimaryKey(view.getRolePrimaryKey()))) {
                        dto = userRoleLinkDTO;
                        break;
            		}
            	}
            }
            
            if (dto == null) {
                // The message carries the role key that was not found.
                throw new Exception("Cannot find UserRoleLink for key=" + view.getRolePrimaryKey());
            }
            view.setUserRoleLinkDTO(dto);
            view.setRoleCode(dto.getRoleCode());
            view.setRoleName(dto.getRoleName());
            // The flag is reset so the stored training value is shown and saved without inversion.
            view.setTrainingOrNormal(false);
            view.setTrainingRole(dto.getTrainingRole());
        }

        // now go to display
        return findForward( mapping, "Success" );
    }

}
