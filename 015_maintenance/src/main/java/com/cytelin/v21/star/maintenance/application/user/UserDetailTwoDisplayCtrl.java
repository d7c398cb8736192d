/*
 * Prepares the second user detail tab for display. When the view has no language code,
 * getDefaultLanguage picks a default and both its code and name are written to the view. The view
 * is then refreshed from its caches and the request goes to "Success". getDefaultLanguage starts
 * at the geographic region of the store's organisational unit and climbs the parent regions until
 * one has a default language. If the chain runs out, it falls back to the language found by "eng".
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.IGeogRegionService;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.language.LanguageDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserDetailTwoDisplayCtrl extends BaseCtrl
{
    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     * 
     */
    public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {

        UserDetailView view = (UserDetailView) form;
    

        // Set the default language in User tab 2
        if (view.getLanguageCode() == null || view.getLanguageCode().equals(""))
        {
            LanguageDTO language = getDefaultLanguage(request);
            view.setLanguageCode(language.getCode());
            view.setLanguageName(language.getName());
        }

        System.out.println("#GENDER - " + view.getGender());
        
        view.updateFormFromCaches(request);

        return findForward(mapping, "Success");
    }

    /** This method will retrieve and return the default language of the logged in
     * orgunit's geographic region or its parent regions, or if not found then "eng".
     * @param request
     * @return LanguageDTO

     */
    public LanguageDTO getDefaultLanguage (HttpServletRequest request) throws BOException, RemoteException
    {

        LanguageDTO languageDTO = null;
        OrganisationalUnitDTO orgUnitDTO = null;

        PrimaryKey geogRegionId = null;

        orgUnitDTO = StrutsActionHelper.getStoreOrgu(request);
        geogRegionId = orgUnitDTO.getGeogRegionID();


        IGeogRegionService geogRegionService = GeogRegionServiceHome.create();
        GeogRegionDTO langRegionDTO;
        // For example, if the store's region has no default language but its parent has one, the
        // loop returns the parent's language on the second pass.
        while (geogRegionId != null)
        {
            langRegionDTO = geogRegionService.findByPrimaryKey(geogRegionId);
            if (langRegionDTO.getDefaultLang() != null)
            {
                // The region holds the language's primary key, which is resolved here to the full
                // language DTO.
                languageDTO = LanguageServiceHome.create().findByPrimaryKey(
                        langRegionDTO.getDefaultLang());
                return languageDTO;
            }
            // A null parent ends the walk, and the method then falls back to the "eng" lookup
            // below.
            geogRegionId = langRegionDTO.getParent();
        } // walk up the parent regions

        // no region default found, fall back to "eng"
        return LanguageServiceHome.create().find(
                "eng");
    }
    

}
