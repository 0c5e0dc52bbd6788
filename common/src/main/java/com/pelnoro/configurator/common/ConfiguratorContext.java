/*
 * Holds one context string, fixed at construction and read back through the getter.
 */
package com.pelnoro.configurator.common;

public class ConfiguratorContext {

	private String context;


	public String getContext() {
		return context;
	}


	public ConfiguratorContext(String context) {
		this.context = context;
	}
}
