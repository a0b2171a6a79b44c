package com.melverio.jx.model;

/** 入驻联系方式(EnterUsRes 的元素类型;没有成员被用到)。 */
public class EnterUsInfo {
}
