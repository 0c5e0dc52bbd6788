/*
 * Abstract base joining the shared base-service class with the configurator service contract,
 * adding no members.
 */
package com.pelnoro.configurator.common.biz;

import com.pelnoro.commons.support.AbstractBaseService;

public abstract class AbstractConfiguratorService extends AbstractBaseService
		implements ConfiguratorService {

}
