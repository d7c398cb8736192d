package com.cytelin.v21.star.maintenance.presentation.wrappers;

/**
 * 
 * This class provides a wrapper for display tag column logic.
 * 
 */

public class AccessPointFindWrapper extends BaseWrapper {

}
