/*
 * Serializable wrapper around a String-to-Object HashMap, exposing the map itself and a clear
 * method.
 */
package com.brivorio;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class MapStore implements Serializable {

	private Map<String, Object> map;

	public MapStore() {
		map = new HashMap<String, Object>();
	}

	public final Map getMap() {
		return map;
	}

	public final void clear() {
		map.clear();
	}
}
