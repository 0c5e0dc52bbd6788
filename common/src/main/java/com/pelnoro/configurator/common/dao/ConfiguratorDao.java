/*
 * Defines the CONFIGURATIONS table's column names, its SQL texts and the read contract. The
 * extractor in AbstractConfiguratorDao reads rows by these column constants. Each criteria query
 * uses named placeholders bound by name, and these names match the QUERYPARAM constants of
 * ConfiguratorConfigIdDto.
 */
package com.pelnoro.configurator.common.dao;

import com.pelnoro.configurator.common.dto.ConfiguratorConfigDto;

import java.util.List;

public interface ConfiguratorDao
{
	// Column - Names
	public static final String COLUMN_CHANNEL = "CHANNEL";
	public static final String COLUMN_CONFIG_GROUP = "CONFIG_GROUP";
	public static final String COLUMN_SUB_GROUP = "SUB_GROUP";
	public static final String COLUMN_CATEGORY = "CATEGORY";
	public static final String COLUMN_SUB_CATEGORY = "SUB_CATEGORY";
	public static final String COLUMN_NAME = "NAME";
	public static final String COLUMN_CONFIG_VALUE = "CONFIG_VALUE";
	public static final String ACTIVE = "ACTIVE";


	/**
	 * Reads every row with no filter.
	 */
	public static final String SQL_READ_ALL = "SELECT * FROM CONFIGURATIONS";

	/**
	 * Filters by channel only.
	 */
	public static final String SQL_READ_CRITERIA_CHANNEL =
				new StringBuilder("SELECT * FROM CONFIGURATIONS")
				.append(" WHERE")
				.append(" CHANNEL = :channel").toString();

	/**
	 * Matches group and name across all channels and lower levels.
	 */
	public static final String SQL_READ_CRITERIA_CONFIGGROUP_NAME =
				new StringBuilder("SELECT * FROM CONFIGURATIONS")
				.append(" WHERE")
				.append(" CONFIG_GROUP = :configGroup")
				.append(" AND NAME = :name").toString();


	/**
	 * Fixes all five grouping columns but not the name, so one full group is returned. Under SQL
	 * rules, "=" is never true against NULL, so rows with a NULL column are not matched.
	 */
	public static final String SQL_READ_CRITERIA_CHANNEL_TO_SUBCATEGORY =
				new StringBuilder("SELECT * FROM CONFIGURATIONS")
				.append(" WHERE")
				.append(" CHANNEL = :channel")
				.append(" AND CONFIG_GROUP = :configGroup AND SUB_GROUP = :subGroup AND CATEGORY = :category AND SUB_CATEGORY = :subCategory").toString();

	/**
	 * Narrows the query above to a single name, so at most one group with the matching entries is
	 * returned.
	 */
	public static final String SQL_READ_CRITERIA_CHANNEL_TO_NAME =
				new StringBuilder("SELECT * FROM CONFIGURATIONS")
				.append(" WHERE")
				.append(" CHANNEL = :channel")
				.append(" AND CONFIG_GROUP = :configGroup AND SUB_GROUP = :subGroup AND CATEGORY = :category")
				.append(" AND SUB_CATEGORY = :subCategory AND NAME = :name").toString();


	/**
	 * Returns all configurations, grouped as the extractor builds them.
	 */
	List<ConfiguratorConfigDto> read();

	/**
	 * Arguments follow the same coordinate order as the placeholders in the SQL above.
	 */
	List<ConfiguratorConfigDto> read(String channel,String configGroup,String subGroup,String category,String subCategory,String name);



}
