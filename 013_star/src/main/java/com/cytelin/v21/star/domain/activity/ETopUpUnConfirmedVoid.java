package com.cytelin.v21.star.domain.activity;

/**
 * Represents a Top Up Un-confirmed Void
 */
public class ETopUpUnConfirmedVoid extends Activity implements IETopUpUnConfirmedVoid
{
}
