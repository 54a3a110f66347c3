package com.velvotia.saas.asynchttp;

import org.apache.http.client.methods.HttpUriRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the HttpClient requests run on DefaultThreadPool. Running requests are listed in
 * getBaseRequests(); run() of the base takes a finished request off that list.
 */
public abstract class BaseRequest implements Runnable, Serializable {
	private static final long serialVersionUID = 1L;
	private static final List<BaseRequest> baseRequests = Collections.synchronizedList(new ArrayList<BaseRequest>());

	protected String url;
	protected transient RequestResultCallback requestCallback;
	protected transient HttpUriRequest request;
	protected int connectTimeout = 15000;
	protected int readTimeout = 15000;

	public static List<BaseRequest> getBaseRequests() {
		return baseRequests;
	}

	public HttpUriRequest getRequest() {
		return request;
	}

	@Override
	public void run() {
		baseRequests.remove(this);
	}
}
