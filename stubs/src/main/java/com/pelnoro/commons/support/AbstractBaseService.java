// Stand-in for the commons library, which can't be had here: an empty base of services.
package com.pelnoro.commons.support;

public abstract class AbstractBaseService implements BaseService
{
}
