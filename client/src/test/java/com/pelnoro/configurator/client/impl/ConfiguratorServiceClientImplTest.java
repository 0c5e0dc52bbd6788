/*
 * Checks the client's fetch methods against an HTTP server that is started once, on a free port,
 * with the configurations.json sample data. Before every test, the two URL system properties are
 * pointed back at that server. A test may therefore aim them at an empty server or a closed port
 * without affecting the next test. The server filters by the five group fields, and when a name is
 * given it also trims each match to that one entry.
 */
package com.pelnoro.configurator.client.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelnoro.commons.support.dto.RequestWrapperDto;
import com.pelnoro.configurator.common.ConfiguratorContext;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigIdDto;
import com.pelnoro.configurator.common.dto.VtConfigurationDto;
import com.pelnoro.configurator.common.exception.ConfiguratorException;
import com.pelnoro.configurator.stub.ConfiguratorStubService;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.ProcessingException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the client against the stand-in configurator service serving the sample configurations.
 */
class ConfiguratorServiceClientImplTest {

    private static HttpServer service;

    private final ConfiguratorServiceClientImpl client = new ConfiguratorServiceClientImpl();

    @BeforeAll
    static void startService() throws Exception {
        // Port 0 lets the server pick a free port, which pointAtService reads back. The raw List
        // that Jackson reads holds one map per configuration.
        service = ConfiguratorStubService.start(0,
                new ObjectMapper().readValue(ConfiguratorStubService.class.getResource("/configurations.json"), List.class));
    }

    @AfterAll
    static void stopService() {
        service.stop(0);
    }

    @BeforeEach
    void pointAtService() {
        // This runs before every test because two tests aim the properties at other ports.
        pointAt(service.getAddress().getPort());
    }

    private static void pointAt(int port) {
        // The server answers only these two paths; any other path gets 404.
        System.setProperty("configurations.get.url", "http://localhost:" + port + "/configurator/configurations");
        System.setProperty("configuration.get.url", "http://localhost:" + port + "/configurator/configuration");
    }

    private static List<String> channels(List<VtConfigurationDto> dtos) {
        return dtos.stream().map(VtConfigurationDto::getChannel).collect(Collectors.toList());
    }

    @Test
    void fetchesByContext() throws Exception {
        final List<VtConfigurationDto> email = client.fetchConfigurations(new ConfiguratorContext("email_context"));
        assertEquals(1, email.size());
        assertEquals("EMAIL_CONTEXT", email.get(0).getConfigGroup());
        assertEquals("mail.vdc.example", email.get(0).getString("HOST"));
        // A context that matches no group and a null context are both expected to give all five
        // sample configurations.
        assertEquals(5, client.fetchConfigurations(new ConfiguratorContext("OTHER")).size());
        assertEquals(5, client.fetchConfigurations(new ConfiguratorContext(null)).size());
        assertEquals("VDC", client.fetchConfiguration(new ConfiguratorContext("EMAIL_CONTEXT")).getChannel());

        // With no configurations, a GET on /configurator/configuration gets 204 with no body. The
        // client is expected to turn that into null.
        final HttpServer empty = ConfiguratorStubService.start(0, List.of());
        try {
            pointAt(empty.getAddress().getPort());
            assertNull(client.fetchConfiguration(new ConfiguratorContext("EMAIL_CONTEXT")));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    void fetchesByKeyDtoChannelAndQueryParameters() {
        final ConfiguratorConfigIdDto configIdDto = new ConfiguratorConfigIdDto();
        configIdDto.setConfigGroup("THIRDPARTY");
        configIdDto.setName("PNR_HOST");
        // With a name set, the server keeps only the groups that hold PNR_HOST. It cuts each
        // group's key values down to that single entry, which is what the next assertions expect.
        final List<VtConfigurationDto> pnrHosts = client.fetchConfigurations(configIdDto);
        assertEquals(List.of("VDC", "WEB"), channels(pnrHosts));
        assertEquals(Map.of("PNR_HOST", "pnr.web.example"), pnrHosts.get(1).getKeyValues());

        // The two WEB groups come back in data file order, because the server keeps the list
        // order.
        assertEquals(List.of("WEB", "WEB"), channels(client.fetchConfigurations("WEB")));
        // The server compares only channel, configGroup, subGroup, category, subCategory and name,
        // so any other key is ignored.
        assertEquals("BOOKING", client.fetchConfigurations(Map.of("channel", "VDC", "subCategory", "URL")).get(0).getConfigGroup());
        assertEquals("gds.vdc.example", client.fetchConfiguration(Map.of("channel", "VDC", "configGroup", "THIRDPARTY")).getString("HOST"));
        // No group has channel NONE, so the single-result fetch is expected to give null.
        assertNull(client.fetchConfiguration(Map.of("channel", "NONE")));
    }

    @Test
    void fetchesUrlConfigurations() {
        final List<VtConfigurationDto> urls = client.fetchUrlConfigurations("VDC");
        assertEquals(1, urls.size());
        assertEquals("https://booking.vdc.example/api", urls.get(0).getString("URL"));
        assertEquals("https://booking.web.example/api", client.fetchUrlConfiguration("WEB", "BOOKING").getString("URL"));
    }

    @Test
    void fetchesHostConfigurations() {
        final List<VtConfigurationDto> hosts = client.fetchHostConfigurations("THIRDPARTY");
        assertEquals(List.of("VDC", "WEB"), channels(hosts));
        assertEquals(Map.of("HOST", "gds.vdc.example"), hosts.get(0).getKeyValues());
        assertEquals("gds.web.example", client.fetchHostConfiguration("WEB").getString("HOST"));
    }

    @Test
    void fetchesPnrHostOfTheFirstThirdPartyId() {
        final RequestWrapperDto request = new RequestWrapperDto();
        request.setThirdPartyIds(List.of("WEB", "VDC"));
        // Only the first id counts: WEB gives the WEB group's PNR_HOST rather than the VDC one.
        assertEquals("pnr.web.example", client.fetchPnrHost(request));
    }

    @Test
    void mapsConfigurationsByChannel() {
        final List<VtConfigurationDto> dtos = List.of(dto("A"), dto("B"), dto("A"));
        final Map<String, VtConfigurationDto> byChannel = client.createMapofVtConfigurationDto(dtos);
        // Three dtos with two distinct channels give two keys, and for the repeated A the later
        // dto wins. An empty list gives null rather than an empty map.
        assertEquals(2, byChannel.size());
        assertSame(dtos.get(2), byChannel.get("A"));
        assertNull(client.createMapofVtConfigurationDto(List.of()));
    }

    private static VtConfigurationDto dto(String channel) {
        final VtConfigurationDto dto = new VtConfigurationDto();
        dto.setChannel(channel);
        return dto;
    }

    @Test
    void wrapsTheTransportFailureWhenTheServiceIsUnreachable() throws Exception {
        // Binding and then closing a socket on port 0 leaves a port with nothing listening on it,
        // so the call fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            pointAt(socket.getLocalPort());
        }
        final ConfiguratorException ex = assertThrows(ConfiguratorException.class, () -> client.fetchConfigurations("VDC"));
        // The client wraps the JAX-RS transport failure instead of letting it escape, and keeps it
        // as the cause.
        assertInstanceOf(ProcessingException.class, ex.getCause());
    }
}
