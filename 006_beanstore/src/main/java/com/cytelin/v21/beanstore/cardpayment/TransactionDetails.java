package com.cytelin.v21.beanstore.cardpayment;

public class TransactionDetails implements ITransactionDetails {
}
