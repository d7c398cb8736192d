/*
 * Loads an existing language for editing. The form's primary key string is wrapped in a
 * SimplePrimaryKey and fetched through the language service. The result is kept in the session
 * under LANGUAGE_DTO for LanguageCtrl to update on save, and its fields are copied into the form.
 * A null key or an unknown record gives a null forward instead of Success.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LanguageEditCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        LanguageView view = (LanguageView)form;
             
        // grab the primary key
        String primaryKey = view.getPrimaryKey();

        if (primaryKey != null) {
            PrimaryKey pk = new SimplePrimaryKey(primaryKey);

            if (pk != null) {
                LanguageDTO dto = LanguageServiceHome.create().findByPrimaryKey(pk);

                // No matching record falls through to the null return, just as a null key does.
                if (dto != null) {

                    // save for editing
                    SessionObject.store("LANGUAGE_DTO", dto, request);

                    // The form opens with the record's current values. LanguageCtrl later copies
                    // them back into this same session DTO.
                    view.setName(dto.getName());
                    view.setCode(dto.getCode());
                    view.setAltCode(dto.getAltCode());
                    view.setUrl(dto.getUrl());

                    return findForward(mapping, "Success");
                }
            }
        }

        // null return page unknown error
        return null;
    }
}
