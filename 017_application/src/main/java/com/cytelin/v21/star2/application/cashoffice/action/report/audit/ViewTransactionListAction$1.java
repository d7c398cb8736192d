package com.cytelin.v21.star2.application.cashoffice.action.report.audit;
