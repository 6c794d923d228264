/*
 * Wraps one JSON response and offers lenient getters for its top-level keys and for nested objects
 * and arrays. Missing keys, wrong types and null inputs become defaults (null, empty, 0, -1 or
 * false) instead of exceptions, and most failures print a stack trace. Subclasses pass the
 * response to the constructor and then map fields with these getters, checking has or isNull first
 * when a default must be told apart from a real value.
 */
package com.gardavio.rest.parser;

import com.gardavio.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseParser 
{
	protected JSONObject mData;
	protected static final int ERROR_CODE = 0;
	
	
	public BaseParser(JSONObject result) {
		mData = result;
	}	
	
	/**
	 * True only when mData exists and lacks the key; a null mData gives false, so this cannot
	 * detect a missing response.
	 */
	protected boolean isNull(String key)
	{
		boolean isNull = false;
		try {
			if (mData!=null) {
				if(!mData.has(key))
					isNull = true;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return isNull;
	}

	// Get JSON Object

	public JSONObject getJsonObject(String key) {
		// Null when the key is absent, the value is not an object, or mData is null; the
		// NullPointerException is caught.
		JSONObject object=null;
		try {
			if(mData.has(key)){
				object = mData.getJSONObject(key);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public String parseString(JSONObject jsonObject, String key) {
		String result = null;
		try {
			if(jsonObject != null){
				if(jsonObject.has(key))
					result = jsonObject.getString(key);
			}

		} catch (Exception e) {
		}
		return result;
	}
	
	public JSONObject getJsonObject(JSONObject jsObj, String key) {
		JSONObject object=null;
		try {
			if(jsObj.has(key))
				object = jsObj.getJSONObject(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}	
	
	public JSONObject getJsonObject(JSONArray jsonArray, int index) {
		JSONObject object=null;
		try {
			object = jsonArray.getJSONObject(index);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	// Get JSONArray
	public JSONArray getJSONArray(String key) {
		// Returns null, not an empty array, when mData is null or the key is missing or holds a
		// non-array.
		JSONArray jsonArray =null;
		try {
			jsonArray = mData.getJSONArray(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}
	
	/**
	 * Never returns null: a null object, a missing key or a non-array value each give a new empty
	 * JSONArray, so callers can loop over length() directly.
	 */
	public JSONArray getJSONArray(JSONObject jsonObject, String key) {
		JSONArray returnData = null;
		if (jsonObject == null){
			Logger.e("getJSONArray", "Parse failed! jsonObject = null");
			returnData = new JSONArray();
		}
		else {
		
			if(jsonObject.has(key)){
				try {
					returnData = jsonObject.getJSONArray(key);
				} catch (Exception e) {
					e.printStackTrace();
					returnData = new JSONArray();
				}
			} else {
				returnData = new JSONArray();
			}
		}
		return returnData;
	}
	// Get String
	public String getString(String key) {
		// Reads the value and URL-decodes it as UTF-8, so "a%20b" or "a+b" becomes "a b"; a
		// missing key, a null mData or a malformed escape leaves the "" default.
		String returnString = "";
		try {
			returnString = URLDecoder.decode(mData.getString(key), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnString;
	}
	
	
	/**
	 * Returns the raw value without URL decoding, and "" when jsObj or key is null or the key is
	 * absent.
	 */
	public String getString(JSONObject jsObj, String key) {
		try {
			if (jsObj != null && key != null){
				if (jsObj.has(key)){
					String data = jsObj.getString(key);
					
					if (data!= null){
						
						return jsObj.getString(key);
					} else{
						return "" ;
					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}
	
	// Get Int
	
	public int getInt(String key) {
		// Gives 0 both for a missing key and for a value that is not an int.
		int returnInt = 0;
		try {
			if (mData.has(key)) {
				returnInt = mData.getInt(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnInt;
	}
	
	public long getLong(String key) {
		long returnLong = 0;
		try {
			if (mData.has(key)) {
				returnLong = mData.getLong(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnLong;
	}
	
	/**
	 * No has check here: a missing key or a null jsObj becomes a caught exception and 0.
	 */
	public double getDouble(JSONObject jsObj, String key) {
		double returnDouble = 0;
		try {
			returnDouble = jsObj.getDouble(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnDouble;
	}
	
	public double getDouble(String key) {
		double returnDouble = 0;
		try {
			returnDouble = mData.getDouble(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnDouble;
	}

	
	/**
	 * Returns -1 when the key is absent but 0 when jsObj is null or the value is not an int, so
	 * the two defaults mean different failures.
	 */
	public int getInt(JSONObject jsObj, String key) {
		int returnInt = 0;
		try {
			if (jsObj.has(key)) {
				returnInt = jsObj.getInt(key);
			} else{
				returnInt = -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnInt;
	}
	
	
	
	// Get Boolean
	
	public boolean getBoolean(String key) {
		boolean returnData = false;
		try {
			returnData = mData.getBoolean(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnData;
	}
	
	public boolean getBoolean(JSONObject jsObj, String key) {
		boolean returnData = false;
		try {
			returnData = jsObj.getBoolean(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnData;
	}
		
	public boolean isValid(){
		return mData != null;
	}
	public long getLong(JSONObject jsObj, String key){
		long returnLong = 0;
		try {
			returnLong = jsObj.getLong(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnLong;
	}
}
