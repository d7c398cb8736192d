package com.cytelin.v21.star.maintenance.application.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Supplies one page of device types for the find screen. When a class was stored in session, only
 * device types of that class are included.
 */
public class DeviceTypeFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
	                                  int startRecord, int blockSize)
	    throws BOException, RemoteException
	{
		String search = view.getSearch();
		// A missing search string is treated as empty, and a blank selection as "1".
		search = (search == null) ? "" : search;
		
		String selectionString = view.getSelection();
		if ((selectionString == null) || selectionString.equals(""))
		{
			selectionString = "1";
		}
		// Only a null or empty selection is defaulted; any other non-numeric value throws here.
		int selection = Integer.parseInt(selectionString);	
			
		// Check if the find is for a class lookup.
		// If it is we need to find the device types not only matching
		// the user specified criteria, but also matching the class
		// that has previously been set.
		String tillClassStr =
			(String)SessionObject.retrieve("DEVICE_TYPE_CLASS_CONSTANT", request);
	
		int tillClass = 0;
		// The class search is used whenever the session key exists. An unparseable value leaves
		// tillClass at 0 and still takes this branch.
		if (tillClassStr != null)
		{
			try
			{
				tillClass = Integer.parseInt(tillClassStr);			
			}
			catch (NumberFormatException ex)
			{}

			RecordBlock block =
				DeviceTypeServiceHome.create().searchByNameClass(
					search, selection, tillClass, startRecord, blockSize);

			return block;
		}
		else
		{
			return DeviceTypeServiceHome.create().search(search,
				selection, startRecord, blockSize);
		}
	}
}
