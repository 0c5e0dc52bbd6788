// Stand-in for the commons library, which can't be had here: only the member that is called.
package com.pelnoro.commons.support;

import com.pelnoro.commons.support.dto.RequestWrapperDto;

public interface BaseService
{
	Object process(RequestWrapperDto requestWrapper);
}
