package com.cytelin.v21.beanstore.cardpayment;

public class InvalidCheckDigitException extends Exception {
}
