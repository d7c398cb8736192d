/*
 * Copies device data between a DeviceDTO and the DeviceView form in both directions. Each
 * storeViewInDTO method writes one group of fields, so a caller picks the groups its screen edits,
 * and DeviceSaveCtrl uses only the general group. storeDTOInView fills the whole view, and it also
 * calls the device and personality services to load the linked personalities and the selectable
 * personality list. Missing DTO values become empty, zero or false view values, while blank view
 * amounts are saved as zero.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public class DeviceRoutines {

   /**
    * Stores value of view into dto primary keys etc
    */
   public static void storeViewInDTODevice(DeviceDTO dto, DeviceView view)
   {
       // ------------------------------------------------------------------------
       //  SETTING THE VALUES IN THE DTO
       // ------------------------------------------------------------------------
       dto.setShortDescription(view.getDeviceCode());
       // The organisation key comes from the view's orgUnitId, while its code and name are copied
       // as separate display fields.
       dto.setOrganisation(view.getOrgUnitId());
       dto.setOrgUnitCode(view.getOrgUnit());
       dto.setOrgUnitName(view.getOrgUnitName());
       dto.setDeviceTypeName(view.getDeviceTypeName());
       dto.setName(view.getDeviceName());
       dto.setHardwareId(view.getHardwareId());
       dto.setUsable(view.isUsable());
       // Operator accountability is also written by storeViewInDTOGeneral, so when both run the
       // later call decides the value.
       dto.setOperatorAccountable(view.isOperatorAccountable());
   }

   /**
    * Stores value of view into dto general properties etc
    */
   public static void storeViewInDTOGeneral(DeviceDTO dto, DeviceView view)
   {
       // ------------------------------------------------------------------------
       //  SETTING THE VALUES IN THE DTO
       // ------------------------------------------------------------------------
       dto.setLocationReference(view.getLocationReference());
       dto.setLocationDescription(view.getLocationDescription());

       // The amounts are written in order, and a value that BigDecimal cannot parse throws and is
       // caught here, so that amount and any after it in this block keep their earlier DTO values;
       // for example a bad float limit leaves the float limit and drawer limit unchanged while the
       // default float is already set.
       try
       {
         // A null or blank field, including one of only spaces, is stored as zero rather than
         // null.
         if ((view.getDefaultFloat() == null) || (view.getDefaultFloat().trim().compareTo("")) == 0)
         {
           dto.setFloatValue(new BigDecimal(0));
         }
         else
         {
           dto.setFloatValue(new BigDecimal(view.getDefaultFloat()));
         }
         if ((view.getFloatLimit() == null) || (view.getFloatLimit().trim().compareTo("")) == 0)
         {
           dto.setFloatLimit(new BigDecimal(0));
         }
         else
         {
           dto.setFloatLimit(new BigDecimal(view.getFloatLimit()));
         }
         if ((view.getDrawerLimit() == null) || (view.getDrawerLimit().trim().compareTo("")) == 0)
         {
           dto.setDrawerLimit(new BigDecimal(0));
         }
         else
         {
           dto.setDrawerLimit(new BigDecimal(view.getDrawerLimit()));
         }
       }
       catch(Throwable throwable)
       {}

       dto.setTerminalId(view.getTerminalId());
       dto.setTradeIfCWFail(view.isTradeIfCwFail());
       dto.setOperatorAccountable(view.isOperatorAccountable());
       // Using the default clears both receipt values to null, which storeDTOInView later reads as
       // the signal to show the linked personality's receipt settings.
       if(view.isPrintReceiptUseDefault())
       {
         dto.setPrintReceipt(null);
         dto.setRcptFromVal(null);
       }
       else
       {
         dto.setPrintReceipt(new Boolean(view.isPrintReceipt()));
       }
       // The receipt-from value is kept only when the device has its own setting and prints
       // receipts; for example print receipt false with a value of 10 still stores null.
       if (!view.isPrintReceiptUseDefault())
       {
         if(view.isPrintReceipt())
         {
           if((view.getRcptFromVal() != null) && (!view.getRcptFromVal().equals("")) )
           {
             // This parse is outside the try above, so a value that is not a number throws
             // NumberFormatException to the caller; DeviceSaveCtrl checks rcptFromVal before
             // calling.
             dto.setRcptFromVal(new BigDecimal(view.getRcptFromVal()));
           }
           else
           {
             dto.setRcptFromVal(null);
           }
         }
         else
         {
           dto.setRcptFromVal(null);
         }
       }
       // Single line per item is always written, as a non-null Boolean taken from the view.
       dto.setSingleLinePerItem  (new Boolean(view.isSingleLinePerItem()    ));
   }

   /**
    * Stores value of view into dto preferences properties etc
    */
   public static void storeViewInDTOPreferences(DeviceDTO dto, DeviceView view)
   {
      // ------------------------------------------------------------------------
      //  SETTING THE VALUES IN THE DTO
      // ------------------------------------------------------------------------
      dto.setDefaultTaxGroupCode(view.getDefaultTaxGroupKey());
      dto.setDefaultTaxGroupName(view.getDefaultTaxGroupName());
   }

   /**
    * Stores value of view into dto hotkeys properties; nothing to store
    */
   public static void storeViewInDTOHotKeys(DeviceDTO dto, DeviceView view)
   {

   }

   /**
    * Stores values of dto into view
    */
   public static void storeDTOInView(DeviceDTO dto, DeviceView view)
       throws RemoteException, BOException
   {
       // Set inside the loop below, so afterwards it holds the last linked personality, or null
       // when the list is null or empty; the receipt branch at the end depends on this.
       DevicePersonalityDTO devicePersonalityDTO = null;

       /* linked personalities as a comma separated list of codes */
       List list = DeviceServiceHome.create().findDevicePersonalies(dto);
       // When the service returns a list, its codes are joined with commas into the personality
       // field, for example P1 and P2 give P1,P2; a null list leaves both the list and the field
       // as they were in the view.
       if(list!=null)
       {
         view.setPersonalityList(list);
         StringBuffer sb = new StringBuffer();
         for(int i=0;i<list.size();i++)
         {
           devicePersonalityDTO = (DevicePersonalityDTO)list.get(i);
           if(i!=0) sb.append(",");
           sb.append(devicePersonalityDTO.getCode());
         }
         view.setPersonality(sb.toString());
       }
       // The records of a code search with an empty code become the selection list shown with the
       // view.
       Collection devicePersonality = DevicePersonalityServiceHome.create().searchByCode("", 1, 1, -1).getRecords();
       view.setList(devicePersonality);

       view.setDeviceCode(dto.getShortDescription());

       view.setOrgUnitId(dto.getOrganisation());
       view.setOrgUnit(dto.getOrgUnitCode());
       view.setOrgUnitName(dto.getOrgUnitName());

       // The device type key set here is what DeviceProcessCtrl reads afterwards to look up the
       // type and its validation code.
       view.setDeviceTypeId(dto.getDeviceType());
       view.setDeviceTypeName(dto.getDeviceTypeName());

       view.setDeviceName(dto.getName());
       view.setHardwareId(dto.getHardwareId());
       view.setOperatorAccountable(dto.getOperatorAccountable());
       view.setUsable(dto.getUsable());

       view.setParent(dto.getParent());

       view.setLocationId(dto.getLocation());
       view.setLocationReference(dto.getLocationReference());
       view.setLocationDescription(dto.getLocationDescription());

       // Missing amounts are shown differently: a null default float or drawer limit shows as
       // empty text, but a null float limit shows as 0.
       if (dto.getFloatValue() == null)
       {
         view.setDefaultFloat("");
       }
       else
       {
         view.setDefaultFloat(""+ dto.getFloatValue());
       }

       if (dto.getFloatLimit() == null)
       {
         view.setFloatLimit("0");
       }
       else
       {
         view.setFloatLimit("" + dto.getFloatLimit());
       }

       if (dto.getDrawerLimit() == null)
       {
         view.setDrawerLimit("");
       }
       else
       {
         view.setDrawerLimit("" + dto.getDrawerLimit());
       }

       if (dto.getTerminalId() == null)
       {
         view.setTerminalId("");
       }
       else
       {
         view.setTerminalId("" + dto.getTerminalId());
       }

       view.setAttachedScaleId(dto.getAttachedScaleId());
       view.setTradeIfCwFail(dto.getTradeIfCWFail());
       System.out.println("dev:tradeifcwfail: " + dto.getTradeIfCWFail());
       // The four keys below are passed to the view as strings, with null kept as null rather than
       // turned into text.
       if (dto.getKeyGroupKey() == null)
       {
         view.setKeyGroupKey(null);
       }
       else
       {
        view.setKeyGroupKey(dto.getKeyGroupKey().toString());
       }
       if (dto.getPriceBandCustomer() == null)
       {
         view.setPriceBandCustomer(null);
       }
       else
       {
        view.setPriceBandCustomer(dto.getPriceBandCustomer().toString());
       }
       if (dto.getPriceBandStaffKey() == null)
       {
         view.setPriceBandStaffKey(null);
       }
       else
       {
        view.setPriceBandStaffKey(dto.getPriceBandStaffKey().toString());
       }
       if (dto.getAlternateTaxGroupKey() == null)
       {
         view.setAlternateTaxGroupKey(null);
       }
       else
       {
        view.setAlternateTaxGroupKey(dto.getAlternateTaxGroupKey().toString());
       }
       view.setDefaultTaxGroupKey(dto.getDefaultTaxGroupCode());
       view.setDefaultTaxGroupName(dto.getDefaultTaxGroupName());

       // A null single-line setting is shown as false.
       if (dto.getSingleLinePerItem() == null)
       {
         view.setSingleLinePerItem(false);
       }
       else
       {
         view.setSingleLinePerItem(dto.getSingleLinePerItem());
       }

       /* without a device setting the receipt values come from the last linked personality */
       if ((dto.getPrintReceipt() == null) && (devicePersonalityDTO!=null))
       {
         view.setPrintReceiptUseDefault(true);
         view.setPrintReceipt(devicePersonalityDTO.getPrintReceipt());
         if (devicePersonalityDTO.getRcptFromVal() == null)
         {
          view.setRcptFromVal(null);
         }
         else
         {
          view.setRcptFromVal(devicePersonalityDTO.getRcptFromVal().toString());
         }
       }
       else
       {
         // This branch also runs when the device has no setting and no personality is linked; a
         // null print receipt then shows as false and a null receipt-from value as 0.
         view.setPrintReceiptUseDefault(false);
         if (dto.getPrintReceipt() == null)
         {
          view.setPrintReceipt(false);
         }
         else
         {
          view.setPrintReceipt(dto.getPrintReceipt());
         }
         if (dto.getRcptFromVal() == null)
         {
          view.setRcptFromVal(new BigDecimal("0").toString());
         }
         else
         {
          view.setRcptFromVal(dto.getRcptFromVal().toString());
         }
       }
   }
}
