package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.persistence.reason.ReasonTypeDTO;

/**
 * Reason Type model object.
 * 
 */
public class ReasonType extends ReasonTypeDTO implements IReasonType
{

} //Class
