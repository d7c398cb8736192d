/*
 * Commits a batch of future prices for the current store and queues shelf-edge labels for it. It
 * reads the price control from the detail form and finds that batch's future prices for the store.
 * It then gathers the keys of every selling code of each priced product, builds a label print
 * batch from the effective-from date and those keys, and commits the prices. Finally it stores the
 * label batch data, builds its description and saves it. The label batch is built from codes read
 * before the commit, and the description is built before the save.
 */
package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.FuturePriceServiceHome;
import com.cytelin.v21.star.maintenance.service.price.IFuturePriceService;
import com.cytelin.v21.star.maintenance.service.price.IPriceControlService;
import com.cytelin.v21.star.maintenance.service.price.PriceControlServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelPrintBatchService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;
import com.cytelin.v21.star.persistence.price.PriceControlDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts controller responsible for committing future prices in a
 * batch.
 * 
 */
public final class FuturePricesCommitPricesCtrl extends BaseCtrl {

	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		IUserContainer user = getUserContainer(request);
		// These logon details are passed to both the commit and the label batch creation as the
		// acting user.
		LogonDTO logonDetails = user.getLogonDetails();
		
		FuturePricesDetailView futurePricesDetailView = (FuturePricesDetailView) form;
		PriceControlDTO pricesSetDTO = futurePricesDetailView
				.getPriceControlDTO();
		// The map holds the store and company keys, and only the "storeOu" entry is used here.
		HashMap<String, PrimaryKey> oUMList = StrutsActionHelper
				.getStoreAndCompanyOrguKeys(request);

		PrimaryKey storeOrgUnitID = (PrimaryKey) oUMList.get("storeOu");
        PrimaryKey priceControlPK = pricesSetDTO.getPrimaryKey();
        IFuturePriceService futurePriceService = FuturePriceServiceHome.create();
        // The future prices are limited to this store and this price control batch.
        Collection<IPriceBEDTO> futurePriceRB = futurePriceService.findByPriceControlID(storeOrgUnitID, priceControlPK);
       
        DeprecatedSellingCodeDTO sellingCodeDTO = null;
        // The keys are collected across all products in iteration order. An ArrayList keeps any
        // repeated keys.
        Collection<PrimaryKey> sellingCodes = new ArrayList<PrimaryKey>();        
        
        
        // If no future prices are found, sellingCodes stays empty, and a label batch is still
        // created and saved for no codes.
        if (futurePriceRB != null) {
          if (futurePriceRB != null) {
            Iterator<IPriceBEDTO> it = futurePriceRB.iterator();
            while (it.hasNext()) {
              IPriceBEDTO futurePriceDTO = (IPriceBEDTO) it.next();
              //Find associated selling codes
              Collection<DeprecatedSellingCodeDTO> sellingCodeDTOs = SellingCodeServiceHome.create()
                  .fetchByProductKey(futurePriceDTO.getProductPk(), 1, -1)
                  .getRecords();
              // The variable is reset for each product, so it only ever holds a code of the
              // product being read.
              sellingCodeDTO = null;
              Iterator iter = sellingCodeDTOs.iterator();
              while (iter.hasNext()) {
                sellingCodeDTO = (DeprecatedSellingCodeDTO) iter.next();
                sellingCodes.add(sellingCodeDTO.getPrimaryKey());
              }
            }
          }
        }

		// The label batch is built before the commit and takes the batch's effective-from date
		// together with all the collected selling code keys.
		SelPrintBatchData selData = ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(
	        request, pricesSetDTO.getEffectiveFromDate(), sellingCodes,
	        76302, 76408,
	        76501);
		
		IPriceControlService priceControlService = PriceControlServiceHome
				.create();

		// Any exception from the commit propagates out of process, because it declares Throwable.
		// In that case the label batch is neither created nor saved.
		priceControlService.commitFuturePrices(priceControlPK, null, storeOrgUnitID, logonDetails);
		
		//add the shelf label batch
		ISelPrintBatchService selBatchService = SelPrintBatchServiceHome.create();
		selBatchService.createData(selData, new SimplePrimaryKey("1"), 2, logonDetails);
				
		// build the description for the print batch before saving it
		ShelfEdgeLabelsHelper.getDescription(selData.getSelPrintBatch(), request);
		
		// The print batch is saved only after its description has been built from the request.
		SelPrintBatchServiceHome.create().save(selData.getSelPrintBatch());
		
		return findForward(mapping, "Success");
	}
}
