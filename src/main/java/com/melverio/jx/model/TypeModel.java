/*
 * A channel with an id and a display name; it is Serializable, so it can be put into an Intent or
 * Bundle as is.
 */
package com.melverio.jx.model;

import java.io.Serializable;

/**
 * 栏目类型；typeId为数字字符串。
 */
public class TypeModel implements Serializable {

	private String typeId;		//栏目id
	private String typeName;		//栏目名称

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
