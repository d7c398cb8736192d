package com.cytelin.v21.star2.domain.designation;

import com.cytelin.v21.star2.persistence.designation.DesignationDTO;

/**
 * Domain object implementation
 */
public class Designation extends DesignationDTO implements IDesignation {
}
