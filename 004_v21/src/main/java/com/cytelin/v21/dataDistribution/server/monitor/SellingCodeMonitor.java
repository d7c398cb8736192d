package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkProdIdLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.giftVoucher.IGiftVoucher;
import uk.co.calvanex.beanstore.giftVoucher.IGiftVoucherLookup;
import uk.co.calvanex.beanstore.posbase.IPlu;
import uk.co.calvanex.beanstore.posbase.IPluLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

//////////////////////////////////////
//
//  Monitor class for interface "SellingCode"
//
public class SellingCodeMonitor
extends ChangeMonitor
{


    // Facades passed to the monitor by the initializeMonitor() method - directly used in some
    // conditions or passed on to functions which need them.
    private IPluLookup pluLookup = null;
    private IDProductOrgUnitLinkProdIdLookup prodOrguLinkProdIdLookup = null;
    private IGiftVoucherLookup giftVoucherLookup = null;

    /**
     * Lookups are fetched by their registered name and cast, so a name bound to another type fails
     * here with ClassCastException before any request is processed.
     */
    protected void initializeMonitor()
    throws VException
    {
          pluLookup = (IPluLookup)getLookup ("PluLookup");
          giftVoucherLookup = (IGiftVoucherLookup)getLookup ("GiftVoucherLookup");
         prodOrguLinkProdIdLookup = (IDProductOrgUnitLinkProdIdLookup)getLookup ("DProductOrgUnitLinkProdIdLookup");
    }

    protected void processChangeRequest (IChangeRequest request)
    throws PosException
    {
        // The request contains one or more data objects.
        // Data objects should not be referenced directly and checkForDataTypes will
        // ensure that all data objects are of the expected type.
        Object[] changes= request.getChanges();
        // The array type is resolved once through class$ and cached in the static field. A null
        // result means the request holds nothing to distribute.
        DSellingCodeData[] sellingCodes=
            (DSellingCodeData[])checkForDataTypes(changes,class$com$cytelin$v21$codegen$server$DSellingCodeData == null ? class$com$cytelin$v21$codegen$server$DSellingCodeData = class$("com.cytelin.v21.codegen.server.DSellingCodeData") : class$com$cytelin$v21$codegen$server$DSellingCodeData);
        if(sellingCodes == null)
            return;
        for(int i=0;i < sellingCodes.length;i++)
        {
            // Process each selling code.
            processSellingCode(sellingCodes[i]);
        }
    }

    /**
     * Dispatches on _action: 1 adds, 3 deletes and 2 updates, while any other value sends nothing.
     * Each branch fans out over the product's org unit links, so a product with no links sends
     * nothing.
     */
    private void processSellingCode(DSellingCodeData sellingCode)
    throws PosException
    {
        BigDecimal prodID= sellingCode.prodId;
        // And a list of related Product_OrgUnit_Link objects...
        IDProductOrgUnitLink[] productLinks =
        prodOrguLinkProdIdLookup.fetchByProdId(prodID);


        IPlu plu = null; // And the Plu object we're going to use.
        int action =
            sellingCode._action; // Action to be written to the mapping table.
        if(sellingCode._action == 1)
        /* new _action */
        {
            // If this is a new selling code then it should be added to
            // appropriate POS's.
            for(int i = 0; i < productLinks.length; i++)
            {
                BigDecimal orguId = productLinks[i].getOrguId();
                // An add builds a fresh empty PLU that carries only the selling code. It is
                // emitted to every linked org unit without the setMapping check that delete and
                // update make.
                plu = (IPlu)pluLookup.fetchEmpty();
                plu.setItemNumber(sellingCode.code);
                emitXML2(plu,orguId,action);
                // Handling codes 40 and 50 mark gift voucher products
                if(productLinks[i].getHandling().intValue() == 40 ||
                   productLinks[i].getHandling().intValue() == 50)
                {
                    // And, if it's a gift handling product then create an
                    // empty gift voucher too!
                    IGiftVoucher giftVoucher = (IGiftVoucher)
                                               giftVoucherLookup.fetchEmpty();

                    giftVoucher.setVoucherNumber(sellingCode.code);
                    // The literal 1 here equals action, which is always 1 in this branch.
                    emitXML2(giftVoucher,orguId,1);
                        }
            }
            return;
        }

        else if(sellingCode._action == 3)
        /* delete _action */
        {
            // Delete is very similar to add.
            for(int i = 0; i < productLinks.length; i++)
            {
                BigDecimal orguId = productLinks[i].getOrguId();
                // Org units without a mapping get nothing, neither the PLU nor the gift voucher.
                if(setMapping(orguId) == false)
                {
                    // Skip org units without a mapping.
                    continue;
                }

                // Locate a plu by selling code ...
                plu = (IPlu)pluLookup.fetchEqual(sellingCode.code);
                // A delete is sent with action 4, the same value update uses, not the 3 that was
                // received.
                action = 4;
                if(plu == null)
                {
                    // A missing PLU is only logged, and the gift voucher check below still runs
                    // for this org unit.
                    logNoData(sellingCode.code,"PLU");
                }
                else
                {
                    emitXML2(plu,orguId,action);
                }
                if(productLinks[i].getHandling().intValue() == 40 ||
                   productLinks[i].getHandling().intValue() == 50)
                {
                     // And, if it's a gift handling product then send
                     // its gift voucher too.
                     IGiftVoucher giftVoucher = (IGiftVoucher)giftVoucherLookup.fetchEqual(sellingCode.code);
                     if(giftVoucher == null)
                     {
                        logNoData(sellingCode.code,"GIFTVOUCHER");
                     }
                     else
                     {

                        emitXML2(giftVoucher,orguId,action);
                     }
                }
            }
            return;
        }

        else if(sellingCode._action == 2)
        /* Update _action */
        {
            action = 4;
            // First, see if the selling code was attached to another product.
            // If so, create a new PLU with the selling code value and send it
            // as an add to the old product's org units.
            BigDecimal old_prodId = sellingCode.old_prodId;

            // The code is sent to the old product's org units only when it has really moved: a
            // null old_prodId or the same ID skips this. BigDecimal.equals also compares scale, so
            // 5 and 5.0 count as different products.
            if(old_prodId != null && old_prodId.equals(prodID)==false)
            {
                IDProductOrgUnitLink[] old_productLinks =
                prodOrguLinkProdIdLookup.fetchByProdId(
                old_prodId);
                for(int j = 0; j < old_productLinks.length; j++)
                {
                    BigDecimal old_orguId = old_productLinks[j].getOrguId();
                    plu = (IPlu)pluLookup.fetchEmpty();
                    plu.setItemNumber(sellingCode.code);
                    // These go out as adds (1) to the old product's org units, before the action 4
                    // sends to the current product's org units below.
                    emitXML2(plu,old_orguId,1);
                    if(old_productLinks[j].getHandling().intValue() ==
                       40 ||
                       old_productLinks[j].getHandling().intValue() ==
                       50)

                    {
                        IGiftVoucher giftVoucher = (IGiftVoucher)
                                                   giftVoucherLookup.
                                                   fetchEmpty();

                        giftVoucher.setVoucherNumber(sellingCode.code);
                        emitXML2(giftVoucher,old_orguId,
                                                1);
                        }
                }
                action = 4; // Action value for updating pos's and the mapping table
                        // with the new/latest PLU
                    }
            for(int i = 0; i < productLinks.length; i++)
            {
                BigDecimal orguId = productLinks[i].getOrguId();
                if(setMapping(orguId) == false)
                {
                    continue;
                }

                // Locate a plu by selling code ...
                plu = (IPlu)pluLookup.fetchEqual(sellingCode.code);
                if(plu == null)
                {
                    logNoData(sellingCode.code,"PLU");
                }
                else
                {
                    emitXML2(plu,orguId,action);
                }

                if(productLinks[i].getHandling().intValue() == 40 ||
                   productLinks[i].getHandling().intValue() == 50)
                {
                    IGiftVoucher giftVoucher = (IGiftVoucher)
                                               giftVoucherLookup.fetchEqual(sellingCode.code);

                    if(giftVoucher == null)
                    {
                        logNoData(sellingCode.code,"GIFTVOUCHER");
                    }
                    else
                    {
                        emitXML2(giftVoucher,orguId,action);
                    }

                }
            }
            return;
        }
    }

static Class class$com$cytelin$v21$codegen$server$DSellingCodeData;
/**
 * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, which is
 * unchecked, so callers need no catch.
 */
static Class class$(String x0)
{
	try {
	return Class.forName(x0);
	}
	catch(ClassNotFoundException x1) {
	throw new NoClassDefFoundError(x1.getMessage());
	}
}
}
