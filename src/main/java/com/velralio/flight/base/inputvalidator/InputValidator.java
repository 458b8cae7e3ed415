/*
 * Holds one form's validation rules: for each view id, a list of InputValidatorManager.Rule
 * objects, plus the order in which the ids were added. An optional IValidator decides whether a
 * view passes a rule, and an optional Callback is told of each failure. Both are set after
 * construction and may stay null.
 */
package com.velralio.flight.base.inputvalidator;

import com.velralio.flight.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class InputValidator
{		
	public static final int RULE_NONEMPTY			= 100;
	public static final int RULE_LIMITRANGE			= 101;
	public static final int RULE_LIMITLENGTH		= 102;
	public static final int RULE_SAMECONTENT		= 103;
	public static final int RULE_DIFFECONTENT		= 104;
	public static final int RULE_MINLENGTH			= 105;
	public static final int RULE_ACCOUNT_NAME		= 106;
	public static final int RULE_NONEMPTY_VERIFYCODE= 107;
	
	/**
	 * A HashMap keeps no order, so m_rulesIndex records each view id once, in the order addRule
	 * first saw it.
	 */
	private HashMap<Integer, ArrayList> m_rules = new HashMap<Integer, ArrayList>();
	private ArrayList m_rulesIndex = new ArrayList();
	private IValidator m_validator;
	private Callback m_callback;
	
	/**
	 * A second group for an id that is already present is ignored, not merged.
	 */
	public void addRule(Integer viewId, ArrayList ruleGroup)
	{
		if(!m_rules.containsKey(viewId)){
			m_rulesIndex.add(viewId);
			m_rules.put(viewId, ruleGroup);
		}
	}
	
	public void setValidator(IValidator validator)
	{
		this.m_validator = validator;
	}
	
	public void setCallback(Callback callback)
	{
		this.m_callback = callback;
	}
	
	/**
	 * Returns the params of the first rule of that type for the view, each passed through
	 * Utils.convertToInt with default 0. Returns null when no rule matches. An unregistered view
	 * id makes currRules null, and size() then throws.
	 */
	public Integer[] getRuleParams(Integer viewid, int rule)
	{
		ArrayList currRules = m_rules.get(viewid);
		Integer[] ruleParams = null;
		
		InputValidatorManager.Rule currRule;
		int len = currRules.size();
		for(int i = 0; i < len; i++){
			currRule = (InputValidatorManager.Rule) currRules.get(i);
			if(rule != currRule.type) continue;
			
			int paramslength = currRule.params.size();
			ruleParams = new Integer[paramslength];
			for(int j = 0; j < paramslength; j++){
				ruleParams[j] = Utils.convertToInt(currRule.params.get(j), 0);
			}
			
			break;
		}
		
		return ruleParams; 
	}

	/**
	 * 运行校验,返回当前规则是否通过<br>
	 */
	private boolean checkValidity(Integer viewid, int rule)
	{
		// With no validator set, every rule passes. On failure the callback, if one is set, is
		// told before false is returned.
		if (this.m_validator == null) return true;
		
		boolean isValid = this.m_validator.isValid(this, viewid, rule);
		if (!isValid)
		{ // 校验失败
			if (this.m_callback != null)
			{
				this.m_callback.onValidateFailed(this, viewid, rule);
			}
			return false;
		}		
		
		return true;
	}

	
	public static interface IValidator
	{
		/**
		 * 执行校验,返回当前规则是否通过<br>
		 * 如果未通过,则会调用Callback的onValidateFailed<br>
		 */
		public boolean isValid(InputValidator validator, int viewid, int rule);
	}
	
	public static interface Callback
	{
		/**
		 * 校验成功的回调
		 */
		public void onValidateSucceed(InputValidator validator);
		
		/**
		 * 校验失败的回调
		 */
		public void onValidateFailed(InputValidator validator, int viewid, int rule);
	}
}
