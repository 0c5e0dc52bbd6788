package com.pelnoro.configurator.client.impl;

import com.pelnoro.commons.support.dto.RequestWrapperDto;
import com.pelnoro.configurator.common.ConfiguratorContext;
import com.pelnoro.configurator.common.biz.ConfiguratorService;
import com.pelnoro.configurator.common.client.AbstractConfiguratorServiceClient;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigIdDto;
import com.pelnoro.configurator.common.dto.VtConfigurationDto;
import com.pelnoro.configurator.common.exception.ConfiguratorException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;

/**
 * The implementation of {@link AbstractConfiguratorServiceClient} to invoke method of the
 * service calls to configurator service.
 */
public class ConfiguratorServiceClientImpl extends AbstractConfiguratorServiceClient {

    @Override
    public Object process(RequestWrapperDto requestWrapper) {
        return null;
    }

    /**
     * Fetches the list of configuration DTO(s) from the configurator service
     * for the configurationContext
     *
     * @param configuratorContext
     *            the context for fetching the configurations from configurator
     *            service
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    @Override
    public List<VtConfigurationDto> fetchConfigurations(ConfiguratorContext configuratorContext) {
        final ConfiguratorConfigIdDto configIdDto = new ConfiguratorConfigIdDto();
        // The constant is the receiver, so a null context string gives false rather than a
        // NullPointerException. The match ignores case, so "email_context" also selects the VDC
        // channel and EMAIL_CONTEXT group. Any other context posts an id DTO with no fields set.
        if (ConfiguratorService.CONFIG_GROUP_VALUE_EMAIL_CONTEXT.equalsIgnoreCase(configuratorContext.getContext())) {
            configIdDto.setChannel(ConfiguratorService.CHANNEL_VALUE_VDC);
            configIdDto.setConfigGroup(ConfiguratorService.CONFIG_GROUP_VALUE_EMAIL_CONTEXT);
        }
        return fetchConfigurations(configIdDto);
    }

    /**
     * Fetches the first configuration DTO from the configurator service
     * for the configurationContext
     *
     * @param configuratorContext
     *            the context for fetching the configuration from configurator
     *            service
     * @return the first {@link VtConfigurationDto} from configuration service,
     *         or null if there is none
     */
    @Override
    public VtConfigurationDto fetchConfiguration(ConfiguratorContext configuratorContext) {
        // Only the first entry is returned, in the order the service sent them. Any further
        // matches are dropped.
        final List<VtConfigurationDto> configDtos = fetchConfigurations(configuratorContext);
        if (configDtos != null && !configDtos.isEmpty()) {
            return configDtos.get(0);
        }
        return null;
    }

    @Override
    public Object doRemoteCall(RequestWrapperDto requestWrapper) {
        return null;
    }

    /**
     * Fetches the list of configuration DTO(s) from the configurator service
     * for config id
     *
     * @param configIdDto
     *            the configuration id for fetching
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    public List<VtConfigurationDto> fetchConfigurations(ConfiguratorConfigIdDto configIdDto) {
        final WebTarget webTarget = createWebTarget(CONFIGURATIONS_GET_URL, true, false);
        final Invocation.Builder request = webTarget.request(MediaType.APPLICATION_JSON);
        List<ConfiguratorConfigDto> configDtos = null;
        try {
            configDtos = request.post(Entity.entity(configIdDto, MediaType.APPLICATION_JSON),
                    new GenericType<List<ConfiguratorConfigDto>>() {
                    });
        } catch (final Exception ex) {
            // Any failure of the POST, including failure to map the response body, reaches callers
            // only as ConfiguratorException with the original as cause.
            throw new ConfiguratorException(0, ex);
        }
        return createVtConfigurationDtos(configDtos);
    }

    /**
     * Fetches the list of configuration DTO(s) from the configurator service
     * for the query parameter map
     *
     * @param queryParams
     *            the query params to be set as URL query parameters for
     *            fetching
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    public List<VtConfigurationDto> fetchConfigurations(Map<String, String> queryParams) {
        final Invocation.Builder builder = createBuilderClient(CONFIGURATIONS_GET_URL, queryParams, true);
        List<ConfiguratorConfigDto> configDtos = null;
        try {
            configDtos = builder.get(new GenericType<List<ConfiguratorConfigDto>>() {
            });
        } catch (final Exception ex) {
            // As with the POST lookup, every failure of the GET is wrapped, so no transport
            // exception escapes unwrapped.
            throw new ConfiguratorException(0, ex);
        }
        // A null body yields null, not an empty list, so callers of this and the channel-based
        // overloads must check for null.
        if (configDtos == null) {
            return null;
        }
        return createVtConfigurationDtos(configDtos);
    }

    /**
     * Fetches a single configuration DTO from the configurator service
     * for the query parameter map
     *
     * @param queryParams
     *            the query params to be set as URL query parameters for
     *            fetching
     * @return the {@link VtConfigurationDto} from configuration service
     */
    public VtConfigurationDto fetchConfiguration(Map<String, String> queryParams) {
        // This uses the singular "configuration.get.url" key and maps the body to one DTO, unlike
        // the list lookups that use "configurations.get.url".
        final Invocation.Builder builder = createBuilderClient(CONFIGURATOR_GET_URL, queryParams, true);
        ConfiguratorConfigDto configDto = null;
        try {
            configDto = builder.get(ConfiguratorConfigDto.class);
        } catch (final Exception ex) {
            throw new ConfiguratorException(0, ex);
        }
        if (configDto == null) {
            return null;
        }
        return createVtConfigurationDto(configDto);
    }

