package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.persistence.activity.IActivityNoteDTO;

/**
 * @see ActivityNote
 */

public interface IActivityNote extends IActivityNoteDTO
{
}
