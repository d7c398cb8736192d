/*
 * Reason link that takes all its state from ReasonOrguLinkDTO.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.persistence.reason.ReasonOrguLinkDTO;

public class ReasonOrguLink extends ReasonOrguLinkDTO implements IReasonOrguLink
{
}
