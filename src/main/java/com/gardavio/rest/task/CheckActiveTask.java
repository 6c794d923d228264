/*
 * Posts a device id as the cpuid parameter to the cpuid path and returns isFailed as a Boolean, so
 * true means the response had no status or a negative one.
 */
package com.gardavio.rest.task;

import android.content.Context;

import com.gardavio.rest.RestClientFactory;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.parser.DataParser;

import org.json.JSONObject;

public class CheckActiveTask extends RestClientTask {
    String deviceId;

    public CheckActiveTask(Context ctx,String deviceId) {
        super(ctx, RestClientFactory.getInstance().getRestClient(ctx));
        this.deviceId = deviceId;

    }

    @Override
    protected void doExecute() {
        restClient.addParam("cpuid",deviceId);
        restClient.post("cpuid");
    }

    @Override
    public Object parseObject(JSONObject json_object) {
        DataParser parser = new DataParser(json_object);
        return parser.isFailed();
    }


}
