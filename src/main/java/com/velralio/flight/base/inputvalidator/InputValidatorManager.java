/*
 * Builds named validator definitions from an XML raw resource and turns one of them into an
 * InputValidator for an activity. init walks the document with a pull parser and fills two static
 * maps keyed by validator name. One maps each view id to that view's list of Rule objects, and the
 * other lists the view ids in document order. inflate runs init on first use, copies one named
 * group's rule lists into a new InputValidator in that order, and hooks the activity in when it
 * implements the callback or validator interface. printValidator logs the parsed maps.
 */
package com.velralio.flight.base.inputvalidator;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velralio.android.flight.R;
import com.velralio.flight.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class InputValidatorManager
{	
	public static final String TAG_INPUTVALIDATORS = "input-validators";
	public static final String TAG_VALIDATOR = "va";
	public static final String TAG_VIEW = "v";
	public static final String TAG_RULE = "r";
	public static final String ATTR_ID = "id";
	public static final String ATTR_NAME = "n";
	public static final String ATTR_RULE = "r";
	public static final String ATTR_TYPE = "t";
	
	
	public static final int TYPE_UNDEFINED	= 0;	
	public static final int TYPE_STRING		= 1;
	public static final int TYPE_INTEGER	= 2;
	public static final int TYPE_BOOLEAN	= 3;
	public static final int TYPE_DOUBLE		= 4;
	public static final int TYPE_DATE		= 5;
	
	/**
	 * Maps a validator name to (view id to rule list). It is shared by all callers and replaced
	 * whole each time the root tag is parsed.
	 */
	private static HashMap<String, HashMap<Integer, ArrayList>> s_validators;
	/**
	 * Maps a validator name to its view ids in document order, so inflate can add rules in that
	 * order.
	 */
	private static HashMap<String, ArrayList> s_validatorViewsIndex;
	
	public static final String TAG = "InputValidatorManager";
	
	static class Rule
	{
		public Rule()
		{
			
		}
		/**
		 * @see InputValidatorManager
		 */
		public int type;
		/**
		 * 类型为Integer<br>
		 * 类型为String，以@开头表示为ID，后面的字符串表示Integer型;以#开头表示一个String资源的ID，后面的字符串表示String类型
		 * 类型为Date，同String<br>
		 * 类型为Boolean，不适用<br>
		 */
		public ArrayList params;
	}

	/**
	 * The expected layout is an input-validators element holding va elements (name in the first
	 * attribute). Each va holds v elements (view id name in the first attribute), and each v holds
	 * r elements (type in the first attribute, comma-separated params in an optional second).
	 * Attributes are read by position, not by the ATTR_ names. Objects are built on start tags and
	 * attached to their parent on end tags, so a rule reaches its group only when its r tag
	 * closes.
	 */
	public static void init(Context context, int rawId)
	{
		InputStream input = null;
		// Any exception below ends the parse and is dropped silently. Entries stored before it
		// remain, and maps not yet created stay null.
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			
	        input = context.getResources().openRawResource(rawId);
	        parser.setInput(input, "utf-8");
	        
	        HashMap<Integer, ArrayList> curValidator = null;
			String curValidatorName = null;
			Integer curViewId = 0;
			ArrayList curRuleGroup = null;
			Rule curRule = null;
			ArrayList viewIdIndex = null;
			
			String curRuleParams;
			String[] paramArray;
			int len;
	        
	        int eventType = parser.next();
			
		    //文档解析
		    while ( eventType != XmlPullParser.END_DOCUMENT)
		    {
		        switch ( eventType )
		        {
		            case XmlPullParser.START_DOCUMENT:
		            	
		            	break;
		            case XmlPullParser.START_TAG:
		            	String tag = parser.getName();
		            	if(TAG_INPUTVALIDATORS.equals(tag))
		            	{
		            		// Each root tag starts fresh maps, so calling init again discards
		            		// earlier definitions rather than merging with them.
		            		s_validators = new HashMap<String, HashMap<Integer, ArrayList>>();
		            		s_validatorViewsIndex = new HashMap<String, ArrayList>();
		            	}
		            	else if(TAG_VALIDATOR.equals(tag))
		            	{
		            		curValidator = new HashMap<Integer, ArrayList>();
		            		curValidatorName = parser.getAttributeValue(0);
		            		viewIdIndex = new ArrayList();
		            	}
		            	else if(TAG_VIEW.equals(tag))
		            	{
		            		curRuleGroup = new ArrayList();
		            		if (parser.getAttributeCount() > 0)
		            		{
		            			String curViewIdString = parser.getAttributeValue(0);
		            			// The attribute is a field name in the generated R.id class,
		            			// resolved by reflection. An unknown name throws and ends the
		            			// whole parse. A v tag with no attributes gets id 0.
		            			curViewId = R.id.class.getField(curViewIdString).getInt(null);
		            		}
		            		else curViewId = 0;
		            	}
		            	else if(TAG_RULE.equals(tag))
		            	{
		                	curRule = new Rule();
		                	// A non-numeric type throws NumberFormatException, which also ends the
		                	// whole parse.
		                	curRule.type = Integer.parseInt(parser.getAttributeValue(0));
		                	curRule.params = new ArrayList();
		                	if (parser.getAttributeCount() > 1)
		                	{
		                		curRuleParams = parser.getAttributeValue(1);
		                		// Each token becomes one Integer. A token starting with # becomes
		                		// the value of that R.string field, and one starting with @
		                		// becomes the value of that R.id field. Any other token becomes
		                		// the number itself, e.g. "3,20" gives params [3, 20].
		                		paramArray = curRuleParams.split(",");
		                		len = paramArray.length;
		                		Integer[] integers = new Integer[len];
		                		Integer resInt;
		                		for (int j = 0; j < len; j++)
		                		{
		                			String stringparam = paramArray[j];
		                			if (stringparam.startsWith("#"))
		                			{
		                				resInt = R.string.class.getField(stringparam.substring(1)).getInt(null);
		                			}
		                			else if (stringparam.startsWith("@"))
		                			{
		                				resInt = R.id.class.getField(stringparam.substring(1)).getInt(null);
		                			}
		                			else
		                			{
		                				resInt = Integer.parseInt(stringparam);
		                			}
		                			curRule.params.add(resInt);
		                		}
		                	}
		            	}

		                break;
		            case XmlPullParser.END_TAG:
		            	tag = parser.getName();
		            	if(TAG_VALIDATOR.equals(tag))
		            	{
		            		s_validators.put(curValidatorName, curValidator);
		            		s_validatorViewsIndex.put(curValidatorName, viewIdIndex);
		            	}
		            	else if(TAG_VIEW.equals(tag))
		            	{
		            		// A view id repeated inside one validator appears twice in the index,
		            		// while the map keeps only the last group for it.
		            		viewIdIndex.add(curViewId);
		            		curValidator.put(curViewId, curRuleGroup);
		            	}
		            	else if(TAG_RULE.equals(tag))
		            	{
		            		curRuleGroup.add(curRule);
		            	}
		            	else if(TAG_INPUTVALIDATORS.equals(tag))
		            	{
		            		//do nothing
		            	}
		                break;
		        }
		        eventType = parser.next();
		    }	    

		}
		catch(Exception e){}
		finally
		{
			if (input != null)
			{
				try { input.close(); } catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Needs init to have created s_validators. It iterates HashMaps, so validators and views are
	 * logged in hash order, not document order. Each rule prints its type and its params, each
	 * param followed by a comma.
	 */
	public static void printValidator(){
		//输出校验配置内容
		StringBuffer value;
		String validatorName;
		HashMap<Integer, ArrayList> validatorMap;
		ArrayList ruleGroup;
		for(Map.Entry<String, HashMap<Integer, ArrayList>> validatorEntry : s_validators.entrySet()){
			validatorName = validatorEntry.getKey();
			value = new StringBuffer();
			value.append("----------------------------------");
			validatorMap = validatorEntry.getValue();
			for(Map.Entry<Integer, ArrayList> viewEntry : validatorMap.entrySet()){
				StringBuilder sb = new StringBuilder();
				Integer viewId = viewEntry.getKey();
				sb.append("\n");
				sb.append("view id:").append(viewId);
				
				ruleGroup = viewEntry.getValue();
				sb.append("\n");
			    int k=ruleGroup.size();
			    for(int i=0;i<k;i++)
			    { 
			    	Rule rule = (Rule)ruleGroup.get(i); 
			    	sb.append( ("        rule type:"+rule.type) );
			    	
			    	
		    		sb.append("    ");
		    		sb.append("params:");
		    		int size = rule.params.size();
		    		for (int j = 0; j < size; j++){
		    			sb.append(rule.params.get(j));
		    			sb.append(",");
		    		}
		    		
		    		sb.append("\n");
			    }
			    
				value.append(sb.toString());
			}
			value.append("\n");
			value.append("----------------------------------");
			Log.v(TAG, validatorName + ":\n" + value.toString());
		}
	}
	
	public static InputValidator inflate(Activity activity, String validatorGroupName){
		
		// Parses the default input_validators resource once. If that parse failed before the root
		// tag, both maps are still null and the lookup below throws.
		if (s_validators == null || s_validatorViewsIndex == null) 
			init(activity, R.raw.input_validators);
		
		HashMap<Integer, ArrayList> validatorData = s_validators.get(validatorGroupName);
		ArrayList validatorDataIndex = s_validatorViewsIndex.get(validatorGroupName);
		InputValidator validator;
		// An unknown group name returns null rather than an empty validator.
		if (validatorData != null)
		{
			validator = new InputValidator();
			
			int j = validatorDataIndex.size();
			for (int i = 0; i < j; i++)
			{
				// Utils.convertToInt(..., 0) turns the stored id into the int key that addRule
				// takes. The rule list passed is the same object held in the static map.
				validator.addRule(
						Utils.convertToInt(validatorDataIndex.get(i), 0),
						validatorData.get(validatorDataIndex.get(i)));
			}		
			// The activity is attached only for the interfaces it implements. Otherwise the fields
			// stay null, and checkValidity then passes every rule.
			if (activity instanceof InputValidator.Callback)
			{
				validator.setCallback((InputValidator.Callback) activity);
			}
			if (activity instanceof InputValidator.IValidator)
			{
				validator.setValidator((InputValidator.IValidator) activity);
			}
		}		
		else validator = null;
		
		return validator;
	}
}
