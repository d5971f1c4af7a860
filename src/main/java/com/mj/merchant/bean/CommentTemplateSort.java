/*
 * Pairs a template identifier with an int sort position in a plain holder that is not Parcelable;
 * the only constructor needs both values.
 */
package com.mj.merchant.bean;

public class CommentTemplateSort {
    private String templateAppraisesOperationId;
    /**
     * Taken as given; nothing here checks its range or uniqueness.
     */
    private int sort;

    public CommentTemplateSort(String templateAppraisesOperationId, int sort) {
        this.templateAppraisesOperationId = templateAppraisesOperationId;
        this.sort = sort;
    }

    public String getTemplateAppraisesOperationId() {
        return templateAppraisesOperationId;
    }

    public void setTemplateAppraisesOperationId(String templateAppraisesOperationId) {
        this.templateAppraisesOperationId = templateAppraisesOperationId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
