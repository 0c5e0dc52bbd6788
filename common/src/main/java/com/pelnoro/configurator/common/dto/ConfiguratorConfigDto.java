package com.pelnoro.configurator.common.dto;

import java.util.Map;

/**
 * One configuration group of the CONFIGURATIONS table, as the configurator service sends it:
 * the five group columns and the group's NAME to CONFIG_VALUE pairs.
 */
public class ConfiguratorConfigDto {

	private String channel;
	private String configGroup;
	private String subGroup;
	private String category;
	private String subCategory;
	private Map<String,String> keyValues;



	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getConfigGroup() {
		return configGroup;
	}
	public void setConfigGroup(String configGroup) {
		this.configGroup = configGroup;
	}
	public String getSubGroup() {
		return subGroup;
	}
	public void setSubGroup(String subGroup) {
		this.subGroup = subGroup;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSubCategory() {
		return subCategory;
	}
	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}
	public Map<String,String> getKeyValues() {
		return keyValues;
	}
	public void setKeyValues(Map<String,String> keyValues) {
		this.keyValues = keyValues;
	}
}
