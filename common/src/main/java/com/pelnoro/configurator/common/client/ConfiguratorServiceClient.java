/*
 * Declares the client-side lookups for configurations, returning VtConfigurationDto objects.
 * Callers can pass a ConfiguratorContext, a coordinate id object, a channel, or a map of request
 * parameters. Further methods resolve URL and host entries, and one indexes a result list into a
 * map.
 */
package com.pelnoro.configurator.common.client;

import com.pelnoro.commons.support.BaseService;
import com.pelnoro.commons.support.dto.RequestWrapperDto;
import com.pelnoro.configurator.common.ConfiguratorContext;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigIdDto;
import com.pelnoro.configurator.common.dto.VtConfigurationDto;

import java.util.List;
import java.util.Map;

public interface ConfiguratorServiceClient extends BaseService
{

	/**
	 * Singular and plural forms exist for each input style; the plural form returns every matching
	 * group.
	 */
	List<VtConfigurationDto> fetchConfigurations(ConfiguratorContext configuratorContext);

	VtConfigurationDto fetchConfiguration(ConfiguratorContext configuratorContext);



	List<VtConfigurationDto> fetchConfigurations(ConfiguratorConfigIdDto configIdDto);


	List<VtConfigurationDto> fetchConfigurations(String channel);


	/**
	 * Map keys are expected to match the QUERYPARAM names in ConfiguratorConfigIdDto.
	 */
	VtConfigurationDto fetchConfiguration(Map<String,String> reqParamMap);


	List<VtConfigurationDto> fetchConfigurations(Map<String,String> reqParamMap);



	VtConfigurationDto fetchUrlConfiguration(String channel,String configGroup);

	List<VtConfigurationDto> fetchUrlConfigurations(String channel);


	VtConfigurationDto fetchHostConfiguration(String channelName);

	List<VtConfigurationDto> fetchHostConfigurations(String configGroup);


	/**
	 * Returns a host string taken from the wrapped request.
	 */
	String fetchPnrHost(RequestWrapperDto requestWrapperDto);


	/**
	 * Builds a lookup map from a list already fetched, so repeated lookups need no new fetch.
	 */
	Map<String,VtConfigurationDto> createMapofVtConfigurationDto(List<VtConfigurationDto> vtConfigurationDtos);

}
