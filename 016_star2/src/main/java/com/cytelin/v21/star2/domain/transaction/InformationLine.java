/*
 * Domain class for information lines, inheriting everything from InformationLineDTO unchanged.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.InformationLineDTO;

public class InformationLine extends InformationLineDTO implements IInformationLine
{

}
