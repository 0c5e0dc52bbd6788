// Stand-in for the commons library, which can't be had here: nothing of it is called, so it is an
// empty base of DAOs.
package com.pelnoro.commons.genericdao.dao;

public abstract class AbstractDaoImpl
{
}
