/*
 * Requests one page of VOD items from the client given by getRestClientVOD, posting number and
 * size to that client's base path (the empty path), and returns the data array as a list of
 * VODModel.
 */
package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

public class GetVODTask extends RestClientTask {
	private int pageNumber;
	private int pageSize;

	public GetVODTask(Context ctx, int pageNumber,int pageSize) {
		super(ctx, RestClientFactory.getInstance().getRestClientVOD(ctx));
		this.pageNumber=pageNumber;
		this.pageSize=pageSize;
	}

	@Override
	protected void doExecute() {
		restClient.addParam("number",pageNumber);
		restClient.addParam("size",pageSize);
		restClient.post("");
	}

	@Override
	public Object parseObject(JSONObject json_object) {
		DataParser parser = new DataParser(json_object);
		return parser.getVODChanel();
	}

}
