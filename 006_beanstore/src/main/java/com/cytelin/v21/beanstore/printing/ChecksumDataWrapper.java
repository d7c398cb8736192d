package com.cytelin.v21.beanstore.printing;

public class ChecksumDataWrapper {
}
