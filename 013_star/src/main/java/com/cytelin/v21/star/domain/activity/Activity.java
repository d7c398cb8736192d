package com.cytelin.v21.star.domain.activity;

public class Activity extends ActivityBase implements IActivity
{
	/**
	 * Retrieves the value of an activity paramater. Will return the empty String if not found.
	 * @see com.cytelin.v21.star.domain.activity.IActivity#getActivityParamValue(java.lang.String)
	 */
	public String getActivityParamValue(String paramKey)
	{
		IActivityParam param = getActivityParam(paramKey);
		//Allow null when getting parameter value
		if(param == null) return "";
		else return param.getParameterValue();
	}
}
