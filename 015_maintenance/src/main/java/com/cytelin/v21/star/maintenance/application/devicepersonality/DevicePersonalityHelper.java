package com.cytelin.v21.star.maintenance.application.devicepersonality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/**
 * Stateless static copying between DevicePersonalityDTO and DevicePersonalityGeneralView.
 */
public class DevicePersonalityHelper
{
	
	/**
	 * Copy the fields of the view into the DTO.
	 *
	 * @param dto the DevicePersonalityDTO
	 * @param form the DevicePersonalityGeneralView
	 */
	public static void storeViewInDTODevicePersonality(DevicePersonalityDTO dto, DevicePersonalityGeneralView form)
	{
		dto.setCode(form.getCode());
		dto.setDeviceTypeName(form.getDeviceTypeName());
		dto.setName(form.getName());
		// With receipt printing off, the receipt value is stored as null even if text was typed.
		// With it on, null or whitespace-only text also gives null; "12.50" gives BigDecimal
		// 12.50. Text that is not a number makes the BigDecimal constructor throw
		// NumberFormatException.
		if (!form.isPrintReceipt())
		{
			dto.setRcptFromVal(null);
		}
		else
		{
			if (form.getRcptFromVal() != null && form.getRcptFromVal().trim().compareTo("") != 0)
			{
				dto.setRcptFromVal(new BigDecimal(form.getRcptFromVal().trim()));
			}
			else
			{
				dto.setRcptFromVal(null);
			}
		}
		dto.setPrintReceipt(form.isPrintReceipt());
		dto.setSingleLine(form.isSingleLinePerItem());	
		return;
	}

	/**
	 * Set the DTO to the form.
	 *
	 * @param personalitydto the DTO
	 * @param form the device personality view
	 * @throws RemoteException thrown if a remote exception is encountered
	 * @throws BOException thrown if a Business Exception is encountered
	 */
	public static void storeDTOInView(DevicePersonalityDTO personalitydto, DevicePersonalityGeneralView form) throws RemoteException, BOException
	{
	
		//load related fields in Form.
		form.setPrimaryKey(personalitydto.getPrimaryKey().toString());
		// Callers must pass a non-null DTO with a non-null primary key, since toString is called
		// on the key just above.
		form.setCode(personalitydto.getCode());
		form.setName(personalitydto.getName());
		form.setDeviceTypeName(personalitydto.getDeviceTypeName());
		form.setPrintReceipt(personalitydto.getPrintReceipt());
		form.setSingleLinePerItem(personalitydto.getSingleLine());
	
		// A null value leaves the field empty. Otherwise the BigDecimal text is shown, so 12.50
		// appears as "12.50".
		if(personalitydto.getRcptFromVal() == null)
		{
			form.setRcptFromVal(null);
		}
		else
		{
			form.setRcptFromVal(personalitydto.getRcptFromVal().toString());
		}	
		return;
	}
	
}
