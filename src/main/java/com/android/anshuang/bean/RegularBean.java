/*
 * One rule entry: a rule name and its detail text, both strings set through plain setters.
 */
package com.android.anshuang.bean;

/**
 * 规则说明
 */
public class RegularBean {
	private String ruleName;
	private String ruleDetail;

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public String getRuleDetail() {
		return ruleDetail;
	}

	public void setRuleDetail(String ruleDetail) {
		this.ruleDetail = ruleDetail;
	}
}
