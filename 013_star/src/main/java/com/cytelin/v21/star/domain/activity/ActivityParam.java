/*
 * Concrete activity parameter; adds nothing to ActivityParamBase or IActivityParam.
 */
package com.cytelin.v21.star.domain.activity;

public class ActivityParam extends ActivityParamBase implements IActivityParam
{
}
