/*
 * Handles the language form's buttons. It takes the DTO that the edit or select controller stored
 * under LANGUAGE_DTO, or creates a new one when none is there. Save copies the form fields into
 * that DTO, checks that the code is not already held by another record, then saves. Delete removes
 * the DTO. Previous goes back. Only save and delete clear the session DTO before forwarding to
 * Success.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;
import com.cytelin.v21.star.persistence.language.LanguageDTO;
import com.cytelin.v21.star.persistence.language.LanguageDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LanguageCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        LanguageView view = (LanguageView)form;

        LanguageDTO dto = (LanguageDTO)SessionObject.retrieve("LANGUAGE_DTO", request);
        // With no stored DTO the user came through the add path, so a new DTO is created and
        // filled from the form.
        if (dto == null) dto = LanguageDTOHome.create();

        if (view.isSavePressed()) {
            dto.setCode(view.getCode());
            dto.setName(view.getName());
            dto.setUrl(view.getUrl());
            dto.setAltCode(view.getAltCode());

            ActionErrors errors = new ActionErrors();
            LanguageDTO other = LanguageServiceHome.create().find(view.getCode());
            // A record found with the same code is accepted only when its primary key matches the
            // DTO being saved. For example, editing record A and keeping its code finds A itself,
            // so there is no error. Typing the code of record B adds an error on the code field.
            if (other != null && !other.getPrimaryKey().equals(dto.getPrimaryKey())) {
                error(errors, "code", "errors.languageCodeNotUnique");
            }

            // if errors exist
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                // The session DTO is left in place, so after correcting the code the user saves
                // against the same record.
                return mapping.getInputForward();
            }

            if (log.isDebugEnabled()) log.debug("saving dto=" + dto);
            LanguageServiceHome.create().save(dto);
        } else if (view.isDeletePressed()) {
            if (log.isDebugEnabled()) log.debug("deleting dto=" + dto);
            LanguageServiceHome.create().delete(dto);
        } else if (view.isPrevPressed()) {
            // Going back skips the clean-up below, so the stored DTO survives for the next visit
            // to the form.
            return findForward(mapping, "Previous");
        } else {
            // The exception is thrown before the clean-up, so the session DTO also stays in place
            // here.
            throw new Exception("Unrecognised button pressed");
        }

        // cleanup session attributes
        SessionObject.remove("LANGUAGE_DTO", request);

        return findForward(mapping, "Success");
    }
}
