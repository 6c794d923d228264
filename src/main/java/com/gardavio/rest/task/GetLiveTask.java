package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

/**
 * Posts to the livetv path without parameters and returns the data array as a list of LiveModel,
 * empty when the response has no array.
 */
public class GetLiveTask extends RestClientTask {

	public GetLiveTask(Context ctx) {
		super(ctx, RestClientFactory.getInstance().getRestClient(ctx));
	}

	@Override
	protected void doExecute() {
		restClient.post("livetv");
	}

	@Override
	public Object parseObject(JSONObject json_object) {
		DataParser parser = new DataParser(json_object);
		return parser.getLiveChanel();
	}

}
