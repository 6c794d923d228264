/*
 * Fetches a VOD item's stream link: posts its id as id to the stream_vod path and returns the
 * URL-decoded data string, or "" when absent.
 */
package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

public class GetStreamingVODTask extends RestClientTask {

	private int id;

	public GetStreamingVODTask(Context ctx, int id) {
		super(ctx, RestClientFactory.getInstance().getRestClient(ctx));
		this.id = id;
	}


	@Override
	protected void doExecute() {
		restClient.addParam("id",id);
		restClient.post("stream_vod");
	}

	@Override
	public Object parseObject(JSONObject json_object) {
		DataParser parser = new DataParser(json_object);
		return parser.getVODStream();
	}

}
