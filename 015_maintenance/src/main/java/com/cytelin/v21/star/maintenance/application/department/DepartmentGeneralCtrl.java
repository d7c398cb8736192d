package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.persistence.department.DepartmentDTO;

/**
 * Handle the general detail screen for a Department
 */
public class DepartmentGeneralCtrl extends DepartmentCtrl
{
	public DepartmentGeneralCtrl()
	{
		super();
	}

	/**
	 * storeViewInDTO Department general page
	 */
	protected void storeViewInDTO(DepartmentDTO dtoDepartmentDTO, DepartmentView viewDepartment)
	{
		// Only code and name come from this page. Org unit and status are resolved in
		// DepartmentCtrl.process.
		DepartmentRoutines.storeViewInDTOGeneral(dtoDepartmentDTO, viewDepartment);
	}
}
