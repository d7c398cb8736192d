package com.cytelin.v21.star.maintenance.presentation.wrappers;

/**
 *         <p/>
 *         Wrapper class to format columns in the Centrally Hosted Changes Table.
 *
 */
public class CentrallyHostedChangesWrapper4 extends CentrallyHostedChangesWrapper1 {



}
