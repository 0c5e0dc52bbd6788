package com.pelnoro.configurator.common.dto;

/**
 * The client's view of one configuration group, with its values read by NAME.
 */
public class VtConfigurationDto extends ConfiguratorConfigDto {

	/**
	 * The CONFIG_VALUE held under the given NAME, or null if there is none.
	 */
	public String getString(String name) {
		return getKeyValues() == null ? null : getKeyValues().get(name);
	}
}
