package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Represents the status of an Activity
 */
public class ActivityStatus extends ValidationCode implements IActivityStatus
{
}
