/*
 * Feeds rows of an in-memory H2 CONFIGURATIONS table through the DAO's list extractor. The
 * extractor is reached through an anonymous subclass whose read methods return null. Rows are
 * expected to fold into one dto per distinct set of the five group columns, with the NAME to
 * CONFIG_VALUE pairs as its key values.
 */
package com.pelnoro.configurator.common.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AbstractConfiguratorDaoTest {

	private final AbstractConfiguratorDao dao = new AbstractConfiguratorDao() {
		@Override
		public List<ConfiguratorConfigDto> read() {
			return null;
		}

		@Override
		public List<ConfiguratorConfigDto> read(String channel, String configGroup, String subGroup, String category, String subCategory, String name) {
			return null;
		}
	};

	@Test
	void groupsRowsByTheFiveGroupColumns() throws Exception {
		// The unnamed in-memory database belongs to this connection alone.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:");
				Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE CONFIGURATIONS (CHANNEL VARCHAR(20), CONFIG_GROUP VARCHAR(20), SUB_GROUP VARCHAR(20),"
					+ " CATEGORY VARCHAR(20), SUB_CATEGORY VARCHAR(20), NAME VARCHAR(20), CONFIG_VALUE VARCHAR(40), ACTIVE CHAR(1))");
			try (ResultSet rs = statement.executeQuery(ConfiguratorDao.SQL_READ_ALL)) {
				// An empty result set is expected to give null.
				assertNull(dao.createResultSetExtractorForList().extractData(rs));
			}
			// HOST appears twice for VDC, and the later row, mail.new, is expected to win. VDCE
			// plus MAIL_CONTEXT spells the same text as VDC plus EMAIL_CONTEXT, so that row stays
			// a separate group only if the columns are kept apart.
			statement.execute("INSERT INTO CONFIGURATIONS VALUES"
					+ " ('VDC', 'EMAIL_CONTEXT', 'SMTP', 'MAIL', 'SERVER', 'HOST', 'mail.old', 'Y'),"
					+ " ('VDC', 'EMAIL_CONTEXT', 'SMTP', 'MAIL', 'SERVER', 'PORT', '25', 'Y'),"
					+ " ('VDC', 'EMAIL_CONTEXT', 'SMTP', 'MAIL', 'SERVER', 'HOST', 'mail.new', 'Y'),"
					+ " ('WEB', 'EMAIL_CONTEXT', 'SMTP', 'MAIL', 'SERVER', 'HOST', 'mail.web', 'Y'),"
					+ " ('VDCE', 'MAIL_CONTEXT', 'SMTP', 'MAIL', 'SERVER', 'HOST', 'mail.split', 'Y')");
			try (ResultSet rs = statement.executeQuery(ConfiguratorDao.SQL_READ_ALL)) {
				// toMap throws on a repeated channel, so the test also fails if any channel yields
				// two groups.
				final Map<String, ConfiguratorConfigDto> byChannel = dao.createResultSetExtractorForList().extractData(rs)
						.stream().collect(Collectors.toMap(ConfiguratorConfigDto::getChannel, dto -> dto));
				assertEquals(3, byChannel.size());
				assertEquals(Map.of("HOST", "mail.new", "PORT", "25"), byChannel.get("VDC").getKeyValues());
				assertEquals("SERVER", byChannel.get("VDC").getSubCategory());
				assertEquals(Map.of("HOST", "mail.web"), byChannel.get("WEB").getKeyValues());
				assertEquals("MAIL_CONTEXT", byChannel.get("VDCE").getConfigGroup());
			}
		}
	}
}
