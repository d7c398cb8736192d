package com.cytelin.v21.star.domain.designation;

import com.cytelin.v21.star.persistence.designation.IDesignationDTO;

/**
 * An interface for the Designation component.
 * 
 * 
 */
public interface IDesignation extends IDesignationDTO
{
}
