/*
 * Deletes one media type chosen by the primary key carried in the form. The key is wrapped as a
 * SimplePrimaryKey, the record is loaded through the media type service, and the loaded object is
 * passed to the service's delete. A missing key, or a key that finds no record, ends the request
 * with an exception instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MediaTypeDeleteCtrl extends BaseCtrl
{

    /**
     * Deletes the media type identified by the view's primary key.
     */
    public ActionForward process( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {		
        MediaTypeView view = (MediaTypeView) form;
        String primaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled()) log.debug("primaryKey: "+primaryKey);
        if( primaryKey != null )
        {
            // Loading first means delete receives the stored object rather than one built from the
            // form's fields.
            MediaTypeDTO dto = MediaTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));

            if(dto != null)
            {
                if (log.isDebugEnabled()) log.debug("deleting dto="+dto);
                MediaTypeServiceHome.create().delete(dto);

                return findForward(mapping, "Success");
            }
            else
            {
                throw new Exception("Cannot find payment media type for key=" + primaryKey);
            }            
        }
        else
        {
            throw new Exception("Cannot find payment media type key");
        }        
    }
}
