package com.cytelin.v21.star.persistence.reports;
