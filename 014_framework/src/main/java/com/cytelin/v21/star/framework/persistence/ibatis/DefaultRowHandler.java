package com.cytelin.v21.star.framework.persistence.ibatis;

/**
 * Default iBatis list RowHandler. All this does is return all results passed to it by the iBatis query.
 *
 */
public class DefaultRowHandler extends BaseIBatisRowHandler {

    /*
     * (non-Javadoc)
     *
     * @see com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisRowHandler#processObject(java.lang.Object)
     */
    @Override
    protected boolean processObject(Object object) {
        // Keeps every row; entity marking has already been done in handleRow.
        return true;
    }

}
