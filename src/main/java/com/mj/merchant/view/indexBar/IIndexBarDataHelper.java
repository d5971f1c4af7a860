package com.mj.merchant.view.indexBar;

import java.util.List;

/**
 * Each step returns the helper so calls can be chained, typically convert, then fillInexTag, then
 * sortSourceDatas, then getSortedIndexDatas.
 */
public interface IIndexBarDataHelper {

    /**
     * 转化为拼音
     *
     * @param datas
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    /**
     * 对原数据集合排序
     *
     * @param sourceDatas
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 获取索引值，即集合中呈现的 A~Z #
     *
     * @param sourceDatas
     * @param targetIndexDatas
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> targetIndexDatas);

    /**
     * 填充 IndexTag
     * @param sourceDatas
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceDatas);

}
