/*
 * Concrete activity note; adds nothing to ActivityNoteBase or IActivityNote.
 */
package com.cytelin.v21.star.domain.activity;

public class ActivityNote extends ActivityNoteBase implements IActivityNote
{
}
