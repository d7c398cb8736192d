package com.cytelin.v21.star.maintenance.application.quickentry;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.maintenance.application.helper.ActiveProductHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * View class for Quick Entry processing in Goods received orders.
 *
 */
public class QuickEntryOrderView extends QuickEntryView
{

    /* Allows to enter PRODUCT_CODE or SUPPLIER_ORDER_CODE in the form drop down,
     to control the entry ... */
    public static final String PRODUCT_CODE = "product_code";
    public static final String SUPPLIER_ORDER_CODE = "order_code";
    private String entryBy;
    private IOrganisationalUnitBE storeOu;
    private IPurchaseOrder purchaseOrder;

    public QuickEntryOrderView()
    {
    }

    public String getEntryBy()
    {
        return entryBy;
    }

    public void setEntryBy(String entryBy)
    {
        this.entryBy = entryBy;
    }

    /**
     * When entryBy is null or unrecognised, neither mode is on and form lines pass through
     * unchanged.
     */
    public boolean isInProductMode()
    {
        return PRODUCT_CODE.equals(entryBy);
    }

    public boolean isInOrderCodeMode()
    {
        return SUPPLIER_ORDER_CODE.equals(entryBy);
    }

    /*
    * This method preprocess the form fields, if user enter SUPPLIER_ORDER_CODE.
     */
    @Override
    public List<EntryLine> getDataFromForm()
    {
        // In order-code mode each key is treated as a supplier product code and replaced with
        // product code(s). Otherwise the form lines are returned as they are.
        List<EntryLine> dataFromForm = super.getDataFromForm();
        List<EntryLine> processedEntryLines = null;
        if (isInOrderCodeMode())
        {
            processedEntryLines = new ArrayList<EntryLine>();
            for (EntryLine entryLine : dataFromForm)
            {
                String supplierProductCode = entryLine.getKey();
                try
                {
                    // Added before the lookup so the line stays in the list even when the lookup
                    // throws.
                    processedEntryLines.add(entryLine);

                    // With both a store and a purchase order, one supplier code can expand into
                    // several lines.
                    if (storeOu !=null && purchaseOrder !=null)
                    {
                        String[] productCodes = ActiveProductHelper.getProductCodes(storeOu, supplierProductCode, purchaseOrder.getSupplier().getSupplierDTO());
                        addMockedEntryLines(processedEntryLines, productCodes, entryLine);
                    }
                    else // no purchase order available, look up a single product code
                    {
                        String productCode = ActiveProductHelper.getProductCode(supplierProductCode);
                        entryLine.setKey(productCode);
                    }

                }

                catch (Exception e)
                {
                    // On any lookup failure the line is kept with the key "error" instead of being
                    // dropped.
                    entryLine.setKey("error");


                }

            }

        }

        else
        {
            processedEntryLines = dataFromForm;
        }

        return processedEntryLines;

    }

    /**
     * @param processedEntryLines       - New Entrylines may be inserted in this list
     * @param productCodes              - set of product codes for which entry lines have be to added
     * @param entryLine                 - The prototype entryline to use as base, key=supplier productcode, qty
     *
     */
    private void addMockedEntryLines(List<EntryLine> processedEntryLines, String[] productCodes, EntryLine entryLine)
    {
        // cache key
        String spc = entryLine.getKey();

        // add an entry per product with selling code
        if (productCodes != null && productCodes.length > 0)
        {
            // the prototype line keeps the supplier product code and takes the first product code as key
            entryLine.setSupplierProductCode(spc);
            entryLine.setKey( productCodes[0] );


            // Extra lines copy the prototype's value and line number, so their errors report under
            // the same form line. For example, three product codes yield the prototype plus two
            // new lines with the same quantity. With no codes, the key stays the supplier code.
            for (int i = 1; i < productCodes.length; i++)
            {
                EntryLine el = new EntryLine( productCodes[i], entryLine.getValue(), entryLine.getLineNumber() );
                 el.setSupplierProductCode(spc);
                processedEntryLines.add(el);
            }

        }
    }

    /**
     * @return the storeOu
     */
    public IOrganisationalUnitBE getStoreOu()
    {
        return storeOu;
    }

    /**
     * @param storeOu the storeOu to set
     */
    public void setStoreOu(IOrganisationalUnitBE storeOu)
    {
        this.storeOu = storeOu;
    }

    /**
     * @return the purchaseOrder
     */
    public IPurchaseOrder getPurchaseOrder()
    {
        return purchaseOrder;
    }

    /**
     * @param purchaseOrder the purchaseOrder to set
     */
    public void setPurchaseOrder(IPurchaseOrder purchaseOrder)
    {
        this.purchaseOrder = purchaseOrder;
    }

}
