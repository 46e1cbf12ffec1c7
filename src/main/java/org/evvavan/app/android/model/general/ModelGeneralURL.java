package org.evvavan.app.android.model.general;

import android.os.Bundle;

/**
 * Splits "service?key=value&key=value" into a service and params; get() joins them again.
 */
public class ModelGeneralURL {

	// vars
	private String 	service = "";
	private Bundle  bundle = new Bundle();
	
	public ModelGeneralURL() {} // for code
	public ModelGeneralURL(String address) {
		
		// check
		if(address.equals("")) return;
		
		// split
		String[] split_prefix = address.split("\\?");
		// Without exactly one "?" and a non-empty query, service stays empty and no params are
		// stored.
		if(split_prefix.length != 2) return;
		
		// save service
		service = split_prefix[0];
		
		// split params
		String[] split_sufix = split_prefix[1].split("&");
		if(split_sufix.length == 0) split_sufix = new String[]{split_prefix[1]};
		for(String param : split_sufix) {
			// Only the text between the first and second "=" is kept: "a=b=c" stores a as "b".
			String[] tmp = param.split("=");
			// a param without a value ("key" or "key=") is stored as empty
			bundle.putString(tmp[0], tmp.length > 1 ? tmp[1] : "");
		}
		
	}
	
	// get
	public String getService() {
		return service;
	}
	public String getParam(String key) {
		return bundle.getString(key);
	}

	// set
	public void setService(String service) {
		this.service = service;
	}
	public void setParam(String key, String value) {
		bundle.putString(key, value);
	}
	
	// return new link
	public String get() {
		
		// Bundle key order is not fixed, so params may come back reordered; values are not
		// encoded.
		StringBuilder  result = new StringBuilder();
		
		// service
		result.append(service + "?");
		
		// params
		if(bundle.size() > 0) {
			int i = 0;
			for(String key : bundle.keySet()) {
				if(i > 0) result.append("&");
				result.append(key+ "=");
				result.append(bundle.getString(key));
				i++;
			}
		}
		
		return result.toString();
		
	}
	
}
