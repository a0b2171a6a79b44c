package com.melverio.jx.model;

/** 标签(TagResModel 的元素类型;没有成员被用到)。 */
public class LabelModel {
}
