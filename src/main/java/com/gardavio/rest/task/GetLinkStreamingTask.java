/*
 * Fetches a live channel's stream link: posts the channel id as chanel_id to the stream path and
 * returns the URL-decoded data string, or "" when the response has none.
 */
package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

public class GetLinkStreamingTask extends RestClientTask {

	private int id;

	public GetLinkStreamingTask(Context ctx, int id) {
		super(ctx, RestClientFactory.getInstance().getRestClient(ctx));
		this.id = id;
	}


	@Override
	protected void doExecute() {
		restClient.addParam("chanel_id",id);
		restClient.post("stream");
	}

	@Override
	public Object parseObject(JSONObject json_object) {
		DataParser parser = new DataParser(json_object);
		return parser.getLiveStream();
	}

}
