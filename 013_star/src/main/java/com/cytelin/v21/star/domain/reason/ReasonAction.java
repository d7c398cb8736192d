/*
 * Concrete reason action; all of its behaviour comes from ReasonActionBase.
 */
package com.cytelin.v21.star.domain.reason;

public class ReasonAction extends ReasonActionBase implements IReasonAction
{
}
