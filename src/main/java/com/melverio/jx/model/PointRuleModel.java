/*
 * One named rule with its value, both Strings, so any number in ruleValue has to be parsed by
 * whoever reads it.
 */
package com.melverio.jx.model;

import java.io.Serializable;

/**
 * 积分/金币规则：规则名称与对应数值。
 */
public class PointRuleModel implements Serializable {

	private String ruleName;		//规则名称
	private String ruleValue;		//规则数值

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleValue() {
		return ruleValue;
	}

	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}
}
