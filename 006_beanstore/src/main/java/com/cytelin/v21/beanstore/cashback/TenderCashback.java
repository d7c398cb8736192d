package com.cytelin.v21.beanstore.cashback;

public class TenderCashback implements ITenderCashback {
}
