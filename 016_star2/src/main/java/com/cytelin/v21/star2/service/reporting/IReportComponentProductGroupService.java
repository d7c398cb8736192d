package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;

import java.util.List;

/**
 * The product group levels the reports offer and use.
 */
public interface IReportComponentProductGroupService {

    /**
     * A level of the product group structure: its number and name.
     */
    public static class ProductGroupLevel {

        private final int level;
        private final String name;

        public ProductGroupLevel(int level, String name) {
            this.level = level;
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    List<ProductGroupLevel> getLevelOptions(ICompany company);

    /**
     * The level reported for a product group range: the department level when no range is given.
     */
    ProductGroupLevel getLevel(String orguCode, String productGroupFrom, String productGroupTo);

    Integer getLevel(String id, String orguCode);
}
