package com.cytelin.v21.star2.domain.designation;

import com.cytelin.v21.star2.persistence.designation.IDesignationDTO;

/**
 * Domain interface for designation
 */
public interface IDesignation extends IDesignationDTO {
}
