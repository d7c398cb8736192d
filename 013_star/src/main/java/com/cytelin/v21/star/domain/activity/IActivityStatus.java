package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * Represents the status of an Activity
 */

public interface IActivityStatus extends IValidationCode
{
}
