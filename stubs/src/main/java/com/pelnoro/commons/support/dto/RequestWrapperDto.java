// Stand-in for the commons library, which can't be had here: the request's third party ids.
package com.pelnoro.commons.support.dto;

import java.util.List;

public class RequestWrapperDto
{
	private List<String> thirdPartyIds;

	public List<String> getThirdPartyIds() {
		return thirdPartyIds;
	}
	public void setThirdPartyIds(List<String> thirdPartyIds) {
		this.thirdPartyIds = thirdPartyIds;
	}
}
