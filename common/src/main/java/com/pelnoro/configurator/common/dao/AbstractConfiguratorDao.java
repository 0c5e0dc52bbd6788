/*
 * Base DAO that turns rows of the CONFIGURATIONS table into grouped DTOs. Rows sharing the same
 * channel, group, subgroup, category and subcategory are merged into one ConfiguratorConfigDto,
 * whose key-value map collects NAME to CONFIG_VALUE. Subclasses pass the extractor to their
 * queries.
 */
package com.pelnoro.configurator.common.dao;

import com.pelnoro.commons.genericdao.dao.AbstractDaoImpl;
import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;
import com.pelnoro.configurator.common.exception.ConfiguratorException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.ResultSetExtractor;

public abstract class AbstractConfiguratorDao extends AbstractDaoImpl
	implements ConfiguratorDao
{
/**
 * Creates a new extractor on each call; its map is local to each extractData run, so no state is
 * shared between queries.
 */
protected ResultSetExtractor<List<ConfiguratorConfigDto>> createResultSetExtractorForList() {
	return new ResultSetExtractor<List<ConfiguratorConfigDto>>()
	{
		@Override
		public List<ConfiguratorConfigDto> extractData(ResultSet rs)
		{
			// Created lazily, so a query with no rows leaves it null and leads to the null return
			// below.
			Map<List<String>,ConfiguratorConfigDto> mapCommonConfiguration = null;
			try {
				while (rs.next())
				{

					if(mapCommonConfiguration == null) {
						mapCommonConfiguration = new HashMap<List<String>,ConfiguratorConfigDto>();
					}

					String channel = rs.getString(ConfiguratorDao.COLUMN_CHANNEL);
					String configGroup = rs.getString(ConfiguratorDao.COLUMN_CONFIG_GROUP);
					String subGroup = rs.getString(ConfiguratorDao.COLUMN_SUB_GROUP);
					String category = rs.getString(ConfiguratorDao.COLUMN_CATEGORY);
					String subCategory = rs.getString(ConfiguratorDao.COLUMN_SUB_CATEGORY);
					// Group key is the list of the five columns, so each column is compared on its own.
					List<String> mapEntryKey = Arrays.asList(channel, configGroup, subGroup, category, subCategory);

					String name = rs.getString(ConfiguratorDao.COLUMN_NAME);
					String configValue = rs.getString(ConfiguratorDao.COLUMN_CONFIG_VALUE);

					// The first row of a group creates the DTO and fills its coordinate; later
					// rows only add to its map.
					ConfiguratorConfigDto configDto = mapCommonConfiguration.get(mapEntryKey);
					if(configDto == null) {
						configDto = new ConfiguratorConfigDto();
						mapCommonConfiguration.put(mapEntryKey,configDto);

						configDto.setChannel(channel);
						configDto.setConfigGroup(configGroup);
						configDto.setSubGroup(subGroup);
						configDto.setCategory(category);
						configDto.setSubCategory(subCategory);
						configDto.setKeyValues(new HashMap<String,String>());
					}

					Map<String,String> keyValues = configDto.getKeyValues();
					// A repeated name within one group overwrites the earlier value. For example,
					// rows (VDC, EMAIL_CONTEXT, a, b, c, URL, x) and (VDC, EMAIL_CONTEXT, a, b, c,
					// PWD, y) give one DTO with {URL=x, PWD=y}.
					keyValues.put(name,configValue);
				}
			} catch (SQLException e) {
				// Rethrows the checked SQLException as the module's own exception so it can escape
				// extractData.
				throw new ConfiguratorException(e);
			}

			// Callers get null, not an empty list, when nothing matched.
			if(mapCommonConfiguration == null || mapCommonConfiguration.isEmpty()) {
				return null;
			}

        	List<ConfiguratorConfigDto> commonConfigurations = new ArrayList<ConfiguratorConfigDto>();
			// HashMap iteration order is unspecified, so the returned groups come in no fixed
			// order.
			mapCommonConfiguration.forEach((key,value) -> {
				commonConfigurations.add(value);
			});

			return commonConfigurations;

		}
	};

	}

}
