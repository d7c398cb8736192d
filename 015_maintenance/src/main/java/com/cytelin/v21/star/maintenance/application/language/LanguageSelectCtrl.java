/*
 * Picks a language record for a calling page. It loads the record by the form's primary key,
 * stores it under LANGUAGE_DTO and forwards to whatever name popReturn yields. LanguageCtrl later
 * takes the DTO from the same session key.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;
import com.cytelin.v21.star.persistence.language.LanguageDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LanguageSelectCtrl extends BaseCtrl {
    
    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        LanguageView view = (LanguageView)form;

        // get primary key
        String primaryKey = view.getPrimaryKey();

        // A missing key, a missing record and a missing return target each throw an Error rather
        // than an Exception. None of the three reaches a normal forward.
        if (primaryKey == null) throw new Error("primary key is null");
        LanguageDTO dto = LanguageServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
        if (dto == null) throw new Error("could not find language record");

        // save it in the session
        SessionObject.store("LANGUAGE_DTO", dto, request);
 
        // return to the calling page
        String forward = popReturn(request, null);
        if (forward == null) throw new Error("forward should not be null");
        return findForward(mapping, forward);
    }
}
