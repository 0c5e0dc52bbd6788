/*
 * Carries the six-part coordinate that picks out a configuration: channel, group, subgroup,
 * category, subcategory and name. The QUERYPARAM constants are the request keys, and their text
 * equals the named placeholders in the DAO SQL, so one set of names serves both. The COLUMNVALUE
 * constants give known values for configuration entries. The fields are plain mutable properties
 * with no checks, so any of them may be null.
 */
package com.pelnoro.configurator.common.dto;

public class ConfiguratorConfigIdDto {

	// KeyName - values
	public static final String QUERYPARAM_CHANNEL = "channel";
	public static final String QUERYPARAM_GROUP = "configGroup";
	public static final String QUERYPARAM_SUBGROUP = "subGroup";
	public static final String QUERYPARAM_CATEGORY = "category";
	public static final String QUERYPARAM_SUBCATEGORY = "subCategory";
	public static final String QUERYPARAM_NAME = "name";


	// ColumnName - values
	public static final String COLUMNVALUE_URL = "URL";
	/**
	 * These values are compared as strings, so case must match exactly.
	 */
	public static final String COLUMNVALUE_USERID_KEY = "USERID_KEY";
	public static final String COLUMNVALUE_USERID = "USERID";
	public static final String COLUMNVALUE_PWD_KEY = "PWD_KEY";
	public static final String COLUMNVALUE_PWD = "PWD";
	public static final String COLUMNVALUE_THIRDPARTY_HOST = "HOST";
	public static final String COLUMNVALUE_CONTENT_TYPE = "CONTENT_TYPE";
	public static final String COLUMNVALUE_HTTP_HEADER = "HTTP_HEADER";
	public static final String COLUMNVALUE_PNR_HOST = "PNR_HOST";


	/**
	 * Field order matches the argument order of the six-string service and DAO methods.
	 */
	private String channel;
	private String configGroup;
	private String subGroup;
	private String category;
	private String subCategory;
	private String name;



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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString()
	{
		// Writes each field as label=value followed by a newline, inside "Configuration [" and
		// "]". Null fields print as "null". With only channel VDC set, the output starts
		// "Configuration [channel=VDC\nconfigGroup=null\n" and ends "name=null\n]".
		StringBuilder builder = new StringBuilder();
		builder.append("Configuration [");

			builder.append("channel=").append(channel).append("\n")
			.append("configGroup=").append(configGroup).append("\n")
			.append("subGroup=").append(subGroup).append("\n")
			.append("category=").append(category).append("\n")
			.append("subCategeory=").append(subCategory).append("\n")
			.append("name=").append(name).append("\n");
		builder.append("]");

		return builder.toString();
	}



}
