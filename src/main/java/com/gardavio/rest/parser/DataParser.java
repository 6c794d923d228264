/*
 * Reads a response envelope made of a status number, an optional error object with code and
 * message, and a data field. Depending on the endpoint, data holds a token, a list of live or VOD
 * items, a stream string or a time. Each task builds one parser per response and calls the single
 * accessor for its endpoint. The list accessors always return a list, which is empty when data is
 * missing or is not an array.
 */
package com.gardavio.rest.parser;

import com.gardavio.model.LiveModel;
import com.gardavio.model.VODModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataParser extends BaseParser {

	public DataParser(JSONObject result) {
		super(result);
	}

	/**
	 * Failure means no response, no status key, or a negative status; a status of 0, or a non-int
	 * status read as 0, counts as success.
	 */
	public boolean isFailed() {
		int status = -1;
		if (mData == null || !mData.has("status")) {
			return true;
		} else {
			status = getInt("status");
			return (status < 0);
		}
	}
	/**
	 * Needs both a failed status and error.code equal to 401; with no error object, getInt
	 * receives null and returns 0, so the response is not expired.
	 */
	public boolean isExpired() {
		if(isFailed()){
			JSONObject errObj = getJsonObject("error");
			if(getInt(errObj,"code")==401){
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns "" when there is no "data" object or it has no "token" entry.
	 */
	public String parseToken(){
		String result = "";
		try {
			String token = getJsonObject("data").getString("token");
			token = token.replace("\u003d", "=");
            result =token;
       } catch (Exception e) {
           e.printStackTrace();
       }
		return result;
	}
	/**
	 * Falls back to the fixed message when there is no response or no error object; an error
	 * object without a message yields "".
	 */
	public String getErrorMessage() {
		if (mData == null){
			return "Có lỗi từ phía server";
		} else{
			if(mData.has("error")){
				JSONObject errObj = getJsonObject("error");
				return getString(errObj,"message");
			}
		}
		
		return "Có lỗi từ phía server";
	}
	
	/**
	 * Gives -1000 only when the response exists and has no error key; when error is present but
	 * has no code, getInt returns -1.
	 */
	public int getErrorCode() {
		return  isNull("error") ? -1000 :getInt(getJsonObject("error"),"code");
	}

	

	/**
	 * Maps each data element to a LiveModel, with absent text fields set to "" and absent numbers
	 * to 0; id must be integer text, since Integer.parseInt throws on anything else, including the
	 * "" that getString returns.
	 */
	public List<LiveModel> getLiveChanel() {
		List<LiveModel> mListChanel=new ArrayList<LiveModel>();
		JSONArray mArray=getJSONArray("data");
		if(mArray!=null&&mArray.length()!=0){
		for(int i=0;i<mArray.length();i++){
			LiveModel live=new LiveModel();
			JSONObject mObject=getJsonObject(mArray, i);
			live.setId(mObject.has("id")?Integer.parseInt(getString(mObject, "id")):0);
			live.setName(mObject.has("name")?getString(mObject, "name"):"");
			// When vname is present it replaces name: {name:"A", vname:"B"} gives "B"; without
			// vname, the name set above is kept.
			live.setName(mObject.has("vname")?getString(mObject, "vname"):live.getName());
			live.setDescription(mObject.has("description")?getString(mObject, "description"):"");
			live.setLogo(mObject.has("urlimage")?getString(mObject, "urlimage"):"");
			live.setLinkImage(mObject.has("linkimage")?getString(mObject, "linkimage"):"");
			live.setLink(mObject.has("link")?getString(mObject, "link"):"");
			live.setNumber(mObject.has("number")?getInt(mObject, "number"):0);
			mListChanel.add(live);
		}
		}else{
			mListChanel=new ArrayList<LiveModel>();
		}
		return mListChanel;
		
	}
	
	public List<VODModel> getVODChanel() {
		List<VODModel> mListVOD=new ArrayList<VODModel>();
		JSONArray mArray=getJSONArray("data");
		if(mArray!=null&&mArray.length()!=0){
		for(int i=0;i<mArray.length();i++){
			VODModel vod=new VODModel();
			JSONObject mObject=getJsonObject(mArray, i);
			vod.setId(mObject.has("id")?Integer.parseInt(getString(mObject, "id")):0);
			vod.setName(mObject.has("name")?getString(mObject, "name"):"");
			vod.setName(mObject.has("vname")?getString(mObject, "vname"):vod.getName());
			vod.setDescription(mObject.has("description")?getString(mObject, "description"):"");
			vod.setImage(mObject.has("linkimage")?getString(mObject, "linkimage"):"");
			vod.setLink(mObject.has("link")?getString(mObject, "link"):"");
			// Type defaults to 1, not 0, when absent.
			vod.setType(mObject.has("type")?getInt(mObject, "type"):1);
			mListVOD.add(vod);
		}
		}
		else{
			mListVOD=new ArrayList<VODModel>();
		}
		return mListVOD;
		
	}
	
	/**
	 * Returns the URL-decoded data string, or "" when it is absent.
	 */
	public String getLiveStream() {
		return getString("data");
	}
	public String getVODStream() {
		return getString("data");
	}
	
	
	public long parseTime(){
		return getLong("data");
	}
	
	public boolean parsekActive() {
		return getBoolean("active");
	}
	
}
