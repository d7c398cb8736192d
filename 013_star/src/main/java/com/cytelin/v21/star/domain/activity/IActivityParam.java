package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.persistence.activity.IActivityParamDTO;

/**
 * @see ActivityParam
 */

public interface IActivityParam extends IActivityParamDTO
{
}
