/*
 * Prints what the client fetches: the EMAIL_CONTEXT groups, the BOOKING URL of WEB, the THIRDPARTY
 * hosts keyed by channel, and the PNR host picked by a request whose first third party id is WEB.
 * Each call goes to a running configurator service at the URLs configured for the client.
 */
package com.pelnoro.configurator.example;

import com.pelnoro.commons.support.dto.RequestWrapperDto;
import com.pelnoro.configurator.client.impl.ConfiguratorServiceClientImpl;
import com.pelnoro.configurator.common.ConfiguratorContext;
import com.pelnoro.configurator.common.dto.VtConfigurationDto;

import java.util.List;

/**
 * Fetches configurations from the configurator service at the URLs of rest-client.properties.
 */
public class ConfiguratorClientExample {

    public static void main(String[] args) {
        final ConfiguratorServiceClientImpl client = new ConfiguratorServiceClientImpl();

        for (final VtConfigurationDto dto : client.fetchConfigurations(new ConfiguratorContext("EMAIL_CONTEXT"))) {
            System.out.println("EMAIL_CONTEXT: " + dto.getChannel() + "/" + dto.getConfigGroup() + " " + dto.getKeyValues());
        }

        final VtConfigurationDto url = client.fetchUrlConfiguration("WEB", "BOOKING");
        System.out.println("URL of WEB/BOOKING: " + url.getString("URL"));

        // Keyed by channel, so a later configuration of the same channel replaces an earlier one.
        client.createMapofVtConfigurationDto(client.fetchHostConfigurations("THIRDPARTY"))
                .forEach((channel, dto) -> System.out.println("HOST of " + channel + ": " + dto.getString("HOST")));

        final RequestWrapperDto request = new RequestWrapperDto();
        request.setThirdPartyIds(List.of("WEB", "VDC"));
        System.out.println("PNR host of WEB: " + client.fetchPnrHost(request));
    }
}
