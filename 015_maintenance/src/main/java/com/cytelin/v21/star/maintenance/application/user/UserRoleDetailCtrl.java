package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.applicationuser.UserRoleLinkHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationuser.IUserRoleLinkService;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTOHome;
import com.cytelin.v21.star.persistence.role.RoleDTO;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//-----------------------------------------------------------------------------
/**
 * Controls the amendment, input and removal of user role records.
 */
public class UserRoleDetailCtrl extends BaseCtrl {

	
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response )
            throws java.lang.Throwable{
        UserRoleDetailView view = (UserRoleDetailView)form;

        // check whether we're adding a new record
        boolean newRecord = GenericValidator.isBlankOrNull( view.getRolePrimaryKey() );
        // create the dto if necessary
        UserRoleLinkDTO userRoleLinkDTO = newRecord ? UserRoleLinkDTOHome.create() : view.getUserRoleLinkDTO();
        
        // A new link gets its key from the current time in milliseconds. For example,
        // 1234567890123 becomes "1234567890123".
        if (newRecord) {
        	// set link PK
        	userRoleLinkDTO.setPrimaryKey(new SimplePrimaryKey("" + new Date().getTime()));
        }

        // now do the actions
        IUserRoleLinkService service = UserRoleLinkServiceHome.create();

        // Delete only removes a link that exists and is already persisted. For a new record
        // nothing happens, and Next is still checked in the same request.
        if ( view.isDeletePressed()) {
            if ( !newRecord ) {
                if ( userRoleLinkDTO.isPersisted() ) {
                    service.delete( userRoleLinkDTO );
                }
            }
        }
        // Role lookup and the duplicate check apply only to new records. The training flag and the
        // add step apply to both new and existing ones.
        if ( view.isNextPressed() ) {
            ActionErrors actionErrors = new ActionErrors();
            RoleDTO roleDTO;
            
            if ( newRecord ) {
                // check role code field - find it's role and retrieve role details based on code supplied
                roleDTO = RoleServiceHome.create().fetchByCode( view.getRoleCode() );
                // if we have no role, return error
                if ( roleDTO == null ) {
                    // An unknown role code attaches the error to the roleCode field.
                    error( actionErrors, "roleCode", "errors.userRoleNotFound" );
                    view.setRoleName(null); // set to null to clear persisted selection
                } else {
                	// if we've added no roles, we need to pass in all the ones that the user has
                	if (view.getUserRoleLinks().size() == 0 && view.getUserPrimaryKey() != null && !view.getUserPrimaryKey().equals("")) {
                		// If the view holds no links yet and the user has a stored key, the user's
                		// current links are loaded first. This lets the duplicate check below see
                		// them. Every search argument except the user key is fixed.
                		RecordBlock records = 
                			UserRoleLinkHome.create().searchByRoleCodeAndNameWithinUser(
                					"", 3, "", 3, new SimplePrimaryKey(view.getUserPrimaryKey()), 1, -1);
                		view.setUserRoleLinks(records.getRecords());
                	}	                
                	
                	// check that they aren't already added
                	Iterator roles = view.getUserRoleLinks().iterator();
                	// Matching is by role id. The loop does not stop early, and at most one error
                	// is added.
                	boolean found = false;
                    if (roles != null) {
                    	while (roles.hasNext()) {
                    		UserRoleLinkDTO rule = (UserRoleLinkDTO)roles.next();

                       		if (rule.getRoleId().equals(roleDTO.getPrimaryKey())) {
                       			found = true;
                       		} 
                    	}
                		// The DTO is still filled in below even when a duplicate is found. The
                		// error return keeps it out of the list.
                		if (found) {
                			error(actionErrors, "roleCode", "errors.roleAlreadySelected");
                		}
                    }
                    
                    // set info on role detail
                    userRoleLinkDTO.setRoleId(roleDTO.getPrimaryKey());
                	userRoleLinkDTO.setRoleCode(roleDTO.getCode());
                	userRoleLinkDTO.setRoleName(roleDTO.getName());
                }

                // Any error sends the user back to the input page before the training flag is set
                // or the link is added.
                if ( !(actionErrors.isEmpty()) ) {
                    saveErrors( request, actionErrors );
                    return ( mapping.getInputForward() );
                }
            }
                        
            // with the training/normal flag set, the training role checkbox is inverted
            if (view.getTrainingOrNormal()) {
            	userRoleLinkDTO.setTrainingRole(!view.getTrainingRole());
            } else {
            	userRoleLinkDTO.setTrainingRole(view.getTrainingRole());
            }
            
            // add a new link DTO so long as not already added
            if (userRoleLinkDTO.isNew() && !view.getUserRoleLinks().contains(userRoleLinkDTO)) {
              // The check relies on UserRoleLinkDTO equality. The isNew test keeps links that are
              // already stored from being added again.
              view.getUserRoleLinks().add(userRoleLinkDTO);
            } 
        }

        // store view in session
        SessionObject.store( "ROLE_OBJECT", view, request );
        // The tab bar forward is used only when a "forward" request parameter is present.
        // Otherwise the flow goes to "Success".
        if ( expectForwardFromTabBar() && request.getParameter("forward") != null ) {
            return forwardFromTabBar( mapping, request );
        } else {
            return findForward( mapping, "Success" );
        }
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#expectForwardFromTabBar()
     */
    public boolean expectForwardFromTabBar() {
        return true;
    }
}