    /**
     * Fetches the configuration for the given channel
     *
     * @param channel
     *            the channel
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    public List<VtConfigurationDto> fetchConfigurations(String channel) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_CHANNEL, channel);
        return fetchConfigurations(queryParams);
    }

    /**
     * Fetches the URL configurations for the given channel
     *
     * @param channel
     *            the channel
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    public List<VtConfigurationDto> fetchUrlConfigurations(String channel) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_CHANNEL, channel);
        // The subCategory filter narrows the channel's configurations to those of the URL
        // sub-category.
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_SUBCATEGORY, ConfiguratorConfigIdDto.COLUMNVALUE_URL);
        return fetchConfigurations(queryParams);
    }

    /**
     * This method is used to fetch the URL configuration from configurator, for the
     * given channel and config group
     *
     * @param channel
     *            the channel
     * @param configGroup
     *            the config group
     * @return the {@link VtConfigurationDto} from configuration service
     */
    public VtConfigurationDto fetchUrlConfiguration(String channel, String configGroup) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_CHANNEL, channel);
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_GROUP, configGroup);
        // Three filters are sent together: channel, config group and the URL sub-category. The
        // single-result endpoint is used, so only one DTO comes back.
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_SUBCATEGORY, ConfiguratorConfigIdDto.COLUMNVALUE_URL);
        return fetchConfiguration(queryParams);
    }

    /**
     * Fetches the host configurations from configurator for the given configGroup
     *
     * @param configGroup
     *            the config group
     * @return the list of {@link VtConfigurationDto} from configuration service
     */
    public List<VtConfigurationDto> fetchHostConfigurations(String configGroup) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_GROUP, configGroup);
        // Restricts the group's configurations to those named HOST. The result may hold one entry
        // per channel.
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_NAME, ConfiguratorConfigIdDto.COLUMNVALUE_THIRDPARTY_HOST);
        return fetchConfigurations(queryParams);
    }

    /**
     * Fetch the host configuration for a given channel
     *
     * @param channel
     *            the channel for fetching the configuration
     * @return the {@link VtConfigurationDto} from configuration service
     */
    public VtConfigurationDto fetchHostConfiguration(String channel) {
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_CHANNEL, channel);
        // Looks up the HOST entry by channel rather than by config group, using the single-result
        // endpoint.
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_NAME, ConfiguratorConfigIdDto.COLUMNVALUE_THIRDPARTY_HOST);
        return fetchConfiguration(queryParams);
    }

    /**
     * This method is used to fetch PNR host
     * from Configuration, using the first third party id as channel
     *
     * @param requestWrapperDto
     *            the request Wrapper Dto
     * @return the Pnr Host
     */
    public String fetchPnrHost(RequestWrapperDto requestWrapperDto) {
        final List<String> thirdPartyIds = requestWrapperDto.getThirdPartyIds();
        // Precondition: the wrapper must carry at least one third party id; an empty list makes
        // get(0) throw IndexOutOfBoundsException before any remote call is made.
        final String thirdPartyId = thirdPartyIds.get(0);
        String pnrHost = null;
        final Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_CHANNEL, thirdPartyId);
        queryParams.put(ConfiguratorConfigIdDto.QUERYPARAM_NAME, ConfiguratorConfigIdDto.COLUMNVALUE_PNR_HOST);
        final VtConfigurationDto vtConfigurationDto = fetchConfiguration(queryParams);
        if (vtConfigurationDto != null) {
            // Stays null when the service returns no body for this channel and name.
            pnrHost = vtConfigurationDto.getString(ConfiguratorConfigIdDto.COLUMNVALUE_PNR_HOST);
        }
        return pnrHost;
    }

    /**
     * Maps the given configurations by their channel; a later entry with the
     * same channel replaces an earlier one.
     *
     * @param configurationDtos
     *            the configurations to map
     * @return the map by channel, or null if the list is null or empty
     */
    public Map<String, VtConfigurationDto> createMapofVtConfigurationDto(List<VtConfigurationDto> configurationDtos) {
        // A null or empty input returns null rather than an empty map.
        if (configurationDtos == null || configurationDtos.isEmpty()) {
            return null;
        }
        Map<String, VtConfigurationDto> mapOfVtConfigurationDto = null;
        for (final VtConfigurationDto vtConfigurationDto : configurationDtos) {
            // The map is created on the first entry. Because the list is known to be non-empty,
            // the result is never null past the guard above.
            if (mapOfVtConfigurationDto == null) {
                mapOfVtConfigurationDto = new HashMap<String, VtConfigurationDto>();
            }
            // A later configuration with the same channel replaces the earlier one. With entries
            // for channels A, B, A, the map holds two keys, and A maps to the third entry. A null
            // channel becomes the HashMap's single null key.
            mapOfVtConfigurationDto.put(vtConfigurationDto.getChannel(), vtConfigurationDto);
        }
        return mapOfVtConfigurationDto;
    }
}
