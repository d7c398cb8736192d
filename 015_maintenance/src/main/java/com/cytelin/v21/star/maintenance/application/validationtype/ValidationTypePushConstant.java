package com.cytelin.v21.star.maintenance.application.validationtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.validationtype.ValidationTypeServiceHome;
import com.cytelin.v21.star.persistence.validationtype.ValidationTypeDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** This class defines a specific control class behaviour
 *  it extends BaseCtrl and stores the selected validation type
 *  in the session.
 *
 *  @see com.cytelin.v21.star.framework.application.BaseCtrl
 */
 
public class  ValidationTypePushConstant extends BaseCtrl
{
	/** Default constructor
	 */
    public ValidationTypePushConstant()
    {
    }
    
    /** Looks up the validation type for the selected primary key, stores its
     *  constant and the validation type itself in the SessionObject, 
     *  sets the return location and forwards to "Success".
     *
     * @param 	mapping 	Struts mapping data for action
     * @param   form        Action form data, must be cast to subclass since
     *                      method is overriden.
     * @param   request     Http Request Object
     * @param   response    Http Response Object
     *                
     * @return 				The "Success" forward
     * @throws Throwable    May defer actual exception handling to struts 
     */
 
    public ActionForward process( ActionMapping mapping,ActionForm form,HttpServletRequest request,
        HttpServletResponse response)
        throws Throwable
    {
    	// The cast fails with ClassCastException unless this action's mapping is set up with a
    	// ValidationTypeView form.
    	ValidationTypeView view = (ValidationTypeView)form;
		
		// The view's primary key must be a numeric string. A null key, an empty key or a
		// non-numeric key throws here, before any lookup is made.
		PrimaryKey validationTypePK = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
		// The result is used with no null check, so the key has to refer to an existing validation
		// type.
		ValidationTypeDTO validationTypeDTO = ValidationTypeServiceHome.create().findByPrimaryKey(validationTypePK);
            
		// The constant is stored as text. If the constant is null, the concatenation stores the
		// string "null", not a null value.
		SessionObject.store("VALIDATION_TYPE_CONSTANT", ""+validationTypeDTO.getConstant(), request);
		SessionObject.store("VALIDATION_TYPE_DTO", validationTypeDTO, request);
		pushReturn("ValidationType", request);
		return findForward(mapping, "Success");
	}
	
}
