package com.cytelin.v21.star.domain.workflow;

import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.math.BigDecimal;
import java.util.Enumeration;

/**
 * The parameters handed to a java task, together with the objects
 * representing the current script, step, task etc.
 *
 */
public interface ITaskParameters
{

	/**
	 *
	 * @return the main database object for the task
	 **/
	public CycleTaskDTO getCycleTask();

	/**
	 *
	 * @return the main database object for the current step
	 **/
	public CycleStepDTO getCycleStep();

	/**
	 *
	 * @return the script object that this step belongs to
	 **/
	public CycleScriptDTO getCycleScript();

	/**
	 *
	 * @return the user that is running the script
	 **/
	public LogonDTO getUser();

	/**
	 *
	 * @return the orgunit that the script is being run for
	 **/
	public OrganisationalUnitDTO getOrgunit();

	/**
	 *
	 * @return the auditing orgunit that the script is being run for
	 **/
	public OrganisationalUnitDTO getCompanyOrgUnit();

	/**
	 *
	 * @return all the actual parameters to the task as an array
	 *
	 **/
	public String[] getTaskParameters();

	/**
	 * @param paramName the name of the parameter to retrieve the value for.
	 * @return a String representing the parameter value.
	 * @see {@link ITaskParameters#getTaskParameterNames()}
	 */
	public String getTaskParameter(String paramName);

	/**
	 * @param paramName the name of the parameter to retrieve the value for.
	 * @param defaultValue an overiding default value that will be returned iff
	 *    the parameter value is not present.
	 * @return the parameter value as a boolean.
	 * @see {@link ITaskParameters#getTaskParameterNames()}
	 */
	public boolean getTaskParameter(String paramName, boolean defaultValue);

	/**
	 * @param paramName the name of the parameter to retrieve the value for.
	 * @param defaultValue an overiding default value that will be returned iff
	 *    the parameter value is not present.
	 * @return the parameter value as an int.
	 * @see {@link ITaskParameters#getTaskParameterNames()}
	 */
	public int getTaskParameter(String paramName, int defaultValue);

	/**
	 * @param paramName the name of the parameter to retrieve the value for.
	 * @param defaultValue an overiding default value that will be returned iff
	 *    the parameter value is not present.
	 * @return the parameter value as a BigDecimal.
	 * @see {@link ITaskParameters#getTaskParameterNames()}
	 */
	public BigDecimal getTaskParameter(String paramName, BigDecimal defaultValue);

	/**
	 * @return all the names of parameters of this task or step.
	 */
	public Enumeration getTaskParameterNames();

}
