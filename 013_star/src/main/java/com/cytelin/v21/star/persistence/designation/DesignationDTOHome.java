package com.cytelin.v21.star.persistence.designation;

import com.cytelin.v21.star.domain.designation.Designation;
import com.cytelin.v21.star.domain.designation.IDesignation;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * A helper class that provides the &quot;create&quot; pattern for the
 * {@link com.cytelin.v21.star.domain.designation.IDesignation}.  This implementation
 * is coupled with {@link com.cytelin.v21.star.domain.designation.Designation}.
 */
public class DesignationDTOHome
{
	/**
	 * DTO interface creation pattern.
	 *
	 * @return IDesignationDTO an IDesignationDTO
	 *
	 */
	public static IDesignationDTO create ()
	{
		// The object the factory yields for IDesignation is cast to IDesignationDTO, so it must
		// implement that interface or a ClassCastException is thrown.
		return (IDesignationDTO) ObjectFactory.getInstance().getInstance(IDesignation.class, Designation.class);
	}
}
