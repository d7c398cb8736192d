package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Processes all the request, related to the search of a Store.
 */

public class DeviceStoreFindCtrl extends BaseCtrl {
	
	protected final ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		DeviceStoreFindView view = (DeviceStoreFindView) form;
        boolean centralUser = false;
        
        view.setCopiedDevices(false);
        
        IOrganisationalUnitBE orguBE = StrutsActionHelper.getStore(request);
        
		if(orguBE.getCompany()==null){
			//no company: the logged in location is treated as a store.
			centralUser = false;
		}else{
			//the logged in location is central when its code is the company's own code
			centralUser = orguBE.getCode().equals(orguBE.getCompany().getCode());
		}
		
		int startRecord = 1;
		int blockSize = -1;
		int searchType = searchType(view);
        
        if(centralUser){
    		RecordBlock block =  com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;;
			if(view.getSearch()!=null && !view.getSearch().equals("")){
				block = OrganisationalUnitServiceHome.create().searchByCode(view.getSearch(),searchType, startRecord, blockSize);
			}else{
				block = OrganisationalUnitServiceHome.create().findAll(startRecord, blockSize);
			}
			view.setList(block.getRecords());
        }else{
        	/*
			 * if logged in location is a store, then just show the details of
			 * the corresponding store
			 */
        	OrganisationalUnitDTO orgUnit = OrganisationalUnitServiceHome.create().findByCode(orguBE.getCode());
        	Collection col = new ArrayList();
        	col.add(orgUnit);
        	view.setList(col);
        }
        return mapping.findForward("Success");
    }
	
	private int searchType (DeviceStoreFindView aView){
		if (!(StringUtils.isEmpty(aView.getSelection()))){
			return Integer.parseInt(aView.getSelection());
        }
		return 1;
	}
}
