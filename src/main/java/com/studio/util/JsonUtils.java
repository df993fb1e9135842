/*
 * Reads an optional string field from an org.json object, with a fallback.
 */
package com.studio.util;

import org.json.JSONObject;

public final class JsonUtils {

	public static String optString(JSONObject json, String name, String fallback) {
		// isNull is true both for a missing key and for JSON null.
		return json.isNull(name) ? fallback : json.optString(name);
	}
}
