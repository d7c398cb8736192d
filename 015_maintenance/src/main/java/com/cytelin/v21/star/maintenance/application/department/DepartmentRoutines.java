package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.persistence.department.DepartmentDTO;

/**
 * Exchange of data between the DepartmentView and the DepartmentDTO.
 * Context-free routines used by the different controllers. Controller specific
 * stuff is not dealt with here.
 */
public class DepartmentRoutines
{
	/**
	 * Move the general fields to the DepartmentDTO.
	 */
	public static void storeViewInDTOGeneral(DepartmentDTO dtoDepartment, DepartmentView viewDepartment)
	{
		// Only code and name are moved. Org unit, status and key are set elsewhere by the
		// controllers.
		dtoDepartment.setCode(viewDepartment.getCode());
		dtoDepartment.setName(viewDepartment.getName());
	}

	/**
	 * Move the values in the DepartmentDTO to the view values.
	 */
	public static void storeDTOInView(DepartmentDTO dtoDepartment, DepartmentView viewDepartment)
	{
		// The DTO must be non-null. A missing key stays null in the view instead of turning into a
		// string.
		if (dtoDepartment.getPrimaryKey() == null)
		{
			viewDepartment.setPrimaryKey(null);
		}
		else
		{
			viewDepartment.setPrimaryKey(dtoDepartment.getPrimaryKey().toString());
		}
  //The general details
		viewDepartment.setCode(dtoDepartment.getCode());
		viewDepartment.setName(dtoDepartment.getName());
		viewDepartment.setOrgUnit(dtoDepartment.getOrgUnitCode());
		viewDepartment.setOrgUnitName(dtoDepartment.getOrgUnitName());
		viewDepartment.setStatusCode(dtoDepartment.getStatusCode());
		viewDepartment.setStatusCodeName(dtoDepartment.getStatusName());
	}
}
