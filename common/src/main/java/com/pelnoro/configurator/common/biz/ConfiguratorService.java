/*
 * Declares the configurator service contract, in which each configuration is addressed by a
 * six-part coordinate: channel, group, subgroup, category, subcategory and name. Its methods load,
 * change and reload these entries. The two constants give known values for the channel and group
 * parts.
 */
package com.pelnoro.configurator.common.biz;

import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigIdDto;

import java.util.List;

public interface ConfiguratorService
{
	//Channel VDC - Values
	public static final String CHANNEL_VALUE_VDC = "VDC";


	//Config Group - Values
	public static final String CONFIG_GROUP_VALUE_EMAIL_CONTEXT = "EMAIL_CONTEXT";


	List<ConfiguratorConfigDto> loadConfigurations();

	/**
	 * Takes the same coordinate as the six-string overload, bundled in one id object.
	 */
	List<ConfiguratorConfigDto> loadConfigurations(ConfiguratorConfigIdDto configIdDto);

	/**
	 * Arguments follow the coordinate order channel, group, subgroup, category, subcategory, name.
	 */
	List<ConfiguratorConfigDto> loadConfigurations(String channel,String configGroup,String subGroup,String category,String subCategory,String name);

	/**
	 * Narrower lookup that takes only channel, group and name.
	 */
	List<ConfiguratorConfigDto> loadUrlConfigurations(String channel,String configGroup,String name);


	ConfiguratorConfigDto removeConfiguration(String channel,String configGroup,String subGroup,String category,String subCategory,String name);

	/**
	 * Takes the full coordinate plus the new value.
	 */
	ConfiguratorConfigDto modifyConfiguration(String channel,String configGroup,String subGroup,String category,String subCategory,String name,String configValue);

	void saveConfiguration(String channel,String configGroup,String subGroup,String category,String subCategory,String name,String configValue);


	void reloadConfigurations();

	/**
	 * Takes a single context string, matching what ConfiguratorContext carries.
	 */
	void reloadConfiguration(String context);


}
