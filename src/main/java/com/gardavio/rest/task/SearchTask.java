/*
 * Searches VOD content by name: posts name and type=vod to the search client's base path and
 * returns the matches as a list of VODModel, empty when data has no array.
 */
package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

public class SearchTask extends RestClientTask {
	String name;

	public SearchTask(Context ctx, String name) {
		super(ctx, RestClientFactory.getInstance().getRestClientSearch(ctx));
		this.name=name;
		
	}

	@Override
	protected void doExecute() {
		restClient.addParam("name",this.name);
		restClient.addParam("type","vod");
		restClient.post("");
	}

	@Override
	public Object parseObject(JSONObject json_object) {
		DataParser parser = new DataParser(json_object);
		return parser.getVODChanel();
	}

	

}
