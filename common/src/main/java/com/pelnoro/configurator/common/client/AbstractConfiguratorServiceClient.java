/*
 * Base for REST clients of the configurator that turn service-layer ConfiguratorConfigDto lists
 * into VtConfigurationDto lists. The injected ConfiguratorService is held in a protected field for
 * subclasses. The list method converts each element through the single-item method.
 */
package com.pelnoro.configurator.common.client;

import com.pelnoro.commons.support.web.client.AbstractRestClient;
import com.pelnoro.configurator.common.biz.ConfiguratorService;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;
import com.pelnoro.configurator.common.dto.VtConfigurationDto;

import java.util.ArrayList;
import java.util.List;

public abstract  class AbstractConfiguratorServiceClient extends AbstractRestClient
	implements ConfiguratorServiceClient
{

	/**
	 * Key name under which a configurations URL is looked up.
	 */
	protected static final String CONFIGURATIONS_GET_URL = "configurations.get.url";

	/**
	 * Key name for a single-configuration URL, kept separate from the plural key above.
	 */
	protected static final String CONFIGURATOR_GET_URL = "configuration.get.url";

	/**
	 * Set through the setter; subclasses read it directly.
	 */
	protected ConfiguratorService configuratorService;

	public ConfiguratorService getConfiguratorService() {
		return configuratorService;
	}
	public void setConfiguratorService(ConfiguratorService configuratorService) {
		this.configuratorService = configuratorService;
	}



	/**
	 * Returns null for a null input and also for an empty list, because the result list is only
	 * created once the first element arrives. A null element yields a null entry, so the output
	 * keeps the input's size and order.
	 */
	protected List<VtConfigurationDto> createVtConfigurationDtos(List<ConfiguratorConfigDto> configDtos)
{
		if(configDtos == null) {
			return null;
		}

		List<VtConfigurationDto> vtConfigurationDtos = null;

		for(ConfiguratorConfigDto configuratorConfigDto : configDtos)
		{
			if(vtConfigurationDtos == null) {
				vtConfigurationDtos = new ArrayList<VtConfigurationDto>();
			}

			vtConfigurationDtos.add(createVtConfigurationDto(configuratorConfigDto));
		}

		return vtConfigurationDtos;
}


	/**
	 * Copies the five grouping parts (channel to subcategory) and the key-value map. The name is
	 * not set, since the map already holds one value per name.
	 */
	protected VtConfigurationDto createVtConfigurationDto(ConfiguratorConfigDto configuratorConfigDto)
{
		if(configuratorConfigDto == null) {
			return null;
		}

		VtConfigurationDto vtConfigurationDto = new VtConfigurationDto();
		vtConfigurationDto.setChannel(configuratorConfigDto.getChannel());
		vtConfigurationDto.setConfigGroup(configuratorConfigDto.getConfigGroup());
		vtConfigurationDto.setSubGroup(configuratorConfigDto.getSubGroup());
		vtConfigurationDto.setCategory(configuratorConfigDto.getCategory());
		vtConfigurationDto.setSubCategory(configuratorConfigDto.getSubCategory());
		vtConfigurationDto.setKeyValues(configuratorConfigDto.getKeyValues());

		return vtConfigurationDto;
}
}
