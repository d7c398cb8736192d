package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.framework.application.BaseLookupView;

/**
 * View form for the media type lookup screen
 */
public class LookupMediaTypeFindView extends BaseLookupView
{
}
